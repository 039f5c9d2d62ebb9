package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;

/**
 * Stand-in for Fabric API's ServerPlayNetworking: encodes with the registered codec.
 */
public final class ServerPlayNetworking {
    /**
     * Prints, then delivers at once, only where connection is set.
     */
    public static void send(class_3222 player, class_8710 payload) {
        String id = payload.method_56479().id().toString();
        class_9129 buf = new class_9129();
        class_9135.field_48554.encode(buf, id);
        PayloadTypeRegistry.playS2C().codec(id).encode(buf, payload);
        System.out.println(player + " receives " + payload);
        if (player.connection != null) {
            player.connection.accept(buf);
        }
    }
}
