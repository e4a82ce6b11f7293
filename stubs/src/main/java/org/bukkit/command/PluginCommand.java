/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a command declared in plugin.yml. The
 * server runs it and asks it for tab completions through the handlers the plugin set.
 */
package org.bukkit.command;

import java.util.List;

import org.jspecify.annotations.Nullable;

public final class PluginCommand {
    private @Nullable CommandExecutor executor;
    private @Nullable TabCompleter completer;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    /** False when no executor is set or the executor refused the arguments. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor != null && executor.onCommand(sender, this, label, args);
    }

    /** Without a completer there are no suggestions. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer == null ? List.of() : completer.onTabComplete(sender, this, alias, args);
    }

    public interface CommandExecutor {
        boolean onCommand(CommandSender sender, PluginCommand command, String label, String[] args);
    }

    public interface TabCompleter {
        List<String> onTabComplete(CommandSender sender, PluginCommand command, String alias, String[] args);
    }
}
