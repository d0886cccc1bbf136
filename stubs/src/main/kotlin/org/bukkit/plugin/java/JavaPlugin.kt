// Stand-in for the server API (org.bukkit.plugin.java).
package org.bukkit.plugin.java

import org.bukkit.Server
import org.bukkit.command.PluginCommand
import java.io.File

open class JavaPlugin {
    lateinit var server: Server
    lateinit var dataFolder: File
    val commands = HashMap<String, PluginCommand>()
    /**
     * Looks only in commands, not plugin.yml.
     */
    fun getCommand(name: String) = commands[name]
    open fun onEnable() {}
    open fun onDisable() {}
}
