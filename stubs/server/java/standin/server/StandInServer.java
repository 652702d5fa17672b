package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in for the app's servers (README: stubs/server): the central account server
 * (https://&lt;host&gt;:61223/api/M8Droid/&lt;Endpoint&gt;) and the company's ERP server (the
 * "IPadress" base that RefreshUrl's RemoteIP gives, here http://erp.example:61224). One program,
 * JDK com.sun.net.httpserver, listening on 127.0.0.1: HTTPS on 61223, HTTP on 61224 and, where it
 * may, HTTPS on 443 for the chat servers (-Dstandin.listen=https:61223,http:61224,https:443?).
 * Endpoints registered by host and/or path (at, path) are tried first; then a request to a
 * *.api-qa.example host gets 404, a path whose middle is /api/M8Droid/ reaches the central
 * endpoints, any other path the ERP endpoints, by its last segment, case-insensitively (as the
 * IIS host does: getSellAllInfo and GetSellAllInfo are one endpoint).
 * <p>
 * Its data lives in memory, loaded from a JSON data file (stubs/server/data.json); each reply is
 * computed from that data and from the request. Host names reach it through the JVM's
 * -Djdk.net.hosts.file=stubs/server/hosts; its certificate (target/standin.jks, made at build time
 * by stubs/server/keystore.sh) is trusted through -Djavax.net.ssl.trustStore.
 * <p>
 * Alone: {@code java -cp <test classes + gson> standin.server.StandInServer [data.json]}.
 */
public final class StandInServer {
    /** A port marked '?' is optional: when it can't be bound (443 needs root) the stand-in goes on without it. */
    public static final String DEFAULT_LISTEN = "https:61223,http:61224,https:443?";
    static final String KEYSTORE_PASSWORD = "changeit";

    private final Path dataFile;
    private volatile Store store;
    private final Map<String, Endpoint> central = new HashMap<>();
    private final Map<String, Endpoint> erp = new HashMap<>();
    /** Endpoints registered by path (host "" = any host), tried before the endpoint-name maps. */
    private final List<String[]> routeKeys = new ArrayList<>();
    private final List<Endpoint> routes = new ArrayList<>();
    private final List<Call> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Object> state = Collections.synchronizedMap(new HashMap<>());
    private final List<HttpServer> listeners = new ArrayList<>();
    private ExecutorService executor;
    private boolean quiet = Boolean.getBoolean("standin.quiet");

    public StandInServer(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        this.store = Store.load(dataFile);
        path("/wapi/Image/*", this::kept);
        for (String name : Parts.NAMES) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                ((Part) type.getDeclaredConstructor().newInstance()).register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("part " + name, e);
            }
        }
    }

    // ---------------------------------------------------------------- for the parts

    /** Registers an endpoint of the central server (https://&lt;host&gt;:61223/api/M8Droid/&lt;name&gt;). */
    public void central(String name, Endpoint endpoint) {
        central.put(name.toLowerCase(Locale.ROOT), endpoint);
    }

    /** Registers an endpoint of the ERP server (&lt;IPadress&gt;&lt;name&gt;). */
    public void erp(String name, Endpoint endpoint) {
        erp.put(name.toLowerCase(Locale.ROOT), endpoint);
    }

    /**
     * Registers an endpoint by its whole path on any host (e.g. "/epc/history/part"), matched
     * case-insensitively; a path ending in "*" matches every path that starts with the rest
     * ("/contacts/*"). Paths are tried before the endpoint-name maps, longest first.
     */
    public void path(String path, Endpoint endpoint) {
        at("", path, endpoint);
    }

    /** Registers an endpoint by host name (no port) and path, e.g. at("basic.api-qa.example", "/open/vin", ...). */
    public void at(String host, String path, Endpoint endpoint) {
        routeKeys.add(new String[]{host.toLowerCase(Locale.ROOT), path.toLowerCase(Locale.ROOT)});
        routes.add(endpoint);
    }

    private Endpoint route(Call call) {
        Endpoint best = null;
        int bestLength = -1;
        String host = call.hostName().toLowerCase(Locale.ROOT);
        String path = call.path.toLowerCase(Locale.ROOT);
        for (int i = 0; i < routes.size(); i++) {
            String[] key = routeKeys.get(i);
            if (!key[0].isEmpty() && !key[0].equals(host)) {
                continue;
            }
            boolean prefix = key[1].endsWith("*");
            String pattern = prefix ? key[1].substring(0, key[1].length() - 1) : key[1];
            if (prefix ? path.startsWith(pattern) : path.equals(pattern)) {
                int length = pattern.length() + (key[0].isEmpty() ? 0 : 1000);
                if (length > bestLength) {
                    best = routes.get(i);
                    bestLength = length;
                }
            }
        }
        return best;
    }

    public Store store() {
        return store;
    }

    /** Values the endpoints keep between calls that are not data (e.g. the SMS codes sent). */
    public Map<String, Object> state() {
        return state;
    }

    /**
     * The ERP user of the session fields every ERP request carries (ZTName + LoginID), with the
     * phone it was sent from; null when the account set holds no such login.
     */
    public JsonObject login(Call call) {
        String ztName = call.param("ZTName");
        String loginId = call.param("LoginID");
        return store.first("erpUsers", u -> Store.same(Store.str(u, "ZTName"), ztName)
                && Store.str(u, "LoginID").equals(loginId));
    }

    /**
     * Keeps the file of a multipart field (its bytes as sent) for this run at the path its upload replied
     * ("Image/Repair/WX.../a.jpg"): GET /wapi/&lt;path&gt;, where the app shows it (getWapiUrl() + path), gives it back.
     */
    public void keep(Call call, String field, String path) {
        String body = new String(call.bytes, StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n", body.indexOf("; name=\"" + field + "\"")) + 4;
        state.put("file:" + path, body.substring(start, body.indexOf("\r\n" + body.substring(0, body.indexOf("\r\n")), start))
                .getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A file kept by keep(), by its path after /wapi/; 404 when none was uploaded. */
    private Reply kept(Call call) {
        String path = Call.percentDecode(call.path.substring("/wapi/".length()));
        byte[] file = (byte[]) state.get("file:" + path);
        String type = java.net.URLConnection.guessContentTypeFromName(path);
        return file == null ? Reply.error(404, "文件不存在: " + path) : Reply.file(file, type == null ? "application/octet-stream" : type);
    }

    /** The error text for a request whose ZTName/LoginID is no login of that account set. */
    public static final String NO_LOGIN = "用户名不存在，请重新登录";

    // ---------------------------------------------------------------- for tests

    /** Every request received so far, oldest first. */
    public List<Call> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests received for one endpoint (case-insensitive). */
    public List<Call> received(String endpoint) {
        List<Call> out = new ArrayList<>();
        for (Call call : received()) {
            if (call.endpoint.equalsIgnoreCase(endpoint)) {
                out.add(call);
            }
        }
        return out;
    }

    public void clearReceived() {
        received.clear();
    }

    /** Loads the data file again, dropping every change made since, and forgets the requests received. */
    public synchronized void reset() throws IOException {
        store = Store.load(dataFile);
        state.clear();
        received.clear();
    }

    public void setQuiet(boolean quiet) {
        this.quiet = quiet;
    }

    // ---------------------------------------------------------------- running

    /**
     * Starts listening: "https:61223,http:61224,https:443?" form. The app's ports are fixed, so
     * while another run (another test JVM on this machine) holds one, it waits for it, up to
     * -Dstandin.bindWait seconds (default 600), trying again every second.
     */
    public synchronized void start(String listen, Path keystore) throws Exception {
        long deadline = System.currentTimeMillis() + 1000L * Long.getLong("standin.bindWait", 600L);
        boolean told = false;
        while (true) {
            try {
                listen(listen, keystore);
                return;
            } catch (java.net.BindException e) {
                stop();
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                if (!told) {
                    System.out.println("standin: waiting for " + listen + " (" + e.getMessage() + ")");
                    told = true;
                }
                Thread.sleep(1000);
            }
        }
    }

    private void listen(String listen, Path keystore) throws Exception {
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin-server");
            thread.setDaemon(true);
            return thread;
        });
        // -Dstandin.address=127.0.0.N lets runs that go on at once on one machine each have their
        // own address (with a hosts file mapping every name to it); the app's ports are fixed.
        InetAddress loopback = InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
        SSLContext ssl = null;
        for (String item : listen.split(",")) {
            String[] parts = item.trim().split(":");
            String scheme = parts[0].toLowerCase(Locale.ROOT);
            boolean optional = parts[1].endsWith("?");
            int port = Integer.parseInt(optional ? parts[1].substring(0, parts[1].length() - 1) : parts[1]);
            HttpServer server;
            try {
                if (scheme.equals("https")) {
                    if (ssl == null) {
                        ssl = sslContext(keystore);
                    }
                    HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, port), 50);
                    https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                    server = https;
                } else {
                    server = HttpServer.create(new InetSocketAddress(loopback, port), 50);
                }
            } catch (java.net.BindException e) {
                if (!optional) {
                    throw e;
                }
                System.out.println("standin: not listening on " + scheme + ":" + port + " (" + e + ")");
                continue;
            }
            server.createContext("/", this::exchange);
            server.setExecutor(executor);
            server.start();
            listeners.add(server);
        }
    }

    /** True when the stand-in listens on that port (an optional port may have failed to bind). */
    public synchronized boolean listensOn(int port) {
        for (HttpServer server : listeners) {
            if (server.getAddress().getPort() == port) {
                return true;
            }
        }
        return false;
    }

    public synchronized void stop() {
        for (HttpServer server : listeners) {
            server.stop(0);
        }
        listeners.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** The server's TLS context with its key from the keystore (made first when absent). */
    static SSLContext sslContext(Path keystore) throws Exception {
        if (!Files.exists(keystore)) {
            makeKeystore(keystore);
        }
        KeyStore keys = KeyStore.getInstance("JKS", "SUN");
        try (InputStream in = Files.newInputStream(keystore)) {
            keys.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        factory.init(keys, KEYSTORE_PASSWORD.toCharArray());
        // Under Robolectric, Conscrypt is the first security provider, and the JDK's own TLS
        // (SunJSSE) then fails in its static setup (Conscrypt's EC parameters lack the binary
        // curves it lists), so the server speaks TLS through Conscrypt too when it is installed.
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext context = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS", "SunJSSE");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** Runs stubs/server/keystore.sh (the build's own step) when the key is not made yet. */
    static void makeKeystore(Path keystore) throws IOException, InterruptedException {
        Path hosts = Paths.get(System.getProperty("jdk.net.hosts.file", "stubs/server/hosts"));
        Path script = hosts.toAbsolutePath().getParent().resolve("keystore.sh");
        Process process = new ProcessBuilder("bash", script.toString(), hosts.toString(), keystore.toString())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (process.waitFor() != 0 || !Files.exists(keystore)) {
            throw new IOException("could not make " + keystore + " with " + script);
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        Call call = null;
        try {
            byte[] body = readBody(exchange.getRequestBody());
            String host = exchange.getRequestHeaders().getFirst("Host");
            Map<String, String> headers = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            call = new Call(this, exchange.getRequestMethod(), host == null ? "" : host,
                    exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery(), body, headers);
            received.add(call);
            reply = dispatch(call);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "服务器内部错误: " + e);
        }
        if (!quiet) {
            System.out.println("standin: " + (call == null ? exchange.getRequestURI() : call) + " -> " + shorten(reply));
        }
        byte[] bytes = reply.bytes;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    Reply dispatch(Call call) throws Exception {
        Endpoint endpoint = route(call);
        if (endpoint == null && !call.chat) {
            endpoint = (call.central ? central : erp).get(call.endpoint.toLowerCase(Locale.ROOT));
        }
        if (endpoint == null) {
            return Reply.error(404, "接口不存在: " + (call.chat ? call.route : call.endpoint));
        }
        synchronized (this) {
            return endpoint.handle(call);
        }
    }

    private static String shorten(Reply reply) {
        String text = reply.status == 200 && reply.contentType.startsWith("text/plain") ? "(AES) " + Aes.decrypt(reply.body) : reply.body;
        return reply.status + " " + (text.length() > 300 ? text.substring(0, 300) + "..." : text);
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** java standin.server.StandInServer [data.json]: serves until stopped (Ctrl-C). */
    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/server/data.json");
        Path keystore = Paths.get(System.getProperty("standin.keystore", "target" + File.separator + "standin.jks"));
        String listen = System.getProperty("standin.listen", DEFAULT_LISTEN);
        StandInServer server = new StandInServer(data);
        server.start(listen, keystore);
        System.out.println("standin: serving " + data + " on " + listen + " (" + System.getProperty("standin.address", "127.0.0.1") + ")");
        Thread.currentThread().join();
    }
}
