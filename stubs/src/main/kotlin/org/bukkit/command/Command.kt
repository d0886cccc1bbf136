// Stand-in for the server API (org.bukkit.command).
package org.bukkit.command

interface CommandSender {
    val isOp: Boolean
    fun sendMessage(message: String)
}

/** The server's console: it may run every command, and prints what it receives after "console". */
class ConsoleCommandSender : CommandSender {
    override val isOp = true
    val received = mutableListOf<String>()
    override fun sendMessage(message: String) {
        received.add(message)
        println("console $message")
    }
}

open class Command(val name: String)

class PluginCommand(name: String) : Command(name) {
    private var executor: CommandExecutor? = null
    var tabCompleter: TabCompleter? = null
    fun setExecutor(executor: CommandExecutor?) { this.executor = executor }
    /**
     * Unlike Bukkit, this skips the permission check and sends no usage message when onCommand
     * returns false; with no executor it gives null.
     */
    fun execute(sender: CommandSender, label: String, args: Array<String>) = executor?.onCommand(sender, this, label, args)
    fun tabComplete(sender: CommandSender, alias: String, args: Array<String>) = tabCompleter?.onTabComplete(sender, this, alias, args)
}

interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean
}

interface TabCompleter {
    fun onTabComplete(sender: CommandSender, command: Command, alias: String, args: Array<out String>): List<String>?
}
