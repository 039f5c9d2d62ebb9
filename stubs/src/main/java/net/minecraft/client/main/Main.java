package net.minecraft.client.main;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.loader.Loader;
import net.minecraft.class_1282;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_742;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the game: a server and the local client, run by a command a line.
 */
public final class Main {
    static {
        // Entrypoints run once per JVM, when this class first loads, however many games are made.
        Loader.launch();
    }

    public final MinecraftServer server = new MinecraftServer();
    public final Map<String, class_3222> players = new LinkedHashMap<>();
    public final Map<String, class_742> clientPlayers = new LinkedHashMap<>();

    public Main() {
        class_310.method_1551().field_1724 = null;
    }

    public static void main(String[] args) {
        Main game = new Main();
        for (Scanner input = new Scanner(System.in); input.hasNextLine(); ) {
            game.run(input.nextLine().trim().split("\\s+"));
        }
    }

    public void run(String... words) {
        try {
            switch (words[0]) {
                case "join" -> join(words);
                // A kill fires the death event directly, with no damage dealt.
                case "kill" -> ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(player(words[1]),
                        new class_1282(words.length > 2 ? player(words[2]) : null));
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        server.tick();
                    }
                }
                case "look" -> look();
                default -> System.out.println("Unknown command: " + words[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("Not done: " + e.getMessage());
        }
    }

    private void join(String... words) {
        // Offline-mode Minecraft hashes "OfflinePlayer:" plus the name, but here the bare name is
        // hashed.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(words[1].getBytes()), words[1]);
        if (words.length > 2) {
            profile.getProperties().put("textures", new Property("textures", words[2], words.length > 3 ? words[3] : null));
        }
        class_3222 player = new class_3222(server, profile);
        class_742 seen = new class_742(profile);
        class_310 client = class_310.method_1551();
        // Only the first player joined into a game is the local client and gets a connection.
        if (client.field_1724 == null) {
            client.field_1724 = seen;
            player.connection = ClientPlayNetworking::receive;
        }
        players.put(words[1], player);
        clientPlayers.put(words[1], seen);
        server.method_3760().method_14571().add(player);
    }

    private class_3222 player(String name) {
        if (!players.containsKey(name)) {
            throw new IllegalArgumentException("no player named " + name);
        }
        return players.get(name);
    }

    private void look() {
        players.forEach((name, player) -> {
            GameProfile profile = player.method_7334();
            System.out.println(name + " on the server: " + player.method_5477() + ", profile " + profile.getName()
                    + " " + profile.getId() + " " + profile.getProperties().get("textures"));
            System.out.println(name + " on the client: " + clientPlayers.get(name).method_5477() + ", skin "
                    + clientPlayers.get(name).method_52814());
        });
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), new class_9779());
    }
}
