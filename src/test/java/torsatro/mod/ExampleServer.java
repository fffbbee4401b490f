/*
 * Runs a short scripted session: it loads the "main" entry points, places one player in the
 * overworld and one in the nether, lowers the first player's health and ticks once, then prints
 * both health values. After that it ticks until any command has been recorded and prints each
 * player's messages and the recorded commands.
 */
package torsatro.mod;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class ExampleServer {
    static void load() {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    static ServerLevel level(String path) {
        return new ServerLevel(Identifier.fromNamespaceAndPath("minecraft", path));
    }

    public static void main(String[] args) {
        // Runs first so that listeners registered during initialization see the joins below.
        load();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer alice = new ServerPlayer(level("overworld"), "Alice");
        ServerPlayer bob = new ServerPlayer(level("the_nether"), "Bob");
        alice.setPos(10.5, 64, -3.25);
        bob.setPos(-40, 70, 12.75);
        server.getPlayerList().placeNewPlayer(alice);
        server.getPlayerList().placeNewPlayer(bob);
        alice.setHealth(14);
        server.tick();
        System.out.println("Health: Alice " + alice.getHealth() + ", Bob " + bob.getHealth());
        while (server.getCommands().performed.isEmpty()) server.tick();
        System.out.println("Alice got " + alice.messages + "\nBob got " + bob.messages + "\nCommands: " + server.getCommands().performed);
    }
}
