/*
 * Stand-in for the Paper API (stubs/, not Paper's code): the extra data of an item stack, here only
 * its custom model data.
 */
package org.bukkit.inventory.meta;

import org.jspecify.annotations.Nullable;

public final class ItemMeta {
    private @Nullable Integer customModelData;

    public void setCustomModelData(@Nullable Integer data) {
        this.customModelData = data;
    }
}
