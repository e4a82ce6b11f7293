/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a dialog a player can be shown, its base
 * (title, body, inputs) and its type (the buttons). create hands the caller an empty builder.
 */
package io.papermc.paper.dialog;

import io.papermc.paper.registry.data.dialog.DialogBase;
import io.papermc.paper.registry.data.dialog.DialogRegistryEntry;
import io.papermc.paper.registry.data.dialog.type.DialogType;

import java.util.function.Consumer;

import net.kyori.adventure.dialog.DialogLike;

public record Dialog(DialogBase base, DialogType type) implements DialogLike {
    public static Dialog create(Consumer<Factory> value) {
        DialogRegistryEntry.Builder builder = new DialogRegistryEntry.Builder();
        value.accept(() -> builder);
        return builder.build();
    }

    public interface Factory {
        DialogRegistryEntry.Builder empty();
    }
}
