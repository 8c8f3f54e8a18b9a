// Stand-in of the Bukkit API's CommandSender: only the members Hide calls.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	String getName();

	Server getServer();
}
