// Stand-in for the server API (org.bukkit.scheduler).
package org.bukkit.scheduler

import org.bukkit.plugin.java.JavaPlugin
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.Future

class BukkitScheduler {
    private val mainThread = ConcurrentLinkedQueue<Runnable>()
    private val running = ConcurrentLinkedQueue<Future<*>>()
    private val pool = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

    fun runTask(plugin: JavaPlugin, task: Runnable) { mainThread.add(task) }
    fun runTaskAsynchronously(plugin: JavaPlugin, task: Runnable) { running.add(pool.submit(task)) }

    /** One tick: waits for the async tasks and runs the main-thread queue until both are empty. */
    fun tick() {
        while (true) {
            val async = running.poll()
            if (async != null) async.get() else mainThread.poll()?.run() ?: return
        }
    }
}
