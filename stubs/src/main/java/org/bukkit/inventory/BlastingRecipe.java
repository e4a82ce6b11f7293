/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a blasting recipe.
 */
package org.bukkit.inventory;

public final class BlastingRecipe extends CookingRecipe<BlastingRecipe> {
    public BlastingRecipe(ItemStack result, RecipeChoice input) {
        super(result, input);
    }
}
