package net.minecraft;

/**
 * Stand-in for Minecraft's SkinTextures; a null texture is the default skin.
 */
public record class_8685(String texture, boolean secure) {
}
