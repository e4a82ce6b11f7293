/*
 * Stand-in for the Paper API (stubs/, not Paper's code): the base of a plugin's main class. The
 * server creates the class named in plugin.yml, hands it its logger and declared commands, then
 * calls onEnable.
 */
package org.bukkit.plugin.java;

import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.jspecify.annotations.Nullable;

public abstract class JavaPlugin {
    private Logger logger;
    private Map<String, PluginCommand> commands = Map.of();

    public final void initialize(Logger logger, Map<String, PluginCommand> commands) {
        this.logger = logger;
        this.commands = commands;
    }

    public void onEnable() {
    }

    /** Null when plugin.yml does not declare the command. */
    public @Nullable PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public Logger getLogger() {
        return logger;
    }
}
