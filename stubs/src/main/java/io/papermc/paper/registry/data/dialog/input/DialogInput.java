/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a dialog input, whose value is sent back
 * under its key when a button is pressed.
 */
package io.papermc.paper.registry.data.dialog.input;

import net.kyori.adventure.text.Component;

public interface DialogInput {
    String key();

    static TextDialogInput.Builder text(String key, Component label) {
        return new TextDialogInput.Builder(key, label);
    }
}
