// Stand-in for the server API (org.bukkit.command).
package org.bukkit.command

interface CommandSender {
    val isOp: Boolean
    fun sendMessage(message: String)
}

open class Command(val name: String)

class PluginCommand(name: String) : Command(name) {
    private var executor: CommandExecutor? = null
    var tabCompleter: TabCompleter? = null
    fun setExecutor(executor: CommandExecutor?) { this.executor = executor }
    fun execute(sender: CommandSender, label: String, args: Array<String>) = executor?.onCommand(sender, this, label, args)
    fun tabComplete(sender: CommandSender, alias: String, args: Array<String>) = tabCompleter?.onTabComplete(sender, this, alias, args)
}

interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean
}

interface TabCompleter {
    fun onTabComplete(sender: CommandSender, command: Command, alias: String, args: Array<out String>): List<String>?
}
