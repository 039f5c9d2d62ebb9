package net.minecraft;

/**
 * Stand-in for Minecraft's RenderTickCounter; nothing here reads it.
 */
public class class_9779 {
}
