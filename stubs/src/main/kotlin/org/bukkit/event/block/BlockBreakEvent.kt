// Stand-in for the server API (org.bukkit.event.block).
package org.bukkit.event.block

import org.bukkit.block.Block
import org.bukkit.entity.Player

enum class Action { RIGHT_CLICK_BLOCK }

class BlockBreakEvent(val player: Player, val block: Block) {
    var isCancelled = false
}
