/*
 * Stand-in for the app's backend (stubs/server): a JDK-only HTTP server on loopback. Every host
 * the app names (*.example) reaches it through the one setting `app.server`. It keeps its data
 * in memory and answers each endpoint from the request; each part registers its own routes.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class Server {

    /** One request: its path, its query and form fields, and its body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;

        Request(String method, String path, byte[] body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    private final Map<String, Function<Request, Object>> routes = new ConcurrentHashMap<>();
    /** Files uploaded to the server, served back under /files/ and at the root. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer http;

    /** A route answers a path on any host; what it returns is written as JSON (a String as is). */
    public void route(String path, Function<Request, Object> handler) {
        routes.put(path, handler);
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The URL under which an uploaded file is served back. */
    public String fileUrl(String name) {
        return "https://files.example/files/" + name;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path, readAll(exchange.getRequestBody()));
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(request.body, StandardCharsets.UTF_8), request.params);
        }
        byte[] answer;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        Function<Request, Object> handler = routes.get(path);
        // an image URL may carry a resize style after "@!" (as a picture CDN takes it): the file is the part before;
        // an upload is served under /files/NAME and at /NAME, where the app's own URLs (https://cdn.example/NAME) point
        String file = path.substring(path.startsWith("/files/") ? 7 : 1).replaceFirst("@!.*$", "");
        if ((path.startsWith("/files/") || handler == null) && files.containsKey(file)) {
            answer = files.get(file);
            contentType = "application/octet-stream";
        } else if (handler == null && path.startsWith("/pages/") && Files.exists(pages().resolve(path.substring(7)))) {
            answer = Files.readAllBytes(pages().resolve(path.substring(7)));
            contentType = "text/html; charset=utf-8";
        } else if (handler == null) {
            status = 404;
            answer = Json.write(Json.obj("code", 404, "msg", "no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8);
        } else {
            Object result;
            try {
                result = handler.apply(request);
            } catch (RuntimeException e) {
                result = Json.obj("code", 500, "msg", String.valueOf(e));
            }
            answer = (result instanceof String ? (String) result : Json.write(result)).getBytes(StandardCharsets.UTF_8);
            if (path.startsWith("/pages/") || path.startsWith("/htmlapi/") || path.startsWith("/app/")) {
                // a page that a route computes from its request (the app's links under /htmlapi/ and /app/ open pages too)
                contentType = "text/html; charset=utf-8";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    static Path pages() {
        return Path.of(System.getProperty("server.pages", "stubs/server/pages"));
    }

    /** A page of the signed-in user's own (user_page.html): its title, and what it shows of the user its request names. */
    static String userPage(String title, String html) {
        try {
            return Files.readString(pages().resolve("user_page.html")).replace("{title}", title).replace("{report}", html);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The server with every part's routes. */
    public static Server create() {
        Server server = new Server();
        StartRoutes.register(server);
        Start2Routes.register(server);
        HomeRoutes.register(server);
        ConsultationRoutes.register(server);
        ConversationRoutes.register(server);
        MineRoutes.register(server);
        ShotVideoRoutes.register(server);
        LiveRoutes.register(server);
        ProctorRoutes.register(server);
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        create().start(port);
        System.out.println("stub server on http://127.0.0.1:" + port);
    }
}
