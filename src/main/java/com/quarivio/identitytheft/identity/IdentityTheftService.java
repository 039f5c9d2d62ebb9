/*
 * Server-side core of the disguise. stealIdentity stores an IdentityState on the killer, applies
 * three effects, broadcasts an active packet to every online player and messages the killer. tick
 * runs at the end of each server tick. It clears each state whose expiry tick has been reached and
 * broadcasts an inactive packet built from the saved original profile. State lives only on the
 * player objects through IdentityAccess.
 */
package com.quarivio.identitytheft.identity;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.quarivio.identitytheft.network.IdentitySyncPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class IdentityTheftService {
    private static final int DURATION_SECONDS = 60;
    /**
     * 60 * 20 = 1200; this serves as the expiry offset, the two long effect durations and the
     * packet's remainingTicks.
     */
    private static final int DURATION_TICKS = DURATION_SECONDS * 20;

    private IdentityTheftService() {
    }

    public static void stealIdentity(class_3222 killer, class_3222 victim) {
        IdentityState currentState = ((IdentityAccess) killer).identitytheft$getIdentityState();
        // A killer who is already disguised keeps the profile from before the first theft.
        GameProfile originalProfile = currentState == null ? copyProfile(killer.method_7334()) : currentState.originalProfile();
        // victim.method_7334 goes through PlayerEntityMixin, so a victim who is disguised passes
        // on its current stolen name and textures, not its own.
        GameProfile stolenProfile = copyVictimProfileOntoKiller(victim, killer);
        // Absolute tick: a kill at server tick 5000 expires at 6200, and a second kill before then
        // resets the expiry to 1200 ticks after the new kill.
        long expiresAtTick = killer.method_5682().method_3780() + DURATION_TICKS;

        ((IdentityAccess) killer).identitytheft$setIdentityState(new IdentityState(
                stolenProfile,
                victim.method_7334().getName(),
                originalProfile,
                expiresAtTick
        ));

        grantBorrowedAbilities(killer);
        // Sent to every online player, the killer included, so each client re-skins the killer's
        // entity and the killer's own HUD timer starts.
        syncIdentity(killer, victim, DURATION_TICKS);
        killer.method_7353(
                class_2561.method_43470("You stole " + victim.method_7334().getName() + "'s identity for " + DURATION_SECONDS + " seconds."),
                true
        );
    }

    public static void tick(MinecraftServer server) {
        long tick = server.method_3780();
        for (class_3222 player : server.method_3760().method_14571()) {
            IdentityState state = ((IdentityAccess) player).identitytheft$getIdentityState();
            // The state is cleared before the packet goes out, so the mixin getters fall back to
            // the real profile at once.
            if (state != null && state.expired(tick)) {
                ((IdentityAccess) player).identitytheft$setIdentityState(null);
                restoreIdentity(player, state.originalProfile());
                player.method_7353(class_2561.method_43470("Your stolen identity faded."), true);
            }
        }
    }

    // Keeps the killer's UUID but takes the victim's name and skin textures.
    private static GameProfile copyVictimProfileOntoKiller(class_3222 victim, class_3222 killer) {
        GameProfile victimProfile = victim.method_7334();
        GameProfile stolenProfile = new GameProfile(killer.method_5667(), victimProfile.getName());
        // Only the textures properties are carried over; any other property of the victim is
        // dropped.
        for (Property texture : victimProfile.getProperties().get("textures")) {
            stolenProfile.getProperties().put("textures", texture);
        }
        return stolenProfile;
    }

    private static void grantBorrowedAbilities(class_3222 player) {
        player.method_6092(new class_1293(class_1294.field_5910, DURATION_TICKS, 0));
        player.method_6092(new class_1293(class_1294.field_5904, DURATION_TICKS, 0));
        player.method_6092(new class_1293(class_1294.field_5924, 200, 0));
    }

    private static void syncIdentity(class_3222 killer, class_3222 victim, int remainingTicks) {
        Property texture = firstTexture(victim.method_7334());
        String textureValue = texture == null ? "" : texture.value();
        // A missing texture or signature becomes an empty string, which the client mixin reads
        // through isBlank as no texture or as unsigned.
        String textureSignature = texture == null || texture.signature() == null ? "" : texture.signature();
        IdentitySyncPayload payload = new IdentitySyncPayload(
                killer.method_5845(),
                true,
                victim.method_7334().getName(),
                remainingTicks,
                textureValue,
                textureSignature
        );
        broadcast(killer.method_5682(), payload);
    }

    private static void restoreIdentity(class_3222 player, GameProfile originalProfile) {
        Property texture = firstTexture(originalProfile);
        String textureValue = texture == null ? "" : texture.value();
        String textureSignature = texture == null || texture.signature() == null ? "" : texture.signature();
        // Inactive packet for the same UUID; receivers remove their entry for it, so the name and
        // texture fields travel unused.
        IdentitySyncPayload payload = new IdentitySyncPayload(
                player.method_5845(),
                false,
                originalProfile.getName(),
                0,
                textureValue,
                textureSignature
        );
        broadcast(player.method_5682(), payload);
    }

    private static void broadcast(MinecraftServer server, IdentitySyncPayload payload) {
        // When method_5682 gives null, no packet is sent to anyone.
        if (server == null) {
            return;
        }

        for (class_3222 viewer : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(viewer, payload);
        }
    }

    private static GameProfile copyProfile(GameProfile source) {
        // Copies the id, the name and every property into a new profile, so the saved original is
        // a separate object from the killer's live profile.
        GameProfile copy = new GameProfile(source.getId(), source.getName());
        source.getProperties().forEach((name, property) -> copy.getProperties().put(name, property));
        return copy;
    }

    private static Property firstTexture(GameProfile profile) {
        // Returns the first textures property in the multimap's iteration order, or null if there
        // is none.
        for (Property texture : profile.getProperties().get("textures")) {
            return texture;
        }
        return null;
    }
}
