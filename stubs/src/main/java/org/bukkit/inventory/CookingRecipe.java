/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a recipe that cooks one input into its
 * result, in a furnace, blast furnace, smoker or on a campfire.
 */
package org.bukkit.inventory;

public abstract class CookingRecipe<T extends CookingRecipe<T>> implements Recipe {
    private final ItemStack result;
    private final RecipeChoice input;

    protected CookingRecipe(ItemStack result, RecipeChoice input) {
        this.result = result;
        this.input = input;
    }

    @Override
    public ItemStack getResult() {
        return result;
    }

    public RecipeChoice getInputChoice() {
        return input;
    }
}
