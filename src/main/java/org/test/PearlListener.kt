/*
 * Catches ender pearl hits from players; if the impact lies in any shared region and pushPlayer
 * finds enough solid blocks around it, the player is warned and teleported to where they stood
 * when the hit fired.
 */
package org.test

import org.bukkit.Location
import org.bukkit.Sound
import org.bukkit.block.Block
import org.bukkit.entity.EnderPearl
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.ProjectileHitEvent

class PearlListener(val pl: TestPlugin) : Listener {

    @EventHandler
    fun onPearlHit(event: ProjectileHitEvent) {
        val pearl = event.entity as? EnderPearl ?: return
        val player = pearl.shooter as? Player ?: return
        val hitLoc = pearl.location

        // İnciyi düştüğü yerin bir bölgenin içinde olup olmadığını kontrol et
        val isContains = pl.regions.any { it.contains(hitLoc) }

        if (isContains) {
            pushPlayer(player, hitLoc, 0.8, player.location) // 0.8 itme gücü
        }
    }
    fun pushPlayer(player: Player, targetLoc: Location, strength: Double, pLoc: Location) {
        val margin = 0.45
        val offsets = listOf(-margin, 0.0, margin)
        val blocks = mutableSetOf<Block>()


        // There are 27 sample points spaced 0.45 apart, and the set stores each block only once.
        for (x in offsets) {
            for (y in offsets) {
                for (z in offsets) {
                    blocks.add(targetLoc.clone().add(x, y, z).block)
                }
            }
        }
        val solidBlocks = blocks.filter{it.type.isSolid}
        // At least 5 distinct solid blocks are needed, otherwise the landing stands.
        if (solidBlocks.size < 5) return
        // Oyuncuyu atıldığı konuma geri gönder
        player.sendActionBar(pl.mm.engellendi)
        player.playSound(player.location, Sound.ENTITY_VILLAGER_NO, 1f, 1f)
        // The teleport is deferred to a scheduled task instead of running inside the event
        // handler.
        pl.server.scheduler.runTask(pl, Runnable {
            player.teleport(pLoc)
        })
    }
}
