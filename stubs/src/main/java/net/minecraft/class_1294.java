package net.minecraft;

/**
 * Stand-in for Minecraft's StatusEffects; an effect is named by a string here.
 */
public final class class_1294 {
    public static final String field_5910 = "strength";
    public static final String field_5904 = "speed";
    public static final String field_5924 = "regeneration";
}
