// Stand-in for the app's config server and for the video sites (neither can be reached here): a
// small HTTP server on this machine that serves the JSON files in stubs/server/.
//   /config, /notices    the ad config and the notice list
//   /page?url=<link>     the page of a link, chosen by its host and path in pages.json; a page with
//                        "cookie" answers 401 unless the request carries that cookie
//   /media/<name>        a few bytes standing for a stream
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StandInServer {
    private static HttpServer server;

    public static synchronized void start(int port, Path dataDir) throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/config", exchange -> file(exchange, dataDir.resolve("config.json")));
        server.createContext("/notices", exchange -> file(exchange, dataDir.resolve("notices.json")));
        server.createContext("/page", exchange -> page(exchange, dataDir.resolve("pages.json")));
        server.createContext("/media/", exchange -> send(exchange, 200, "video/mp4", "stand-in media"));
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, Paths.get("stubs/server"));
    }

    private static void file(HttpExchange exchange, Path path) throws IOException {
        send(exchange, 200, "application/json", new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
    }

    private static void page(HttpExchange exchange, Path pages) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String link = query == null || !query.startsWith("url=") ? "" : URLDecoder.decode(query.substring(4), "UTF-8");
        URI uri = URI.create(link);
        String host = uri.getHost() == null ? "" : uri.getHost().replaceFirst("^(www\\.|m\\.)", "");
        String key = host + (uri.getPath() == null ? "" : uri.getPath());
        JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(pages), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!all.has(key)) {
            send(exchange, 404, "text/plain", "no page for " + key);
            return;
        }
        JsonObject page = all.getAsJsonObject(key);
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        // Only the cookie's name followed by "=" is looked for anywhere in the Cookie header, so
        // any value passes, whereas a real site checks the session that the cookie carries.
        if (page.has("cookie") && (cookies == null || !cookies.contains(page.get("cookie").getAsString() + "="))) {
            send(exchange, 401, "text/plain", "login required");
            return;
        }
        send(exchange, 200, "application/json", page.toString());
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
