/*
 * Acts as the plugin entry point: on enable it wires the pe and pearlescape commands, tab
 * completion and both listeners, then opens the database and loads regions into the list
 * PearlListener reads; on disable it closes that connection.
 */
package org.test

import org.bukkit.Location
import org.bukkit.plugin.java.JavaPlugin

class TestPlugin : JavaPlugin() {
    var pos1: Location? = null
    var pos2: Location? = null
    lateinit var db: DatabaseManager
    lateinit var mm: MessageManager
    lateinit var regions: MutableList<Region>

    override fun onEnable() {
        getCommand("pe")!!.setExecutor(PeCommand(this))
        getCommand("pearlescape")!!.setExecutor(PeCommand(this))
        getCommand("pe")!!.tabCompleter = MyTabCompleter(this)
        getCommand("pearlescape")!!.tabCompleter = MyTabCompleter(this)
        server.pluginManager.registerEvents(PearlListener(this),this)
        server.pluginManager.registerEvents(Listeners(this),this)
        mm = MessageManager(this) // Başlatıyoruz
        db = DatabaseManager(this)
        db.connect()
        // Until this assignment, reading the lateinit regions list throws.
        regions = db.loadRegions()

    }

    override fun onDisable() {
        db.connection.close()
    }
}
