package net.minecraft;

/**
 * Stand-in for Minecraft's StatusEffectInstance.
 */
public record class_1293(String effect, int duration, int amplifier) {
}
