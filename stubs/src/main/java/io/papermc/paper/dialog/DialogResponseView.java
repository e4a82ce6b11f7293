/*
 * Stand-in for the Paper API (stubs/, not Paper's code): the input values a dialog sent back with
 * a button press.
 */
package io.papermc.paper.dialog;

import org.jspecify.annotations.Nullable;

public interface DialogResponseView {
    /** Null when the dialog has no text input with that key. */
    @Nullable String getText(String key);
}
