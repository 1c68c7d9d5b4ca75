package com.talviren.marsgenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs the plugin in the stand-in server, which loads it from plugin.yml and dispatches typed lines.
class MarsGeneratorTest
{
    static final String USAGE = "/marsgenerator <create|teleport> <world>\n";
    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception
    {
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
        assertTrue(run("/marsgenerator create mars").startsWith("[player] Creating world...\n[player] World created!\n"));
        World mars = Bukkit.getWorld("mars");
        assertInstanceOf(MarsChunkGenerator.class, mars.getGenerator());
        assertSame(mars.getSpawnLocation(), StandInServer.player.getLocation());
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
        assertEquals("Creature spawn cancelled in mars\nCreature spawned in world\n", run("summon mars", "summon world"));
    }

    @Test
    void defaultGenerator() throws Exception
    {
        StandInServer.start(new PrintStream(out, true), "MarsGenerator");
        assertInstanceOf(MarsChunkGenerator.class, Bukkit.getWorld("world").getGenerator());
    }
}
