/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a crafting recipe whose ingredients go in
 * any cell.
 */
package org.bukkit.inventory;

import java.util.List;

public record ShapelessRecipe(ItemStack getResult, List<RecipeChoice> getChoiceList) implements Recipe {
}
