package net.minecraft;

/**
 * Stand-in for Minecraft's DamageSource: the attacker, or null when there is none.
 */
public record class_1282(class_1297 attacker) {
    public class_1297 method_5529() {
        return attacker;
    }
}
