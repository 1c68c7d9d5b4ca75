// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit;

import org.bukkit.block.Block;

public interface Chunk
{
    Block getBlock(int x, int y, int z);
}
