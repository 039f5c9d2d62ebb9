/*
 * Adds an IdentityState field to every class_3222 and exposes it through IdentityAccess, which the
 * service and PlayerEntityMixin cast to.
 */
package com.quarivio.identitytheft.mixin;

import com.quarivio.identitytheft.identity.IdentityAccess;
import com.quarivio.identitytheft.identity.IdentityState;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin implements IdentityAccess {
    /**
     * Starts as null, meaning undisguised; this is an in-memory field, and nothing here saves it.
     */
    @Unique
    private IdentityState identitytheft$identityState;

    @Override
    public IdentityState identitytheft$getIdentityState() {
        return identitytheft$identityState;
    }

    @Override
    public void identitytheft$setIdentityState(IdentityState state) {
        identitytheft$identityState = state;
    }
}
