/*
 * Stores cuboid regions in a SQLite file in the plugin's data folder and mirrors changes into the
 * plugin's in-memory region list. connect must run first, because it opens the shared connection
 * and creates the table that the other methods query. createRegion and deleteRegion schedule their
 * list change on the main thread, then run their SQL on the calling thread. getRegionNames reads
 * only the in-memory list.
 */
package org.test

import org.bukkit.Bukkit
import org.bukkit.Location
import java.io.File
import java.sql.Connection
import java.sql.DriverManager
import kotlin.math.max
import kotlin.math.min

class DatabaseManager(private val pl: TestPlugin) {

    /**
     * Set by connect; calling any SQL method before connect throws because the lateinit property
     * is still uninitialized.
     */
    lateinit var connection: Connection

    fun connect() {
        if (!pl.dataFolder.exists()) {
            pl.dataFolder.mkdirs()
        }

        val dbFile = File(pl.dataFolder, "data.db")

        connection = DriverManager.getConnection("jdbc:sqlite:${dbFile.absolutePath}")

        val stmt = connection.createStatement()
        // IF NOT EXISTS lets this run on every connect. The table has no UNIQUE constraint on
        // name, so callers must check for duplicates themselves.
        stmt.executeUpdate("""
  CREATE TABLE IF NOT EXISTS regions (
  id INTEGER PRIMARY KEY AUTOINCREMENT,
  name TEXT NOT NULL,
  world TEXT NOT NULL,

  min_x INTEGER NOT NULL,
  min_y INTEGER NOT NULL,
  min_z INTEGER NOT NULL,

  max_x INTEGER NOT NULL,
  max_y INTEGER NOT NULL,
  max_z INTEGER NOT NULL
);
    """)
        stmt.close()
    }

    fun deleteRegion(name: String) {
        // The list change waits for the main thread, but the SQL below runs at once on this
        // thread, so the two can finish in either order. The filter removes every region with this
        // name.
        Bukkit.getScheduler().runTask(pl, Runnable{
            pl.regions = pl.regions.filter { it.name != name }.toMutableList()
        })
        connection.prepareStatement("DELETE FROM regions WHERE name = ?").use {
            it.setString(1, name)
            it.executeUpdate()
        }
    }

    fun getRegionNames(): List<String> {
        return pl.regions.map { it.name }
    }

    fun createRegion(name: String, pos1: Location, pos2: Location) {
        // Orders the corners on each axis so that min never exceeds max. For example, x=10 and
        // x=-3 give minX=-3 and maxX=10.
        val minX = min(pos1.blockX, pos2.blockX)
        val minY = min(pos1.blockY, pos2.blockY)
        val minZ = min(pos1.blockZ, pos2.blockZ)

        val maxX = max(pos1.blockX, pos2.blockX)
        val maxY = max(pos1.blockY, pos2.blockY)
        val maxZ = max(pos1.blockZ, pos2.blockZ)

        // If pos1 has no world, the method returns here and touches neither the list nor the
        // database.
        val region = Region(
            name,
            pos1.world?.name ?: return,
            minX, minY, minZ,
            maxX, maxY, maxZ
        )

        Bukkit.getScheduler().runTask(pl, Runnable {
            pl.regions.add(region)
        })

        connection.prepareStatement("""
    INSERT INTO regions (name, world, min_x, min_y, min_z, max_x, max_y, max_z)
    VALUES (?, ?, ?, ?, ?, ?, ?, ?)
  """).use {
            it.setString(1, region.name)
            it.setString(2, region.world)
            it.setInt(3, region.minX)
            it.setInt(4, region.minY)
            it.setInt(5, region.minZ)
            it.setInt(6, region.maxX)
            it.setInt(7, region.maxY)
            it.setInt(8, region.maxZ)
            it.executeUpdate()
        }
    }

    fun loadRegions(): MutableList<Region> {
        val stmt = connection.createStatement()
        val rs = stmt.executeQuery("SELECT * FROM regions")
        val list = mutableListOf<Region>()

        while (rs.next()) {
            val name = rs.getString("name")
            val world = rs.getString("world")
            val region = Region(name, world,
                rs.getInt("min_x"),
                rs.getInt("min_y"),
                rs.getInt("min_z"),
                rs.getInt("max_x"),
                rs.getInt("max_y"),
                rs.getInt("max_z")
            )

            list.add(region)
        }

        rs.close()
        stmt.close()

        return list
    }
}
