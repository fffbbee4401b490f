// Minecraft stand-in.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack();
    }

    /**
     * Only fires END_SERVER_TICK listeners; no levels, entities or players are ticked.
     */
    public void tick() {
        ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.onEndTick(this));
    }
}
