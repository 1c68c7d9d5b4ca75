/*
 * Plugin entry point: stores itself in a static field for other classes, registers the command
 * executor and an event listener, and offers MarsChunkGenerator as the default generator for
 * worlds configured to use this plugin.
 */
package com.talviren.marsgenerator;

import org.bukkit.Bukkit;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.java.JavaPlugin;

public class MarsGenerator extends JavaPlugin
{
    public static MarsGenerator instance;

    @Override
    public void onEnable()
    {
        instance = this;
        getCommand("marsgenerator").setExecutor(new Commands());
        Bukkit.getPluginManager().registerEvents(new Events(), this);
    }

    @Override
    public ChunkGenerator getDefaultWorldGenerator(String worldName, String id)
    {
        return new MarsChunkGenerator(this);
    }
}
