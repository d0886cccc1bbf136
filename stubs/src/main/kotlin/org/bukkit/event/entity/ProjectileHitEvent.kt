// Stand-in for the server API (org.bukkit.event.entity).
package org.bukkit.event.entity

import org.bukkit.entity.Projectile

class ProjectileHitEvent(val entity: Projectile)
