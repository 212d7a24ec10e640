// Stand-in for the update server that VizEq --update asks for its newest version
// (http://updates.example/version/vizeq.txt), which can't be reached here. It is no part of the
// program: an HTTP server on a loopback port that answers a GET with the content of the file at
// the same path under a folder (by default stubs/updates/), and 404 otherwise. It accepts the
// absolute-URI requests that a client sends to a proxy, so the program reaches it through the
// JVM's proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
//
// Run: java stubs/UpdateServer.java PORT [FOLDER]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class UpdateServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/updates");
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, folder));
		server.start();
		System.out.println("Update server stand-in on 127.0.0.1:" + port + ", serving " + folder);
	} // main()

	private static void answer(HttpExchange exchange, Path folder) throws IOException {
		Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
		byte[] body = "not found\n".getBytes();
		int status = 404;
		if (exchange.getRequestMethod().equals("GET") && Files.isRegularFile(file)) {
			body = Files.readAllBytes(file);
			status = 200;
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	} // answer()

}
