/*
 * Stand-in for the Paper API (stubs/, not Paper's code): any recipe, with the stack it makes.
 * The record recipes below name their components after the getters the plugin calls.
 */
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
