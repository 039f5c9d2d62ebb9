/*
 * Client-side name hook: for any class_1657 whose UUID has a live entry in ClientDisguiseRegistry,
 * method_5477 returns a literal text of the stolen name and skips the original method. Because get
 * evicts expired entries, the normal name comes back as soon as the deadline passes, with no
 * packet needed.
 */
package com.quarivio.identitytheft.mixin;

import com.quarivio.identitytheft.client.ClientDisguiseRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1657.class)
public abstract class ClientPlayerNameMixin {
    @Inject(method = "method_5477", at = @At("HEAD"), cancellable = true, remap = false)
    private void identitytheft$getClientName(CallbackInfoReturnable<class_2561> cir) {
        class_1657 player = (class_1657) (Object) this;
        ClientDisguiseRegistry.Disguise disguise = ClientDisguiseRegistry.get(player.method_5667());
        if (disguise != null) {
            cir.setReturnValue(class_2561.method_43470(disguise.stolenName()));
        }
    }
}
