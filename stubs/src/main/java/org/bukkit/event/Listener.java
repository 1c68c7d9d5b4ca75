// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit.event;

public interface Listener
{
}
