// Minecraft stand-in.
package net.minecraft;

public enum ChatFormatting {
    GOLD,
    DARK_PURPLE
}
