/*
 * Stand-in for the IPTV servers the app talks to, which can't be had here: a small HTTP server
 * on loopback that answers as a Stalker portal (load.php) does. It keeps the favourite ids it is
 * sent. Its address, url(), goes into the app's server setting.
 */
package iptv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalServer {
    private final HttpServer server;
    private final List<String> liveFavouriteIds = new ArrayList<>();

    public PortalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/stalker_portal/server/load.php", this::portal);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<String> liveFavouriteIds() {
        return new ArrayList<>(liveFavouriteIds);
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return values;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized void portal(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        String request = q.get("type") + "/" + q.get("action");
        if (request.equals("itv/set_fav")) {
            // The portal keeps exactly the list it is sent.
            liveFavouriteIds.clear();
            for (String id : q.getOrDefault("fav_ch", "").split(",")) if (!id.isEmpty()) liveFavouriteIds.add(id);
            answer(exchange, 200, "{\"js\":true}");
        } else {
            answer(exchange, 404, "{\"js\":false}");
        }
    }
}
