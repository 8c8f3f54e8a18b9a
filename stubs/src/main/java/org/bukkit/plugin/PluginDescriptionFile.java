// Stand-in of the Bukkit API's PluginDescriptionFile: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream) {
		map = new Yaml().load(stream);
	}

	public String getName() {
		// An absent key gives the text "null" here, whereas Bukkit rejects a plugin.yml that lacks
		// name or main.
		return String.valueOf(map.get("name"));
	}

	public String getMain() {
		return String.valueOf(map.get("main"));
	}

	public String getVersion() {
		return String.valueOf(map.get("version"));
	}

	public List<String> getAuthors() {
		return Collections.singletonList(String.valueOf(map.get("author")));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) map.get("commands");
	}
}
