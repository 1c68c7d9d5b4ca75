// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.generator;

import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.World;

public abstract class ChunkGenerator
{
    public interface ChunkData
    {
        void setBlock(int x, int y, int z, Material material);
    }

    public interface BiomeGrid
    {
    }

    public ChunkData generateChunkData(World world, Random random, int chunkX, int chunkZ, BiomeGrid biome)
    {
        return createChunkData(world);
    }

    /**
     * Writes here go straight into the world, whereas Bukkit's chunk data is a buffer.
     */
    protected final ChunkData createChunkData(World world)
    {
        return StandInServer.chunkData(world);
    }

    public List<BlockPopulator> getDefaultPopulators(World world)
    {
        return List.of();
    }

    public Location getFixedSpawnLocation(World world, Random random)
    {
        return null;
    }
}
