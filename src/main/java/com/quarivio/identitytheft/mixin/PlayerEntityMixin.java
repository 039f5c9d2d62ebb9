/*
 * Makes method_7334 and method_5477 on class_1657 return the stolen profile and name while an
 * IdentityState is set, cancelling the original methods. Only instances that carry IdentityAccess
 * can hold a state, and ServerPlayerEntityMixin adds it to class_3222. Every other instance runs
 * the original methods unchanged.
 */
package com.quarivio.identitytheft.mixin;

import com.mojang.authlib.GameProfile;
import com.quarivio.identitytheft.identity.IdentityAccess;
import com.quarivio.identitytheft.identity.IdentityState;

import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {
    @Inject(method = "method_7334", at = @At("HEAD"), cancellable = true, remap = false)
    private void identitytheft$getGameProfile(CallbackInfoReturnable<GameProfile> cir) {
        // The check comes before any cast because only class_3222 instances implement
        // IdentityAccess.
        if (!(this instanceof IdentityAccess access)) {
            return;
        }

        IdentityState state = access.identitytheft$getIdentityState();
        if (state != null) {
            cir.setReturnValue(state.stolenProfile());
        }
    }

    @Inject(method = "method_5477", at = @At("HEAD"), cancellable = true, remap = false)
    private void identitytheft$getName(CallbackInfoReturnable<class_2561> cir) {
        if (!(this instanceof IdentityAccess access)) {
            return;
        }

        IdentityState state = access.identitytheft$getIdentityState();
        if (state != null) {
            cir.setReturnValue(class_2561.method_43470(state.stolenName()));
        }
    }
}
