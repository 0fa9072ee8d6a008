// Stand-in for the town's content server, which cannot be had: a small HTTP server that serves
// the files of a folder (stubs/site) by request path. A proxy-form request ("GET http://host/a/b")
// is served by its path too, so the app's own addresses reach it through the standard setting
// http.proxyHost=127.0.0.1 / http.proxyPort=PORT.
package com.calbedor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ContentServer implements HttpHandler {
	private static HttpServer sServer;
	private final File mRoot;

	private ContentServer(File root) {
		mRoot = root;
	}

	/** Starts the server on 127.0.0.1 at the port of http.proxyPort, serving the folder stub.site. */
	public static synchronized void start() throws IOException {
		if (sServer != null)
			return;
		int port = Integer.parseInt(System.getProperty("http.proxyPort"));
		sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		sServer.createContext("/", new ContentServer(new File(System.getProperty("stub.site", "stubs/site"))));
		sServer.start();
	}

	public static synchronized void stop() {
		if (sServer != null)
			sServer.stop(0);
		sServer = null;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		File file = new File(mRoot, exchange.getRequestURI().getPath());
		boolean found = file.isFile();
		byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
		exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
		exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String contentType(String name) {
		if (name.endsWith(".png"))
			return "image/png";
		return (name.endsWith("html") ? "text/html" : "application/json") + "; charset=utf-8";
	}
}
