// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager
{
    void registerEvents(Listener listener, Plugin plugin);
}
