// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.entity.EntityDamageEvent): see README.
package org.bukkit.event.entity;

import org.bukkit.event.Cancellable;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {
    private final Entity entity;
    private final double damage;

    /**
     * Unlike Bukkit, there is no DamageCause and no setDamage, so the damage stays as constructed.
     */
    public EntityDamageEvent(Entity damagee, double damage) { this.entity = damagee; this.damage = damage; }

    public Entity getEntity() { return entity; }

    public double getDamage() { return damage; }

    private boolean cancelled;

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
