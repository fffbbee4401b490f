// Minecraft stand-in; every key is present.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return new Holder.Reference<>(key);
    }
}
