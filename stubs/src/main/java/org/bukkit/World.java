// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.generator.ChunkGenerator;

public interface World
{
    Location getSpawnLocation();

    long getSeed();

    ChunkGenerator getGenerator();

    String getName();

    Block getBlockAt(int x, int y, int z);

    enum Environment
    {
        NORMAL
    }
}
