/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a campfire recipe.
 */
package org.bukkit.inventory;

public final class CampfireRecipe extends CookingRecipe<CampfireRecipe> {
    public CampfireRecipe(ItemStack result, RecipeChoice input) {
        super(result, input);
    }
}
