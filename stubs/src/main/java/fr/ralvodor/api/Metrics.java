// Stand-in for the maker's statistics client.
package fr.ralvodor.api;

import org.bukkit.plugin.Plugin;

public class Metrics {

    public Metrics(final Plugin plugin) {
    }
}
