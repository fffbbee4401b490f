// Minecraft stand-in.
package net.minecraft.world.entity.ai.attributes;

public interface Attributes {
    /**
     * A plain string here, not an attribute holder as in Minecraft.
     */
    String MAX_HEALTH = "minecraft:max_health";
}
