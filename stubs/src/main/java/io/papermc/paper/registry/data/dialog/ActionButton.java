/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a dialog button. One built without an
 * action does nothing when pressed.
 */
package io.papermc.paper.registry.data.dialog;

import io.papermc.paper.registry.data.dialog.action.DialogAction;

import net.kyori.adventure.text.Component;
import org.jspecify.annotations.Nullable;

public record ActionButton(Component label, @Nullable Component tooltip, int width, @Nullable DialogAction action) {
    public static Builder builder(Component label) {
        return new Builder(label);
    }

    public static final class Builder {
        private final Component label;
        private @Nullable Component tooltip;
        private int width = 150;
        private @Nullable DialogAction action;

        private Builder(Component label) {
            this.label = label;
        }

        public Builder tooltip(Component tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        /**
         * Any width is accepted here, unlike Paper, whose builder refuses a width outside 1 to
         * 1024.
         */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder action(DialogAction action) {
            this.action = action;
            return this;
        }

        public ActionButton build() {
            return new ActionButton(label, tooltip, width, action);
        }
    }
}
