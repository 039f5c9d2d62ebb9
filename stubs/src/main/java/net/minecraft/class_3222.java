package net.minecraft;

import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerPlayerEntity; only the local client's player has a connection.
 */
public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public Consumer<class_9129> connection;

    public class_3222(MinecraftServer server, GameProfile profile) {
        super(profile);
        this.server = server;
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }
}
