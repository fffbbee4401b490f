// Minecraft stand-in.
package net.minecraft.sounds;

public interface SoundEvents {
    SoundEvent CREEPER_PRIMED = new SoundEvent();
}
