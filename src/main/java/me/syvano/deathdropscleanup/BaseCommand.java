/*
 * Handles the plugin's main command by dispatching on one case-insensitive argument. "reload"
 * reloads the config if the sender has permission, "info" prints the plugin description fields,
 * and "help" lists the subcommands. Any other argument, or any argument count other than one, gets
 * a hint pointing to help. The prefix, title and no-permission texts are copied from the plugin's
 * static fields when this executor is constructed, so those fields must already be set.
 */
package me.syvano.deathdropscleanup;

import static me.syvano.deathdropscleanup.Utils.colorize;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public class BaseCommand implements CommandExecutor {

    /**
     * Captured once in the constructor, so later changes to the plugin's static strings are not
     * seen here.
     */
    private final PluginDescriptionFile desc;
    private final String prefix;
    private final String title;
    private final String noPerm;

    private final DeathDropsCleanup plugin;

    public BaseCommand(DeathDropsCleanup plugin) {
        this.plugin = plugin;
        this.desc = plugin.getDescription();
        this.title = DeathDropsCleanup.TITLE;
        this.prefix = DeathDropsCleanup.PREFIX;
        this.noPerm = DeathDropsCleanup.NO_PERM;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only exactly one argument is matched, so "/cmd reload extra" falls through to the hint
        // below.
        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission("deathdropscleanup.reload")) {
                    plugin.reloadConfig();
                    sender.sendMessage(prefix + colorize("&aConfig Reloaded!"));
                } else {
                    sender.sendMessage(noPerm);
                }
                // True is returned even when permission is denied, so Bukkit does not also print
                // the usage text.
                return true;
            } else if (args[0].equalsIgnoreCase("info")) {
                sender.sendMessage(title);
                sender.sendMessage(colorize("&aDescription: &b") + desc.getDescription());
                sender.sendMessage(colorize("&aVersion: &b") + desc.getVersion());
                sender.sendMessage(colorize("&aAuthor: &b") + desc.getAuthors().get(0));
                sender.sendMessage(colorize("&aWebsite: &b") + desc.getWebsite());
                // The label is the alias the sender actually typed, so the hint repeats their own
                // spelling.
                sender.sendMessage(colorize("&a  > Use &b/" + label + " help &afor a list of commands."));
                return true;
            } else if (args[0].equalsIgnoreCase("help")) {
                // Help lists the command's registered name rather than the typed label, with the
                // aliases shown separately.
                String cmdName = command.getName();
                sender.sendMessage(title);
                sender.sendMessage(colorize("&aAvailable Commands:"));
                sender.sendMessage(colorize("&aAliases: &b" + plugin.getMainCommand().getAliases()));
                sender.sendMessage(colorize("  &a/" + cmdName + " reload &7- &bReloads the config"));
                sender.sendMessage(colorize("  &a/" + cmdName + " info &7- &bDisplays plugin info"));
                sender.sendMessage(colorize("  &a/" + cmdName + " help &7- &bDisplays a list of commands"));
                return true;
            }
        }
        sender.sendMessage(prefix + colorize("&aUse &b/" + label + " help &afor a list of commands."));
        // Always returning true means Bukkit never prints the command's usage line.
        return true;
    }
}
