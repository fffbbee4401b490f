// Minecraft stand-in.
package net.minecraft.world.level.block;

public interface Blocks {
    Block DIAMOND_ORE = new Block();
    Block DEEPSLATE_DIAMOND_ORE = new Block();
    Block STONE = new Block();
}
