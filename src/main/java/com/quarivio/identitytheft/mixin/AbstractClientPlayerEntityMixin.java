/*
 * On the client, replaces the result of method_52814 on class_742 for any entity whose UUID has a
 * live disguise in ClientDisguiseRegistry. It builds a temporary profile from the entity's own
 * UUID and the stolen name, and attaches the received texture if there is one. It then returns
 * what method_1582().method_52862 yields for that profile, skipping the original method. Entities
 * without a disguise fall through unchanged.
 */
package com.quarivio.identitytheft.mixin;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.quarivio.identitytheft.client.ClientDisguiseRegistry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_742.class)
public abstract class AbstractClientPlayerEntityMixin {
    @Inject(method = "method_52814", at = @At("HEAD"), cancellable = true, remap = false)
    private void identitytheft$getSkinTextures(CallbackInfoReturnable<class_8685> cir) {
        class_742 player = (class_742) (Object) this;
        ClientDisguiseRegistry.Disguise disguise = ClientDisguiseRegistry.get(player.method_5667());
        if (disguise == null) {
            return;
        }

        GameProfile profile = new GameProfile(player.method_5667(), disguise.stolenName());
        // A blank texture value adds no property, so the profile carries only the id and the name.
        if (!disguise.textureValue().isBlank()) {
            profile.getProperties().put("textures", textureProperty(disguise));
        }

        cir.setReturnValue(class_310.method_1551().method_1582().method_52862(profile));
    }

    private Property textureProperty(ClientDisguiseRegistry.Disguise disguise) {
        // A blank signature builds the unsigned two-argument Property; otherwise the signature
        // received from the server is passed through.
        if (disguise.textureSignature().isBlank()) {
            return new Property("textures", disguise.textureValue());
        }
        return new Property("textures", disguise.textureValue(), disguise.textureSignature());
    }
}
