/*
 * Stands in for the game maker's record-board server, which can't be had here. It takes entries
 * POSTed as form parameters (game, category, user, name, score, details), keeps them in memory and
 * answers each with a new id as plain text. Run: java stubs/com/obbevel/scoreserver/ScoreServer.java [port]
 */
package com.obbevel.scoreserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class ScoreServer implements HttpHandler
{
	/** The port of the score_server_url setting. */
	public static final int DEFAULT_PORT = 8417;

	private final List<Map<String, String>> entries = new ArrayList<>();

	/** Starts a server with an empty board on the given port. */
	public static HttpServer start(int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new ScoreServer());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		start(port);
		System.out.println("Score server on http://localhost:" + port + "/scores");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException
	{
		int status = 405;
		String answer = "POST an entry\n";
		if ("POST".equals(exchange.getRequestMethod()))
		{
			Map<String, String> entry = new HashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&"))
			{
				int eq = pair.indexOf('=');
				if (eq > 0)
				{
					entry.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
			status = 400;
			answer = "an entry needs game, category, user, name and a whole score\n";
			if (entry.keySet().containsAll(List.of("game", "category", "user", "name", "score")) && entry.get("score").matches("-?\\d+"))
			{
				synchronized (entries)
				{
					entries.add(entry);
					answer = entries.size() + "\n";
				}
				status = 200;
				System.out.println("entry " + answer.trim() + ": " + entry);
			}
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}
}
