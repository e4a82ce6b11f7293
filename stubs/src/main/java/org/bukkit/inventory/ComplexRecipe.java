/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a recipe the game computes in code, such
 * as a firework, with no fixed ingredients to show.
 */
package org.bukkit.inventory;

public interface ComplexRecipe extends Recipe {
}
