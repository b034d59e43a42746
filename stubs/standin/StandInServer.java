// Stand-in for the app's HTTP backends (SSO, the "python" Moge server, pay, pop, auth, check-in/OA,
// CMS, canteen/community, pay-code, office, game and CRM servers), which cannot be reached here.
// One JDK HttpServer per backend on its own loopback port, each answering with that backend's
// envelope from an in-memory state seeded from stubs/standin/seed.json. SMS codes are printed
// to this server's log (standard output), where the user reads them.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** Backend names, as the app's ServerConfig variables name them, with each one's path prefix. */
    public static final String[][] BACKENDS = {
            {"sso", "/RestAPI/"}, {"python", "/"}, {"pay", "/"}, {"pop", "/pop/api/mobile/"},
            {"auth", "/ZX-PermissionSystem/appApi/"}, {"checkIn", "/oa/"}, {"CMS", "/zxcms/"},
            {"daopeng", "/"}, {"payCode", "/"}, {"office", "/office/"}, {"game", "/game/"},
            {"smart", "/"}, {"crm", "/"}};

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A handler's refusal: the backend's envelope carries the code and the message. */
    public static final class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        /** A plain refusal: the envelope gives it its backend's own error code. */
        public Fail(String message) {
            this(null, message);
        }

        /** The code, or the backend's error code for a plain refusal. */
        public String code(String error) {
            return code == null ? error : code;
        }
    }

    /** One request as the handlers see it. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        public final Map<String, String> cookies = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public JsonObject json = new JsonObject();
        public String body = "";
        public byte[] bytes = new byte[0];
        final List<String> setCookies = new ArrayList<>();

        Req(String method, String path, Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.headers = headers;
        }

        /** A parameter from the path, the form, the query, the JSON body or its "params" object. */
        public String p(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            if (form.containsKey(name)) return form.get(name);
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = json.has(name) ? json.get(name)
                    : json.has("params") && json.get("params").isJsonObject()
                    ? json.getAsJsonObject("params").get(name) : null;
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String need(String name) {
            String v = p(name);
            if (v == null || v.isEmpty()) throw new Fail("缺少参数 " + name);
            return v;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public void setCookie(String name, String value) {
            // Kept for 30 days, as the app keeps only lasting cookies across its cookie jars.
            setCookies.add(name + "=" + value + "; Path=/; Domain=127.0.0.1; Max-Age=2592000");
        }
    }

    /** A body sent as it is, past the backend's envelope. */
    public static final class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** How a backend wraps a handler's result or refusal. */
    public interface Envelope {
        Object ok(Req req, Object data);

        Object fail(Req req, Fail fail);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{([A-Za-z_]+)\\}").matcher(template);
            StringBuffer sb = new StringBuffer();
            int last = 0;
            while (m.find()) {
                sb.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            sb.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(sb.toString());
        }
    }

    public final State state;
    private final Map<String, HttpServer> servers = new LinkedHashMap<>();
    private final Map<String, String> baseUrls = new LinkedHashMap<>();
    private final Map<String, List<Route>> routes = new LinkedHashMap<>();
    private final Map<String, Envelope> envelopes = new LinkedHashMap<>();

    private final File seed;

    private StandInServer(State state, File seed) {
        this.state = state;
        this.seed = seed;
    }

    /** Puts the state back to the seed file's. */
    public void reset() throws IOException {
        state.reload(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
    }

    /** A file kept beside the seed (pictures, the update package); a handler returns it to send its bytes. */
    File file(String folder, String name) {
        return new File(new File(seed.getAbsoluteFile().getParentFile(), folder), name);
    }

    /** Starts every backend on a free loopback port, seeded from the given file. */
    public static StandInServer start(File seed) throws IOException {
        State state = State.load(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        StandInServer server = new StandInServer(state, seed);
        for (String[] backend : BACKENDS) {
            server.open(backend[0], backend[1]);
        }
        state.baseUrls = server.baseUrls;
        Backends.register(server);
        return server;
    }

    /** The default seed: stubs/standin/seed.json under the project folder. */
    public static File defaultSeed() {
        // STANDIN_SEED=FILE starts the servers from another seed (its pictures and package in folders beside it).
        if (System.getenv("STANDIN_SEED") != null) return new File(System.getenv("STANDIN_SEED"));
        File f = new File("stubs/standin/seed.json");
        return f.exists() ? f : new File(System.getProperty("user.dir"), "../stubs/standin/seed.json");
    }

    private void open(String name, String prefix) throws IOException {
        HttpServer http;
        do {
            // The SSO interceptor leaves any URL containing "8001" wrapped, so no port may hold it.
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            if (String.valueOf(http.getAddress().getPort()).contains("8001")) {
                http.stop(0);
                http = null;
            }
        } while (http == null);
        http.createContext("/", exchange -> serve(name, exchange));
        http.start();
        servers.put(name, http);
        routes.put(name, new ArrayList<>());
        baseUrls.put(name, "http://127.0.0.1:" + http.getAddress().getPort() + prefix);
    }

    public Map<String, String> baseUrls() {
        return baseUrls;
    }

    public String baseUrl(String backend) {
        return baseUrls.get(backend);
    }

    public void stop() {
        for (HttpServer s : servers.values()) s.stop(0);
    }

    void envelope(String backend, Envelope envelope) {
        envelopes.put(backend, envelope);
    }

    /** Adds a route; the template is the path after the backend's prefix, with {name} parts. */
    void route(String backend, String method, String template, Handler handler) {
        routes.get(backend).add(new Route(method, template, handler));
    }

    private void serve(String backend, HttpExchange ex) throws IOException {
        String prefix = baseUrls.get(backend).replaceFirst("^http://[^/]+", "");
        String raw = ex.getRequestURI().getRawPath();
        // A base URL with a trailing "/" joined to a path with a leading one gives "//": one path.
        String path = (raw.startsWith(prefix) ? raw.substring(prefix.length()) : raw).replaceFirst("^/+", "");
        Req req = new Req(ex.getRequestMethod(), path, ex.getRequestHeaders());
        parseParams(ex.getRequestURI().getRawQuery(), req.query);
        req.bytes = read(ex.getRequestBody());
        req.body = new String(req.bytes, StandardCharsets.UTF_8);
        String type = req.header("Content-Type");
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            parseParams(req.body, req.form);
        } else if (req.body.trim().startsWith("{")) {
            req.json = new JsonParser().parse(req.body).getAsJsonObject();
        }
        String cookie = req.header("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";\\s*")) {
                int i = c.indexOf('=');
                if (i > 0) req.cookies.put(c.substring(0, i), c.substring(i + 1));
            }
        }
        int status = 200;
        Object out;
        Route route = find(backend, req);
        Envelope envelope = envelopes.get(backend);
        if (route == null) {
            status = 404;
            out = "no such path: " + path;
        } else {
            try {
                synchronized (state) {
                    Object data = route.handler.handle(req);
                    out = data instanceof Raw ? ((Raw) data).body : envelope == null ? data : envelope.ok(req, data);
                }
            } catch (Fail f) {
                out = envelope == null ? f.getMessage() : envelope.fail(req, f);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                out = String.valueOf(e);
            }
        }
        String contentType = "application/json; charset=utf-8";
        if (out instanceof File) {
            File file = (File) out;
            status = file.isFile() ? status : 404;
            contentType = file.isFile() ? String.valueOf(URLConnection.guessContentTypeFromName(file.getName())) : contentType;
            out = file.isFile() ? Files.readAllBytes(file.toPath()) : "no such file: " + path;
        }
        String text = out instanceof byte[] ? ((byte[]) out).length + " bytes" : out instanceof String ? (String) out
                : GSON.toJson(out == null ? JsonNull.INSTANCE : out);
        System.out.println("[stand-in " + backend + "] " + req.method + " " + path + " -> " + status + " " + abbreviate(text));
        byte[] bytes = out instanceof byte[] ? (byte[]) out : text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType.equals("null") ? "application/octet-stream" : contentType);
        for (String c : req.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Route find(String backend, Req req) {
        for (Route r : routes.get(backend)) {
            if (!r.method.equals(req.method) && !r.method.equals("*")) continue;
            String methods = req.query.get("methods");
            String key = methods != null && r.pattern.pattern().contains("methods=") ? req.path + "?methods=" + methods : req.path;
            Matcher m = r.pattern.matcher(key);
            if (m.matches()) {
                for (int i = 0; i < r.names.size(); i++) req.pathParams.put(r.names.get(i), m.group(i + 1));
                return r;
            }
        }
        return null;
    }

    private static String abbreviate(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseParams(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            if (!into.containsKey(k)) into.put(k, v);
        }
    }

    /** Runs the servers alone and prints their addresses: java standin.StandInServer [seed.json] */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? new File(args[0]) : defaultSeed());
        System.out.println(s.baseUrls());
        Thread.currentThread().join();
    }
}
