/*
 * Stand-in for the Paper API (stubs/, not Paper's code): how a dialog's buttons are laid out, here
 * a grid of action buttons with a column count and an optional exit button.
 */
package io.papermc.paper.registry.data.dialog.type;

import io.papermc.paper.registry.data.dialog.ActionButton;

import java.util.List;

import org.jspecify.annotations.Nullable;

public interface DialogType {
    static MultiAction multiAction(List<ActionButton> actions, @Nullable ActionButton exitAction, int columns) {
        return new MultiAction(List.copyOf(actions), exitAction, columns);
    }

    record MultiAction(List<ActionButton> actions, @Nullable ActionButton exitAction, int columns)
            implements DialogType {
    }
}
