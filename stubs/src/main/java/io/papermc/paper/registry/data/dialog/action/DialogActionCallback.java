/*
 * Stand-in for the Paper API (stubs/, not Paper's code): the plugin's code behind a button, given
 * the dialog's input values and who pressed it.
 */
package io.papermc.paper.registry.data.dialog.action;

import io.papermc.paper.dialog.DialogResponseView;

import net.kyori.adventure.audience.Audience;

@FunctionalInterface
public interface DialogActionCallback {
    void accept(DialogResponseView response, Audience audience);
}
