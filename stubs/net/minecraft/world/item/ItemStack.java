// Minecraft stand-in; enchantments are components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    public final Item item;
    public final int count;
    public final Map<Object, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        // Stores the level directly under the holder, where Minecraft keeps an enchantments
        // component.
        components.put(enchantment, level);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }
}
