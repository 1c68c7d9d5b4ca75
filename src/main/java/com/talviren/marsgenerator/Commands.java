/*
 * Handles the /marsgenerator command: with exactly two arguments, "create" builds or loads a world
 * driven by MarsChunkGenerator and moves a player sender to its spawn, while "teleport" moves a
 * player to the spawn of an already loaded world. Any other input prints the help lines and
 * returns false, as does a failed teleport.
 */
package com.talviren.marsgenerator;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args)
    {
        if (args.length == 2)
        {
            if (args[0].equalsIgnoreCase("create"))
            {
                // Bukkit.createWorld loads the world if one with this name already exists,
                // otherwise generates it; the generator set here supplies the terrain, and it
                // reaches the plugin through the static instance that onEnable sets.
                WorldCreator worldCreator = new WorldCreator(args[1]).environment(World.Environment.NORMAL);
                worldCreator.generator(new MarsChunkGenerator(MarsGenerator.instance));
                commandSender.sendMessage("Creating world...");
                World world = Bukkit.createWorld(worldCreator);
                commandSender.sendMessage("World created!");

                // Console senders still get the world, but only players are moved to its spawn.
                if (commandSender instanceof Player)
                {
                    Player player = (Player)commandSender;
                    player.teleport(world.getSpawnLocation());
                }
                return true;
            }
            else if (args[0].equalsIgnoreCase("teleport"))
            {
                if (commandSender instanceof Player)
                {
                    Player player = (Player)commandSender;
                    // getWorld only finds worlds currently loaded on the server, so a world
                    // created earlier and since unloaded counts as missing here.
                    if (Bukkit.getWorld(args[1]) != null)
                    {
                        player.teleport(Bukkit.getWorld(args[1]).getSpawnLocation());
                        return true;
                    }
                    else
                    {
                        commandSender.sendMessage("World you are trying to reach doesn't exist.");
                    }
                }
                else
                {
                    commandSender.sendMessage("You can only teleport as a player.");
                }
            }
            else
            {
                commandSender.sendMessage("MarsGenerator Commands:");
                commandSender.sendMessage("/marsgenerator create <world_name>");
                commandSender.sendMessage("/marsgenerator teleport <world_name>");
            }
        }
        else
        {
            commandSender.sendMessage("MarsGenerator Commands:");
            commandSender.sendMessage("/marsgenerator create <world_name>");
            commandSender.sendMessage("/marsgenerator teleport <world_name>");
        }
        // Returning false makes Bukkit also send the command's registered usage text.
        return false;
    }
}
