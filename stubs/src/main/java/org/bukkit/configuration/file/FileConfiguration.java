// Stand-in of the Bukkit API's FileConfiguration: a YAML file with defaults, dotted paths as nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public void load(File file) throws IOException {
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			// Malformed YAML comes out here as SnakeYAML's unchecked exception, whereas Bukkit's
			// load throws InvalidConfigurationException.
			Map<String, Object> map = new Yaml().load(reader);
			if (map != null) {
				root.putAll(map);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			for (Map.Entry<String, Object> entry : defaults.entrySet()) {
				Map<String, Object> section = root;
				String[] keys = entry.getKey().split("\\.");
				for (int i = 0; i < keys.length - 1; i++) {
					section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
				}
				section.putIfAbsent(keys[keys.length - 1], entry.getValue());
			}
		}
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(dumperOptions).dump(root, writer);
		}
	}
}
