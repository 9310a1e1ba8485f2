/*
 * Stand-in for the app's backend server, which can't be had here: a small JDK HttpServer on
 * 127.0.0.1 that keeps real state in memory, seeded from the JSON files in stubs/backend/data/
 * (the images they name lie there too, under their paths).
 * Each area of the app registers its endpoints from its own *Api class (see start()).
 * Requests carry one JSON value, jsonParams, in the query (GET) or the form body (POST), as
 * HttpRequestExecutor sends it; replies are {"result":0|-1,"code":..,"message":..,"data":..}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: gets the request's jsonParams, returns the reply's data (or throws Fail). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A refused request: its code and message reach the app as result -1. */
    public static class Fail extends Exception {
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Request {
        public final JsonObject params;

        Request(JsonObject params) {
            this.params = params;
        }

        public String str(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int integer(String name, int defaultValue) {
            String s = str(name);
            try {
                return s == null || s.isEmpty() ? defaultValue : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /** The logged-in user's id as the app sends it (appUserId), or null. */
        public String userId() {
            String id = str("appUserId");
            return id == null || id.isEmpty() ? null : id;
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer mServer;
    private final Map<String, Handler> mRoutes = new HashMap<>();
    /** Plain pages (agreements, rules) served as text/html by path. */
    private final Map<String, String> mPages = new HashMap<>();
    /** Checks every endpoint request passes first (e.g. a kicked-off or banned user): throw Fail to refuse. */
    private final java.util.List<Handler> mGates = new java.util.ArrayList<>();

    private StubServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::serve);
        mServer.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts a server with every area's endpoints on the given port (0: any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        // AREA REGISTRATIONS (one line per area's *Api class)
        InfraApi.register(server);
        ProductApi.register(server);
        CityApi.register(server);
        WalletApi.register(server);
        MineApi.register(server);
        AccountApi.register(server);
        server.mServer.start();
        return server;
    }

    /** The address to give the app's setting (see RequestManager.REQUEST_URL). */
    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    public void route(String path, Handler handler) {
        mRoutes.put(path, handler);
    }

    public void gate(Handler check) {
        if (!mGates.contains(check)) {
            mGates.add(check);
        }
    }

    public void page(String path, String html) {
        mPages.put(path, html);
    }

    /** stubs/backend/data (the stubs folder can be moved with -Decoalmall.stubs.dir). */
    private static Path dataDir() {
        return Paths.get(System.getProperty("ecoalmall.stubs.dir", "stubs"), "backend", "data");
    }

    /** Reads stubs/backend/data/NAME as JSON. */
    public static JsonElement seed(String name) {
        try (Reader r = Files.newBufferedReader(dataDir().resolve(name), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        } catch (IOException e) {
            throw new IllegalStateException("stub seed data missing: " + name, e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Images the seed data names (the ads' filePath) lie beside it, under the same path.
        if (path.endsWith(".jpg")) {
            Path image = dataDir().resolve(path.substring(1)).normalize();
            if (image.startsWith(dataDir()) && Files.isRegularFile(image)) {
                send(exchange, 200, "image/jpeg", Files.readAllBytes(image));
                return;
            }
        }
        String body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        Handler handler = mRoutes.get(path);
        if (mPages.containsKey(path)) {
            body = mPages.get(path);
            type = "text/html; charset=utf-8";
        } else if (handler == null) {
            status = 404;
            body = reply(-1, "404", "no such endpoint: " + path, null);
        } else {
            try {
                Request request = new Request(params(exchange));
                for (Handler gate : mGates) {
                    gate.handle(request);
                }
                Object data = handler.handle(request);
                body = reply(0, "0", "", data);
            } catch (Fail f) {
                body = reply(-1, f.code, f.getMessage(), null);
            } catch (Exception e) {
                body = reply(-1, "500", String.valueOf(e), null);
            }
        }
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String reply(int result, String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o.toString();
    }

    private static JsonObject params(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            raw = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        }
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && "jsonParams".equals(pair.substring(0, eq))) {
                    String json = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    return new JsonParser().parse(json).getAsJsonObject();
                }
            }
        }
        return new JsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
