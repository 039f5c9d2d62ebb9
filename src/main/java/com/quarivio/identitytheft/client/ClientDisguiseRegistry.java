/*
 * Keeps, per entity UUID, the disguise this client last received, with an absolute wall-clock
 * deadline. The packet receiver writes through activate and clear. The HUD and the two client
 * mixins read through get, which evicts entries that have run out.
 */
package com.quarivio.identitytheft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ClientDisguiseRegistry {
    private static final Map<UUID, Disguise> DISGUISES = new HashMap<>();

    private ClientDisguiseRegistry() {
    }

    public static void activate(String targetUuid, String stolenName, int remainingTicks, String textureValue,
                                String textureSignature) {
        UUID uuid = UUID.fromString(targetUuid);
        // One server tick lasts 50 ms.
        long expiresAtMillis = System.currentTimeMillis() + remainingTicks * 50L;
        // A new activation for the same UUID replaces the old entry and its deadline.
        DISGUISES.put(uuid, new Disguise(stolenName, textureValue, textureSignature, expiresAtMillis));
    }

    public static void clear(String targetUuid) {
        DISGUISES.remove(UUID.fromString(targetUuid));
    }

    public static Disguise get(UUID uuid) {
        Disguise disguise = DISGUISES.get(uuid);
        // Expiry is lazy: an entry stays in the map until a get sees zero seconds left, and then
        // it is removed and null is returned.
        if (disguise == null || disguise.remainingSeconds() > 0) {
            return disguise;
        }
        DISGUISES.remove(uuid);
        return null;
    }

    @Environment(EnvType.CLIENT)
    public record Disguise(String stolenName, String textureValue, String textureSignature, long expiresAtMillis) {
        public int remainingSeconds() {
            long remaining = expiresAtMillis - System.currentTimeMillis();
            // Rounds up, so 1500 ms left shows as 2 and 1 ms left shows as 1; only a spent
            // deadline gives 0.
            return remaining <= 0L ? 0 : (int) Math.ceil(remaining / 1000.0);
        }
    }
}
