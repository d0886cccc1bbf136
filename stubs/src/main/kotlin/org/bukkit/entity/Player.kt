// Stand-in for the server API (org.bukkit.entity). A player prints all that it receives, after its name.
package org.bukkit.entity

import org.bukkit.Location
import org.bukkit.Sound
import org.bukkit.command.CommandSender
import org.bukkit.inventory.PlayerInventory

class Player(val name: String, var location: Location) : CommandSender {
    override var isOp = false
    val inventory = PlayerInventory()
    val received = mutableListOf<String>()

    fun receive(text: String) {
        received.add(text)
        println("$name $text")
    }

    override fun sendMessage(message: String) = receive(message)
    fun sendActionBar(message: String) = receive("actionbar $message")
    fun playSound(location: Location, sound: Sound, volume: Float, pitch: Float) = receive("sound $sound")
    /**
     * This stub's teleport always succeeds and fires no event, whereas Bukkit's calls
     * PlayerTeleportEvent, which can cancel it.
     */
    fun teleport(location: Location): Boolean {
        this.location = location
        receive("teleport ${location.blockX} ${location.blockY} ${location.blockZ}")
        return true
    }
}

interface Projectile {
    val shooter: Any?
    val location: Location
}

class EnderPearl(override val shooter: Any?, override val location: Location) : Projectile
