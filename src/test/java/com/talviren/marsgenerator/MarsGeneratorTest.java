package com.talviren.marsgenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.bukkit.Material.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs the plugin in the stand-in server, which loads it from plugin.yml and dispatches typed lines.
class MarsGeneratorTest
{
    /**
     * Printed whenever the command's executor returns false; the trailing newline comes from
     * println.
     */
    static final String USAGE = "/marsgenerator <create|teleport> <world>\n";
    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception
    {
        // start clears all worlds, commands and handlers, so each test begins with only a default
        // world that has no generator.
        StandInServer.start(new PrintStream(out, true));
    }

    String run(String... lines) throws Exception
    {
        out.reset();
        for (String line : lines)
        {
            StandInServer.dispatch(line);
        }
        return out.toString();
    }

    @Test
    void create() throws Exception
    {
        // Only the start is checked, because the teleport line after it prints the coordinates of
        // the generated spawn.
        assertTrue(run("/marsgenerator create mars").startsWith("[player] Creating world...\n[player] World created!\n"));
        World mars = Bukkit.getWorld("mars");
        assertInstanceOf(MarsChunkGenerator.class, mars.getGenerator());
        assertSame(mars.getSpawnLocation(), StandInServer.player.getLocation());
        // Console lines still create worlds; creating mars again returns the existing world and
        // leaves the player where it was.
        run("marsgenerator create moon", "marsgenerator create mars");
        assertSame(mars, Bukkit.getWorld("mars"));
        assertInstanceOf(MarsChunkGenerator.class, Bukkit.getWorld("moon").getGenerator());
        assertSame(mars.getSpawnLocation(), StandInServer.player.getLocation());
    }

    @Test
    void teleport() throws Exception
    {
        run("marsgenerator create mars");
        assertEquals("[player] World you are trying to reach doesn't exist.\n[player] " + USAGE, run("/marsgenerator teleport venus"));
        assertEquals("You can only teleport as a player.\n" + USAGE, run("marsgenerator teleport mars"));
        run("/marsgenerator teleport world", "/marsgenerator teleport mars");
        assertSame(Bukkit.getWorld("mars").getSpawnLocation(), StandInServer.player.getLocation());
    }

    @Test
    void help() throws Exception
    {
        String help = "MarsGenerator Commands:\n/marsgenerator create <world_name>\n/marsgenerator teleport <world_name>\n" + USAGE;
        assertEquals(help, run("marsgenerator create"));
        assertEquals(help, run("marsgenerator list mars"));
    }

    @Test
    void creatureSpawns() throws Exception
    {
        run("marsgenerator create mars");
        // The plugin cancels spawns in mars but not in the default world.
        assertEquals("Creature spawn cancelled in mars\nCreature spawned in world\n", run("summon mars", "summon world"));
    }

    @Test
    void defaultGenerator() throws Exception
    {
        // The plugin name makes the server ask that plugin for the default world's generator, with
        // a null id because no colon follows the name.
        StandInServer.start(new PrintStream(out, true), "MarsGenerator");
        assertInstanceOf(MarsChunkGenerator.class, Bukkit.getWorld("world").getGenerator());
    }

    @Test
    void marsTerrainCoalAndSpawn() throws Exception
    {
        run("marsgenerator create mars");
        World mars = Bukkit.getWorld("mars");
        Location spawn = mars.getSpawnLocation();
        List<Material> tops = List.of(RED_SAND, RED_SANDSTONE, ORANGE_CONCRETE_POWDER);
        // Starts two chunks before the spawn's chunk, covering the 80 by 80 blocks the server
        // generates: a spawn at x 37 lies in chunk 2, so x runs from 0 to 79.
        int x0 = ((int) spawn.getX() >> 4) * 16 - 32, z0 = ((int) spawn.getZ() >> 4) * 16 - 32, coal = 0;
        for (int x = x0; x < x0 + 80; x++)
        {
            for (int z = z0; z < z0 + 80; z++)
            {
                assertEquals(BEDROCK, mars.getBlockAt(x, 0, z).getType());
                int h = 1;
                // Counts coal while climbing through stone, so h ends on the surface block.
                for (Material m; (m = mars.getBlockAt(x, h, z).getType()) == STONE || m == COAL_ORE; h++)
                {
                    coal += m == COAL_ORE ? 1 : 0;
                }
                Material surface = mars.getBlockAt(x, h, z).getType();
                // The spawn stands on its column's surface block.
                assertTrue(x != (int) spawn.getX() || z != (int) spawn.getZ() || h + 1 == spawn.getY());
                // The surface block depends on height: snow below 36, red sand at 36 or 37, red
                // sandstone at 38 or 39, and one of the tops from 40.
                assertTrue(h < 36 ? surface == SNOW : h < 38 ? surface == RED_SAND : h < 40 ? surface == RED_SANDSTONE : tops.contains(surface));
                // Surfaces at 30 to 32 carry snow up to y 33 (h 31 gives snow at 32 and 33); all
                // other columns have only air above.
                for (int y = h + 1, top = h >= 30 && h < 33 ? 33 : h; y < 256; y++)
                {
                    assertEquals(y <= top ? SNOW : AIR, mars.getBlockAt(x, y, z).getType());
                }
            }
        }
        assertTrue(coal > 0);
    }
}
