/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a smithing table recipe that combines a
 * base item with an addition.
 */
package org.bukkit.inventory;

public class SmithingRecipe implements Recipe {
    private final ItemStack result;
    private final RecipeChoice base;
    private final RecipeChoice addition;

    public SmithingRecipe(ItemStack result, RecipeChoice base, RecipeChoice addition) {
        this.result = result;
        this.base = base;
        this.addition = addition;
    }

    @Override
    public ItemStack getResult() {
        return result;
    }

    public RecipeChoice getBase() {
        return base;
    }

    public RecipeChoice getAddition() {
        return addition;
    }
}
