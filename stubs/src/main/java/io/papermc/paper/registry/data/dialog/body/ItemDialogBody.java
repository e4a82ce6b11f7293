/*
 * Stand-in for the Paper API (stubs/, not Paper's code): an item shown in a dialog's body, 16 by
 * 16 with decorations and tooltip unless set otherwise.
 */
package io.papermc.paper.registry.data.dialog.body;

import org.bukkit.inventory.ItemStack;
import org.jspecify.annotations.Nullable;

public record ItemDialogBody(ItemStack item, DialogBody.@Nullable PlainMessage description, boolean showDecorations,
                             boolean showTooltip, int width, int height) implements DialogBody {
    public static final class Builder {
        private final ItemStack item;
        private DialogBody.@Nullable PlainMessage description;
        private boolean showDecorations = true;
        private boolean showTooltip = true;
        private int width = 16;
        private int height = 16;

        Builder(ItemStack item) {
            this.item = item;
        }

        public Builder description(DialogBody.@Nullable PlainMessage description) {
            this.description = description;
            return this;
        }

        public Builder showDecorations(boolean showDecorations) {
            this.showDecorations = showDecorations;
            return this;
        }

        public Builder showTooltip(boolean showTooltip) {
            this.showTooltip = showTooltip;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /**
         * This stub builds with any width and height, unlike Paper, which refuses values outside 1
         * to 256.
         */
        public ItemDialogBody build() {
            return new ItemDialogBody(item, description, showDecorations, showTooltip, width, height);
        }
    }
}
