package xyz.zenmenix.kitpvp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;

import standin.Host;

/**
 * Starts the stand-in server in the tests' working folder (target/server) as its program does: the
 * plug-in jar, built from target/classes, lies in plugins/, and the host loads it by plugin.yml.
 * Before the start, the data folder gets the plug-in's own settings files, with the given edits.
 */
class ServerRun {
	static final Path DATA = Paths.get("plugins/KitPvP");
	static final String NOTHING_LISTENS = "http://127.0.0.1:1/";

	final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	final Host host;
	final String started;

	/** edits: file, regular expression, replacement; config.yml's update_url goes to NOTHING_LISTENS unless edited. */
	ServerRun(String... edits) throws Exception {
		if (Files.exists(Paths.get("plugins"))) {
			try (Stream<Path> old = Files.walk(Paths.get("plugins"))) {
				old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		Files.createDirectories(DATA);
		Path classes = Paths.get("../classes");
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(Paths.get("plugins/KitPvP.jar")));
				Stream<Path> files = Files.walk(classes)) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				jar.putNextEntry(new JarEntry(classes.relativize(file).toString().replace('\\', '/')));
				Files.copy(file, jar);
			}
		}
		Files.copy(classes.resolve("config.yml"), DATA.resolve("config.yml"));
		edit("config.yml", "update_url:.*", "update_url: " + NOTHING_LISTENS);
		for (int i = 0; i < edits.length; i += 3) {
			if (!Files.exists(DATA.resolve(edits[i]))) {
				Files.copy(classes.resolve(edits[i]), DATA.resolve(edits[i]));
			}
			edit(edits[i], edits[i + 1], edits[i + 2]);
		}
		host = new Host(new PrintStream(buffer, true, "UTF-8"));
		host.start();
		started = take();
	}

	/** Changes a file of the data folder. */
	void edit(String file, String regex, String replacement) throws IOException {
		Path path = DATA.resolve(file);
		Files.write(path, new String(Files.readAllBytes(path), StandardCharsets.UTF_8).replaceAll(regex, replacement).getBytes(StandardCharsets.UTF_8));
	}

	/** Types the console lines and returns what the server printed meanwhile. */
	String run(String... lines) {
		for (String line : lines) {
			host.console(line);
		}
		return take();
	}

	private String take() {
		String out = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
		buffer.reset();
		return out;
	}

	/** A number from the player's file under PlayerData. */
	static int stat(String player, String key) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(StandardCharsets.UTF_8));
		return YamlConfiguration.loadConfiguration(DATA.resolve("PlayerData/" + id + ".yml").toFile()).getInt(key, -1);
	}

	static void has(String output, String... expected) {
		for (String line : expected) {
			assertTrue(output.contains(line), () -> "no <" + line + "> in:\n" + output);
		}
	}

	static void lacks(String output, String... unexpected) {
		for (String line : unexpected) {
			assertFalse(output.contains(line), () -> "<" + line + "> in:\n" + output);
		}
	}
}
