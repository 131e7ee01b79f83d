/* Stand-in for Bukkit's YAML configuration: loads a file through SnakeYAML, keys read as strings. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	/** An empty configuration where the file is missing. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(in);
		} catch (IOException e) {
			return new YamlConfiguration(new LinkedHashMap<String, Object>());
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		// Malformed YAML throws SnakeYAML's exception here, unlike Bukkit, which logs the error
		// and returns an empty configuration.
		return new YamlConfiguration(stringKeys(new Yaml().load(reader)));
	}

	private static Map<String, Object> stringKeys(Object yaml) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (yaml instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) yaml).entrySet()) {
				map.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? stringKeys(e.getValue()) : e.getValue());
			}
		}
		return map;
	}
}
