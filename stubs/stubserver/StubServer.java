/*
 * Stand-in for the app's API server and sign-in (SSO) server, which can't be had here: a small
 * HTTP server on this machine (loopback only) serving every route that api/APIService.kt calls,
 * the sign-in routes (/oauth/token, /api/v1/users/reset_password), the podcast RSS feeds
 * (/podcasts/{id}/rss) and the local media files (/files/{name}). StubStore computes the answers
 * from the data file and the stored state. Settings (system properties): tissuetalk.port (default
 * 8089), tissuetalk.data (default stubs/api-data.json), tissuetalk.server (the URL the app reaches
 * it at; "{base}" in the data file becomes this URL).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** One call: its path parameters, query, JSON body and bearer token. */
    private record Call(List<String> params, Map<String, String> query, JsonObject body, String token) {
        String param(int index) {
            return params.get(index);
        }
    }

    /** An answer: a JsonElement (sent wrapped or as it is), a String (RSS) or bytes (a file). */
    private interface Handler {
        Object handle(Call call);
    }

    private record Route(String method, Pattern path, int status, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static HttpServer server;
    private static StubStore store;
    private static int port;

    private static void route(String method, String path, int status, Handler handler) {
        ROUTES.add(new Route(method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), status, handler));
    }

    private static void route(String method, String path, Handler handler) {
        route(method, path, 200, handler);
    }

    /** The {"data": ...} wrapper of every list and single reply. */
    private static JsonObject data(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.add("data", payload);
        return o;
    }

    static {
        // sign-in (ssoUrl is this server)
        route("POST", "/oauth/token", c -> store.token(c.body()));
        route("POST", "/api/v1/users/reset_password", c -> data(store.resetPassword(c.body())));
        // app
        route("GET", "/apps/{appid}", c -> data(store.appSetup(c.param(0))));
        for (String kind : List.of("track_info", "welcome_screens", "topics", "profiles", "events", "virtual_events",
                "summits", "course_categories", "courses", "directories"))
            route("GET", "/apps/{appid}/" + kind, c -> data(store.list(c.param(0), kind, c.query(), c.token())));
        route("GET", "/apps/{appid}/content/{kind}", c -> {
            if (!StubStore.CONTENT.contains(c.param(1))) throw new StubStore.Fail(404, "no content kind " + c.param(1));
            return data(store.list(c.param(0), c.param(1), c.query(), c.token()));
        });
        route("GET", "/content/{id}", c -> data(store.one(c.param(0), c.token(), StubStore.CONTENT)));
        route("GET", "/topics/{id}", c -> data(store.one(c.param(0), c.token(), List.of("topics"))));
        route("GET", "/topics/{id}/{kind}", c -> data(store.topicList(c.param(0), c.param(1), c.query(), c.token())));
        route("GET", "/events/{id}", c -> data(store.one(c.param(0), c.token(), List.of("events"))));
        route("GET", "/virtual_events/{id}", c -> data(store.one(c.param(0), c.token(), List.of("virtual_events"))));
        route("GET", "/summits/{id}", c -> data(store.one(c.param(0), c.token(), List.of("summits"))));
        route("GET", "/podcasts/{id}/rss", c -> store.rss(c.param(0)));
        route("GET", "/files/{name}", c -> store.file(c.param(0)));
        // members
        route("GET", "/apps/{appid}/members", c -> data(store.loginMember(c.param(0), c.token())));
        route("POST", "/apps/{appid}/members", 201, c -> data(store.addMember(c.param(0), c.body())));
        route("GET", "/apps/{appid}/members/{id}", c -> data(store.getMember(c.param(0), c.param(1), c.token())));
        route("PATCH", "/apps/{appid}/members/{id}", c -> data(store.updateMember(c.param(0), c.param(1), c.body(), c.token())));
        route("DELETE", "/apps/{appid}/members/{id}", c -> data(store.deleteMember(c.param(0), c.param(1), c.token())));
        // track now and tracks
        route("POST", "/apps/{appid}/track_now", c -> data(store.trackNow(c.param(0), c.body(), c.token())));
        route("GET", "/apps/{appid}/tracks", c -> data(store.tracks(c.param(0), c.query(), c.token())));
        route("POST", "/apps/{appid}/tracks", 201, c -> data(store.addTrack(c.param(0), c.body(), c.token())));
        route("PATCH", "/tracks/{id}", c -> data(store.updateTrack(c.param(0), c.body())));
        // push (mobile configs)
        route("POST", "/apps/{appid}/mobile_configs", 201, c -> data(store.addMobileConfig(c.param(0), c.body())));
        route("PATCH", "/apps/{appid}/mobile_configs/{id}", c -> data(store.updateMobileConfig(c.param(0), c.param(1), c.body())));
        route("POST", "/apps/{appid}/mobile_configs/{id}/associate", c -> data(store.associate(c.param(0), c.param(1), true, c.token())));
        route("POST", "/apps/{appid}/mobile_configs/{id}/deassociate", c -> data(store.associate(c.param(0), c.param(1), false, c.token())));
        // courses
        route("GET", "/course_categories/{id}/courses", c -> data(store.categoryCourses(c.param(0), c.token())));
        route("GET", "/courses/{id}", c -> data(store.one(c.param(0), c.token(), List.of("courses"))));
        route("GET", "/courses/{id}/course_lessons", c -> data(store.courseLessons(c.param(0), c.token())));
        route("GET", "/apps/{appid}/course_lessons", c -> data(store.appCourseLessons(c.param(0), c.token())));
        route("PATCH", "/course_lessons/{id}", c -> data(store.completeLesson(c.param(0), c.body(), c.token())));
        route("POST", "/lesson_sections/{id}/journal_entries", 201, c -> data(store.addJournalEntry(c.param(0), c.body(), c.token())));
        route("GET", "/courses/{id}/journal_entries", c -> data(store.courseJournalEntries(c.param(0), c.token())));
        route("PATCH", "/journal_entries/{id}", c -> data(store.updateJournalEntry(c.param(0), c.body(), c.token())));
        route("DELETE", "/journal_entries/{id}", c -> data(store.deleteJournalEntry(c.param(0), c.token())));
        // action-list subscriptions
        route("POST", "/content/{id}/subscribe", c -> data(store.subscribe(c.param(0), true, c.token())));
        route("POST", "/content/{id}/unsubscribe", c -> data(store.subscribe(c.param(0), false, c.token())));
    }

    /** Starts the server (once per JVM) and returns its port; port 0 picks a free one. */
    public static synchronized int start(int wantedPort) {
        if (server != null) return port;
        try {
            store = new StubStore(Paths.get(System.getProperty("tissuetalk.data", "stubs/api-data.json")));
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
            s.createContext("/", StubServer::exchange);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-api-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            port = s.getAddress().getPort();
            return port;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops the server; its stored state goes with it. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
        store = null;
    }

    /** The URL the app reaches the server at: tissuetalk.server, else the loopback address and port. */
    public static String baseUrl() {
        String url = System.getProperty("tissuetalk.server", "");
        if (url.isEmpty()) url = "http://127.0.0.1:" + (server != null ? port : Integer.getInteger("tissuetalk.port", 8089));
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static void main(String[] args) {
        start(Integer.getInteger("tissuetalk.port", 8089));
        System.out.println("Stub API server at " + baseUrl());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void exchange(HttpExchange ex) throws IOException {
        int status;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body;
            try {
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new StubStore.Fail(400, "the body is not a JSON object");
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") && !auth.substring(7).isBlank() ? auth.substring(7).trim() : null;
            Route route = null;
            Matcher m = null;
            for (Route r : ROUTES) {
                m = r.path().matcher(path);
                if (r.method().equals(method) && m.matches()) {
                    route = r;
                    break;
                }
            }
            if (route == null) throw new StubStore.Fail(404, "no route " + method + " " + path);
            List<String> params = new ArrayList<>();
            for (int i = 1; i <= m.groupCount(); i++) params.add(m.group(i));
            Call call = new Call(params, query(ex.getRequestURI().getRawQuery()), body, token);
            synchronized (StubServer.class) {
                if (store == null) throw new StubStore.Fail(503, "stopped");
                Object answer = route.handler().handle(call);
                status = route.status();
                if (answer instanceof byte[] b) {
                    bytes = b;
                    type = contentType(path);
                } else {
                    boolean xml = answer instanceof String;
                    if (xml) type = "application/rss+xml; charset=utf-8";
                    String out = xml ? (String) answer : GSON.toJson((JsonElement) answer);
                    bytes = out.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (StubStore.Fail f) {
            status = f.status;
            JsonObject error = new JsonObject();
            error.addProperty("error", f.getMessage());
            bytes = GSON.toJson(error).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("error", e.toString());
            bytes = GSON.toJson(error).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return switch (ext) {
            case "png" -> "image/png";
            case "mp3" -> "audio/mpeg";
            case "mp4" -> "video/mp4";
            case "pdf" -> "application/pdf";
            default -> "application/octet-stream";
        };
    }
}
