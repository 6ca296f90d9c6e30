/* Stand-in for the frames server (API and images), which can't be had here; see the class comment. */
package com.example.picsoframe.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the frames server behind BuildConfig.BASE_URL and the .../frame/images/ folders.
 * It is reached as an HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=port), so any host name
 * in the app's http:// URLs lands here. It serves from stubs/frames-server/data (system property
 * frames.data): the .tsv files (first line: the JSON keys) answer /frame/api/..., in pages (frames: three
 * rows of the 3-column grid, enough to scroll) where the call sends an offset; images/ answers /frame/images/....
 */
public class FramesServer {
    /** endpoint -> method, data file, JSON list key, page size where paged */
    static final String[][] API = {
            {"Category_list", "GET", "categories.tsv", "category_data", ""},
            {"Frames", "POST", "frames.tsv", "frame_data", "9"},
            {"Bland_list", "POST", "blends.tsv", "category_data", "6"},
            {"smiley_list", "POST", "stickers.tsv", "category_data", "6"},
            {"Trending_cate_list", "GET", "trending.tsv", "trend_list", ""},
            {"Package", "GET", "packages.tsv", "package_data", ""},
            {"Version", "GET", "version.json", "", ""},
            {"DashboardAlert", "GET", "alert.json", "", ""},
    };

    private final HttpServer server;
    private final Path data;

    private FramesServer(HttpServer server, Path data) {
        this.server = server;
        this.data = data;
    }

    public static FramesServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        FramesServer frames = new FramesServer(http,
                Path.of(System.getProperty("frames.data", "stubs/frames-server/data")));
        http.createContext("/", frames::handle);
        http.start();
        return frames;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        FramesServer frames = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Frames server: use 127.0.0.1:" + frames.port() + " as HTTP proxy");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/frame/images/")) {
                Path file = data.resolve("images").resolve(path.substring("/frame/images/".length()));
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file));
                    return;
                }
            } else if (path.startsWith("/frame/api/") && path.endsWith("/postdata/format/json")) {
                String name = path.substring("/frame/api/".length(), path.length() - "/postdata/format/json".length());
                for (String[] api : API) {
                    if (api[0].equals(name)) {
                        api(exchange, api);
                        return;
                    }
                }
            }
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String[] api) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"frames\"");
            send(exchange, 401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!api[1].equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (api[3].isEmpty()) {
            send(exchange, 200, "application/json", Files.readAllBytes(data.resolve(api[2])));
            return;
        }
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        List<String> lines = Files.readAllLines(data.resolve(api[2]), StandardCharsets.UTF_8);
        String[] keys = lines.get(0).split("\t");
        List<String> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t");
            StringBuilder row = new StringBuilder();
            boolean match = true;
            for (int i = 0; i < keys.length; i++) {
                // A form field named like a column (category_id) keeps only the rows with its value.
                if (form.containsKey(keys[i]) && !form.get(keys[i]).equals(values[i])) match = false;
                row.append(i == 0 ? "{" : ",").append(quote(keys[i])).append(':').append(quote(values[i]));
            }
            if (match) rows.add(row.append('}').toString());
        }
        int from = 0, to = rows.size();
        String next = "";
        if (!api[4].isEmpty()) {
            from = Integer.parseInt(form.getOrDefault("offset", "0"));
            to = Math.min(from + Integer.parseInt(api[4]), rows.size());
            next = to < rows.size() ? String.valueOf(to) : "";
        }
        String json;
        if (from >= to) {
            // Nothing at this offset: no list key at all, as the app's "no data" path expects.
            json = "{\"status\":\"0\",\"message\":\"No data found\",\"offset\":\"\"}";
        } else {
            json = "{\"status\":\"1\"," + quote(api[3]) + ":[" + String.join(",", rows.subList(from, to)) + "]"
                    + (api[4].isEmpty() ? "" : ",\"offset\":" + quote(next)) + "}";
        }
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
