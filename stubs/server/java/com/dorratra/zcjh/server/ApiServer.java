/*
 * Serves every request from one handler. The request line is logged, and query and body parameters
 * are merged into one map, where a body value replaces a query value of the same name. The path is
 * then tried as an uploaded file under /files/, then as a registered page, then as an exact or
 * longest-prefix API route. A result is wrapped as a success envelope unless it is already a
 * Reply, an ApiException becomes an error envelope or an error page, and any other exception
 * becomes a 500 with its text. The area classes register their routes and pages in the
 * constructor, before start accepts requests.
 */
package com.dorratra.zcjh.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's API server, which cannot be had: every call the app makes (see the area
 * classes), answered from data kept in memory and computed from what the app sends, in the app's
 * envelope {code, msg, data} with code 0 on success and HTTP 200 for application errors. It also
 * serves the web pages the app opens (under /h5) and the images it stores (under /files).
 * Started by the tests and the start command on 127.0.0.1; "main" starts it on its own.
 */
public class ApiServer {
    public static final String H5 = "/h5";

    /** Answers a call with its data (a Reply for a message of its own). */
    public interface Handler {
        Object handle(Call call) throws ApiException, JSONException;
    }

    /** Renders a web page from its query parameters. */
    public interface Page {
        String render(Call call) throws ApiException, JSONException;
    }

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Page> pages = new LinkedHashMap<>();
    private final List<String> accessLog = new ArrayList<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        new CommonApi(this);
        new UserApi(this);
        new ProfileApi(this);
        new FriendApi(this);
        new DiscoverApi(this);
        new CircleApi(this);
        new LiveApi(this);
        new WalletApi(this);
        new MineApi(this);
        new SettingsApi(this);
    }

    /** Starts a server on the port (0 for any free one). */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server replacement at " + server.base()
                + " (-Dzcjh.server.head=" + server.base() + " -Dzcjh.server.h5=" + server.h5Base() + ")");
    }

    public void stop() {
        http.stop(0);
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String h5Base() {
        return base() + H5;
    }

    public Store store() {
        return store;
    }

    /** The request lines served so far ("GET /path?query"), as a web server's access log keeps them. */
    public synchronized List<String> accessLog() {
        return new ArrayList<>(accessLog);
    }

    /** Serves path (relative to SERVER_HEAD); a path ending in "/" serves everything under it. */
    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Serves a web page at path under /h5. */
    void page(String path, Page page) {
        pages.put(H5 + path, page);
    }

    /** The address an uploaded file is served at. */
    String fileUrl(String name) {
        return base() + "/files/" + name;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            synchronized (this) {
                accessLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Call.Upload> files = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            readBody(exchange, params, files);
            if (path.startsWith("/files/")) {
                Call.Upload upload = store.upload(path.substring("/files/".length()));
                if (upload == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, upload.contentType, upload.bytes);
                }
                return;
            }
            Page page = pages.get(path);
            if (page != null) {
                String html;
                try {
                    html = page.render(new Call(path, params, files, store));
                } catch (ApiException e) {
                    html = Html.page("错误", Html.p(e.getMessage()));
                }
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler handler = handlerFor(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no such call " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject reply;
            try {
                Object result = handler.handle(new Call(path, params, files, store));
                reply = result instanceof Reply ? ((Reply) result).json() : Reply.ok(result).json();
            } catch (ApiException e) {
                reply = Reply.error(e.code, e.getMessage()).json();
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Handler handlerFor(String path) {
        Handler handler = routes.get(path);
        if (handler != null) {
            return handler;
        }
        String best = null;
        for (String prefix : routes.keySet()) {
            // Only prefixes ending in "/" match paths below them, and the longest wins: for
            // /user/info/5 with routes /user/ and /user/info/, /user/info/ is chosen.
            if (prefix.endsWith("/") && path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void readBody(HttpExchange exchange, Map<String, String> params, Map<String, Call.Upload> files) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body into its text fields and files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, Call.Upload> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            // Adding 2 skips the CRLF after the delimiter, and the content stops 2 bytes before
            // the next delimiter, which drops the CRLF that precedes it. The closing delimiter has
            // no delimiter after it, so the loop ends there.
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0 || partStart >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                String contentType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        contentType = line.substring("content-type:".length()).trim();
                    }
                }
                files.put(name, new Call.Upload(fileName, contentType, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        String marker = key + "=\"";
        int at = headers.indexOf("; " + marker);
        if (at < 0) {
            return null;
        }
        int from = at + 2 + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
