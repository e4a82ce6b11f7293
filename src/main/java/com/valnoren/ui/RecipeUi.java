/*
 * Builds and opens Paper dialogs for browsing recipes: a paged, searchable catalog of result items
 * and a detail view that shows one recipe's slots in a three-column grid. Each entry point acts
 * only for Player audiences and passes the build-and-open step to the scheduler. Catalog buttons
 * reopen the catalog with a new page or query, or open the detail view at recipe index 0. Detail
 * buttons cycle through the alternative recipes for the same result, or go back to the first
 * catalog page. Every navigation builds and opens a new dialog instead of changing the one on
 * screen.
 */
package com.valnoren.ui;

import com.valnoren.ValnoRenPlugin;
import com.valnoren.RecipeCatalog;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.dialog.DialogResponseView;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.DialogRegistryEntry;
import io.papermc.paper.registry.data.dialog.action.DialogAction;
import io.papermc.paper.registry.data.dialog.body.DialogBody;
import io.papermc.paper.registry.data.dialog.input.DialogInput;
import io.papermc.paper.registry.data.dialog.input.TextDialogInput;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public final class RecipeUi {
    /**
     * Sixteen entries across four catalog columns give four rows of result icons below the control
     * row.
     */
    private static final int PAGE_SIZE = 16;
    private static final int CATALOG_COLUMNS = 4;
    private static final int CATALOG_WIDTH = 130;
    /**
     * Slot buttons wrap every three, so the slot list fills rows of three before the Back and
     * navigation buttons.
     */
    private static final int GRID_COLUMNS = 3;
    private static final int SLOT_WIDTH = 70;

    private final ValnoRenPlugin plugin;

    public RecipeUi(ValnoRenPlugin plugin) {
        this.plugin = plugin;
    }

    public void openCatalog(Audience audience) {
        openCatalog(audience, 0, "");
    }

    /**
     * A null query becomes an empty string, so the search, title and input code always get a
     * non-null string.
     */
    public void openCatalogSearch(Audience audience, String query) {
        openCatalog(audience, 0, query == null ? "" : query);
    }

    /**
     * Audiences that are not players are ignored without any message.
     */
    private void openCatalog(Audience audience, int page, String query) {
        if (audience instanceof Player player) {
            run(() -> Dialogs.openFresh(player, buildCatalogDialog(player, page, query)));
        }
    }

    /**
     * The index must be within the recipe list for result. Callers in this class pass only 0 or a
     * value wrapped modulo the list size.
     */
    public void openRecipe(Audience audience, Material result, int index) {
        if (audience instanceof Player player) {
            run(() -> {
                // The lookup runs inside the scheduled task, so a result with no recipes gets a
                // chat message and no dialog opens.
                List<RecipeCatalog.Entry> recipes = RecipeCatalog.recipesFor(result);
                if (recipes.isEmpty()) {
                    player.sendMessage(Dialogs.text("No recipe found for " + ItemCatalog.friendlyName(result)
                            + ".", NamedTextColor.RED));
                    return;
                }
                Dialogs.openFresh(player, buildDetailDialog(player, result, recipes, index));
            });
        }
    }

    private Dialog buildCatalogDialog(Player viewer, int page, String query) {
        List<RecipeCatalog.Entry> all = RecipeCatalog.search(query);
        // Ceiling division with a floor of one page. For example, 33 results give (33+15)/16 = 3
        // pages, and 0 results still give 1 page.
        int pages = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        // Clamps the requested page to the range 0 to pages-1, so subList stays in bounds. A
        // request for page 5 with 3 pages shows index 2.
        int current = Math.max(0, Math.min(page, pages - 1));
        int from = current * PAGE_SIZE;
        // With 33 results, the last page spans entries 32 to 33 and holds a single entry. With no
        // results, the range is 0 to 0 and the list is empty.
        List<RecipeCatalog.Entry> shown = all.subList(from, Math.min(all.size(), from + PAGE_SIZE));

        // Search, Close, Prev and Next always come first and fill the first row of four. Entry
        // icons start on the next row.
        List<ActionButton> buttons = new ArrayList<>();
        buttons.add(Dialogs.button("Search", 100,
                Dialogs.click((r, a) -> applySearch(a, r))));
        buttons.add(Dialogs.button("Close", 100,
                Dialogs.click((r, a) -> { if (a instanceof Player p) Dialogs.closeAll(p); })));
        // A disabled nav button is still added so the control row keeps its layout. The lambdas
        // capture current and query, so a click moves relative to the page that was built.
        buttons.add(navButton("◀ Prev", current > 0,
                Dialogs.click((r, a) -> openCatalog(a, current - 1, query))));
        buttons.add(navButton("Next ▶", current < pages - 1,
                Dialogs.click((r, a) -> openCatalog(a, current + 1, query))));
        for (RecipeCatalog.Entry entry : shown) {
            buttons.add(Dialogs.iconButton(Dialogs.materialIcon(viewer, entry.result()),
                    ItemCatalog.friendlyName(entry.result()), "Click to view crafting",
                    CATALOG_WIDTH,
                    Dialogs.click((r, a) -> openRecipe(a, entry.result(), 0))));
        }

        // The key "search" must match the key read in applySearch. The initial value shows the
        // current query again, so a query longer than 40 characters raises the limit to fit it.
        TextDialogInput search = DialogInput.text("search", Dialogs.text("Search"))
                .width(220).initial(query).maxLength(Math.max(40, query.length())).build();

        Component title = catalogTitle(query, current + 1, pages);
        return Dialog.create(factory -> {
            DialogRegistryEntry.Builder b = factory.empty();
            b.base(DialogBase.builder(title)
                    .canCloseWithEscape(true)
                    .pause(false)
                    .afterAction(DialogBase.DialogAfterAction.NONE)
                    .body(List.of(
                            Dialogs.itemBody(Material.CRAFTING_TABLE, 0, false),
                            DialogBody.plainMessage(Dialogs.text(
                                    all.size() + " recipes · click one to see its crafting",
                                    NamedTextColor.GRAY))))
                    .inputs(List.of(search))
                    .build());
            b.type(DialogType.multiAction(buttons, null, CATALOG_COLUMNS));
        });
    }

    private Component catalogTitle(String query, int page, int pages) {
        Component title = Dialogs.text("Recipe Catalog");
        // A blank query adds nothing, and the page suffix appears only when there is more than one
        // page. For example, query "oak" on page 2 of 3 gives "Recipe Catalog · oak (2/3)".
        if (query != null && !query.isBlank()) {
            title = title.append(Dialogs.text(" · " + query));
        }
        if (pages > 1) {
            title = title.append(Dialogs.text(" (" + page + "/" + pages + ")", NamedTextColor.GRAY));
        }
        return title;
    }

    /**
     * The trimmed text always restarts at page 0 because the new query can change the number of
     * pages.
     */
    private void applySearch(Audience audience, DialogResponseView view) {
        if (audience instanceof Player) {
            run(() -> {
                String raw = view.getText("search");
                openCatalog(audience, 0, raw == null ? "" : raw.trim());
            });
        }
    }

    /**
     * A disabled button gets no action and a dark gray label, so clicking it does nothing.
     */
    private static ActionButton navButton(String label, boolean enabled, DialogAction action) {
        if (!enabled) {
            return ActionButton.builder(Dialogs.text(label, NamedTextColor.DARK_GRAY))
                    .width(100).build();
        }
        return Dialogs.button(label, 100, action);
    }

    private Dialog buildDetailDialog(Player viewer, Material result, List<RecipeCatalog.Entry> recipes,
                                     int index) {
        RecipeCatalog.Entry current = recipes.get(index);

        List<ActionButton> buttons = new ArrayList<>();
        for (RecipeCatalog.Slot slot : current.slots()) {
            buttons.add(slotButton(viewer, slot));
        }
        // Back always returns to page 0 with an empty query, so any earlier search is dropped.
        buttons.add(Dialogs.button("Back", 100, Dialogs.click((r, a) -> openCatalog(a, 0, ""))));
        // Prev adds the size before taking the modulo because Java's % keeps the sign. With 3
        // recipes, Prev from 0 gives (0-1+3)%3 = 2, and Next from 2 gives 0.
        if (recipes.size() > 1) {
            buttons.add(Dialogs.button("◀ Prev", 100, Dialogs.click((r, a) ->
                    openRecipe(a, result, (index - 1 + recipes.size()) % recipes.size()))));
            buttons.add(Dialogs.button("Next ▶", 100, Dialogs.click((r, a) ->
                    openRecipe(a, result, (index + 1) % recipes.size()))));
        }

        Component baseTitle = Dialogs.text(ItemCatalog.friendlyName(result));
        Component title = recipes.size() > 1
                ? baseTitle.append(Dialogs.text(
                        " (" + (index + 1) + "/" + recipes.size() + ")", NamedTextColor.GRAY))
                : baseTitle;
        // The count is shown only when it is above one, which gives the type followed by " ·
        // Result: ×4" for four items.
        String typeLine = current.type()
                + (current.count() > 1 ? " · Result: ×" + current.count() : "");
        return Dialog.create(factory -> {
            DialogRegistryEntry.Builder b = factory.empty();
            b.base(DialogBase.builder(title)
                    .canCloseWithEscape(true)
                    .pause(false)
                    .afterAction(DialogBase.DialogAfterAction.NONE)
                    .body(List.of(
                            Dialogs.itemBody(result, 0, false),
                            DialogBody.plainMessage(Dialogs.text(typeLine, NamedTextColor.GRAY))))
                    .build());
            b.type(DialogType.multiAction(buttons, null, GRID_COLUMNS));
        });
    }

    private static ActionButton slotButton(Player viewer, RecipeCatalog.Slot slot) {
        // An empty slot gets a placeholder without an action, so the filled slots that follow keep
        // their grid positions.
        if (slot.isEmpty()) {
            return ActionButton.builder(Dialogs.text("·", NamedTextColor.DARK_GRAY))
                    .tooltip(Dialogs.text("Empty", NamedTextColor.GRAY))
                    .width(SLOT_WIDTH)
                    .build();
        }
        Component icon = Dialogs.materialIcon(viewer, slot.material());
        Component tooltip = Dialogs.tooltip(ItemCatalog.friendlyName(slot.material()),
                slot.description(), null);
        // A filled slot shows the material icon with its name and description as a tooltip. Its
        // click action does nothing.
        return ActionButton.builder(Component.empty().append(icon))
                .tooltip(tooltip)
                .width(SLOT_WIDTH)
                .action(Dialogs.click((r, a) -> { }))
                .build();
    }

    /**
     * runTask runs the task on the server's main thread in a later tick, so the dialog opens only
     * after the current handler returns.
     */
    private void run(Runnable task) {
        Bukkit.getScheduler().runTask(plugin, task);
    }
}
