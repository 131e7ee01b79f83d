/* Stand-in for Bukkit's file configuration: a YAML file with defaults, saved through SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
	private final Options options = new Options();

	protected FileConfiguration(Map<String, Object> map) {
		super(map, "");
	}

	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new ConfigurationSection(new LinkedHashMap<String, Object>(), "");
		}
		defaults.set(path, value);
	}

	/**
	 * A null argument is stored here as given, unlike Bukkit, which rejects null defaults; a later
	 * addDefault then starts a fresh defaults section, and save copies no defaults while it stays
	 * null.
	 */
	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	public Options options() {
		return options;
	}

	/** Writes the values, with copyDefaults adding the defaults missing from them; creates missing folders. */
	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null) {
			copyMissing(defaults, new ConfigurationSection(map, ""));
		}
		File folder = file.getAbsoluteFile().getParentFile();
		if (folder != null) {
			folder.mkdirs();
		}
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(dump).dump(map, out);
		}
	}

	private static void copyMissing(ConfigurationSection from, ConfigurationSection into) {
		for (String key : from.getKeys(false)) {
			ConfigurationSection section = from.getConfigurationSection(key);
			if (section == null) {
				if (into.get(key) == null) {
					into.set(key, from.get(key));
				}
			} else {
				if (into.getConfigurationSection(key) == null) {
					into.set(key, new LinkedHashMap<String, Object>());
				}
				copyMissing(section, into.getConfigurationSection(key));
			}
		}
	}

	public class Options {
		boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
