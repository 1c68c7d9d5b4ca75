// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.command;

import org.bukkit.StandInServer;

public final class PluginCommand extends Command
{
    public void setExecutor(CommandExecutor executor)
    {
        StandInServer.executors.put(this, executor);
    }
}
