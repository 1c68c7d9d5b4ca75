// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender
{
    boolean teleport(Location location);

    Location getLocation();
}
