// Stand-in for Bukkit's item types.
package org.bukkit;

public enum Material {
    BOOK_AND_QUILL
}
