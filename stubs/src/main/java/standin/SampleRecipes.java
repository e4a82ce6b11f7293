/*
 * Stand-in for the game's built-in recipes (stubs/): a small sample such as a Paper server holds,
 * with every kind the plugin indexes. The last three are ones the index leaves out: a complex
 * recipe, an air result and a block that is no item.
 */
package standin;

import static org.bukkit.Material.*;

import java.util.List;
import java.util.Map;

import org.bukkit.inventory.BlastingRecipe;
import org.bukkit.inventory.CampfireRecipe;
import org.bukkit.inventory.ComplexRecipe;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice.ExactChoice;
import org.bukkit.inventory.RecipeChoice.MaterialChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.SmithingTransformRecipe;
import org.bukkit.inventory.SmithingTrimRecipe;
import org.bukkit.inventory.SmokingRecipe;
import org.bukkit.inventory.StonecuttingRecipe;

final class SampleRecipes {
    private SampleRecipes() {
    }

    static List<Recipe> all() {
        MaterialChoice planks = new MaterialChoice(OAK_PLANKS, SPRUCE_PLANKS, BIRCH_PLANKS, JUNGLE_PLANKS,
                ACACIA_PLANKS, DARK_OAK_PLANKS, MANGROVE_PLANKS, CHERRY_PLANKS);
        MaterialChoice stick = new MaterialChoice(STICK);
        MaterialChoice diamond = new MaterialChoice(DIAMOND);
        MaterialChoice ironOre = new MaterialChoice(IRON_ORE);
        MaterialChoice beef = new MaterialChoice(BEEF);
        // The book recipe lists this one choice three times, giving three paper ingredients beside
        // the leather.
        ExactChoice paper = new ExactChoice(new ItemStack(PAPER));
        return List.of(
                new ShapedRecipe(new ItemStack(CRAFTING_TABLE), Map.of('#', planks), "##", "##"),
                new ShapedRecipe(new ItemStack(CHEST), Map.of('#', planks), "###", "# #", "###"),
                new ShapedRecipe(new ItemStack(FURNACE), Map.of('#', new MaterialChoice(COBBLESTONE)), "###", "# #", "###"),
                new ShapedRecipe(new ItemStack(STICK, 4), Map.of('#', planks), "#", "#"),
                new ShapedRecipe(new ItemStack(TORCH, 4), Map.of('C', new MaterialChoice(COAL, CHARCOAL), 'S', stick), "C", "S"),
                new ShapedRecipe(new ItemStack(IRON_BLOCK), Map.of('#', new MaterialChoice(IRON_INGOT)), "###", "###", "###"),
                new ShapedRecipe(new ItemStack(DIAMOND_SWORD), Map.of('D', diamond, 'S', stick), "D", "D", "S"),
                new ShapedRecipe(new ItemStack(DIAMOND_SHOVEL), Map.of('D', diamond, 'S', stick), "D", "S", "S"),
                new ShapedRecipe(new ItemStack(BREAD), Map.of('W', new MaterialChoice(WHEAT)), "WWW"),
                new ShapedRecipe(new ItemStack(GOLDEN_APPLE),
                        Map.of('G', new MaterialChoice(GOLD_INGOT), 'A', new MaterialChoice(APPLE)), "GGG", "GAG", "GGG"),
                new ShapelessRecipe(new ItemStack(OAK_PLANKS, 4), List.of(new MaterialChoice(OAK_LOG))),
                new ShapelessRecipe(new ItemStack(BOOK), List.of(paper, paper, paper, new MaterialChoice(LEATHER))),
                new FurnaceRecipe(new ItemStack(IRON_INGOT), ironOre),
                new BlastingRecipe(new ItemStack(IRON_INGOT), ironOre),
                new ShapelessRecipe(new ItemStack(IRON_INGOT, 9), List.of(new MaterialChoice(IRON_BLOCK))),
                new FurnaceRecipe(new ItemStack(STONE), new MaterialChoice(COBBLESTONE)),
                new FurnaceRecipe(new ItemStack(GLASS), new MaterialChoice(SAND)),
                new SmokingRecipe(new ItemStack(COOKED_BEEF), beef),
                new CampfireRecipe(new ItemStack(COOKED_BEEF), beef),
                new StonecuttingRecipe(new ItemStack(STONE_BRICKS), new MaterialChoice(STONE)),
                new SmithingTransformRecipe(new ItemStack(NETHERITE_SWORD), new MaterialChoice(NETHERITE_UPGRADE_SMITHING_TEMPLATE),
                        new MaterialChoice(DIAMOND_SWORD), new MaterialChoice(NETHERITE_INGOT)),
                new SmithingTrimRecipe(new ItemStack(IRON_CHESTPLATE), new MaterialChoice(COAST_ARMOR_TRIM_SMITHING_TEMPLATE),
                        new MaterialChoice(IRON_CHESTPLATE), new MaterialChoice(IRON_INGOT, GOLD_INGOT, DIAMOND)),
                (ComplexRecipe) () -> new ItemStack(FIREWORK_ROCKET),
                new ShapelessRecipe(new ItemStack(AIR), List.of(stick)),
                new ShapelessRecipe(new ItemStack(WATER), List.of(new MaterialChoice(ICE))));
    }
}
