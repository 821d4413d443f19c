/*
 * Acts as the Bukkit plugin entry point. onLoad sets the title and the expected config version.
 * onEnable then writes the default config, builds the prefix and no-permission texts from it,
 * registers the death listener and the command executor, and finally checks the config version.
 * The order in onEnable matters because BaseCommand copies PREFIX and NO_PERM when it is
 * constructed.
 */
package me.syvano.deathdropscleanup;

import static me.syvano.deathdropscleanup.Utils.colorize;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public class DeathDropsCleanup extends JavaPlugin {

    private Logger logger;
    private PluginCommand mainCommand;

    public static String TITLE;
    public static String PREFIX;
    public static String NO_PERM;
    public static int CONFIG_VERSION;

    public void onLoad() {
        TITLE = colorize("&6&l[&5&lDeathDropsCleanup&6&l]");
        CONFIG_VERSION = 2;
    }

    public void onEnable() {
        saveDefaultConfig(); // Save the default config (if it doesn't exist)
        // PREFIX is read before updateConfig runs, so after a version replacement it still comes
        // from the already loaded old config until the server restarts.
        PREFIX = colorize(getConfig().getString("prefix"));
        NO_PERM = PREFIX + colorize("&cYou do not have permission to do this!");
        // Register events
        getServer().getPluginManager().registerEvents(new OnPlayerDeathEvent(this), this);
        // Register commands
        mainCommand = getCommand("deathdropscleanup");
        mainCommand.setExecutor(new BaseCommand(this));
        logger = getLogger();
        logger.info("Enabled!");
        updateConfig();
    }

    public void onDisable() {
        logger.info("Disabled!");
    }

    public PluginCommand getMainCommand() {
        return mainCommand;
    }

    private void updateConfig() {
        // A config without the CONFIG_VERSION key reads as 0, so it is also treated as outdated
        // and replaced.
        if (getConfig().getInt("CONFIG_VERSION") != CONFIG_VERSION) {
            File dataFolder = getDataFolder();
            String timeStamp = new SimpleDateFormat("MM-dd-yyyy_HH-mm-ss").format(new Date());
            String configBackupName = "config_backup_" + timeStamp + ".yml";
            File oldConfig = new File(dataFolder, "config.yml");
            // The old file is moved away first because saveDefaultConfig only writes when
            // config.yml is absent.
            oldConfig.renameTo(new File(dataFolder, configBackupName));
            File backupConfig = new File(dataFolder, configBackupName);
            saveDefaultConfig();
            logger.info("Your config.yml is outdated and has been backed up to '" + backupConfig.getPath() + "'. \n" +
                    "A new config.yml has been created. Please reconfigure your new config file, then restart your server.");
        }
    }
}
