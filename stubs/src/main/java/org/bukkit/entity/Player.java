/*
 * Stand-in for the Paper API (stubs/, not Paper's code): an online player. Dialogs and chat come
 * from Adventure's Audience; the profile gives the player's name and UUID to a head icon.
 */
package org.bukkit.entity;

import net.kyori.adventure.text.object.PlayerHeadObjectContents;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    void closeInventory();

    PlayerHeadObjectContents.SkinSource getPlayerProfile();
}
