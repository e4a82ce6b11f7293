/*
 * Registers two player-only commands that open dialog-based recipe menus. /jep always opens the
 * full catalog. /recipe resolves its arguments against RecipeCatalog and opens one recipe, a
 * filtered catalog or the plain catalog, and its tab completer suggests friendly item names from
 * the same catalog. The single RecipeUi created in onEnable is shared by every handler.
 */
package com.valnoren;

import com.valnoren.ui.Dialogs;
import com.valnoren.ui.ItemCatalog;
import com.valnoren.ui.RecipeUi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class ValnoRenPlugin extends JavaPlugin {

    private RecipeUi recipeUi;

    @Override
    public void onEnable() {
        // The RecipeUi is built before commands are registered because both executors call it, so
        // no executor can see a null field.
        this.recipeUi = new RecipeUi(this);
        this.registerCommands();
        this.getLogger().info("ValnoRen 26.2 enabled - every menu is a Paper dialog.");
    }

    private void registerCommands() {
        PluginCommand jepCommand = this.getCommand("jep");
        // getCommand returns null when the command is absent from the plugin descriptor;
        // registration for it is then skipped instead of failing startup.
        if (jepCommand != null) {
            jepCommand.setExecutor((sender, command, label, args) -> {
                if (sender instanceof Player player) {
                    this.recipeUi.openCatalog(player);
                } else {
                    sender.sendMessage("Only players can open the recipe catalog.");
                }
                return true;
            });
        }

        PluginCommand recipeCommand = this.getCommand("recipe");
        if (recipeCommand != null) {
            recipeCommand.setExecutor((sender, command, label, args) -> {
                if (sender instanceof Player player) {
                    if (args.length == 0) {
                        this.recipeUi.openCatalog(player);
                        return true;
                    }
                    // Arguments are joined with single spaces, so "/recipe iron ingot" can match
                    // the friendly name "Iron Ingot".
                    String query = String.join(" ", args);
                    RecipeCatalog.Entry exact = RecipeCatalog.find(query);
                    // With no exact or unique-prefix hit, a substring search runs: matches report
                    // their count and open the filtered catalog, otherwise a red hint points to
                    // /jep.
                    if (exact == null) {
                        List<RecipeCatalog.Entry> matches = RecipeCatalog.search(query);
                        if (matches.isEmpty()) {
                            player.sendMessage(Dialogs.text("No recipe found for \"" + query + "\". Try /jep.", NamedTextColor.RED));
                        } else {
                            player.sendMessage(Dialogs.text("Found " + matches.size() + " recipes for \"" + query + "\".", NamedTextColor.GRAY));
                            this.recipeUi.openCatalogSearch(player, query);
                        }
                        return true;
                    }
                    // Page index 0 opens the first recipe listed for that item.
                    this.recipeUi.openRecipe(player, exact.result(), 0);
                } else {
                    sender.sendMessage("Only players can view recipes.");
                }
                return true;
            });
            recipeCommand.setTabCompleter((sender, command, alias, args) -> {
                if (sender instanceof Player && args.length == 1) {
                    String prefix = args[0].toLowerCase(Locale.ROOT);
                    List<String> suggestions = new ArrayList<>();
                    for (RecipeCatalog.Entry entry : RecipeCatalog.entries()) {
                        // Suggestions stop at 80 names, which keeps the list sent back to the
                        // client bounded.
                        if (suggestions.size() >= 80) {
                            break;
                        }
                        String name = ItemCatalog.friendlyName(entry.result());
                        // The prefix test is case-insensitive, but the suggestion keeps the
                        // capitalised friendly name.
                        if (name.toLowerCase(Locale.ROOT).startsWith(prefix)) {
                            suggestions.add(name);
                        }
                    }
                    return suggestions;
                }
                return List.of();
            });
        }
    }
}
