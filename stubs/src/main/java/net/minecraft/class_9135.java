package net.minecraft;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for Minecraft's PacketCodecs.
 */
public final class class_9135 {
    /**
     * Strings carry a four-byte length, not Minecraft's VarInt, and have no length cap.
     */
    public static final class_9139<class_9129, String> field_48554 = new class_9139<>(
            (buf, value) -> {
                byte[] utf8 = value.getBytes(UTF_8);
                buf.bytes.putInt(utf8.length).put(utf8);
            },
            buf -> {
                byte[] utf8 = new byte[buf.bytes.getInt()];
                buf.bytes.get(utf8);
                return new String(utf8, UTF_8);
            });
    public static final class_9139<class_9129, Boolean> field_48547 =
            new class_9139<>((buf, value) -> buf.bytes.put((byte) (value ? 1 : 0)), buf -> buf.bytes.get() != 0);
    public static final class_9139<class_9129, Integer> field_48550 =
            new class_9139<>((buf, value) -> buf.bytes.putInt(value), buf -> buf.bytes.getInt());
}
