// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.event.entity;

import org.bukkit.Location;

/**
 * Holds only a location, whereas Bukkit's event wraps the spawned entity and a spawn reason.
 */
public class CreatureSpawnEvent
{
    private final Location location;
    private boolean cancelled;

    public CreatureSpawnEvent(Location location)
    {
        this.location = location;
    }

    public Location getLocation()
    {
        return location;
    }

    public void setCancelled(boolean cancelled)
    {
        this.cancelled = cancelled;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }
}
