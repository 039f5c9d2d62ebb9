package net.minecraft;

import java.nio.ByteBuffer;

/**
 * Stand-in for Minecraft's RegistryByteBuf: bytes are put in, then flipped once and read back in
 * the same order.
 */
public class class_9129 {
    public final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
}
