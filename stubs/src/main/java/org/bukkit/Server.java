// Stand-in of the Bukkit API's Server: only the members Hide calls.
package org.bukkit;

import org.bukkit.entity.Player;

public interface Server {
	Player[] getOnlinePlayers();

	Player getPlayer(String name);
}
