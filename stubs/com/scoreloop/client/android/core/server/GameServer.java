// Stand-in for the game's server that the leaderboard SDK core talks to (the real one cannot be had): an HTTP
// server on loopback that keeps what it is sent in memory, in collections named by path, and answers the
// core's routes from them: device registration and session login, game lists with search lists and paging,
// achievements, reports, the news feed as RSS, and plain REST for the rest (buddies, challenges, users).
package com.scoreloop.client.android.core.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameServer {
    private static final String USER_KEY = "user";
    private final HttpServer http;
    private final Map<String, List<JSONObject>> store = new HashMap<String, List<JSONObject>>();
    private int serial;

    /** Listens on the loopback address at the port (0: any free port). */
    public GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base URL for ClientConfig. */
    public String getBaseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Adds an item to the collection at the path, with a new id unless it has one. Users live at
     * "/service/users", devices (with their "user_id") at "/service/device", games at "/service/games" (with
     * the search lists they are on in "lists"), news items at the feed's path (fields id, title,
     * description, link, image, sticky).
     */
    public synchronized JSONObject add(String path, JSONObject item) {
        try {
            if (!item.has("id")) {
                item.put("id", String.valueOf(++serial));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        items(path).add(item);
        return item;
    }

    /** The collection at the path. */
    public synchronized List<JSONObject> items(String path) {
        if (!store.containsKey(path)) {
            store.put(path, new ArrayList<JSONObject>());
        }
        return store.get(path);
    }

    private JSONObject find(String path, String id) {
        for (JSONObject item : items(path)) {
            if (item.optString("id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final String query = exchange.getRequestURI().getRawQuery();
        final String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        String[] reply;
        try {
            final JSONObject data = query != null && query.startsWith("json=")
                    ? new JSONObject(URLDecoder.decode(query.substring(5), "UTF-8"))
                    : new JSONObject(body.isEmpty() ? "{}" : body);
            final String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + path;
            synchronized (this) {
                reply = answer(exchange.getRequestMethod(), path, data, url);
            }
        } catch (JSONException e) {
            reply = error(400, 0, e.getMessage(), 0);
        }
        final byte[] bytes = reply[2].getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", reply[1]);
        exchange.sendResponseHeaders(Integer.parseInt(reply[0]), bytes.length);
        final OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String[] answer(String method, String path, JSONObject data, String url) throws JSONException {
        if (path.endsWith("/feed")) {
            return new String[] { "200", "application/rss+xml", rss(items(path), url) };
        }
        if (method.equals("POST") && path.equals("/service/device")) {
            final JSONObject device = add(path, data.getJSONObject("device"));
            final JSONObject user = add("/service/users", new JSONObject().put("login", "player" + serial)
                    .put("details", new JSONObject().put("currency", "coins").put("amount", "0")));
            device.put("user_id", user.getString("id"));
            return reply(200, new JSONObject().put("device", new JSONObject().put("id", device.getString("id"))));
        }
        if (method.equals("POST") && path.equals("/service/session")) {
            // Only a device registered here logs in, as the user it was registered for.
            final JSONObject device = find("/service/device", data.optString("device_id"));
            final JSONObject user = device == null ? null : find("/service/users", device.optString("user_id"));
            return user == null ? error(403, 10, "unknown device", 0)
                    : reply(200, new JSONObject().put(USER_KEY, user));
        }
        if (method.equals("GET") && path.matches("/service/(users/[^/]+/)?games")) {
            return reply(200, games(items(path), data));
        }
        if (path.matches("/service/games/[^/]+/achievements")) {
            return achievements(method, path, data);
        }
        if (method.equals("POST") && path.equals("/service/reports")) {
            // Reports to buddies go out through the reporter's social providers: providers that revoked
            // their access ("revoked_providers", bits 1/2/4) refuse with code 110.
            final JSONObject report = data.getJSONObject("report");
            final JSONObject user = find("/service/users", report.optString("user_id"));
            final int revoked = user == null ? 0 : user.optInt("revoked_providers");
            if (revoked != 0 && has(report.getJSONArray("recipients"), "receiver", "buddies")) {
                return error(403, 110, "provider access revoked", revoked);
            }
            return reply(201, new JSONObject().put("report", add(path, report)));
        }
        return rest(method, path, data);
    }

    // Items on the search list asked for (all without one), from "offset", at most "per_page". Search
    // definitions are not evaluated.
    private static JSONArray games(List<JSONObject> games, JSONObject data) throws JSONException {
        final JSONObject search = data.optJSONObject("search_list");
        final JSONArray page = new JSONArray();
        int skip = data.optInt("offset");
        for (JSONObject game : games) {
            final JSONArray lists = game.optJSONArray("lists");
            if (search != null && (lists == null || !lists.toString().contains('"' + search.getString("id") + '"'))) {
                continue;
            }
            if (skip-- <= 0 && page.length() < data.optInt("per_page", 25)) {
                page.put(new JSONObject().put("game", game));
            }
        }
        return page;
    }

    // One achievement per user and award: a post for the same pair updates the stored one.
    private String[] achievements(String method, String path, JSONObject data) throws JSONException {
        if (method.equals("GET")) {
            final JSONArray list = new JSONArray();
            for (JSONObject item : items(path)) {
                if (item.optString("user_id").equals(data.optString("user_id"))) {
                    list.put(new JSONObject().put("achievement", item));
                }
            }
            return reply(200, new JSONObject().put("achievements", list));
        }
        final JSONObject posted = data.getJSONObject("achievement");
        for (JSONObject item : items(path)) {
            if (item.optString("user_id").equals(posted.optString("user_id"))
                    && item.optString("award_identifier").equals(posted.optString("award_identifier"))) {
                copy(posted, item);
                return reply(200, new JSONObject().put("achievement", item));
            }
        }
        posted.remove("id");
        return reply(201, new JSONObject().put("achievement", add(path, posted)));
    }

    // GET a collection or an item, POST to a collection, PUT or DELETE an item. A body holding one object
    // is an envelope ({"challenge": {...}}) and the answer uses the same key.
    private String[] rest(String method, String path, JSONObject data) throws JSONException {
        final int cut = path.lastIndexOf('/');
        final JSONObject item = find(path.substring(0, cut), path.substring(cut + 1));
        final String key = data.length() == 1 ? data.keys().next() : null;
        final JSONObject payload = key != null && data.optJSONObject(key) != null ? data.getJSONObject(key) : data;
        if (method.equals("GET")) {
            return item != null ? reply(200, item) : reply(200, new JSONArray(items(path)));
        }
        if (method.equals("POST")) {
            return reply(201, envelope(key, add(path, payload)));
        }
        if (item == null) {
            return error(404, 0, "no such item", 0);
        }
        if (method.equals("PUT")) {
            copy(payload, item);
            return reply(200, envelope(key, item));
        }
        items(path.substring(0, cut)).remove(item);
        return reply(200, new JSONObject());
    }

    private static JSONObject envelope(String key, JSONObject item) throws JSONException {
        return key == null ? item : new JSONObject().put(key, item);
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext();) {
            final String key = keys.next();
            if (!key.equals("id")) {
                to.put(key, from.get(key));
            }
        }
    }

    private static boolean has(JSONArray list, String key, String value) {
        for (int i = 0; i < list.length(); i++) {
            if (value.equals(list.optJSONObject(i).optString(key))) {
                return true;
            }
        }
        return false;
    }

    private static String[] reply(int status, Object json) {
        return new String[] { String.valueOf(status), "application/json", json.toString() };
    }

    private static String[] error(int status, int code, String message, int details) {
        try {
            return reply(status, new JSONObject().put("error",
                    new JSONObject().put("code", code).put("message", message).put("details", details)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // RSS 2.0; a sticky item names this feed's own URL as its source, and an empty field is an empty element.
    private static String rss(List<JSONObject> items, String url) {
        final StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rss version=\"2.0\"><channel><title>News</title>");
        for (JSONObject item : items) {
            xml.append("<item>");
            for (String[] field : new String[][] { { "guid", "id" }, { "title", "title" },
                    { "description", "description" }, { "link", "link" } }) {
                if (item.has(field[1])) {
                    xml.append('<').append(field[0]).append('>').append(escape(item.optString(field[1])))
                            .append("</").append(field[0]).append('>');
                }
            }
            if (item.optBoolean("sticky")) {
                xml.append("<source url=\"").append(escape(url)).append("\">Sticky</source>");
            }
            if (!item.optString("image").isEmpty()) {
                xml.append("<enclosure url=\"").append(escape(item.optString("image"))).append("\" type=\"image/png\"/>");
            }
            xml.append("</item>");
        }
        return xml.append("</channel></rss>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
