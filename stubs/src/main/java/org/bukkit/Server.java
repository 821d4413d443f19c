// Stand-in for a Bukkit server, its console and plugin manager.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        List<JavaPlugin> plugins = new ArrayList<>();
        for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            URL[] url = {jar.toURI().toURL()};
            plugins.add(server.load(new URLClassLoader(url, Server.class.getClassLoader()), jar.getParentFile()));
        }
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.dispatch(server, in.nextLine());
        }
        plugins.forEach(JavaPlugin::onDisable);
    }

    public JavaPlugin load(ClassLoader loader, File folder) throws Exception {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(this, new PluginDescriptionFile(yml), folder);
        ((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, command) -> {
            PluginCommand pluginCommand = new PluginCommand(name, command.get("aliases"));
            commands.put(name, pluginCommand);
            pluginCommand.getAliases().forEach(alias -> commands.put(alias, pluginCommand));
        });
        plugin.onLoad();
        plugin.onEnable();
        return plugin;
    }

    public void dispatch(CommandSender sender, String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = commands.get(words[0]);
        if (command != null) {
            command.execute(sender, words[0], args);
        } else if (words[0].equals("die")) {
            PlayerDeathEvent event = new PlayerDeathEvent(new ArrayList<>(Arrays.stream(args).map(ItemStack::new).toList()));
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    // Every @EventHandler method gets the event whatever its parameter type, while
                    // Bukkit matches handlers to their event class.
                    if (method.isAnnotationPresent(EventHandler.class)) {
                        method.invoke(listener, event);
                    }
                }
            }
            sender.sendMessage("Dropped: " + event.getDrops());
        }
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }

    public boolean hasPermission(String name) {
        return true;
    }

    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored, while Bukkit rejects a plugin that is not enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
