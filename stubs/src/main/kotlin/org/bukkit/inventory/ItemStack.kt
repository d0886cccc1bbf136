// Stand-in for the server API (org.bukkit.inventory).
package org.bukkit.inventory

import org.bukkit.Material

class ItemStack(val type: Material)

class PlayerInventory {
    var itemInMainHand = ItemStack(Material.AIR)
}

enum class EquipmentSlot { HAND, OFF_HAND }
