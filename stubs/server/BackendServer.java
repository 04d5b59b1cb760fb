/*
 * Stand-in for the app's REST server (the backend behind AppConfig.getBaseUrl()), which can't be
 * had here. A small working server on the JDK's HttpServer and Gson, listening on 127.0.0.1
 * (src/main/assets/app_config.properties points every host of the app at
 * http://127.0.0.1:8080/). State lives in memory (Store), seeded at start from stubs/server/seed.json.
 *
 * Wire format, as the app reads it:
 * - every answer is the BaseResponse envelope {code, message, data}, success code 200; business
 *   errors keep HTTP 200 with another code (RxTransformers.handleResult / CustomConverterFactory
 *   turn them into a BaseException);
 * - a missing, unknown or expired Bearer token answers HTTP 401 with the envelope code 401, 40037
 *   (expired) or 40051 (signed in elsewhere): ProxyHandler reads the error body and signs out;
 * - routes marked ENCRYPTED (the app's @RuntimeMarker methods) answer {code, message, data:{pyd, t}}
 *   with the data JSON encrypted as SecurityResponseConverter decrypts it (see encrypt).
 *
 * Each Retrofit interface of the app has one handler class here that registers its paths
 * (LoginApiHandler, ExerciserApiHandler, UserPolicyApiHandler, VersionApiHandler).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {

    public static final int DEFAULT_PORT = 8080;
    /** Route flag: no Bearer token expected (the app sends these with its noNeedToken header). */
    public static final int OPEN = 1;
    /** Route flag: the app reads the answer through SecurityResponseConverter. */
    public static final int ENCRYPTED = 2;

    /**
     * The shared secret of AesUtils.generateCode. The app's source ships the placeholder
     * "YOUR_APP_SECRET" in place of the real one; the server uses the same value unless the
     * system property server.appSecret gives another (it must then match the app's).
     */
    static final String APP_SECRET = System.getProperty("server.appSecret", "YOUR_APP_SECRET");

    /** Where the placeholder media files are (see serveMedia). */
    static final Path MEDIA_DIR = Paths.get(System.getProperty("server.media", "stubs/server/media")).toAbsolutePath().normalize();

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** An answer that is a plain web page, not the JSON envelope. */
    public static final class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /** A refused call: HTTP status, envelope code and message. */
    public static final class ApiError extends Exception {
        final int status;
        final int code;

        public ApiError(int code, String message) {
            this(200, code, message);
        }

        public ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Route {
        final int flags;
        final Handler handler;

        Route(int flags, Handler handler) {
            this.flags = flags;
            this.handler = handler;
        }
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        LoginApiHandler.register(this);
        ExerciserApiHandler.register(this);
        UserPolicyApiHandler.register(this);
        VersionApiHandler.register(this);
        SportApiHandler.register(this);
        FavoriteCombinationApiHandler.register(this);
        TrainExerciseApiHandler.register(this);
        RecordUploadApiHandler.register(this);
        RecordQueryApiHandler.register(this);
        AppExerciseApiHandler.register(this);
        NorberioRecordApiHandler.register(this);
        PkApiHandler.register(this);
        PkDataApiHandler.register(this);
        LeagueExerciseApiHandler.register(this);
        RopeApiHandler.register(this);
        HomeNorberioApiHandler.register(this);
        DataNorberioApiHandler.register(this);
        http.createContext("/", this::serve);
        http.createContext("/media/", this::serveMedia);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts on 127.0.0.1:port with the seed named by -Dserver.seed or stubs/server/seed.json. */
    public static BackendServer start(int port) throws IOException {
        String seed = System.getProperty("server.seed");
        return start(port, seed == null ? null : Paths.get(seed));
    }

    /** Starts with the given seed file; null reads stubs/server/seed.json or, failing that, the class path. */
    public static BackendServer start(int port, Path seedFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http, Store.load(seedFile));
        http.start();
        log("listening on http://127.0.0.1:" + http.getAddress().getPort() + "/");
        return server;
    }

    /** A route registered with {name} segments (Retrofit @Path), each matching any one segment. */
    private Route templateRoute(String key) {
        String[] segments = key.split("/");
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] t = e.getKey().split("/");
            boolean match = e.getKey().contains("{") && t.length == segments.length;
            for (int i = 0; match && i < t.length; i++) {
                match = t[i].equals(segments[i]) || t[i].startsWith("{") && t[i].endsWith("}");
            }
            if (match) {
                return e.getValue();
            }
        }
        return null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
        log("stopped");
    }

    /** Registers a handler for METHOD and a path as the Retrofit interface names it. */
    public void route(String method, String path, int flags, Handler handler) {
        routes.put(method + " " + normalize(path), new Route(flags, handler));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        Route route = routes.get(method + " " + path);
        if (route == null) {
            route = templateRoute(method + " " + path);
        }
        int status;
        Object data = null;
        JsonObject envelope = new JsonObject();
        try {
            if (route == null) {
                throw new ApiError(404, 404, "no such path: " + method + " /" + path);
            }
            Request request = new Request(exchange, method, path);
            // One lock over the whole state keeps each call atomic.
            synchronized (store) {
                if ((route.flags & OPEN) == 0) {
                    request.account = store.authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
                }
                data = route.handler.handle(request);
            }
            status = 200;
            envelope.addProperty("code", 200);
            envelope.addProperty("message", "success");
            JsonElement json = GSON.toJsonTree(data);
            if ((route.flags & ENCRYPTED) != 0) {
                long t = System.currentTimeMillis();
                JsonObject secure = new JsonObject();
                secure.addProperty("pyd", encrypt(GSON.toJson(json), t));
                secure.addProperty("t", t);
                json = secure;
            }
            envelope.add("data", json);
        } catch (ApiError e) {
            status = e.status;
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            envelope.addProperty("code", 500);
            envelope.addProperty("message", String.valueOf(e));
        }
        boolean page = data instanceof Page;
        byte[] bytes = (page ? ((Page) data).html : GSON.toJson(envelope)).getBytes(StandardCharsets.UTF_8);
        log(method + " /" + path + " -> " + status + " " + (page ? "page" : envelope.get("code")));
        exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * GET /media/...: the files the app downloads or shows. record-videos/{recordId}/{number}/{name}
     * is a video the app uploaded (ExerciseRecordBook); any other path is a placeholder file under
     * stubs/server/media (or -Dserver.media).
     */
    private void serveMedia(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/media/".length());
        byte[] bytes = null;
        String[] parts = path.split("/");
        if (parts[0].equals("record-videos")) {
            synchronized (store) {
                bytes = parts.length == 4 ? ExerciseRecordBook.of(store).videoFiles.get(parts[1] + "/" + parts[2]) : null;
            }
        } else {
            Path file = MEDIA_DIR.resolve(path).normalize();
            bytes = file.startsWith(MEDIA_DIR) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        }
        int status = bytes == null ? 404 : 200;
        log(exchange.getRequestMethod() + " /media/" + path + " -> " + status);
        String type = bytes == null ? null : Files.probeContentType(Paths.get(path));
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        if (head && bytes != null) {
            // The HTTP server leaves a HEAD answer's length to the handler; the downloader reads it.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        }
        exchange.sendResponseHeaders(status, bytes == null || head ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null && !head) {
                out.write(bytes);
            }
        }
    }

    /**
     * The inverse of SecurityResponseConverter + AesUtils.decrypt: AES/ECB/PKCS5Padding with the
     * first 16 UTF-8 bytes of generateCode(t), Base64 text.
     */
    static String encrypt(String plain, long t) {
        try {
            byte[] key = Arrays.copyOf(generateCode(t).getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Same derivation as the app's AesUtils.generateCode. */
    static String generateCode(long t) {
        String timestamp = String.valueOf(t);
        int abs = Math.abs(Integer.parseInt(timestamp.substring(2, 5)) - Integer.parseInt(timestamp.substring(4, 8)));
        int result = abs << Integer.parseInt(timestamp.substring(timestamp.length() - 1));
        return String.format(Locale.ROOT, "%d%s", result, APP_SECRET);
    }

    /** One call: query, JSON body, and the account its token names (null on OPEN routes). */
    public static final class Request {
        public final String method;
        public final String path;
        public Store.Account account;
        private final Map<String, String> query = new HashMap<>();
        private final JsonObject body;
        private final String host;
        private final byte[] rawBody;
        private final String contentType;

        /** The body as sent. */
        public byte[] raw() {
            return rawBody;
        }

        /** The Content-Type header, or null. */
        public String contentType() {
            return contentType;
        }

        Request(HttpExchange exchange, String method, String path) throws IOException {
            this.method = method;
            this.path = path;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                rawBody = in.readAllBytes();
            }
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // Only JSON bodies are parsed; multipart and file bodies stay raw.
            boolean json = contentType == null || contentType.contains("json");
            String text = json ? new String(rawBody, StandardCharsets.UTF_8).trim() : "";
            JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader != null ? hostHeader : "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }

        /** The JSON body (empty when none was sent). */
        public JsonObject body() {
            return body;
        }

        /** A query parameter, or null. */
        public String query(String name) {
            return query.get(name);
        }

        /** A string field of the JSON body, or null. */
        public String field(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int intField(String name, int fallback) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? fallback : e.getAsInt();
        }

        public boolean boolField(String name) {
            JsonElement e = body.get(name);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        /** A string field that must be present and non-empty. */
        public String required(String name) throws ApiError {
            String value = field(name) != null ? field(name) : query(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400, "missing " + name);
            }
            return value;
        }

        /** A seed URL made absolute against the host the app called ("/media/x" -> "http://host/media/x"). */
        public String absolute(String url) {
            return url == null || url.startsWith("http") ? url : "http://" + host + (url.startsWith("/") ? "" : "/") + url;
        }
    }
}
