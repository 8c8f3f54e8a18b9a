// Stand-in of the Bukkit API's PluginManager: Hide only fetches it.
package org.bukkit.plugin;

public interface PluginManager {
}
