package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for Minecraft's PlayerEntity.
 */
public class class_1657 extends class_1309 {
    private final GameProfile profile;

    public class_1657(GameProfile profile) {
        super(profile.getId());
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    /**
     * Prints, where Minecraft sends the message to the player's screen.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println(this + (overlay ? " sees above the hotbar: " : " reads: ") + message);
    }

    @Override
    public String toString() {
        return profile.getName();
    }
}
