/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a furnace recipe.
 */
package org.bukkit.inventory;

public final class FurnaceRecipe extends CookingRecipe<FurnaceRecipe> {
    public FurnaceRecipe(ItemStack result, RecipeChoice input) {
        super(result, input);
    }
}
