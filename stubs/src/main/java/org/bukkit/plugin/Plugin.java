// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.plugin;

public interface Plugin
{
}
