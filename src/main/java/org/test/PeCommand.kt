/*
 * Handles /pe for operator players: it checks input on the main thread and hands database writes
 * to asynchronous tasks. create and delete check the name against the in-memory region list, call
 * DatabaseManager off the main thread, then schedule the success message back on the main thread.
 * An unknown subcommand sends nothing, and every path returns true, so Bukkit never prints the
 * usage text.
 */
package org.test

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

class PeCommand(val pl: TestPlugin) : CommandExecutor {
    override fun onCommand(
        sender: CommandSender,
        command: Command,
        label: String,
        args: Array<out String>
    ): Boolean {
        // This is checked before the sender, so a console or non-operator sending no arguments
        // gets the usage message, not the permission one.
        if (args.isEmpty()) {
            sender.sendMessage(pl.mm.uncorrect)
            return true
        }
        val p = sender as? Player
        if (p == null || !p.isOp) {
            sender.sendMessage(pl.mm.permission)
            return true
        }
        when (args[0]) {
            "create" -> {
                val arg2 = args.getOrNull(1)
                if (arg2 == null) {
                    p.sendMessage(pl.mm.uncorrect)
                    return true
                }
                // Duplicates are rejected here because the table does not enforce unique names.
                var isContains = false
                pl.regions.forEach { reg ->
                    if (reg.name == arg2) {
                        isContains = true
                    }
                }
                if (isContains) {
                    p.sendMessage(pl.mm.iceriyor)
                    return true
                }
                // Both corners must be set and in the same world, because the region keeps only
                // pos1's world name.
                if (pl.pos1 == null || pl.pos2 == null || pl.pos1!!.world != pl.pos2!!.world) {
                    p.sendMessage(pl.mm.selectPos)
                    return true
                }
                // selection is captured now, before the async task runs
                val p1 = pl.pos1
                val p2 = pl.pos2
                Bukkit.getScheduler().runTaskAsynchronously(pl, Runnable {
                    pl.db.createRegion(arg2, p1!!, p2!!)
                    // The reply is moved back to the main thread once the database write has
                    // returned.
                    Bukkit.getScheduler().runTask(pl, Runnable {
                        p.sendMessage(pl.mm.success)
                    })
                })
            }
            "delete" -> {
                val arg2 = args.getOrNull(1)
                if (arg2 == null) {
                    p.sendMessage(pl.mm.uncorrect)
                    return true
                }
                var isContains = false
                pl.regions.forEach { reg ->
                    if (reg.name == arg2) {
                        isContains = true
                    }
                }
                if (!isContains) {
                    p.sendMessage(pl.mm.icermiyor)
                    return true
                }
                Bukkit.getScheduler().runTaskAsynchronously(pl, Runnable {
                    pl.db.deleteRegion(arg2)
                    Bukkit.getScheduler().runTask(pl, Runnable {
                        p.sendMessage(pl.mm.success)
                    })
                })
            }
            "list" -> {
                // This reads the in-memory list, so a create or delete whose main-thread update
                // has not run yet is not shown.
                val regList = pl.db.getRegionNames()
                p.sendMessage(pl.mm.allRegNames)
                regList.forEach { reg ->
                    p.sendMessage("§e$reg")
                }
            }
            "help" -> {
                p.sendMessage(pl.mm.commandListTitle)
                p.sendMessage("§e/pe help")
                p.sendMessage("§e/pe create <name>")
                p.sendMessage("§e/pe delete <name>")
                p.sendMessage("§e/pe list")
            }
        }
        return true
    }
}
