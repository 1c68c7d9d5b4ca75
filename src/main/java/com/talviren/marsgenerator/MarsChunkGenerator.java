/*
 * Generates the Mars terrain: for each column a seeded simplex noise gives a surface height around
 * 50, the surface block is chosen from that height and a second noise sample, and everything
 * beneath is stone over a bedrock floor. The same noise setup picks a spawn point standing on that
 * surface, and MarsBlockPopulator is handed to Bukkit to add coal afterwards. The currentHeight
 * field is overwritten by both methods as scratch space and carries nothing between calls.
 */
package com.talviren.marsgenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.util.noise.SimplexOctaveGenerator;

public class MarsChunkGenerator extends ChunkGenerator
{
    /**
     * Scratch value reused per column; its start value of 50 is overwritten before each use.
     */
    int currentHeight = 50;
    MarsGenerator plugin;
    List<BlockPopulator> blockPopulators = new ArrayList<>();

    public MarsChunkGenerator(MarsGenerator marsGenerator)
    {
        plugin = marsGenerator;
        blockPopulators.add(new MarsBlockPopulator());
    }

    @Override
    public Location getFixedSpawnLocation(World world, Random random)
    {
        int x = random.nextInt(64);
        int z = random.nextInt(64);

        // Built with the world seed and the same scale as generateChunkData, so the height
        // computed here matches the terrain generated at this x and z.
        SimplexOctaveGenerator generator = new SimplexOctaveGenerator(new Random(world.getSeed()), 8);
        generator.setScale(0.006D);
        currentHeight = (int)(50 + (15 * generator.noise(x, z, 0.25, 0.5)));

        // Pre-increment puts the spawn one block above the surface block, e.g. a surface at 53
        // gives a spawn at y 54.
        return new Location(world, x, ++currentHeight, z);
    }

    @Override
    public List<BlockPopulator> getDefaultPopulators(World world)
    {
        // Returns the same list on every call, holding the single populator added in the
        // constructor.
        return blockPopulators;
    }

    @Override
    public ChunkData generateChunkData(World world, Random random, int chunkX, int chunkZ, BiomeGrid biome)
    {
        // Seeding from the world seed rather than the per-chunk random keeps heights continuous
        // across chunk borders, because each column is sampled at its world coordinate chunkX * 16
        // + X.
        SimplexOctaveGenerator generator = new SimplexOctaveGenerator(new Random(world.getSeed()), 8);
        ChunkData chunk = createChunkData(world);

        generator.setScale(0.006D);

        for (int X = 0; X < 16; X ++)
        {
            for (int Z = 0; Z < 16; Z ++)
            {
                // The cast truncates toward zero: a noise value of 0.2 gives 50 + 3 = 53, while
                // -1.1 gives 33.5, stored as 33.
                currentHeight = (int)(50 + (15 * generator.noise(chunkX * 16 + X, chunkZ * 16 + Z, 0.25, 0.5)));
                // Low ground becomes snow; at 30, 31 or 32 extra snow is stacked up to height 33,
                // so a value of 31 fills 31, 32 and 33, while heights below 30 get a single snow
                // block.
                if (currentHeight < 34) {
                    chunk.setBlock(X, currentHeight, Z, Material.SNOW);
                if (currentHeight < 33) {
                    if (currentHeight == 32) {
                        chunk.setBlock(X, currentHeight + 1, Z, Material.SNOW);
                    } else if (currentHeight == 31) {
                        chunk.setBlock(X, currentHeight + 1, Z, Material.SNOW);
                        chunk.setBlock(X, currentHeight + 2, Z, Material.SNOW);
                    } else if(currentHeight == 30) {
                        chunk.setBlock(X, currentHeight + 1, Z, Material.SNOW);
                        chunk.setBlock(X, currentHeight + 2, Z, Material.SNOW);
                        chunk.setBlock(X, currentHeight + 3, Z, Material.SNOW);
                    }
                }
                } else if (currentHeight < 36) {
                    chunk.setBlock(X, currentHeight, Z, Material.SNOW);
                } else if (currentHeight < 38) {
                    chunk.setBlock(X, currentHeight, Z, Material.RED_SAND);
                } else if (currentHeight < 40) {
                    chunk.setBlock(X, currentHeight, Z, Material.RED_SANDSTONE);
                } else {
                    // Above 39 a higher-frequency sample scaled by 5 picks the surface: above 1
                    // red sand, below -1 red sandstone, otherwise orange concrete powder; e.g. 0.3
                    // becomes 1.5, truncates to 1 and gives powder.
                    int surfaceNoise = (int)(5 * generator.noise(chunkX * 16 + X, chunkZ * 16 + Z, 0.75, 0.5));
                    if (surfaceNoise > 1) {
                        chunk.setBlock(X, currentHeight, Z, Material.RED_SAND);
                    } else if (surfaceNoise < -1) {
                        chunk.setBlock(X, currentHeight, Z, Material.RED_SANDSTONE);
                    } else {
                        chunk.setBlock(X, currentHeight, Z, Material.ORANGE_CONCRETE_POWDER);
                    }
                }

                // Fills from just below the surface down to y 1, leaving y 0 for bedrock; snow
                // stacked above the surface is untouched.
                for (int i = currentHeight - 1; i > 0; i--)
                {
                    chunk.setBlock(X, i, Z, Material.STONE);
                }
                chunk.setBlock(X, 0, Z, Material.BEDROCK);
            }
        }
        return chunk;
    }
}
