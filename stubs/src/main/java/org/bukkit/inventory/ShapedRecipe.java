/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a crafting recipe with rows of shape
 * characters, each mapped to a choice; a character with no choice is an empty cell.
 */
package org.bukkit.inventory;

import java.util.Map;

public record ShapedRecipe(ItemStack getResult, Map<Character, RecipeChoice> getChoiceMap, String... getShape)
        implements Recipe {
}
