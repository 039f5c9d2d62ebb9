/*
 * Registers the identity sync payload for server-to-client sending, then hooks an after-death
 * callback and an end-of-tick callback into IdentityTheftService. The death hook is the only entry
 * point that starts a theft, and the tick hook is the only one that ends it. Both must stay
 * registered for a disguise to begin and to expire.
 */
package com.quarivio.identitytheft;

import com.quarivio.identitytheft.identity.IdentityTheftService;
import com.quarivio.identitytheft.network.IdentitySyncPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class IdentityTheftMod implements ModInitializer {
    public static final String MOD_ID = "identitytheft";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // The payload type must exist before ServerPlayNetworking.send or the receiver in
        // IdentityTheftClient can use IdentitySyncPayload.ID.
        PayloadTypeRegistry.playS2C().register(IdentitySyncPayload.ID, IdentitySyncPayload.CODEC);
        ServerLivingEntityEvents.AFTER_DEATH.register(this::afterDeath);
        ServerTickEvents.END_SERVER_TICK.register(IdentityTheftService::tick);
        LOGGER.info("Identity Theft Plugin loaded.");
    }

    private void afterDeath(class_1309 victim, class_1282 source) {
        if (!(victim instanceof class_3222 deadPlayer)) {
            return;
        }
        // A theft starts only when method_5529 gives a class_3222 that is not the dead player
        // itself.
        if (!(source.method_5529() instanceof class_3222 killer) || killer == deadPlayer) {
            return;
        }
        IdentityTheftService.stealIdentity(killer, deadPlayer);
    }
}
