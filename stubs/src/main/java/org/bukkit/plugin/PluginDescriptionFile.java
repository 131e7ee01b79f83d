/* Stand-in for Bukkit's plugin.yml reader: name, version, main class and commands. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<?, ?> yaml;

	public PluginDescriptionFile(InputStream stream) {
		yaml = new Yaml().load(stream);
	}

	public String getName() {
		// Missing keys give "null"; Bukkit rejects plugin.yml lacking name, version or main.
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	public Set<?> getCommands() {
		Object commands = yaml.get("commands");
		return commands instanceof Map ? ((Map<?, ?>) commands).keySet() : Collections.emptySet();
	}
}
