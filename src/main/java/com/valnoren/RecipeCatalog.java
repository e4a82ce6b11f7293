/*
 * Builds an in-memory index of the server's recipes on first use and answers lookups against it.
 * ensureLoaded walks the server recipe iterator once and groups usable recipes by result material.
 * It turns each recipe into an Entry with a nine-slot grid and a type label, then publishes two
 * immutable views: one representative entry per material sorted by friendly name, and all entries
 * per material. entries, search and find scan the sorted view, so each material appears at most
 * once in their results, while recipesFor returns every alternative.
 */
package com.valnoren;

import com.valnoren.ui.ItemCatalog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.BlastingRecipe;
import org.bukkit.inventory.CampfireRecipe;
import org.bukkit.inventory.ComplexRecipe;
import org.bukkit.inventory.CookingRecipe;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.SmithingRecipe;
import org.bukkit.inventory.SmithingTransformRecipe;
import org.bukkit.inventory.SmithingTrimRecipe;
import org.bukkit.inventory.SmokingRecipe;
import org.bukkit.inventory.StonecuttingRecipe;
import org.jspecify.annotations.Nullable;

public final class RecipeCatalog {
   private static final int MAX_TOOLTIP_CHOICES = 6;
   /**
    * Null until the first lookup. It is written only inside the synchronized loader and is
    * volatile so other threads see the finished list.
    */
   private static volatile List<Entry> entries;
   /**
    * Holds every entry per result material in iterator order. A material with no recipes resolves
    * to an empty list in recipesFor.
    */
   private static volatile Map<Material, List<Entry>> byMaterial;

   private RecipeCatalog() {
   }

   public static List<Entry> entries() {
      ensureLoaded();
      return entries;
   }

   public static List<Entry> recipesFor(Material result) {
      ensureLoaded();
      return byMaterial.getOrDefault(result, List.of());
   }

   public static List<Entry> search(String query) {
      ensureLoaded();
      // A null or blank query returns the whole sorted list rather than an empty result.
      if (query != null && !query.isBlank()) {
         String q = normalize(query);
         List<Entry> result = new ArrayList<>();

         for (Entry entry : entries) {
            // Matches either the friendly name or the raw constant name with underscores turned to
            // spaces, e.g. "ingot" hits IRON_INGOT through "iron ingot".
            if (normalize(ItemCatalog.friendlyName(entry.result())).contains(q) || normalize(entry.result().name().replace('_', ' ')).contains(q)) {
               result.add(entry);
            }
         }

         return List.copyOf(result);
      } else {
         return entries;
      }
   }

   /**
    * An exact match on either name form returns at once. Otherwise the result is the single entry
    * whose friendly name starts with the query, and null when none or several do. Example:
    * "diamond s" against Diamond Sword and Diamond Shovel gives two prefix hits, so null.
    */
   public static @Nullable Entry find(String query) {
      ensureLoaded();
      if (query != null && !query.isBlank()) {
         String q = normalize(query);
         Entry prefix = null;
         int prefixCount = 0;

         for (Entry entry : entries) {
            String name = normalize(ItemCatalog.friendlyName(entry.result()));
            if (name.equals(q) || normalize(entry.result().name().replace('_', ' ')).equals(q)) {
               return entry;
            }

            if (name.startsWith(q)) {
               prefixCount++;
               if (prefix == null) {
                  prefix = entry;
               }
            }
         }

         return prefixCount == 1 ? prefix : null;
      } else {
         return null;
      }
   }

   /**
    * Every public lookup passes through here. The early return makes later calls cheap, and
    * synchronization lets exactly one thread build the index while others wait.
    */
   private static synchronized void ensureLoaded() {
      if (entries != null) {
         return;
      }
      Map<Material, List<Recipe>> grouped = new LinkedHashMap<>();
      Iterator<Recipe> iterator = Bukkit.getServer().recipeIterator();

      while (iterator.hasNext()) {
         Recipe recipe = iterator.next();
         if (!(recipe instanceof ComplexRecipe)) {
            ItemStack result = recipe.getResult();
            // Air and non-item results are excluded, so every key can later be shown as an item
            // stack.
            if (result != null && result.getType() != Material.AIR && result.getType().isItem()) {
               grouped.computeIfAbsent(result.getType(), key -> new ArrayList<>()).add(recipe);
            }
         }
      }

      Map<Material, List<Entry>> byResult = new LinkedHashMap<>();
      List<Entry> sorted = new ArrayList<>();

      for (Map.Entry<Material, List<Recipe>> group : grouped.entrySet()) {
         List<Entry> entryList = new ArrayList<>();

         for (Recipe recipe : group.getValue()) {
            entryList.add(new Entry(group.getKey(), recipe.getResult().getAmount(), typeOf(recipe), gridOf(recipe)));
         }

         byResult.put(group.getKey(), List.copyOf(entryList));
         // Only the first recipe of each material enters the sorted list; the others stay
         // reachable through recipesFor.
         sorted.add(entryList.get(0));
      }

      // The sort key is the lowercased friendly name, so ordering ignores case.
      sorted.sort(Comparator.comparing(e -> normalize(ItemCatalog.friendlyName(e.result()))));
      entries = List.copyOf(sorted);
      byMaterial = Map.copyOf(byResult);
   }

   /**
    * Maps the recipe class to the label shown to players. Any smithing recipe becomes "Smithing
    * Recipe", and unrecognised kinds fall back to "Recipe".
    */
   private static String typeOf(Recipe recipe) {
      if (recipe instanceof ShapedRecipe) {
         return "Shaped Recipe";
      } else if (recipe instanceof ShapelessRecipe) {
         return "Shapeless Recipe";
      } else if (recipe instanceof FurnaceRecipe) {
         return "Furnace Recipe";
      } else if (recipe instanceof BlastingRecipe) {
         return "Blast Furnace Recipe";
      } else if (recipe instanceof SmokingRecipe) {
         return "Smoker Recipe";
      } else if (recipe instanceof CampfireRecipe) {
         return "Campfire Recipe";
      } else if (recipe instanceof StonecuttingRecipe) {
         return "Stonecutter Recipe";
      } else {
         return recipe instanceof SmithingRecipe ? "Smithing Recipe" : "Recipe";
      }
   }

   /**
    * Always returns nine slots indexed row*3+column, with unfilled cells empty. A shaped cell at
    * row 1, column 2 lands at index 5, and shapes beyond three rows or columns are clipped.
    * Shapeless ingredients fill from index 0 in list order, up to nine. Cooking and stonecutting
    * inputs sit in the centre (4), and smithing puts the template at 0, the base at 4 and the
    * addition at 8.
    */
   private static List<Slot> gridOf(Recipe recipe) {
      List<Slot> grid = new ArrayList<>(9);

      for (int i = 0; i < 9; i++) {
         grid.add(Slot.empty());
      }

      if (recipe instanceof ShapedRecipe shaped) {
         String[] shape = shaped.getShape();
         Map<Character, RecipeChoice> choices = shaped.getChoiceMap();

         for (int r = 0; r < Math.min(3, shape.length); r++) {
            String row = shape[r];

            for (int c = 0; c < Math.min(3, row.length()); c++) {
               RecipeChoice choice = choices.get(row.charAt(c));
               // A shape character with no mapped choice leaves its cell empty.
               if (choice != null) {
                  grid.set(r * 3 + c, slotOf(choice));
               }
            }
         }
      } else if (recipe instanceof ShapelessRecipe shapeless) {
         List<RecipeChoice> choices = shapeless.getChoiceList();

         for (int i = 0; i < Math.min(9, choices.size()); i++) {
            grid.set(i, slotOf(choices.get(i)));
         }
      } else if (recipe instanceof CookingRecipe<?> cooking) {
         grid.set(4, slotOf(cooking.getInputChoice()));
      } else if (recipe instanceof StonecuttingRecipe stonecutting) {
         grid.set(4, slotOf(stonecutting.getInputChoice()));
      } else if (recipe instanceof SmithingRecipe smithing) {
         if (recipe instanceof SmithingTransformRecipe transform) {
            grid.set(0, slotOf(transform.getTemplate()));
         } else if (recipe instanceof SmithingTrimRecipe trim) {
            grid.set(0, slotOf(trim.getTemplate()));
         }

         grid.set(4, slotOf(smithing.getBase()));
         grid.set(8, slotOf(smithing.getAddition()));
      }

      return List.copyOf(grid);
   }

   /**
    * The first listed material or stack supplies the icon, and the full list feeds the
    * description. A null, empty or other kind of choice yields an empty slot.
    */
   private static Slot slotOf(@Nullable RecipeChoice choice) {
      if (!(choice instanceof RecipeChoice.MaterialChoice materialChoice)) {
         if (choice instanceof RecipeChoice.ExactChoice exactChoice) {
            List<ItemStack> stacks = exactChoice.getChoices();
            if (stacks.isEmpty()) {
               return Slot.empty();
            } else {
               return new Slot(stacks.get(0).getType(), describeStacks(stacks));
            }
         } else {
            return Slot.empty();
         }
      } else {
         List<Material> materials = materialChoice.getChoices();
         return materials.isEmpty() ? Slot.empty() : new Slot(materials.get(0), describeMaterials(materials));
      }
   }

   private static String describeMaterials(List<Material> materials) {
      return materials.size() <= 1 ? "Crafting ingredient" : describeChoices(materials.stream().map(ItemCatalog::friendlyName).toList());
   }

   private static String describeStacks(List<ItemStack> stacks) {
      return stacks.size() <= 1 ? "Exact item" : describeChoices(stacks.stream().map(s -> ItemCatalog.friendlyName(s.getType())).toList());
   }

   /**
    * Lists at most six names and summarises the rest, e.g. eight alternatives give "Any of: " with
    * six names followed by " +2 more".
    */
   private static String describeChoices(List<String> names) {
      StringBuilder builder = new StringBuilder("Any of: ");
      int shown = Math.min(MAX_TOOLTIP_CHOICES, names.size());

      for (int i = 0; i < shown; i++) {
         if (i > 0) {
            builder.append(", ");
         }

         builder.append(names.get(i));
      }

      if (names.size() > shown) {
         builder.append(" +").append(names.size() - shown).append(" more");
      }

      return builder.toString();
   }

   /**
    * Trimming plus root-locale lowercasing keeps matching independent of the server's default
    * locale.
    */
   private static String normalize(String value) {
      return value.trim().toLowerCase(Locale.ROOT);
   }

   public record Entry(Material result, int count, String type, List<Slot> slots) {
   }

   /**
    * A null material marks an empty cell, which is exactly what isEmpty tests.
    */
   public record Slot(@Nullable Material material, String description) {
      public static Slot empty() {
         return new Slot(null, "Empty");
      }

      public boolean isEmpty() {
         return this.material == null;
      }
   }
}
