/*
 * Stand-in for the Paper API (stubs/, not Paper's code): what a button does, here a callback into
 * the plugin, valid as its click options say.
 */
package io.papermc.paper.registry.data.dialog.action;

import net.kyori.adventure.text.event.ClickCallback;

public interface DialogAction {
    static DialogAction customClick(DialogActionCallback callback, ClickCallback.Options options) {
        return new CustomClick(callback, options);
    }

    record CustomClick(DialogActionCallback callback, ClickCallback.Options options) implements DialogAction {
    }
}
