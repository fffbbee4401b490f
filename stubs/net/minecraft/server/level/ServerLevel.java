// Minecraft stand-in (Level too); breakBlock is the host's part.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ServerLevel {
    private final ResourceKey<ServerLevel> dimension;
    public final Map<BlockPos, Boolean> destroyed = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<BlockPos> sounds = new ArrayList<>();

    public ServerLevel(Identifier dimension) {
        this.dimension = new ResourceKey<>(dimension);
    }

    public ResourceKey<ServerLevel> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return false;
    }

    public RegistryAccess registryAccess() {
        return new RegistryAccess();
    }

    public boolean breakBlock(ServerPlayer player, BlockPos pos, BlockState state) {
        // Stops at the first listener that returns false and then skips destroyBlock; the block
        // entity is always null.
        return PlayerBlockBreakEvents.BEFORE.stream().allMatch(listener -> listener.beforeBlockBreak(this, player, pos, state, null)) && destroyBlock(pos, true);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        // Only records the position and the drop flag; no block changes and nothing drops.
        destroyed.put(pos, dropBlock);
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        ServerEntityEvents.ENTITY_LOAD.forEach(listener -> listener.onLoad(entity, this));
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return entities.stream().filter(type::isInstance).filter(entity -> entity.getBoundingBox().intersects(area)).map(type::cast).toList();
    }

    public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        // Records only the position; the other arguments are ignored.
        sounds.add(pos);
    }
}
