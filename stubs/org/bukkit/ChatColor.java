// Stand-in for the Bukkit API: only what the plug-in and the stand-in server call.
package org.bukkit;

public enum ChatColor {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'),
    GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
    LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    private static final char SECTION = '\u00A7';

    private final String text;

    ChatColor(char code) {
        this.text = new String(new char[] {SECTION, code});
    }

    @Override
    public String toString() {
        return text;
    }

    /** Removes every section sign and the character after it; null stays null. */
    public static String stripColor(String input) {
        if (input == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c == SECTION) {
                i++;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
