/*
 * Turns a Fabric server into a game where every online player shares one health value, with a few
 * random surprises on top. onInitialize registers listeners for player joins, diamond ore breaks,
 * chicken loading, chicken and zombie deaths, and the end of each server tick. The join listener
 * and the tick handler both read and write the static sharedHealth. The tick handler runs three
 * steps in order: the position-swap timer, the creeper-sound check, and then health syncing, which
 * it skips while isSyncing is set. The swap and sound timers only advance while at least one
 * player is online.
 */
package torsatro.mod;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ModTorsatro - Mod Serveur (Barre de vie partagée + Surprises)
 */
public class ModTorsatro implements ModInitializer {

    public static final String MOD_ID = "mod-torsatro";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // --- VARIABLES PARTAGÉES ---
    private static float sharedHealth = 20.0F;
    /**
     * Set to true only while the code below calls setHealth on players, so the health logic skips
     * any tick where that flag is still set.
     */
    private static boolean isSyncing = false;
    private static final Random RANDOM = new Random();

    // --- VARIABLES TIMERS ---
    private static int swapTimerTicks = 0;
    /**
     * Starts at a random value between 6000 and 24000 ticks, then is redrawn after every swap.
     */
    private static int nextSwapDelayTicks = getRandomSwapDelay();
    private static int jumpscareTimerTicks = 0;

    @Override
    public void onInitialize() {
        LOGGER.info("Initialisation du mod ModTorsatro - Barre de vie partagée et Surprises");

        // Sync vie au join
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerPlayer player = handler.getPlayer();
            // After a shared death sharedHealth is 0, so a joining player resets it to their own
            // max health instead of being set to zero.
            if (sharedHealth <= 0) {
                sharedHealth = player.getMaxHealth();
            }
            player.setHealth(sharedHealth);
        });

        // --- LOGIQUE DIAMANTS ---
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (!world.isClientSide() && (state.is(Blocks.DIAMOND_ORE) || state.is(Blocks.DEEPSLATE_DIAMOND_ORE))) {
                // Gives a 10% chance per diamond ore break. destroyBlock with true still drops the
                // ore's normal loot, so the player gets that loot plus five diamonds and a zombie.
                if (RANDOM.nextFloat() < 0.10f) {
                    world.destroyBlock(pos, true);

                    // Drop Diamant
                    ItemStack diamonds = new ItemStack(Items.DIAMOND, 5);
                    ItemEntity drop = new ItemEntity(world, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, diamonds);
                    drop.setDefaultPickUpDelay();
                    world.addFreshEntity(drop);

                    // Spawn Zombie Chelou
                    Zombie zombie = new Zombie(world);
                    zombie.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
                    zombie.setCustomName(Component.literal("tue moi encule"));

                    // Armure Diamant + Protection IV
                    ItemStack helm = new ItemStack(Items.DIAMOND_HELMET);
                    ItemStack chest = new ItemStack(Items.DIAMOND_CHESTPLATE);
                    ItemStack legs = new ItemStack(Items.DIAMOND_LEGGINGS);
                    ItemStack boots = new ItemStack(Items.DIAMOND_BOOTS);

                    // If the enchantment lookup fails, the armour is still equipped without
                    // Protection and a warning is logged.
                    try {
                        Registry<Enchantment> enchantRegistry = world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                        Holder.Reference<Enchantment> protection = enchantRegistry.getOrThrow(Enchantments.PROTECTION);

                        for (ItemStack armure : new ItemStack[]{helm, chest, legs, boots}) {
                            armure.enchant(protection, 4);
                            armure.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
                        }
                    } catch (Exception e) {
                        // Log l'erreur si l'enchantement échoue
                        LOGGER.warn("Impossible d'appliquer l'enchantement", e);
                    }

                    zombie.setItemSlot(EquipmentSlot.HEAD, helm);
                    zombie.setItemSlot(EquipmentSlot.CHEST, chest);
                    zombie.setItemSlot(EquipmentSlot.LEGS, legs);
                    zombie.setItemSlot(EquipmentSlot.FEET, boots);
                    // A drop chance of zero keeps the armour from falling on death, so the five
                    // diamonds dropped by the death listener are the zombie's only reward.
                    zombie.setDropChance(EquipmentSlot.HEAD, 0.0f);
                    zombie.setDropChance(EquipmentSlot.CHEST, 0.0f);
                    zombie.setDropChance(EquipmentSlot.LEGS, 0.0f);
                    zombie.setDropChance(EquipmentSlot.FEET, 0.0f);

                    world.addFreshEntity(zombie);
                    // Returning false cancels the vanilla break, because destroyBlock has already
                    // removed the block and dropped its loot.
                    return false;
                }
            }
            return true;
        });

        // Stats Poule
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (!world.isClientSide() && entity instanceof Chicken chicken) {
                AttributeInstance attr = chicken.getAttribute(Attributes.MAX_HEALTH);
                // Only raises chickens whose base max health is below 40, so a chicken that is
                // loaded again keeps its current health. setHealth(50) is capped at the new
                // maximum of 40.
                if (attr != null && attr.getBaseValue() < 40.0) {
                    attr.setBaseValue(40.0);
                    chicken.setHealth(50.0F);
                }
            }
        });

        // Drops & Loot
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (!entity.level().isClientSide()) {
                ServerLevel level = (ServerLevel) entity.level();

                if (entity instanceof Chicken) {
                    ExperienceOrb xpOrb = new ExperienceOrb(level, entity.getX(), entity.getY(), entity.getZ(), 25);
                    level.addFreshEntity(xpOrb);
                }

                if (entity instanceof Zombie zombie) {
                    // Matches on the name string set when the zombie spawns, so any zombie with
                    // that exact name drops five diamonds when it dies.
                    if (zombie.hasCustomName() && zombie.getCustomName() != null && zombie.getCustomName().getString().equals("tue moi encule")) {
                        ItemEntity diamants = new ItemEntity(level, zombie.getX(), zombie.getY(), zombie.getZ(), new ItemStack(Items.DIAMOND, 5));
                        level.addFreshEntity(diamants);
                    }
                }
            }
        });

        // --- TICK SERVEUR ---
        ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
    }

    private void onServerTick(MinecraftServer server) {
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        // When nobody is online, the method returns early and neither timer advances.
        if (players.isEmpty()) return;

        // 1. SWAP TIMER
        swapTimerTicks++;

        // Every 1200 ticks (one minute at 20 ticks per second), every player is told the minutes
        // since the last swap. For example, 2400 ticks gives 120 seconds and shows "02:00". The
        // count restarts when the swap timer resets.
        if (swapTimerTicks % 1200 == 0) {
            long totalSeconds = swapTimerTicks / 20;
            long minutes = totalSeconds / 60;
            String formattedTime = String.format("%02d:00", minutes);

            Component text = Component.literal("⏱ " + formattedTime).withStyle(ChatFormatting.GOLD);
            for (ServerPlayer p : players) {
                p.sendSystemMessage(text);
            }
        }

        // When the delay is reached with fewer than two players, nobody moves, but the timer still
        // resets and a new delay is drawn.
        if (swapTimerTicks >= nextSwapDelayTicks) {
            if (players.size() >= 2) {
                ServerPlayer p1 = players.get(0);
                ServerPlayer p2 = players.get(1);

                String dim1 = p1.level().dimension().identifier().toString();
                String dim2 = p2.level().dimension().identifier().toString();

                // Both commands are built before either teleport runs, so each player lands on the
                // other's old position, rotation and dimension. Locale.US keeps the decimal
                // separator a dot, which the tp command can parse.
                String cmd1 = String.format(Locale.US, "execute in %s run tp %s %f %f %f %f %f",
                        dim2, p1.getScoreboardName(), p2.getX(), p2.getY(), p2.getZ(), p2.getYRot(), p2.getXRot());

                String cmd2 = String.format(Locale.US, "execute in %s run tp %s %f %f %f %f %f",
                        dim1, p2.getScoreboardName(), p1.getX(), p1.getY(), p1.getZ(), p1.getYRot(), p1.getXRot());

                server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), cmd1);
                server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), cmd2);

                Component swapMsg = Component.literal("🌀 Huh?").withStyle(ChatFormatting.DARK_PURPLE);
                p1.sendSystemMessage(swapMsg);
                p2.sendSystemMessage(swapMsg);
            }

            swapTimerTicks = 0;
            nextSwapDelayTicks = getRandomSwapDelay();
        }

        // 2. JUMPSCARE LOGIC
        jumpscareTimerTicks++;
        // Every 300 ticks, each player with any monster within 25 blocks of their bounding box has
        // a 30% chance of hearing a creeper priming at their position.
        if (jumpscareTimerTicks >= 300) { // 15 secondes
            jumpscareTimerTicks = 0;
            for (ServerPlayer player : players) {
                AABB searchArea = player.getBoundingBox().inflate(25.0);
                ServerLevel level = player.level();
                List<Monster> monsters = level.getEntitiesOfClass(Monster.class, searchArea);

                if (!monsters.isEmpty()) {
                    if (RANDOM.nextFloat() < 0.3f) {
                        level.playSound(null, player.blockPosition(), SoundEvents.CREEPER_PRIMED, SoundSource.HOSTILE, 1.0f, 1.0f);
                    }
                }
            }
        }

        // Stops here while a health write is still in progress, so the writes are not read back as
        // fresh damage.
        if (isSyncing) return;

        // --- LOGIQUE HP (Comme d'hab) ---
        boolean anyPlayerDead = false;
        for (ServerPlayer p : players) {
            // If any player is dead, the others are killed once. The sharedHealth > 0 check stops
            // the kill from repeating, and the rest of the method is skipped until no player is
            // dead.
            if (p.isDeadOrDying() || p.getHealth() <= 0) {
                anyPlayerDead = true;
                break;
            }
        }

        if (anyPlayerDead) {
            if (sharedHealth > 0) {
                isSyncing = true;
                sharedHealth = 0;
                for (ServerPlayer p : players) {
                    if (!p.isDeadOrDying() && p.getHealth() > 0) p.setHealth(0);
                }
                isSyncing = false;
            }
            return;
        }

        // After a shared death, the first living player's health becomes the new shared value, for
        // example 20 after a respawn.
        if (sharedHealth <= 0) {
            for (ServerPlayer p : players) {
                if (p.isAlive() && !p.isDeadOrDying() && p.getHealth() > 0) {
                    sharedHealth = p.getHealth();
                    break;
                }
            }
        }

        float targetHealth = sharedHealth;
        boolean healthChanged = false;
        // The first living player whose health differs from sharedHealth by more than 0.01 decides
        // the change. sharedHealth plus diff equals that player's current health, clamped between
        // 0 and their max. For example, shared 20 with one player at 14 sets everyone to 14. Only
        // one player's change is applied per tick, and changes by other players in the same tick
        // are overwritten.
        for (ServerPlayer p : players) {
            if (!p.isAlive() || p.isDeadOrDying()) continue;
            float current = p.getHealth();
            if (Math.abs(current - sharedHealth) > 0.01f) {
                // Si un joueur a changé de vie, on applique ce changement à la barre commune
                float diff = current - sharedHealth;
                targetHealth = Math.max(0, Math.min(p.getMaxHealth(), sharedHealth + diff));
                healthChanged = true;
                break;
            }
        }

        if (healthChanged) {
            isSyncing = true;
            sharedHealth = targetHealth;
            for (ServerPlayer p : players) {
                if (p.isAlive() && !p.isDeadOrDying()) p.setHealth(sharedHealth);
            }
            isSyncing = false;
        }
    }

    private static int getRandomSwapDelay() {
        // nextInt(18001) returns 0 to 18000, so the delay is 6000 to 24000 ticks, which is 5 to 20
        // minutes at 20 ticks per second.
        return 6000 + RANDOM.nextInt(18001);
    }

    public static Identifier id(String path) {
        // Builds an identifier in this mod's namespace from the given path.
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
