// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.plugin.java;

import org.bukkit.StandInServer;
import org.bukkit.command.PluginCommand;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
    public void onEnable()
    {
    }

    public PluginCommand getCommand(String name)
    {
        return StandInServer.command(this, name);
    }

    public ChunkGenerator getDefaultWorldGenerator(String worldName, String id)
    {
        return null;
    }
}
