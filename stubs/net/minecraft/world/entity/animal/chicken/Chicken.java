// Minecraft stand-in.
package net.minecraft.world.entity.animal.chicken;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class Chicken extends LivingEntity {
    public Chicken(ServerLevel level) {
        super(level);
    }
}
