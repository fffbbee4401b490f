/*
 * JUnit tests that run the mod's listeners on an in-memory server with an overworld level and a
 * nether level. Each test fires events by joining players, ticking, breaking blocks, adding
 * entities or calling die, then checks health, spawned entities, messages, recorded commands and
 * sounds. Entry points load once per class, while each test method gets a fresh server and fresh
 * levels.
 */
package torsatro.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import torsatro.mod.client.ModTorsatroClient;

class ModTorsatroTest {
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = ExampleServer.level("overworld");
    final ServerLevel nether = ExampleServer.level("the_nether");

    static {
        ExampleServer.load();
    }

    /**
     * Names follow the player count, so the first join is p0 and the second is p1, as the swap
     * test's commands expect.
     */
    ServerPlayer join(ServerLevel in, double x) {
        ServerPlayer player = new ServerPlayer(in, "p" + server.getPlayerList().getPlayers().size());
        player.setPos(x, 64, 0.25);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /**
     * Throws ClassCastException if the entity is not an item drop.
     */
    static void assertFiveDiamonds(Object drop) {
        assertEquals(List.of(Items.DIAMOND, 5), List.of(((ItemEntity) drop).stack.item, ((ItemEntity) drop).stack.count));
    }

    @Test
    void loadsTheClientEntryPoint() {
        assertTrue(FabricLoader.getInstance().getEntrypoints("client", Object.class).get(0) instanceof ModTorsatroClient);
        assertEquals("mod-torsatro:x", ModTorsatro.id("x").toString());
    }

    @Test
    void sharesOneHealthBar() {
        var a = join(level, 0);
        var b = join(level, 0);
        // Health set on one player reaches the others at the next tick.
        a.setHealth(0);
        tick(1);
        assertEquals(0, b.getHealth());
        a.setHealth(16);
        b.setHealth(18);
        // When both players change in one tick, the test expects b's 18 to win.
        tick(1);
        assertEquals(18, a.getHealth());
        join(level, 0).setHealth(5);
        tick(1);
        assertEquals(5, b.getHealth());
        // A later joiner starts with the shared 5 before any tick.
        assertEquals(5, join(level, 0).getHealth());
        a.setHealth(0);
        tick(1);
        // After the shared health hit 0, a new joiner gets the full 20.
        assertEquals(20, join(level, 0).getHealth());
    }

    @Test
    void diamondOreSometimesGivesDiamondsAndAZombieThatDropsMore() {
        var pos = new BlockPos(3, 12, -7);
        for (int i = 0; i < 200; i++) assertTrue(level.breakBlock(null, pos, new BlockState(Blocks.STONE)));
        for (ServerLevel mine : List.of(level, nether)) {
            var ore = new BlockState(mine == level ? Blocks.DIAMOND_ORE : Blocks.DEEPSLATE_DIAMOND_ORE);
            // Breaks ore until a listener cancels the break by returning false, which must happen
            // within 500 tries.
            for (int i = 0; mine.breakBlock(null, pos, ore); i++) assertTrue(i < 500);
            assertEquals(Map.of(pos, true), mine.destroyed);
            // Entities are listed in spawn order, with the diamonds before the zombie.
            assertFiveDiamonds(mine.entities.get(0));
            var zombie = (Zombie) mine.entities.get(1);
            assertEquals("tue moi encule", zombie.getCustomName().getString());
            // The order follows EquipmentSlot, head to feet, because items is an EnumMap.
            assertEquals(List.of(Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS), zombie.items.values().stream().map(stack -> stack.item).toList());
            for (var stack : zombie.items.values()) {
                assertEquals(Map.of(new Holder.Reference<>(Enchantments.PROTECTION), 4, DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true), stack.components);
            }
            assertEquals(List.of(0f, 0f, 0f, 0f), List.copyOf(zombie.dropChances.values()));
            // An unnamed zombie that was never added must drop nothing; the named one then adds
            // five diamonds as the third entity.
            new Zombie(mine).die(null);
            assertEquals(2, mine.entities.size());
            zombie.die(null);
            assertFiveDiamonds(mine.entities.get(2));
        }
    }

    @Test
    void chickensAreTougherAndGive25Experience() {
        var chicken = new Chicken(level);
        level.addFreshEntity(chicken);
        assertEquals(List.of(40f, 40f), List.of(chicken.getMaxHealth(), chicken.getHealth()));
        chicken.setHealth(7);
        // Loading the chicken again must keep its 7 instead of refilling it.
        level.addFreshEntity(chicken);
        assertEquals(7, chicken.getHealth());
        chicken.die(null);
        // The orb is at index 2 because the chicken sits in the list twice, once from each add.
        assertEquals(25, ((ExperienceOrb) level.entities.get(2)).value);
    }

    @Test
    void timerEveryMinuteAndSwapOfTheFirstTwoPlayers() {
        var a = join(level, 1.5);
        var b = join(nether, -20);
        var huh = Component.literal("🌀 Huh?").withStyle(ChatFormatting.DARK_PURPLE);
        for (int i = 0; i < 24001 && !b.messages.contains(huh); i++) server.tick();
        assertEquals(huh, a.messages.get(a.messages.size() - 1));
        // Each player goes to the other's join position and dimension, with yaw and pitch 0.
        assertEquals(List.of("execute in minecraft:the_nether run tp p0 -20.000000 64.000000 0.250000 0.000000 0.000000",
                "execute in minecraft:overworld run tp p1 1.500000 64.000000 0.250000 0.000000 0.000000"), server.getCommands().performed);
        a.messages.clear();
        // The next 1200 ticks must bring exactly one message, the one-minute timer.
        tick(1200);
        assertEquals(List.of(Component.literal("⏱ 01:00").withStyle(ChatFormatting.GOLD)), a.messages);
        // Removing b straight from the list skips any leave event; one player alone must bring no
        // new swap.
        server.getPlayerList().getPlayers().remove(b);
        tick(24001);
        assertEquals(2, server.getCommands().performed.size());
    }

    @Test
    void creeperFuseOnlyNearMonsters() {
        var player = join(level, 0.5);
        join(nether, 0);
        for (ServerLevel in : List.of(level, nether)) {
            var zombie = new Zombie(in);
            zombie.setPos(in == nether ? 40 : 24, 64, 0);
            in.entities.add(zombie);
        }
        tick(300 * 60);
        // The test expects the sound only in the overworld, where the zombie is 24 blocks away,
        // not in the nether, where it is 40.
        assertEquals(player.blockPosition(), level.sounds.get(0));
        assertEquals(List.of(), nether.sounds);
    }
}
