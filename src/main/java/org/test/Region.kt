/*
 * Holds a named box in one world; contains checks the world name, then each block coordinate
 * against inclusive min..max bounds.
 */
package org.test

import org.bukkit.Location

data class Region(val name: String, val world: String, val minX: Int, val minY: Int, val minZ: Int, val maxX: Int, val maxY: Int, val maxZ: Int) {
    fun contains(loc: Location): Boolean {
        if (loc.world.name != world) return false
        val x = loc.blockX; val y = loc.blockY; val z = loc.blockZ
        return x in minX..maxX && y in minY..maxY && z in minZ..maxZ
    }
}
