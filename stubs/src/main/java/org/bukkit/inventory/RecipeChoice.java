/*
 * Stand-in for the Paper API (stubs/, not Paper's code): what a recipe cell accepts, any of some
 * materials or any of some exact stacks.
 */
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;

public interface RecipeChoice {
    record MaterialChoice(List<Material> getChoices) implements RecipeChoice {
        public MaterialChoice(Material... choices) {
            this(List.of(choices));
        }
    }

    record ExactChoice(List<ItemStack> getChoices) implements RecipeChoice {
        public ExactChoice(ItemStack... choices) {
            this(List.of(choices));
        }
    }
}
