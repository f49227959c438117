/* Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
   answers the paths the app calls, from the seed data in stubs/server/seed and from what the app
   posts. The app reaches it through the system property zgnews.backend (net/BackendSetting). */
package com.tj.zgnews.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Requests arrive as /{original host}/{original path}?{query}. The route of an "api.php?s=/A/b"
 * or "index.php?s=/A/b" request is "A/b"; of any other request, its path after the host.
 */
public class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final Map<String, Function<Request, Object>> routes = new ConcurrentHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final List<String> answers = Collections.synchronizedList(new ArrayList<>());
    private final Seed seed;
    private UserApi users;
    private HttpServer server;
    private static BackendServer shared;

    public BackendServer() {
        seed = new Seed(this);
        reset();
    }

    /** Every path answered as the seed data says, as a test that changed a route leaves it. */
    public void reset() {
        routes.clear();
        new StartApi(this).register();
        users = new UserApi(this);
        users.register();
        new NewsApi(this).register();
        new ArticleApi(this).register();
        new CommentApi(this).register();
        new SearchApi(this).register();
        new GovApi(this).register();
        new MeApi(this).register();
        new RecordsApi(this).register();
        new SubscribeApi(this).register();
        new VideoApi(this).register();
        new PaperApi(this).register();
        new WendaApi(this).register();
        new UnionApi(this).register();
        new LegalApi(this).register();
        new PsyApi(this).register();
        new WelfareApi(this).register();
        route("img/*", r -> Images.png(r.route));
    }

    /**
     * The one stand-in of this process, started at the first call on the port of the system
     * property zgnews.backend (set by the build, so that the app's first requests already go
     * here), or on a free port that the property is then set to. The app keeps its HTTP clients
     * for the whole process, so every test and run of one process shares this server.
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            // The host runs the app on a JVM, where fastjson would build ASM deserializers that it
            // never builds on Android (and that fail on BaseEntity's generic data field).
            com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance().setAsmEnable(false);
            try {
                shared = new BackendServer();
                String backend = System.getProperty("zgnews.backend");
                int port = backend == null ? 0 : java.net.URI.create(backend).getPort();
                System.setProperty("zgnews.backend", shared.start(port));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    /** Starts on the given port (0: any free one) and returns the base URL for zgnews.backend. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return url();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public UserApi users() {
        return users;
    }

    public Seed seed() {
        return seed;
    }

    /** The routes asked so far, in order ("AppSetting/getInfo", ...). */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The status and route of each request answered so far, in order ("200 UserCredit/hgTip", ...). */
    public List<String> answers() {
        synchronized (answers) {
            return new ArrayList<>(answers);
        }
    }

    /** A route ending in "/*" answers every path below it that has no route of its own. */
    public void route(String route, Function<Request, Object> handler) {
        routes.put(route, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        log.add(request.route);
        Function<Request, Object> handler = routes.get(request.route);
        for (int slash = request.route.lastIndexOf('/'); handler == null && slash > 0; slash = request.route.lastIndexOf('/', slash - 1)) {
            handler = routes.get(request.route.substring(0, slash + 1) + "*");
        }
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        if (handler == null) {
            status = 404;
            body = GSON.toJson(reply("404", "no such path: " + request.route, null)).getBytes(StandardCharsets.UTF_8);
        } else {
            Object answer = handler.apply(request);
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = request.route.endsWith(".png") ? "image/png"
                        : request.route.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            } else {
                body = GSON.toJson(answer).replace("{base}", url()).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        answers.add(status + " " + request.route);
    }

    public static Map<String, Object> reply(String code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    public static Map<String, Object> ok(Object data) {
        return reply("200", "成功", data);
    }

    /** 209: nothing (more) to show. */
    public static Map<String, Object> empty() {
        return reply("209", "暂无数据", null);
    }

    public static Map<String, Object> fail(String msg) {
        return reply("201", msg, null);
    }

    /** One request: the original host, its route and its parameters (query and form body). */
    public static class Request {
        public final String host;
        public final String route;
        public final Map<String, String> params = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
            int slash = path.indexOf('/');
            host = slash < 0 ? path : path.substring(0, slash);
            String rest = slash < 0 ? "" : path.substring(slash + 1);
            parse(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
                    parse(bytes.toString(StandardCharsets.UTF_8));
                }
            }
            String s = params.get("s");
            if ((rest.endsWith("api.php") || rest.endsWith("index.php")) && s != null) {
                route = s.replaceAll("^/+|/+$", "");
            } else {
                route = rest.replaceAll("/+$", "");
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(key, value);
            }
        }

        public String get(String key) {
            return params.get(key);
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }
}
