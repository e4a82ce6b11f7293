/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a stonecutter recipe with one input.
 */
package org.bukkit.inventory;

public record StonecuttingRecipe(ItemStack getResult, RecipeChoice getInputChoice) implements Recipe {
}
