/*
 * Applies identity sync packets to ClientDisguiseRegistry and draws a countdown box for the local
 * disguise. An active packet stores the name, textures and a tick count, and an inactive one drops
 * the entry for that UUID. The overlay reads the registry on every HUD render. It therefore
 * disappears by itself once the stored deadline passes, even if no clearing packet arrives.
 */
package com.quarivio.identitytheft.client;

import com.quarivio.identitytheft.network.IdentitySyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public final class IdentityTheftClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(IdentitySyncPayload.ID, (payload, context) -> {
            // Inactive packets also carry a name and textures, but here only their UUID is used.
            if (payload.active()) {
                ClientDisguiseRegistry.activate(
                        payload.targetUuid(),
                        payload.stolenName(),
                        payload.remainingTicks(),
                        payload.textureValue(),
                        payload.textureSignature()
                );
            } else {
                ClientDisguiseRegistry.clear(payload.targetUuid());
            }
        });

        HudRenderCallback.EVENT.register(this::renderTimer);
    }

    private void renderTimer(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // The method_5667 result of field_1724 keys the lookup, so nothing is drawn while it is
        // null.
        if (client.field_1724 == null) {
            return;
        }

        ClientDisguiseRegistry.Disguise disguise = ClientDisguiseRegistry.get(client.field_1724.method_5667());
        if (disguise == null) {
            return;
        }

        String text = "Identity: " + disguise.stolenName() + "  " + disguise.remainingSeconds() + "s";
        int width = client.field_1772.method_1727(text);
        // Centres the text on method_51421: e.g. 320 with a text width of 100 gives x = 110. The
        // box pads 6 on each side and spans y 4 to 21.
        int x = (context.method_51421() - width) / 2;
        int y = 8;
        context.method_25294(x - 6, y - 4, x + width + 6, y + 13, 0xAA111111);
        context.method_51439(client.field_1772, class_2561.method_43470(text), x, y, 0x55FFFF, true);
    }
}
