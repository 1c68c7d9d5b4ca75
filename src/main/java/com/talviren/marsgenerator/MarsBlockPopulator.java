/*
 * Adds coal ore veins to each generated chunk by picking random starting points in stone and
 * letting each one wander block by block through neighbouring stone. Bukkit calls populate after a
 * chunk's terrain exists, so the STONE that MarsChunkGenerator fills below the surface is what the
 * veins replace.
 */
package com.talviren.marsgenerator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

public class MarsBlockPopulator extends BlockPopulator
{
    @Override
    public void populate(World world, Random random, Chunk chunk)
    {
        // Runs 14 attempts (i from 1 to 14), each going ahead with a 90% chance, so about 12 or 13
        // starts per chunk on average.
        for (int i = 1; i < 15; i++)
        {
            if (random.nextInt(100) < 90)
            {
                // X and Z come from 0 to 14 and Y from 10 to 69, so a start above the local
                // surface finds no stone and is skipped.
                int X = random.nextInt(15);
                int Z = random.nextInt(15);
                int Y = random.nextInt(60) + 10;

                if (chunk.getBlock(X, Y, Z).getType() == Material.STONE && chunk.getBlock(X, Y, Z).getType() != Material.ANDESITE)
                {
                    // Grow a coal vein by randomly walking through neighbouring stone blocks
                    boolean isStone = true;
                    while (isStone)
                    {
                        chunk.getBlock(X, Y, Z).setType(Material.COAL_ORE);
                        // Each step continues with a 70% chance and otherwise ends the vein, so
                        // even through solid stone a vein stops after its first block 30% of the
                        // time and reaches three blocks at most 49% of the time.
                        if (random.nextInt(100) < 70)
                        {
                            switch (random.nextInt(6))
                            {
                                case 0:
                                    X++;
                                    break;
                                case 1:
                                    Y++;
                                    break;
                                case 2:
                                    Z++;
                                    break;
                                case 3:
                                    X--;
                                    break;
                                case 4:
                                    Y--;
                                    break;
                                case 5:
                                    Z--;
                                    break;
                            }
                            // A move that leaves the chunk horizontally, or lands on anything
                            // other than untouched stone, ends the vein rather than stepping back,
                            // which keeps the walk inside this chunk and stops it revisiting its
                            // own ore.
                            if (X >= 0 && X < 16 && Z >= 0 && Z < 16 && chunk.getBlock(X, Y, Z).getType() == Material.STONE && chunk.getBlock(X, Y, Z).getType() != Material.ANDESITE && chunk.getBlock(X, Y, Z).getType() != Material.COAL_ORE)
                            {
                                isStone = true;
                            }
                            else
                            {
                                isStone = false;
                            }
                        }
                        else
                        {
                            isStone = false;
                        }
                    }
                }
            }
        }
    }
}
