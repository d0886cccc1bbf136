/*
 * Lets operators pick a selection's corners with a wooden shovel held in the main hand. Breaking a
 * block stores pos1 and right-clicking a block stores pos2, both on the plugin fields that
 * PeCommand reads.
 */
package org.test

import org.bukkit.Material
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.block.Action
import org.bukkit.event.block.BlockBreakEvent
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.EquipmentSlot

class Listeners(val pl: TestPlugin): Listener {
    @EventHandler
    fun onBreak(e: BlockBreakEvent) {
        val p = e.player
        if (!p.isOp) return
        val item = p.inventory.itemInMainHand
        if (item.type == Material.WOODEN_SHOVEL) {
            // Cancelling stops the block from breaking while it is used as a corner.
            e.isCancelled = true
            pl.pos1 = e.block.location
            p.sendMessage(pl.mm.pos1)
        }
    }

    @EventHandler
    fun onInteract(e: PlayerInteractEvent) {
        val p = e.player
        if (!p.isOp) return
        val item = p.inventory.itemInMainHand
        if (item.type == Material.WOODEN_SHOVEL) {
            if (e.action != Action.RIGHT_CLICK_BLOCK) return
            // An interact event can fire once for each hand, so only the main-hand event sets
            // pos2.
            if (e.hand != EquipmentSlot.HAND) return
            val b = e.clickedBlock ?: return
            e.isCancelled = true
            pl.pos2 = b.location
            p.sendMessage(pl.mm.pos2)
        }
    }
}
