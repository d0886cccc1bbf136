// Stand-in for the server API (org.bukkit): only what the plug-in and the stand-in server use.
package org.bukkit

import org.bukkit.block.Block
import kotlin.math.floor

object Bukkit {
    lateinit var server: Server
    fun getScheduler() = server.scheduler
}

data class Location(val world: World, var x: Double, var y: Double, var z: Double) {
    val blockX get() = floor(x).toInt()
    val blockY get() = floor(y).toInt()
    val blockZ get() = floor(z).toInt()
    val block get() = world.getBlockAt(blockX, blockY, blockZ)
    fun clone() = copy()
    fun add(x: Double, y: Double, z: Double): Location {
        this.x += x; this.y += y; this.z += z
        return this
    }
}

class World(val name: String) {
    val types = HashMap<List<Int>, Material>()
    fun getBlockAt(x: Int, y: Int, z: Int) = Block(this, x, y, z)
}

/**
 * This stub defines only three materials, so valueOf on any other name throws; Bukkit defines
 * every material.
 */
enum class Material(val isSolid: Boolean) { AIR(false), STONE(true), WOODEN_SHOVEL(false) }

enum class Sound { ENTITY_VILLAGER_NO }
