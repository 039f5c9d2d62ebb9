package net.minecraft;

/**
 * Stand-in for Minecraft's DrawContext, a renderer not rebuilt: it prints what it draws.
 */
public class class_332 {
    public int method_51421() {
        // Fixed; Minecraft uses the window.
        return 320;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("HUD box (%d, %d) to (%d, %d) colour %08X%n", x1, y1, x2, y2, color);
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        System.out.printf("HUD text '%s' at (%d, %d) colour %06X, shadow %b%n", text, x, y, color, shadow);
    }
}
