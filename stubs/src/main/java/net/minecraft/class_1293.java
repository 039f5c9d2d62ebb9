package net.minecraft;

/**
 * Stand-in for Minecraft's StatusEffectInstance: an effect, its ticks and its amplifier.
 */
public record class_1293(String effect, int duration, int amplifier) {
}
