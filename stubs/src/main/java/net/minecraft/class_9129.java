package net.minecraft;

import java.nio.ByteBuffer;

/**
 * Stand-in for Minecraft's RegistryByteBuf: written, flipped once, then read.
 */
public class class_9129 {
    /**
     * Fixed size; Minecraft's grows.
     */
    public final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
}
