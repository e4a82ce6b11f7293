/*
 * Stand-in for the Paper API (stubs/, not Paper's code): the materials the sample recipes and icon
 * files use. Every constant is an item except those built with false, which are blocks only.
 */
package org.bukkit;

import java.util.Locale;

import net.kyori.adventure.key.Key;
import org.jspecify.annotations.Nullable;

public enum Material {
    AIR, WATER(false), STONE, COBBLESTONE, SAND, GLASS, ICE, OAK_LOG, OAK_PLANKS, SPRUCE_PLANKS,
    BIRCH_PLANKS, JUNGLE_PLANKS, ACACIA_PLANKS, DARK_OAK_PLANKS, MANGROVE_PLANKS, CHERRY_PLANKS, STICK,
    CRAFTING_TABLE, CHEST, FURNACE, COAL, CHARCOAL, TORCH, IRON_ORE, IRON_INGOT, IRON_BLOCK,
    IRON_CHESTPLATE, GOLD_INGOT, DIAMOND, DIAMOND_SWORD, DIAMOND_SHOVEL, NETHERITE_INGOT, NETHERITE_SWORD,
    NETHERITE_UPGRADE_SMITHING_TEMPLATE, COAST_ARMOR_TRIM_SMITHING_TEMPLATE, BEEF, COOKED_BEEF,
    STONE_BRICKS, WHEAT, BREAD, APPLE, GOLDEN_APPLE, PAPER, LEATHER, BOOK, FIREWORK_ROCKET;

    private final boolean item;

    Material() {
        this(true);
    }

    Material(boolean item) {
        this.item = item;
    }

    public boolean isItem() {
        return item;
    }

    /** The key in the minecraft namespace, e.g. IRON_INGOT gives minecraft:iron_ingot. */
    public Key getKey() {
        return Key.key(name().toLowerCase(Locale.ROOT));
    }

    /**
     * Accepts the constant in any case, with or without the minecraft: namespace, e.g. "IRON_INGOT",
     * "iron_ingot" and "minecraft:iron_ingot"; null when nothing matches.
     */
    public static @Nullable Material matchMaterial(String name) {
        String constant = name.toUpperCase(Locale.ROOT);
        if (constant.startsWith("MINECRAFT:")) {
            constant = constant.substring("MINECRAFT:".length());
        }
        try {
            return valueOf(constant);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
