// Stand-in for a Bukkit server, written for this plugin: it enables the plugins on its class path,
// makes worlds with their generators and runs the lines typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.block.Block;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer
{
    public static final Map<PluginCommand, CommandExecutor> executors = new HashMap<>();
    public static Player player;
    static final Map<String, World> worlds = new HashMap<>();
    private static final Map<String, Declared> commands = new HashMap<>();
    private static final List<Object[]> handlers = new ArrayList<>();
    private static PrintStream out;

    private record Declared(Plugin plugin, PluginCommand command, String usage)
    {
    }

    public static void main(String[] args) throws Exception
    {
        start(System.out, args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); )
        {
            dispatch(line);
        }
    }

    @SuppressWarnings("unchecked")
    public static void start(PrintStream output, String... args) throws Exception
    {
        out = output;
        Arrays.asList(executors, worlds, commands).forEach(Map::clear);
        handlers.clear();
        Map<String, JavaPlugin> plugins = new HashMap<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL file : Collections.list(loader.getResources("plugin.yml")))
        {
            Map<String, Object> yml = new Yaml().load(file.openStream());
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
            plugins.put((String) yml.get("name"), plugin);
            ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, command) ->
                commands.put(name, new Declared(plugin, new PluginCommand(), command.get("usage"))));
            plugin.onEnable();
        }
        String[] named = (args.length > 0 ? args[0] : "").split(":");
        ChunkGenerator generator = args.length > 0 ? plugins.get(named[0]).getDefaultWorldGenerator("world", named.length > 1 ? named[1] : null) : null;
        player = new StandInPlayer(createWorld(new WorldCreator("world").generator(generator)).getSpawnLocation());
    }

    public static void dispatch(String line) throws Exception
    {
        CommandSender sender = line.startsWith("/") ? player : out::println;
        String[] words = line.replaceFirst("^/", "").trim().split(" +");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        Declared declared = commands.get(words[0]);
        World world = args.length == 1 ? worlds.get(args[0]) : null;
        if (declared != null)
        {
            CommandExecutor executor = executors.get(declared.command());
            if (executor == null || !executor.onCommand(sender, declared.command(), words[0], args))
            {
                sender.sendMessage(declared.usage().replace("<command>", words[0]));
            }
        }
        else if (words[0].equals("summon") && world != null)
        {
            CreatureSpawnEvent event = new CreatureSpawnEvent(world.getSpawnLocation());
            // Every handler whose parameter accepts the event runs, in registration order; Bukkit
            // also applies priorities and ignoreCancelled.
            for (Object[] handler : handlers)
            {
                Method method = (Method) handler[1];
                if (method.getParameterTypes()[0].isInstance(event))
                {
                    method.invoke(handler[0], event);
                }
            }
            sender.sendMessage((event.isCancelled() ? "Creature spawn cancelled in " : "Creature spawned in ") + args[0]);
        }
        else
        {
            sender.sendMessage("Unknown command or world: " + line);
        }
    }

    public static PluginCommand command(Plugin plugin, String name)
    {
        Declared declared = commands.get(name);
        return declared != null && declared.plugin() == plugin ? declared.command() : null;
    }

    public static ChunkGenerator.ChunkData chunkData(World world)
    {
        StandInWorld target = (StandInWorld) world;
        int x0 = target.chunkX * 16, z0 = target.chunkZ * 16;
        return (x, y, z, material) -> target.getBlockAt(x0 + x, y, z0 + z).setType(material);
    }

    static void registerEvents(Listener listener, Plugin plugin)
    {
        // Only public methods are scanned, whereas Bukkit also registers a listener's private
        // handler methods.
        for (Method method : listener.getClass().getMethods())
        {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
            {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    static World createWorld(WorldCreator creator)
    {
        StandInWorld world = new StandInWorld();
        world.name = creator.name;
        world.generator = creator.generator;
        if (worlds.putIfAbsent(world.name, world) != null)
        {
            return worlds.get(world.name);
        }
        Location spawn = world.generator == null ? null : world.generator.getFixedSpawnLocation(world, new Random(world.seed));
        world.spawn = spawn != null ? spawn : new Location(world, 0, 64, 0);
        if (world.generator != null)
        {
            int centreX = (int) Math.floor(world.spawn.getX()) >> 4, centreZ = (int) Math.floor(world.spawn.getZ()) >> 4;
            // Only the 5 by 5 chunks around the spawn's chunk are generated, all at once. Reads
            // outside them give air and writes there are dropped, unlike Bukkit, which generates
            // chunks as they are needed.
            world.blocks = new Material[80 * 80 * 256];
            world.x0 = (centreX - 2) * 16;
            world.z0 = (centreZ - 2) * 16;
            List<int[]> chunks = new ArrayList<>();
            for (int x = centreX - 2; x <= centreX + 2; x++)
            {
                for (int z = centreZ - 2; z <= centreZ + 2; z++)
                {
                    chunks.add(new int[] {x, z});
                }
            }
            for (int[] chunk : chunks)
            {
                world.chunkX = chunk[0];
                world.chunkZ = chunk[1];
                world.generator.generateChunkData(world, new Random(world.seed), chunk[0], chunk[1], new ChunkGenerator.BiomeGrid() {});
            }
            for (BlockPopulator populator : world.generator.getDefaultPopulators(world))
            {
                for (int[] chunk : chunks)
                {
                    Random random = new Random(world.seed ^ chunk[0] * 341873128712L ^ chunk[1] * 132897987541L);
                    populator.populate(world, random, (x, y, z) -> world.getBlockAt(chunk[0] * 16 + x, y, chunk[1] * 16 + z));
                }
            }
        }
        return world;
    }

    private static final class StandInWorld implements World
    {
        String name;
        long seed = new Random().nextLong();
        ChunkGenerator generator;
        Location spawn;
        Material[] blocks;
        int x0, z0, chunkX, chunkZ;

        public Location getSpawnLocation()
        {
            return spawn;
        }

        public long getSeed()
        {
            return seed;
        }

        public ChunkGenerator getGenerator()
        {
            return generator;
        }

        public String getName()
        {
            return name;
        }

        public Block getBlockAt(int x, int y, int z)
        {
            int index = ((x - x0) * 80 + z - z0) * 256 + y;
            boolean inside = blocks != null && x >= x0 && x < x0 + 80 && z >= z0 && z < z0 + 80 && y >= 0 && y < 256;
            return new Block()
            {
                public Material getType()
                {
                    return inside && blocks[index] != null ? blocks[index] : Material.AIR;
                }

                public void setType(Material material)
                {
                    if (inside)
                    {
                        blocks[index] = material;
                    }
                }
            };
        }
    }

    private static final class StandInPlayer implements Player
    {
        private Location location;

        StandInPlayer(Location location)
        {
            this.location = location;
        }

        public void sendMessage(String message)
        {
            out.println("[player] " + message);
        }

        /**
         * Always succeeds and prints a line, whereas Bukkit's teleport can return false and sends
         * no message.
         */
        public boolean teleport(Location to)
        {
            location = to;
            out.println("[player] teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
            return true;
        }

        public Location getLocation()
        {
            return location;
        }
    }
}
