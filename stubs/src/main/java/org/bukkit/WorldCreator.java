// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator
{
    final String name;
    ChunkGenerator generator;

    public WorldCreator(String name)
    {
        this.name = name;
    }

    /**
     * The environment is dropped here; Bukkit's WorldCreator stores it.
     */
    public WorldCreator environment(World.Environment environment)
    {
        return this;
    }

    public WorldCreator generator(ChunkGenerator generator)
    {
        this.generator = generator;
        return this;
    }
}
