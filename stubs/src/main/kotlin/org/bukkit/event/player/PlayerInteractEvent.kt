// Stand-in for the server API (org.bukkit.event.player).
package org.bukkit.event.player

import org.bukkit.block.Block
import org.bukkit.entity.Player
import org.bukkit.event.block.Action
import org.bukkit.inventory.EquipmentSlot

class PlayerInteractEvent(val player: Player, val action: Action, val hand: EquipmentSlot?, val clickedBlock: Block?) {
    /**
     * Bukkit's cancel also denies block use.
     */
    var isCancelled = false
}
