// Stand-in of the Bukkit API's ChatColor: only the colours Hide uses.
package org.bukkit;

public enum ChatColor {
	DARK_GRAY('8'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
