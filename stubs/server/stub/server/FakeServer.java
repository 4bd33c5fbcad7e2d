package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (the API on :8083 and the driver-position service on :8026),
 * which can't be had here. It listens on 127.0.0.1 as the HTTP proxy the app's client is pointed
 * at (http.proxyHost / http.proxyPort), keeps everything in memory ({@link Store}), and answers
 * every request with the {"code","msg","data"} envelope, computed from what it stores and what it
 * is sent. Each part of the API registers its paths here (see the *Routes classes).
 */
public class FakeServer {

    /** One path's answer: returns the envelope's data, or throws {@link Fail}. */
    public interface Route {
        Object answer(Call call) throws Fail;
    }

    /** A refused request: its code and msg go into the envelope. */
    public static class Fail extends Exception {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this("500", msg);
        }
    }

    public final Store store = new Store();
    public final Gson gson = new Gson();
    /** The drivers' side: what a test or a try calls to act as a driver. */
    public final Drivers drivers = new Drivers(this);
    final PositionSocket socket = new PositionSocket(store);
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public FakeServer() {
        AccountRoutes.register(this);
        WalletRoutes.register(this);
        OrderRoutes.register(this);
        AddressRoutes.register(this);
        DriverRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts listening on 127.0.0.1 (port 0: any free one) and points the app's proxy setting, and its position socket setting, at it. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        int bound = http.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(bound));
        socket.start();
        return bound;
    }

    public void stop() {
        if (http != null) http.stop(0);
        socket.stop();
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> params = new HashMap<>();
        parse(uri.getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        JsonObject envelope = new JsonObject();
        Route route = routes.get(uri.getPath());
        synchronized (store) {
            try {
                if (route == null) throw new Fail("404", "没有这个接口: " + uri.getPath());
                Object data = route.answer(new Call(this, params, exchange.getRequestHeaders().getFirst("token")));
                envelope.addProperty("code", "200");
                envelope.addProperty("msg", "成功");
                envelope.add("data", gson.toJsonTree(data));
            } catch (Fail f) {
                envelope.addProperty("code", f.code);
                envelope.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                envelope.addProperty("code", "500");
                envelope.addProperty("msg", "参数错误: " + e.getMessage());
            }
        }
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
