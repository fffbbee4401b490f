// Minecraft stand-in.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface Enchantments {
    ResourceKey<Enchantment> PROTECTION = new ResourceKey<>(new Identifier("minecraft", "protection"));
}
