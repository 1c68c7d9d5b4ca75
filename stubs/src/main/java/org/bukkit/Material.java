// Stand-in for the Bukkit API, written for this plugin.
package org.bukkit;

public enum Material
{
    AIR, STONE, ANDESITE, COAL_ORE, SNOW, RED_SAND, RED_SANDSTONE, ORANGE_CONCRETE_POWDER, BEDROCK
}
