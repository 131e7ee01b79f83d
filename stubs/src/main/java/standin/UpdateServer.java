/*
 * Stand-in for the update server that the plug-in asks for its latest version (general.update_url).
 * Started as: UpdateServer PORT RESOURCE=VERSION..., it answers on 127.0.0.1 a request with
 * ?resource=ID, GET or POST, with that resource's version as one line, or 404 for an id it was not given.
 */
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

	public static void main(String[] args) throws IOException {
		Map<String, String> versions = new HashMap<String, String>();
		for (int i = 1; i < args.length; i++) {
			versions.put(args[i].split("=")[0], args[i].split("=")[1]);
		}
		start(Integer.parseInt(args[0]), versions);
		System.out.println("[UpdateServer] Answering " + versions + " on port " + args[0]);
	}

	/** Port 0 takes a free port; getAddress().getPort() tells which. */
	public static HttpServer start(int port, Map<String, String> versions) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Matcher resource = Pattern.compile("(?:^|&)resource=([^&]*)").matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
			String version = resource.find() ? versions.get(resource.group(1)) : null;
			byte[] body = (version == null ? "Unknown resource" : version + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
