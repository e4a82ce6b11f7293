/*
 * Stand-in for the Paper API (stubs/, not Paper's code): what a plugin asks of the running server,
 * its recipes and its scheduler.
 */
package org.bukkit;

import java.util.Iterator;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;

public interface Server {
    Iterator<Recipe> recipeIterator();

    Scheduler getScheduler();

    /**
     * runTask queues the task for the server's main thread; it runs after the current handler.
     */
    interface Scheduler {
        void runTask(JavaPlugin plugin, Runnable task);
    }
}
