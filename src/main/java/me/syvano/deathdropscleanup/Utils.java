package me.syvano.deathdropscleanup;

import org.bukkit.ChatColor;

/**
 * A class of utility methods
 */
public final class Utils {

    private Utils() {}

    /**
     * Colorize a string
     * @param text the string to colorize
     * @return the colorized string
     */
    public static String colorize(String text) {
        // Turns '&' codes into Minecraft color codes, so "&a" gives green text.
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
