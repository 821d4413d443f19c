/*
 * Each test loads the plugin through the stub Server into a fresh temporary plugins folder, then
 * acts as the command sender itself: type() dispatches one line and returns the replies it
 * collected, with colour codes stripped. The tests cover the ddc subcommands and permission
 * denial, the backup of an outdated config at start, and the clearing of a dead player's drops.
 */
package me.syvano.deathdropscleanup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeathDropsCleanupTest implements CommandSender {

    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    private final Server server = new Server();
    private String messages;
    private boolean op = true;

    public void sendMessage(String message) {
        messages += message.replaceAll("\u00a7.", "") + "\n";
    }

    public boolean hasPermission(String name) {
        // One flag answers every permission node; setting it false makes reload report a denial.
        return op;
    }

    private JavaPlugin start() throws Exception {
        return server.load(getClass().getClassLoader(), plugins.getRoot());
    }

    private String type(String line) throws Exception {
        // Resetting here makes each call return only the replies to its own line, with no leading
        // "null" from the unset field.
        messages = "";
        server.dispatch(this, line);
        return messages.strip();
    }

    @Test
    public void commands() throws Exception {
        JavaPlugin plugin = start();
        assertEquals("""
                [DeathDropsCleanup]
                Description: Removes a dead player's drops.
                Version: 1.0
                Author: Syvano
                Website: https://example.com
                  > Use /ddc help for a list of commands.""", type("ddc info"));
        assertTrue(type("ddc help").contains("Aliases: [ddc]\n  /deathdropscleanup reload"));
        // Rewriting the file before reload proves that reload reads the disk again.
        Files.writeString(new File(plugin.getDataFolder(), "config.yml").toPath(), "prefix: new");
        assertEquals("[DDC] Config Reloaded!", type("ddc reload"));
        assertEquals("new", plugin.getConfig().getString("prefix"));
        assertEquals("[DDC] Use /ddc help for a list of commands.", type("ddc"));
        // An unknown subcommand must get the same reply as a bare ddc.
        assertEquals(type("ddc"), type("ddc what"));
        op = false;
        assertEquals("[DDC] You do not have permission to do this!", type("ddc reload"));
        plugin.onDisable();
    }

    @Test
    public void outdatedConfigIsBackedUpAtStart() throws Exception {
        File data = plugins.newFolder("DeathDropsCleanup");
        Files.writeString(new File(data, "config.yml").toPath(), "prefix: old");
        start();
        // Backup names carry two stamps of ten and eight digits or dashes.
        File[] backups = data.listFiles((dir, name) -> name.matches("config_backup_[\\d-]{10}_[\\d-]{8}\\.yml"));
        assertEquals("prefix: old", Files.readString(backups[0].toPath()));
        // A second start() on the same folder reads the config that the first start left behind.
        assertEquals(2, start().getConfig().getInt("CONFIG_VERSION"));
    }

    @Test
    public void deathLeavesNothingToDrop() throws Exception {
        start();
        // The server builds the drops DIAMOND and STONE; an empty list shows the listener cleared
        // them.
        assertEquals("Dropped: []", type("die DIAMOND STONE"));
    }
}
