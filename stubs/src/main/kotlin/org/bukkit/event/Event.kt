// Stand-in for the server API (org.bukkit.event).
package org.bukkit.event

annotation class EventHandler

interface Listener
