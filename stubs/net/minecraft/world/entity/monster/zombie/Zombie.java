// Minecraft stand-in.
package net.minecraft.world.entity.monster.zombie;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Monster;

public class Zombie extends Monster {
    public Zombie(ServerLevel level) {
        super(level);
    }
}
