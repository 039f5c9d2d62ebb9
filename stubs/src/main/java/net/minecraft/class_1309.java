package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Minecraft's LivingEntity.
 */
public class class_1309 extends class_1297 {
    public final Map<String, class_1293> effects = new HashMap<>();

    public class_1309(UUID uuid) {
        super(uuid);
    }

    /**
     * Always overwrites, where Minecraft may keep stronger effects.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect(), effect);
        System.out.println(this + " gets " + effect);
        return true;
    }
}
