package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;

/**
 * Stand-in for Fabric API's ClientPlayNetworking: decodes with the registered codec.
 */
public final class ClientPlayNetworking {
    private static final Map<String, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id,
                                                                        PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.id().toString(), handler) == null;
    }

    /**
     * Runs the handler at once, inside the server's send and on its thread; Fabric API runs play
     * payload handlers on the client thread.
     */
    public static void receive(class_9129 buf) {
        buf.bytes.flip();
        String id = class_9135.field_48554.decode(buf);
        PlayPayloadHandler handler = RECEIVERS.get(id);
        if (handler != null) {
            handler.receive((class_8710) PayloadTypeRegistry.playS2C().codec(id).decode(buf), class_310.method_1551());
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, class_310 client);
    }
}
