/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a smithing trim recipe, which also takes
 * a template.
 */
package org.bukkit.inventory;

public final class SmithingTrimRecipe extends SmithingRecipe {
    private final RecipeChoice template;

    public SmithingTrimRecipe(ItemStack result, RecipeChoice template, RecipeChoice base, RecipeChoice addition) {
        super(result, base, addition);
        this.template = template;
    }

    public RecipeChoice getTemplate() {
        return template;
    }
}
