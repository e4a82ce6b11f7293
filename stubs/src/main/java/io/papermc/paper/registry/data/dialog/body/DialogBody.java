/*
 * Stand-in for the Paper API (stubs/, not Paper's code): a part of a dialog's body, a text message
 * or an item.
 */
package io.papermc.paper.registry.data.dialog.body;

import net.kyori.adventure.text.Component;
import org.bukkit.inventory.ItemStack;

public interface DialogBody {
    static PlainMessage plainMessage(Component contents) {
        return new PlainMessage(contents);
    }

    static ItemDialogBody.Builder item(ItemStack item) {
        return new ItemDialogBody.Builder(item);
    }

    record PlainMessage(Component contents) implements DialogBody {
    }
}
