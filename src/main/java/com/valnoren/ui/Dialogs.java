/*
 * Shared helpers for building Paper dialog pieces: click actions, buttons, icon components and
 * item bodies. Every custom click action uses one options object, so callbacks stay valid for two
 * hours and can be pressed repeatedly. Icons resolve a material first to a sprite spec from
 * ItemCatalog, then to a configured player head, then to the viewing player's own head. The button
 * and itemBody overloads forward to one fullest form, so defaults such as white text, width 150,
 * model data 0 and a shown tooltip are decided in one place.
 */
package com.valnoren.ui;

import io.papermc.paper.dialog.Dialog;
import io.papermc.paper.registry.data.dialog.ActionButton;
import io.papermc.paper.registry.data.dialog.action.DialogAction;
import io.papermc.paper.registry.data.dialog.action.DialogActionCallback;
import io.papermc.paper.registry.data.dialog.body.DialogBody;
import io.papermc.paper.registry.data.dialog.body.ItemDialogBody;

import java.time.Duration;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickCallback;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.text.object.ObjectContents;
import net.kyori.adventure.text.object.PlayerHeadObjectContents;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jspecify.annotations.Nullable;

public final class Dialogs {
   /**
    * Unlimited uses let a button be clicked any number of times within its two-hour lifetime.
    */
   private static final ClickCallback.Options OPTIONS = ClickCallback.Options.builder().lifetime(Duration.ofHours(2)).uses(ClickCallback.UNLIMITED_USES).build();

   private Dialogs() {
   }

   public static DialogAction click(DialogActionCallback callback) {
      return DialogAction.customClick(callback, OPTIONS);
   }

   public static ActionButton button(String label, DialogAction action) {
      return button(label, NamedTextColor.WHITE, 150, action);
   }

   public static ActionButton button(String label, NamedTextColor color, DialogAction action) {
      return button(label, color, 150, action);
   }

   public static ActionButton button(String label, int width, DialogAction action) {
      return button(label, NamedTextColor.WHITE, width, action);
   }

   public static ActionButton button(String label, NamedTextColor color, int width, DialogAction action) {
      return ActionButton.builder(text(label, color)).width(width).action(action).build();
   }

   /**
    * The label is the icon followed by a space and the white label text; the tooltip repeats the
    * label in white above a gray second line.
    */
   public static ActionButton iconButton(Component icon, String label, String tooltipLine, int width, DialogAction action) {
      Component labelComponent = Component.empty().append(icon).append(text(" " + label));
      Component tooltip = text(label).append(Component.text("\n" + tooltipLine, NamedTextColor.GRAY));
      return ActionButton.builder(labelComponent).tooltip(tooltip).width(width).action(action).build();
   }

   public static Component sprite(String atlas, String sprite) {
      return Component.object(ObjectContents.sprite(Key.key(atlas), Key.key(sprite)));
   }

   public static Component head(Player player) {
      return Component.object(ObjectContents.playerHead(player.getPlayerProfile()));
   }

   /**
    * Builds a head object from the spec's name, UUID and a textures property carrying the value
    * and signature.
    */
   public static Component head(ItemCatalog.HeadSpec spec) {
      PlayerHeadObjectContents contents = ObjectContents.playerHead()
         .name(spec.name())
         .id(spec.id())
         .profileProperty(PlayerHeadObjectContents.property("textures", spec.value(), spec.signature()))
         .build();
      return Component.object(contents);
   }

   /**
    * A spec whose signature is empty falls back to the viewer's own head instead of the configured
    * texture.
    */
   public static Component head(Player player, ItemCatalog.HeadSpec spec) {
      return spec.signature().isEmpty() ? head(player) : head(spec);
   }

   /**
    * A spec of the form "atlas;sprite" is split at the first semicolon, e.g.
    * "minecraft:items;minecraft:item/stone" gives atlas minecraft:items and sprite
    * minecraft:item/stone. The HEAD marker, or a spec without a semicolon, falls through to the
    * configured head, and a material with neither ends at the viewer's own head.
    */
   public static Component materialIcon(Player player, Material material) {
      String spec = ItemCatalog.spriteSpec(material);
      if (spec != null && !spec.equals(ItemCatalog.HEAD)) {
         String[] parts = spec.split(";", 2);
         if (parts.length == 2) {
            return sprite(parts[0], parts[1]);
         }
      }

      ItemCatalog.HeadSpec head = ItemCatalog.headSpec(material);
      return head != null ? head(player, head) : head(player);
   }

   public static Component text(String value) {
      return Component.text(value, NamedTextColor.WHITE);
   }

   public static Component text(String value, NamedTextColor color) {
      return Component.text(value, color);
   }

   public static Component text(String value, TextColor color) {
      return Component.text(value, color);
   }

   public static Component tooltip(String title, String line, @Nullable TextColor titleColor) {
      // With no title colour given, the title is white through text(String).
      Component t = titleColor == null ? text(title) : text(title, titleColor);
      return t.append(Component.text("\n" + line, NamedTextColor.GRAY));
   }

   public static ActionButton button(String label, NamedTextColor color, int width, Component tooltip, DialogAction action) {
      return ActionButton.builder(text(label, color)).tooltip(tooltip).width(width).action(action).build();
   }

   public static ItemDialogBody itemBody(Material material, int size) {
      return itemBody(material, size, size);
   }

   public static ItemDialogBody itemBody(Material material, int width, int height) {
      return itemBody(material, 0, width, height);
   }

   public static ItemDialogBody itemBody(Material material, int modelData, int width, int height) {
      return itemBody(material, modelData, width, height, true);
   }

   public static ItemDialogBody itemBody(Material material, int width, int height, boolean showTooltip) {
      return itemBody(material, 0, width, height, showTooltip);
   }

   /**
    * Materials that are not items are replaced by stone so an ItemStack can be built. Custom model
    * data is applied only when positive and meta exists, and a null description with no
    * decorations shows the bare item.
    */
   public static ItemDialogBody itemBody(Material material, int modelData, int width, int height, boolean showTooltip) {
      Material safe = material.isItem() ? material : Material.STONE;
      ItemStack stack = new ItemStack(safe);
      ItemMeta meta = stack.getItemMeta();
      if (meta != null && modelData > 0) {
         meta.setCustomModelData(modelData);
         stack.setItemMeta(meta);
      }

      return DialogBody.item(stack).description(null).showDecorations(false).showTooltip(showTooltip).width(width).height(height).build();
   }

   /**
    * Prepares the item the same way as the sized form, but leaves width and height to the
    * builder's defaults.
    */
   public static ItemDialogBody itemBody(Material material, int modelData, boolean showTooltip) {
      Material safe = material.isItem() ? material : Material.STONE;
      ItemStack stack = new ItemStack(safe);
      ItemMeta meta = stack.getItemMeta();
      if (meta != null && modelData > 0) {
         meta.setCustomModelData(modelData);
         stack.setItemMeta(meta);
      }

      return DialogBody.item(stack).description(null).showDecorations(false).showTooltip(showTooltip).build();
   }

   /**
    * Closes the current inventory view first, so an open container is not left behind the dialog.
    */
   public static void openFresh(Player player, Dialog dialog) {
      player.closeInventory();
      player.showDialog(dialog);
   }

   public static void closeAll(Player player) {
      player.closeInventory();
   }
}
