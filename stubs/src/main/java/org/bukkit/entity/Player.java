// Stand-in for Bukkit's player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit's Player, extends no other interface.
 */
public interface Player {

    ItemStack getItemInHand();

    Location getLocation();

    boolean hasPermission(String permission);

    void kickPlayer(String message);

    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
