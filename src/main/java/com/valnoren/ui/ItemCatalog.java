/*
 * Supplies display data for materials: sprite specs and player-head specs read lazily from two
 * classpath property files, plus a friendly name derived from the enum constant. Both tables are
 * built together by one synchronized loader the first time either lookup runs, then kept as
 * immutable maps. Dialogs reads spriteSpec and headSpec to choose an icon, and RecipeCatalog uses
 * friendlyName for sorting and matching.
 */
package com.valnoren.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.bukkit.Material;
import org.jspecify.annotations.Nullable;

public final class ItemCatalog {
   public static final String HEAD = "HEAD";
   /**
    * A non-null value means loading has finished; heads is assigned right after it inside the same
    * locked block.
    */
   private static volatile Map<Material, String> sprites;
   private static volatile Map<Material, HeadSpec> heads;

   private ItemCatalog() {
   }

   private static synchronized void ensureLoaded() {
      if (sprites != null) {
         return;
      }
      Properties props = new Properties();

      // A missing resource is treated as empty, so lookups still work with only the fallback
      // sprites.
      try (InputStream in = ItemCatalog.class.getResourceAsStream("/icon-sprites.properties")) {
         if (in != null) {
            props.load(in);
         }
      } catch (IOException e) {
         // an unreadable resource leaves the sprite table empty
      }

      Map<Material, String> loaded = new HashMap<>();

      for (String key : props.stringPropertyNames()) {
         // Keys are material names resolved through matchMaterial, and names that match nothing
         // are dropped.
         Material material = Material.matchMaterial(key);
         if (material != null) {
            loaded.put(material, props.getProperty(key));
         }
      }

      Map<Material, HeadSpec> loadedHeads = new HashMap<>();
      Properties headProps = new Properties();

      try (InputStream in = ItemCatalog.class.getResourceAsStream("/icon-heads.properties")) {
         if (in != null) {
            headProps.load(in);
         }
      } catch (IOException e) {
         // an unreadable resource leaves the head table empty
      }

      for (String key : headProps.stringPropertyNames()) {
         Material material = Material.matchMaterial(key);
         if (material == null) {
            continue;
         }
         // A head entry needs four semicolon-separated fields: name, UUID, texture value and
         // signature. The limit of 4 keeps any later semicolons inside the signature, and any
         // other field count skips the entry.
         String[] parts = headProps.getProperty(key).split(";", 4);
         if (parts.length != 4) {
            continue;
         }

         try {
            loadedHeads.put(material, new HeadSpec(parts[0], UUID.fromString(parts[1]), parts[2], parts[3]));
         } catch (IllegalArgumentException e) {
            // entries with a malformed UUID are skipped
         }
      }

      sprites = Map.copyOf(loaded);
      heads = Map.copyOf(loadedHeads);
   }

   /**
    * A configured spec wins; otherwise one is built from the material key, e.g. DIAMOND gives
    * "minecraft:items;minecraft:item/diamond".
    */
   public static @Nullable String spriteSpec(Material material) {
      ensureLoaded();
      String spec = sprites.get(material);
      if (spec == null) {
         spec = "minecraft:items;minecraft:item/" + material.getKey().value();
      }

      return spec;
   }

   public static @Nullable HeadSpec headSpec(Material material) {
      ensureLoaded();
      return heads.get(material);
   }

   /**
    * Lowercases the constant, splits it on underscores and capitalises each word, e.g.
    * GOLDEN_APPLE gives "Golden Apple". An empty part from consecutive underscores leaves an extra
    * space.
    */
   public static String friendlyName(Material material) {
      String[] parts = material.name().toLowerCase(Locale.ROOT).split("_");
      StringBuilder builder = new StringBuilder();

      for (int i = 0; i < parts.length; i++) {
         if (i > 0) {
            builder.append(' ');
         }

         String part = parts[i];
         if (!part.isEmpty()) {
            builder.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
         }
      }

      return builder.toString();
   }

   public record HeadSpec(String name, UUID id, String value, String signature) {
   }
}
