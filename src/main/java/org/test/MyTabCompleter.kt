/*
 * Suggests /pe arguments to operators. The first argument gets the four subcommands, and the
 * second argument of delete gets the current in-memory region names. Non-operators get the
 * permission message and null.
 */
package org.test

import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.command.TabCompleter

class MyTabCompleter(val pl: TestPlugin): TabCompleter {
    override fun onTabComplete(
        sender: CommandSender,
        command: Command,
        alias: String,
        args: Array<out String>
    ): List<String>? {
        if (!sender.isOp) {
            sender.sendMessage(pl.mm.permission)
            return null
        }
        if (args.size == 1) {
            return listOf("create", "delete", "list", "help")
        } else if (args.size == 2 && args[0] == "delete") {
            return pl.regions.map { it.name }
        }
        return emptyList()
    }
}
