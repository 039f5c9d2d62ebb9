package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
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
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the game, which is not rebuilt: an integrated server with the local client, driven
 * by one command a line (join, kill, tick, look), printing what happens. The mod's entrypoints run
 * once, when the game first starts.
 */
public final class Main {
    static {
        try {
            Loader.launch();
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final MinecraftServer server = new MinecraftServer();
    public final Map<String, class_3222> players = new LinkedHashMap<>();
    /** Each player as the local client sees it. */
    public final Map<String, class_742> clientPlayers = new LinkedHashMap<>();

    public Main() {
        class_310.method_1551().field_1724 = null;
    }

    public static void main(String[] args) throws IOException {
        Main game = new Main();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            game.run(line);
        }
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join" -> join(words[1], words.length > 2 ? words[2] : null, words.length > 3 ? words[3] : null);
                case "kill" -> kill(player(words[1]), words.length > 2 ? player(words[2]) : null);
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        server.tick();
                    }
                }
                case "look" -> look();
                case "" -> { }
                default -> System.out.println("Unknown command: " + words[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("Cannot run '" + line.trim() + "': " + e.getMessage());
        }
    }

    private void join(String name, String textureValue, String textureSignature) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
        if (textureValue != null) {
            profile.getProperties().put("textures", new Property("textures", textureValue, textureSignature));
        }
        class_3222 player = new class_3222(server, profile);
        class_310 client = class_310.method_1551();
        class_742 seen = new class_742(profile);
        if (client.field_1724 == null) {
            seen = client.field_1724 = new class_746(profile);
            player.connection = ClientPlayNetworking::receive;
        }
        players.put(name, player);
        clientPlayers.put(name, seen);
        server.method_3760().method_14571().add(player);
        System.out.println(name + " joined" + (player.connection == null ? "" : " as the local player"));
    }

    private void kill(class_3222 victim, class_3222 killer) {
        System.out.println(victim + " died" + (killer == null ? "" : ", killed by " + killer));
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(victim, new class_1282(killer));
    }

    private class_3222 player(String name) {
        class_3222 player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + name);
        }
        return player;
    }

    private void look() {
        players.forEach((name, player) -> {
            GameProfile profile = player.method_7334();
            System.out.println(name + " on the server: name " + player.method_5477() + ", profile " + profile.getName()
                    + " " + profile.getId() + " " + profile.getProperties().get("textures"));
            class_742 seen = clientPlayers.get(name);
            System.out.println(name + " on the client: name " + seen.method_5477() + ", skin " + seen.method_52814());
        });
        HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), new class_9779());
    }
}
