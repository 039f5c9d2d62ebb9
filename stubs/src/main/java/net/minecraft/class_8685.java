package net.minecraft;

/**
 * Stand-in for Minecraft's SkinTextures: the texture value (null for the default skin) and whether
 * it came signed.
 */
public record class_8685(String texture, boolean secure) {
}
