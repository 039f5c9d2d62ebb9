package net.minecraft;

/**
 * Stand-in for Minecraft's TextRenderer, which is not rebuilt: each character counts 6 pixels.
 */
public class class_327 {
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
