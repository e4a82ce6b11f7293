/*
 * Stand-in for the Paper API (stubs/, not Paper's code): anyone who can run a command, the console
 * or a player. A plain text message is sent as an uncoloured component.
 */
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;

public interface CommandSender extends Audience {
    default void sendMessage(String message) {
        sendMessage(Component.text(message));
    }
}
