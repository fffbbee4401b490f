// Minecraft stand-in.
package net.minecraft.world.item;

public interface Items {
    Item DIAMOND = new Item();
    Item DIAMOND_HELMET = new Item();
    Item DIAMOND_CHESTPLATE = new Item();
    Item DIAMOND_LEGGINGS = new Item();
    Item DIAMOND_BOOTS = new Item();
}
