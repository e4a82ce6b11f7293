/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a smoking recipe.
 */
package org.bukkit.inventory;

public final class SmokingRecipe extends CookingRecipe<SmokingRecipe> {
    public SmokingRecipe(ItemStack result, RecipeChoice input) {
        super(result, input);
    }
}
