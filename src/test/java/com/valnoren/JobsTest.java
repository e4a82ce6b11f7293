/*
 * One test per job, through the plugin as the stand-in server loads it from plugin.yml: a console
 * line runs a command or presses a button, the queued tasks run, and the dialog or message the
 * player or console got is read back. RecipeCatalog indexes once per JVM, so every test class
 * shares the one server started here.
 */
package com.valnoren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valnoren.ui.RecipeUi;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.body.DialogBody;
import io.papermc.paper.registry.data.dialog.input.TextDialogInput;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

final class JobsTest {
    /**
     * Built when this class is first initialized; RulesTest reads its player through this field,
     * so both test classes drive the same server and the same recipe index.
     */
    static final StandInServer SERVER = start();

    /**
     * Loads the plugin from target/classes, so the compiled classes and plugin.yml must be there
     * before the tests run. The server's own output goes to a null stream. Any checked failure
     * becomes an IllegalStateException, which makes the class initializer, and so every test,
     * fail.
     */
    private static StandInServer start() {
        try {
            return StandInServer.start(Path.of("target/classes"), new PrintStream(OutputStream.nullOutputStream()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns whatever dialog the player holds after the line is handled. When the line opens
     * nothing new, such as a console command or the Close button, the earlier dialog comes back;
     * the assertSame checks rely on this.
     */
    static Dialog run(String line) {
        SERVER.handle(line);
        return SERVER.player().dialog();
    }

    static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    /**
     * Holds only for multi-action dialogs, otherwise the cast throws. The list holds the grid
     * buttons, never the exit button.
     */
    static List<ActionButton> buttons(Dialog dialog) {
        return ((DialogType.MultiAction) dialog.type()).actions();
    }

    private static String title(Dialog dialog) {
        return plain(dialog.base().title());
    }

    /** The body's text line: the catalog's count or the recipe's type. */
    private static String bodyText(Dialog dialog) {
        // Assumes at least two body parts with the second a plain message; otherwise this throws
        // instead of failing an assertion.
        return plain(((DialogBody.PlainMessage) dialog.base().body().get(1)).contents());
    }

    private static Component last(List<Component> messages) {
        // Throws on an empty list, so each caller must first make something send a message.
        return messages.get(messages.size() - 1);
    }

    @Test
    void enablingRegistersBothCommandsFromPluginYml() {
        for (String name : List.of("jep", "recipe")) {
            // The console runs each command with no arguments. True means an executor from the
            // plugin was set and accepted the call; an unset one gives false.
            assertTrue(SERVER.commands().get(name).execute(SERVER.console(), name, new String[0]), name);
        }
    }

    @Test
    void jepOpensTheCatalogForPlayersOnly() {
        Dialog catalog = run("/jep");
        // The 19 indexed entries make two pages: 4 control buttons plus 16 items here, and 4 plus
        // 3 on the second page.
        assertEquals("Recipe Catalog (1/2)", title(catalog));
        assertEquals(List.of("Search", "Close", "◀ Prev", "Next ▶"),
                buttons(catalog).subList(0, 4).stream().map(b -> plain(b.label())).toList());
        assertEquals(20, buttons(catalog).size());
        // Book is the first item because entries sort by friendly name.
        assertEquals("Book\nClick to view crafting", plain(buttons(catalog).get(4).tooltip()));

        // The "console " prefix sends the command as the console instead of the player.
        run("console /jep");
        assertEquals("Only players can open the recipe catalog.", plain(last(SERVER.console().messages())));
    }

    @Test
    void recipeAloneOpensTheCatalog() {
        // Opens a recipe view first, so the next check shows that /recipe with no argument
        // replaces it with the catalog.
        run("/recipe torch");
        assertEquals("Recipe Catalog (1/2)", title(run("/recipe")));
    }

    @Test
    void recipeWithANameOrUniquePrefixOpensTheFirstRecipe() {
        Dialog ingot = run("/recipe iron ingot");
        // Iron Ingot has three recipes, shown in index order, furnace first.
        assertEquals("Iron Ingot (1/3)", title(ingot));
        assertEquals("Furnace Recipe", bodyText(ingot));
        // "nether" starts only one indexed name; a result with a single recipe gets a title with
        // no counter.
        assertEquals("Netherite Sword", title(run("/recipe nether")));
    }

    @Test
    void recipeWithSeveralMatchesReportsTheCountAndFiltersTheCatalog() {
        // Two names start with "diamond s", so no recipe opens. The catalog is filtered instead,
        // with 4 controls plus 2 items, making 6 buttons, and the query in place of a page count.
        Dialog filtered = run("/recipe diamond s");
        Component message = last(SERVER.player().messages());
        assertEquals("Found 2 recipes for \"diamond s\".", plain(message));
        assertEquals(NamedTextColor.GRAY, message.color());
        assertEquals("Recipe Catalog · diamond s", title(filtered));
        assertEquals(6, buttons(filtered).size());

        // 41 characters is past the text input's default limit of 32, which its builder refuses.
        // The catalog must still open and show the whole query in its title. Passing an empty line
        // to run only reads back the dialog that the direct call opened.
        String longQuery = "x".repeat(41);
        new RecipeUi(new ValnoRenPlugin()).openCatalogSearch(SERVER.player(), longQuery);
        assertEquals("Recipe Catalog · " + longQuery, title(run("")));
    }

    @Test
    void recipeWithNoMatchGivesARedHint() {
        Dialog before = run("/jep");
        // With no match, the player's open dialog stays the same object.
        assertSame(before, run("/recipe zzz"));
        Component message = last(SERVER.player().messages());
        assertEquals("No recipe found for \"zzz\". Try /jep.", plain(message));
        assertEquals(NamedTextColor.RED, message.color());

        run("console /recipe stone");
        assertEquals("Only players can view recipes.", plain(last(SERVER.console().messages())));
    }

    @Test
    void recipeTabCompletesFriendlyNamesOfTheFirstArgument() {
        var recipe = SERVER.commands().get("recipe");
        // Matching is case-insensitive on the start of the friendly name and the results are
        // sorted; a second argument gets no suggestions.
        assertEquals(List.of("Iron Block", "Iron Chestplate", "Iron Ingot"),
                recipe.tabComplete(SERVER.player(), "recipe", new String[] {"iR"}));
        assertEquals(List.of(), recipe.tabComplete(SERVER.player(), "recipe", new String[] {"iron", "i"}));
    }

    @Test
    void catalogNextAndPrevMoveAPageAndStopAtTheEnds() {
        // Button clicks count from 1: button 3 is Prev, which has no action on the first page, and
        // button 4 is Next.
        assertNull(buttons(run("/jep")).get(2).action());
        Dialog second = run("click 4");
        assertEquals("Recipe Catalog (2/2)", title(second));
        assertEquals(7, buttons(second).size());
        // On the last page, Next, at index 3, has no action.
        assertNull(buttons(second).get(3).action());
        assertEquals("Recipe Catalog (1/2)", title(run("click 3")));
    }

    @Test
    void catalogSearchFiltersByTheTrimmedTextFromTheFirstPage() {
        run("/jep");
        run("click 4");
        // A search made only of spaces trims to nothing and opens the unfiltered catalog from its
        // first page, even from page 2.
        run("type search    ");
        assertEquals("Recipe Catalog (1/2)", title(run("click 1")));

        // The trimmed query "iron" fills both the title and the search field's initial text; Iron
        // Block, Iron Chestplate and Iron Ingot make 3.
        run("type search  iron ");
        Dialog found = run("click 1");
        assertEquals("Recipe Catalog · iron", title(found));
        assertEquals("iron", ((TextDialogInput) found.base().inputs().get(0)).initial());
        assertEquals("3 recipes · click one to see its crafting", bodyText(found));
    }

    @Test
    void catalogCloseClosesTheInventoryAndAnItemOpensItsRecipe() {
        Dialog catalog = run("/jep");
        int closes = SERVER.player().inventoryCloses();
        // Close shuts the inventory once and opens no dialog. Button 5 is the first item.
        assertSame(catalog, run("click 2"));
        assertEquals(closes + 1, SERVER.player().inventoryCloses());
        assertEquals("Book", title(run("click 5")));
    }

    @Test
    void recipeViewShowsNineSlotsInGridOrderAndTheResultCount() {
        Dialog torch = run("/recipe torch");
        List<ActionButton> buttons = buttons(torch);
        // The 9 grid slots plus Back make 10; a single recipe gets no Prev or Next.
        assertEquals(10, buttons.size());
        // Slots run row by row, so the coal above the stick sits in slot 0 and the stick in slot
        // 3. Empty slots have no action.
        assertEquals("Coal\nAny of: Coal, Charcoal", plain(buttons.get(0).tooltip()));
        assertEquals("Stick\nCrafting ingredient", plain(buttons.get(3).tooltip()));
        for (int i : new int[] {1, 2, 4, 5, 6, 7, 8}) {
            assertNull(buttons.get(i).action(), "slot " + i);
        }
        assertEquals("Shaped Recipe · Result: ×4", bodyText(torch));
    }

    @Test
    void recipeViewCyclesAlternativesAndBackDropsTheQuery() {
        // "iron" matches three names, so a filtered catalog opens, where button 7 is its third
        // item, Iron Ingot.
        run("/recipe iron");
        assertEquals("Iron Ingot (1/3)", title(run("click 7")));
        // In a view with several recipes, button 10 is Back, 11 is Prev and 12 is Next. Prev from
        // 1/3 wraps to 3/3 and Next from 3/3 wraps to 1/3.
        Dialog last = run("click 11");
        assertEquals("Iron Ingot (3/3)", title(last));
        assertEquals("Shapeless Recipe · Result: ×9", bodyText(last));
        assertEquals("Iron Ingot (1/3)", title(run("click 12")));
        // Back opens the unfiltered catalog, not the "iron" search it came from.
        assertEquals("Recipe Catalog (1/2)", title(run("click 10")));
    }
}
