package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

/**
 * Stand-in for Minecraft's PlayerSkinProvider.
 */
public class class_1071 {
    /**
     * Uses the textures value as is, whereas Minecraft fetches the skin.
     */
    public class_8685 method_52862(GameProfile profile) {
        for (Property texture : profile.getProperties().get("textures")) {
            return new class_8685(texture.value(), texture.signature() != null);
        }
        return new class_8685(null, false);
    }
}
