/*
 * Stand-in for the IPTV servers the app talks to, which can't be had here: a small HTTP server
 * on loopback that answers as a Stalker portal (load.php) does, keeping the favourite ids it is
 * sent and answering with them, and as a panel's player API and OneStream API do for series
 * info, from the series data it is given (putSeriesInfo). Its address, url(), goes into the
 * app's server setting.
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
    private final List<String> seriesFavouriteIds = new ArrayList<>();
    private final Map<String, String> seriesInfo = new HashMap<>();

    public PortalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/stalker_portal/server/load.php", this::portal);
        server.createContext("/player_api.php", this::seriesInfo);
        server.createContext("/api/series/info", this::seriesInfo);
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

    public synchronized List<String> seriesFavouriteIds() {
        return new ArrayList<>(seriesFavouriteIds);
    }

    /** The JSON the panel answers for the series id. */
    public synchronized void putSeriesInfo(String seriesId, String json) {
        seriesInfo.put(seriesId, json);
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
        } else if (request.equals("series/set_fav") || request.equals("series/del_fav")) {
            seriesFavouriteIds.remove(q.get("video_id"));
            if (request.equals("series/set_fav")) seriesFavouriteIds.add(q.get("video_id"));
            answer(exchange, 200, "{\"js\":true}");
        } else if (request.equals("itv/get_fav_ids") || request.equals("series/get_fav_ids")) {
            List<String> ids = request.startsWith("itv") ? liveFavouriteIds : seriesFavouriteIds;
            answer(exchange, 200, "{\"js\":[" + String.join(",", ids) + "]}");
        } else {
            answer(exchange, 404, "{\"js\":false}");
        }
    }

    private synchronized void seriesInfo(HttpExchange exchange) throws IOException {
        String json = seriesInfo.get(query(exchange).get("series_id"));
        if (json == null) answer(exchange, 404, "{\"error\":\"unknown series\"}");
        else answer(exchange, 200, json);
    }
}
