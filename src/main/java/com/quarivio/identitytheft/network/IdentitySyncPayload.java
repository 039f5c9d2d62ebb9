/*
 * Packs one player's identity state (the target UUID as text, an active flag, the name used,
 * remaining ticks and two texture strings) into a network payload, with a codec that writes and
 * reads the six components in declared order.
 */
package com.quarivio.identitytheft.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record IdentitySyncPayload(
    String targetUuid, 
    boolean active, 
    String stolenName, 
    int remainingTicks,
    String textureValue,
    String textureSignature
) implements class_8710 {
    public static final class_8710.class_9154<IdentitySyncPayload> ID =
        new class_8710.class_9154<>(class_2960.method_60655("identitytheft", "identity_sync"));

    /**
     * Each pair encodes one component in order and the constructor reference rebuilds the record,
     * so component and codec order must change together.
     */
    public static final class_9139<class_9129, IdentitySyncPayload> CODEC =
        class_9139.method_58025(
            class_9135.field_48554, IdentitySyncPayload::targetUuid,
            class_9135.field_48547, IdentitySyncPayload::active,
            class_9135.field_48554, IdentitySyncPayload::stolenName,
            class_9135.field_48550, IdentitySyncPayload::remainingTicks,
            class_9135.field_48554, IdentitySyncPayload::textureValue,
            class_9135.field_48554, IdentitySyncPayload::textureSignature,
            IdentitySyncPayload::new
        );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
