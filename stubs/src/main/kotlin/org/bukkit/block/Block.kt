// Stand-in for the server API (org.bukkit.block).
package org.bukkit.block

import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.World

data class Block(val world: World, val x: Int, val y: Int, val z: Int) {
    var type: Material
        get() = world.types[listOf(x, y, z)] ?: Material.AIR
        set(value) { world.types[listOf(x, y, z)] = value }
    val location get() = Location(world, x.toDouble(), y.toDouble(), z.toDouble())
}
