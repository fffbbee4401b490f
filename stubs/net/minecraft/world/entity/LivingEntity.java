// Minecraft stand-in.
package net.minecraft.world.entity;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class LivingEntity extends Entity {
    private final AttributeInstance maxHealth = new AttributeInstance();
    private float health = 20;

    public LivingEntity(ServerLevel level) {
        super(level);
    }

    public AttributeInstance getAttribute(String attribute) {
        // Only max health is known here; any other attribute gives null.
        return Attributes.MAX_HEALTH.equals(attribute) ? maxHealth : null;
    }

    public float getMaxHealth() {
        return (float) maxHealth.getBaseValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(getMaxHealth(), health));
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    public boolean isAlive() {
        return !isDeadOrDying();
    }

    /**
     * Only fires AFTER_DEATH; nothing drops, unlike Minecraft's loot and experience.
     */
    public void die(DamageSource damageSource) {
        ServerLivingEntityEvents.AFTER_DEATH.forEach(listener -> listener.afterDeath(this, damageSource));
    }
}
