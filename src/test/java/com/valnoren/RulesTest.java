/*
 * The rules the jobs rest on, grouped: lookups, the index, grid placement, choice descriptions,
 * the icon tables and icon choice. They read the index built from the shared stand-in server's
 * sample recipes.
 */
package com.valnoren;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnoren.ui.Dialogs;
import com.valnoren.ui.ItemCatalog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.ObjectComponent;
import net.kyori.adventure.text.object.PlayerHeadObjectContents;
import net.kyori.adventure.text.object.SpriteObjectContents;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

final class RulesTest {
    /**
     * The shared server's player, whose own head is named Alex; icons that fall back to the
     * viewer's head show that name.
     */
    private static final Player VIEWER = JobsTest.SERVER.player();

    private static List<Material> materials(List<RecipeCatalog.Entry> entries) {
        return entries.stream().map(RecipeCatalog.Entry::result).toList();
    }

    /** The nine slots of a result's recipe at index, empty cells as null. */
    private static List<Material> grid(Material result, int index) {
        // A slot with no material adds null, so the list always has nine entries in grid order.
        List<Material> cells = new ArrayList<>();
        RecipeCatalog.recipesFor(result).get(index).slots().forEach(slot -> cells.add(slot.material()));
        return cells;
    }

    private static String description(Material result, int slot) {
        // Always reads the result's first recipe.
        return RecipeCatalog.recipesFor(result).get(0).slots().get(slot).description();
    }

    @Test
    void findTakesAnExactNameFirstThenOnlyAUniquePrefix() {
        // An exact match ignores case and surrounding spaces. "stone" wins as an exact name
        // although Stone Bricks starts with it. "gold" starts only Golden Apple. "diamond s"
        // starts two names and a blank query matches nothing, so both give null.
        assertEquals(IRON_INGOT, RecipeCatalog.find("Iron Ingot").result());
        assertEquals(IRON_INGOT, RecipeCatalog.find("  IRON INGOT ").result());
        assertEquals(STONE, RecipeCatalog.find("stone").result());
        assertEquals(GOLDEN_APPLE, RecipeCatalog.find("gold").result());
        assertNull(RecipeCatalog.find("diamond s"));
        assertNull(RecipeCatalog.find("  "));

        // search matches anywhere in the trimmed name: "sword " finds both swords. A blank query
        // returns every entry.
        assertEquals(List.of(IRON_INGOT), materials(RecipeCatalog.search("INGOT")));
        assertEquals(List.of(DIAMOND_SWORD, NETHERITE_SWORD), materials(RecipeCatalog.search("sword ")));
        assertEquals(RecipeCatalog.entries(), RecipeCatalog.search(" "));
    }

    @Test
    void indexKeepsOneSortedEntryPerItemResultAndEveryAlternative() {
        List<Material> indexed = materials(RecipeCatalog.entries());
        // 19 distinct results. The complex firework recipe, AIR and the block-only WATER are left
        // out.
        assertEquals(19, indexed.size());
        assertTrue(indexed.stream().noneMatch(List.of(FIREWORK_ROCKET, AIR, WATER)::contains), indexed.toString());
        List<String> names = indexed.stream().map(ItemCatalog::friendlyName).toList();
        assertEquals(names.stream().sorted().toList(), names);
        assertEquals(List.of("Furnace Recipe", "Blast Furnace Recipe", "Shapeless Recipe"),
                RecipeCatalog.recipesFor(IRON_INGOT).stream().map(RecipeCatalog.Entry::type).toList());
        // A material with no recipe gives an empty list, not null.
        assertEquals(List.of(), RecipeCatalog.recipesFor(FIREWORK_ROCKET));
    }

    @Test
    void gridPlacesEachRecipeKindInItsCells() {
        // Shaped recipes keep their shape: the chest's ring of planks leaves the centre empty, and
        // bread fills the top row. Shapeless ingredients fill cells from 0 in order. Single-input
        // recipes, such as the blast furnace recipe at index 1 and the one for stone bricks, use
        // the centre. Smithing puts the template top-left, the base in the centre and the addition
        // bottom-right.
        assertEquals(Arrays.asList(OAK_PLANKS, OAK_PLANKS, OAK_PLANKS, OAK_PLANKS, null, OAK_PLANKS, OAK_PLANKS, OAK_PLANKS,
                OAK_PLANKS), grid(CHEST, 0));
        assertEquals(Arrays.asList(WHEAT, WHEAT, WHEAT, null, null, null, null, null, null), grid(BREAD, 0));
        assertEquals(Arrays.asList(PAPER, PAPER, PAPER, LEATHER, null, null, null, null, null), grid(BOOK, 0));
        assertEquals(Arrays.asList(null, null, null, null, IRON_ORE, null, null, null, null), grid(IRON_INGOT, 1));
        assertEquals(Arrays.asList(null, null, null, null, STONE, null, null, null, null), grid(STONE_BRICKS, 0));
        assertEquals(Arrays.asList(NETHERITE_UPGRADE_SMITHING_TEMPLATE, null, null, null, DIAMOND_SWORD, null, null, null,
                NETHERITE_INGOT), grid(NETHERITE_SWORD, 0));
        assertEquals(Arrays.asList(COAST_ARMOR_TRIM_SMITHING_TEMPLATE, null, null, null, IRON_CHESTPLATE, null, null, null,
                IRON_INGOT), grid(IRON_CHESTPLATE, 0));
    }

    @Test
    void choicesAreDescribedByCount() {
        // A single-material choice reads "Crafting ingredient" and an exact-item choice "Exact
        // item". Two or more materials are listed after "Any of:", at most six, with the rest
        // counted: 8 planks show 6 and "+2 more". An empty cell reads "Empty".
        assertEquals("Crafting ingredient", description(STONE_BRICKS, 4));
        assertEquals("Exact item", description(BOOK, 0));
        assertEquals("Any of: Coal, Charcoal", description(TORCH, 0));
        assertEquals("Any of: Oak Planks, Spruce Planks, Birch Planks, Jungle Planks, Acacia Planks, Dark Oak Planks +2 more",
                description(CHEST, 0));
        assertEquals("Empty", description(CHEST, 4));
    }

    @Test
    void itemCatalogNamesItemsAndReadsTheShippedIconTables() {
        assertEquals("Netherite Upgrade Smithing Template", ItemCatalog.friendlyName(NETHERITE_UPGRADE_SMITHING_TEMPLATE));
        // A sprite spec is the atlas and the sprite joined by a semicolon. Blocks use the block
        // atlas and items the item atlas. A material drawn as a head gets the HEAD marker instead.
        assertEquals("minecraft:blocks;minecraft:block/stone", ItemCatalog.spriteSpec(STONE));
        assertEquals("minecraft:items;minecraft:item/diamond", ItemCatalog.spriteSpec(DIAMOND));
        assertEquals(ItemCatalog.HEAD, ItemCatalog.spriteSpec(CHEST));
        ItemCatalog.HeadSpec chest = ItemCatalog.headSpec(CHEST);
        // Chest's head entry has an empty texture value and signature; a material with no head
        // entry gives null.
        assertEquals(List.of("Chest", "", ""), List.of(chest.name(), chest.value(), chest.signature()));
        assertNull(ItemCatalog.headSpec(STONE));
    }

    @Test
    void iconsAreASpriteTheConfiguredHeadOrTheViewersHead() {
        // Stone's spec is split at the semicolon into atlas and sprite. Chest's head has no
        // texture, so the icon falls back to the viewer's own head. A head spec with a value and
        // signature keeps its own name.
        var sprite = (SpriteObjectContents) ((ObjectComponent) Dialogs.materialIcon(VIEWER, STONE)).contents();
        assertEquals(List.of("minecraft:blocks", "minecraft:block/stone"), List.of(sprite.atlas().asString(), sprite.sprite().asString()));
        assertEquals("Alex", headName(Dialogs.materialIcon(VIEWER, CHEST)));

        ItemCatalog.HeadSpec signed = new ItemCatalog.HeadSpec("Chest", UUID.randomUUID(), "value", "signature");
        assertEquals("Chest", headName(Dialogs.head(VIEWER, signed)));
    }

    private static String headName(net.kyori.adventure.text.Component icon) {
        // Casts without checking, so a sprite icon would throw here.
        return ((PlayerHeadObjectContents) ((ObjectComponent) icon).contents()).name();
    }
}
