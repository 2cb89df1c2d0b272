// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit;

public final class Color {
    public static final Color ORANGE = fromRGB(255, 165, 0);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red << 16 | green << 8 | blue);
    }

    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
