/*
 * Drives TestPlugin through the scripted Server: each test builds a Server on a JUnit temporary
 * folder, feeds it action lines, then checks what players and the console received, the rows in
 * the plugin's SQLite file, and the plugin's regions and selected corners. Every action line is
 * followed by one scheduler tick, so work the plugin queued has finished before the next line and
 * before any assertion. Calling start again on the same folder builds a new Server and plugin over
 * the saved database, which is how persistence is checked.
 */
package org.test

import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.Server
import org.bukkit.World
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.sql.DriverManager

class PluginTest {
    @TempDir lateinit var dir: File
    lateinit var server: Server
    /**
     * Read through server on each access, so after a second start it gives the new plugin, not the
     * first one.
     */
    val pl get() = server.plugin as TestPlugin
    val mm get() = pl.mm

    fun start(vararg lines: String) {
        server = Server(dir)
        server.start()
        run(*lines)
    }

    fun run(vararg lines: String) = lines.forEach(server::run)
    fun received(name: String) = server.player(name).received
    fun at(x: Int, y: Int, z: Int) = Location(server.world, x.toDouble(), y.toDouble(), z.toDouble())

    /**
     * Opens its own connection to the plugin's database file and returns each row as its column
     * values in order; the sequence ends at the first null, which comes when next returns false.
     */
    fun sql(query: String): List<List<Any>> =
        DriverManager.getConnection("jdbc:sqlite:${File(dir, "plugins/TestPlugin/data.db")}").use { c ->
            val rs = c.createStatement().executeQuery(query)
            generateSequence { if (rs.next()) (1..rs.metaData.columnCount).map { rs.getObject(it) } else null }.toList()
        }

    /**
     * Makes alice an operator holding a wooden shovel, sets pos1 by breaking (10, 64, -5) and pos2
     * by clicking (2, 70, 3); create then stores the per-axis minimum (2, 64, -5) and maximum (10,
     * 70, 3).
     */
    val select = arrayOf("alice op", "alice hold WOODEN_SHOVEL", "alice break 10 64 -5", "alice click 2 70 3")
    /** Four stone blocks around the pearl landing at (5.9, 65.9, z + 0.9); the fifth is added where a test needs it. */
    fun stone(z: Int) = arrayOf("block 5 65 $z STONE", "block 6 65 $z STONE", "block 5 65 ${z + 1} STONE", "block 6 65 ${z + 1} STONE")

    @Test
    fun enableRegistersBothCommandsAndLoadsSavedRegions() {
        start("alice op", "alice /pe help", "alice /pearlescape help")
        // Each label prints the title once, so two equal entries show that both labels answer.
        assertEquals(listOf(mm.commandListTitle, mm.commandListTitle), received("alice").filter { it == mm.commandListTitle })
        assertEquals(emptyList<Any>(), sql("SELECT * FROM regions"))
        run(*select, "alice /pe create spawn")
        // A fresh Server and plugin over the same folder must read the saved row back.
        start()
        assertEquals(listOf("spawn"), pl.regions.map { it.name })
    }

    @Test
    fun help() {
        start("alice op", "alice /pe help")
        assertEquals(listOf(mm.commandListTitle, "§e/pe help", "§e/pe create <name>", "§e/pe delete <name>", "§e/pe list"),
            received("alice"))
    }

    @Test
    fun createNormalisesCornersPerAxis() {
        start(*select, "alice /pe create spawn")
        assertEquals(mm.success, received("alice").last())
        assertEquals(listOf(listOf("spawn", "world", 2, 64, -5, 10, 70, 3)),
            sql("SELECT name, world, min_x, min_y, min_z, max_x, max_y, max_z FROM regions"))
        assertEquals(listOf(Region("spawn", "world", 2, 64, -5, 10, 70, 3)), pl.regions)
    }

    @Test
    fun deleteRemovesTheRowAndTheRegion() {
        start(*select, "alice /pe create spawn")
        run("alice /pe delete spawn")
        assertEquals(mm.success, received("alice").last())
        assertEquals(emptyList<Any>(), sql("SELECT * FROM regions"))
        assertEquals(emptyList<Region>(), pl.regions)
    }

    @Test
    fun list() {
        start(*select, "alice /pe create spawn", "alice /pe list")
        assertEquals(listOf(mm.allRegNames, "§espawn"), received("alice").takeLast(2))
    }

    @Test
    fun completion() {
        // A trailing space leaves an empty last word, so the first request completes the first
        // argument and the second completes a region name after delete.
        start(*select, "alice /pe create spawn", "alice tab pe ", "alice tab pearlescape delete ")
        assertEquals(listOf("tab [create, delete, list, help]", "tab [spawn]"), received("alice").takeLast(2))
    }

    @Test
    fun shovelBreakSelectsPos1AndKeepsTheBlock() {
        start("block 10 64 -5 STONE", "alice op", "alice hold WOODEN_SHOVEL", "alice break 10 64 -5")
        assertEquals(at(10, 64, -5), pl.pos1)
        assertEquals(Material.STONE, at(10, 64, -5).block.type)
        assertEquals(listOf(mm.pos1), received("alice"))
    }

    @Test
    fun shovelClickSelectsPos2OnceForTheMainHand() {
        // The server fires one interact event per equipment slot, so the single message shows that
        // only one of the two is acted on.
        start("alice op", "alice hold WOODEN_SHOVEL", "alice click 2 70 3")
        assertEquals(at(2, 70, 3), pl.pos2)
        assertEquals(listOf(mm.pos2), received("alice"))
    }

    @Test
    fun pearlWedgedInARegionSendsTheThrowerBack() {
        // Region spawn spans x 2..10, y 64..70, z -5..3; the pearl floors to block (5, 65, 1),
        // inside it, and is boxed by the four stones and the one above. The expected order puts
        // the return to (0, 64, 0) after the server's own move to the landing block, so the return
        // runs in the tick after the event.
        start(*select, "alice /pe create spawn", *stone(1), "block 5 66 1 STONE", "alice move 0 64 0", "alice pearl 5.9 65.9 1.9")
        assertEquals(listOf("actionbar ${mm.engellendi}", "sound ENTITY_VILLAGER_NO", "teleport 5 65 1", "teleport 0 64 0"),
            received("alice").takeLast(4))
        assertEquals(at(0, 64, 0), server.player("alice").location)
    }

    @Test
    fun commandRefusals() {
        start("bob /pe", "bob /pe create x", "console /pe list", "alice op", "alice /pe create", "alice /pe create x",
            *select, "alice /pe create spawn", "alice /pe create spawn", "alice /pe delete", "alice /pe delete x")
        assertEquals(listOf(mm.uncorrect, mm.permission), received("bob"))
        // The console is refused although its isOp is true.
        assertEquals(listOf(mm.permission), server.console.received)
        // For alice: no name gives uncorrect, no selection gives selectPos, then the two corners,
        // one success, the repeated name, a delete without a name and a delete of an unknown
        // region.
        assertEquals(listOf(mm.uncorrect, mm.selectPos, mm.pos1, mm.pos2, mm.success, mm.iceriyor, mm.uncorrect, mm.icermiyor),
            received("alice"))
        assertEquals(1, sql("SELECT * FROM regions").size)
    }

    @Test
    fun completionRefusedToNonOperators() {
        start("bob tab pe ")
        // The refused completion returns null, which the server prints as tab null.
        assertEquals(listOf(mm.permission, "tab null"), received("bob"))
    }

    @Test
    fun onlyAnOperatorsShovelSelects() {
        // Bob is no operator, so his break is not cancelled and the block goes; alice is one but
        // holds stone, so her break goes too and nothing is selected.
        start("block 1 1 1 STONE", "block 2 2 2 STONE", "bob hold WOODEN_SHOVEL", "bob break 1 1 1", "bob click 2 2 2",
            "alice op", "alice hold STONE", "alice break 2 2 2", "alice click 1 1 1")
        assertEquals(Material.AIR, at(1, 1, 1).block.type)
        assertEquals(Material.AIR, at(2, 2, 2).block.type)
        assertNull(pl.pos1)
        assertNull(pl.pos2)
        assertEquals(emptyList<String>(), received("bob") + received("alice"))
    }

    @Test
    fun pearlInOpenGroundOrOutsideEveryRegionIsLeftAlone() {
        // The first pearl, inside the region, has no stone above its block; the second has all
        // five but lands at z 11, past the region's maximum z of 3.
        start(*select, "alice /pe create spawn", *stone(1), "alice pearl 5.9 65.9 1.9", *stone(11),
            "block 5 66 11 STONE", "alice pearl 5.9 65.9 11.9")
        assertEquals(listOf(mm.success, "teleport 5 65 1", "teleport 5 65 11"), received("alice").takeLast(3))
    }

    @Test
    fun regionBoundsAreInclusiveAndWorldsMatchByName() {
        // The asserts show that bounds compare whole blocks: 2.9 floors to 2 and counts, while
        // -0.1 floors to -1 and does not; the nether location and a separately built World named
        // world check matching by name.
        val region = Region("r", "world", 0, 0, 0, 2, 2, 2)
        val world = World("world")
        assertTrue(region.contains(Location(world, 0.0, 0.0, 0.0)))
        assertTrue(region.contains(Location(world, 2.9, 2.9, 2.9)))
        assertFalse(region.contains(Location(world, -0.1, 1.0, 1.0)))
        assertFalse(region.contains(Location(world, 1.0, 3.0, 1.0)))
        assertFalse(region.contains(Location(World("nether"), 1.0, 1.0, 1.0)))
    }
}
