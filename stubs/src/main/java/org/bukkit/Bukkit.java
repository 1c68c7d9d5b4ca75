// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
    public static World createWorld(WorldCreator creator)
    {
        return StandInServer.createWorld(creator);
    }

    public static World getWorld(String name)
    {
        return StandInServer.worlds.get(name);
    }

    public static PluginManager getPluginManager()
    {
        return StandInServer::registerEvents;
    }
}
