// Stand-in for the Minecraft server: it loads the plug-in named by plugin.yml, calls onEnable, then
// plays the players' actions read one a line from standard input (see README.md), and calls onDisable
// at the input's end.
package org.bukkit

import org.bukkit.command.ConsoleCommandSender
import org.bukkit.command.PluginCommand
import org.bukkit.entity.EnderPearl
import org.bukkit.entity.Player
import org.bukkit.event.block.Action
import org.bukkit.event.block.BlockBreakEvent
import org.bukkit.event.entity.ProjectileHitEvent
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitScheduler
import org.yaml.snakeyaml.Yaml
import java.io.File

class Server(private val folder: File) {
    val world = World("world")
    val players = LinkedHashMap<String, Player>()
    val pluginManager = PluginManager()
    val scheduler = BukkitScheduler()
    val console = ConsoleCommandSender()
    lateinit var plugin: JavaPlugin

    fun start() {
        Bukkit.server = this
        val yml = Yaml().load<Map<String, Any>>(javaClass.classLoader.getResourceAsStream("plugin.yml"))
        plugin = Class.forName(yml["main"] as String).getDeclaredConstructor().newInstance() as JavaPlugin
        plugin.server = this
        plugin.dataFolder = File(folder, "plugins/${yml["name"]}")
        (yml["commands"] as Map<*, *>).keys.forEach { plugin.commands[it as String] = PluginCommand(it) }
        plugin.onEnable()
    }

    /**
     * Unlike Bukkit's getPlayer, which gives null for a name not online, this creates the player
     * at (0, 0, 0) on first mention.
     */
    fun player(name: String) = players.getOrPut(name) { Player(name, Location(world, 0.0, 0.0, 0.0)) }

    /** Plays one line of input, then one tick. */
    fun run(line: String) {
        val w = line.split(" ")
        fun at(i: Int) = Location(world, w[i].toDouble(), w[i + 1].toDouble(), w[i + 2].toDouble())
        if (w[0] == "block") {
            at(1).block.type = Material.valueOf(w[4])
        } else {
            val p = player(w[0])
            val label = w[1].removePrefix("/")
            when {
                w[1] == "op" -> p.isOp = true
                w[1] == "hold" -> p.inventory.itemInMainHand = ItemStack(Material.valueOf(w[2]))
                w[1] == "move" -> p.location = at(2)
                w[1] == "break" -> {
                    val event = BlockBreakEvent(p, at(2).block)
                    pluginManager.callEvent(event)
                    if (!event.isCancelled) event.block.type = Material.AIR
                }
                w[1] == "click" -> EquipmentSlot.values().forEach {
                    pluginManager.callEvent(PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, it, at(2).block))
                }
                w[1] == "pearl" -> {
                    val pearl = EnderPearl(p, at(2))
                    pluginManager.callEvent(ProjectileHitEvent(pearl))
                    p.teleport(pearl.location)
                }
                w[1] == "tab" -> p.receive("tab ${plugin.getCommand(w[2])?.tabComplete(p, w[2], w.drop(3).toTypedArray())}")
                w[1].startsWith("/") ->
                    plugin.getCommand(label)?.execute(if (w[0] == "console") console else p, label, w.drop(2).toTypedArray()) ?: p.receive("Unknown command /$label")
                else -> println("Unknown action: $line")
            }
        }
        scheduler.tick()
    }
}

fun main() {
    val server = Server(File("."))
    server.start()
    System.`in`.bufferedReader().forEachLine { if (it.isNotBlank()) server.run(it) }
    server.plugin.onDisable()
}
