// Stand-in of the Bukkit API's Player: only the members Hide calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	boolean isOnline();

	void hidePlayer(Player player);

	void showPlayer(Player player);
}
