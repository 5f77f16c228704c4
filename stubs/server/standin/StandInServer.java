/*
 * Stand-in for the servers the code calls: the app's PHP backend on its placeholder hosts, Google's Directions and
 * Geocoding web APIs and the KYC portal. One JDK HttpServer on :80 and HttpsServer on :443 of this machine; the
 * placeholder host names reach it through -Djdk.net.hosts.file=stubs/server/hosts, and the clients trust its
 * certificate through -Djavax.net.ssl.trustStore (both set in the pom's argLine; the certificate is made at build
 * time by tools/standin-cert.sh). Each endpoint answers from the request and the server's state, which is seeded
 * from stubs/server/data.json. Start it inside Robolectric (a test's @Before or a start class), so that its TLS
 * comes from the Conscrypt provider that Robolectric installs.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** Answers one request; the returned text is the reply body (JSON unless the endpoint says otherwise). */
    public interface Endpoint {
        String answer(Request request) throws Exception;
    }

    /** What a client sent: host, path, query and form fields (url-encoded or multipart), uploaded files. */
    public static final class Request {
        public final String method, host, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader == null ? "" : hostHeader.replaceAll(":\\d+$", "");
            path = exchange.getRequestURI().getPath();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            body = readAll(exchange.getRequestBody());
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(name.group(1), bytes);
                else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static StandInServer running;

    public final Map<String, Endpoint> endpoints = new HashMap<>();
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    public JsonObject state;
    private final HttpServer http;
    private final HttpsServer https;
    private final Runnable stop = this::stop;

    private StandInServer() throws Exception {
        reset();
        AppBackend.register(this);
        OnboardingBackend.register(this);
        KycPortal.register(this);
        EarningsBackend.register(this);
        MapServices.register(this);
        PushBackend.register(this);
        RideBackend.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    /**
     * Starts the server once in this JVM (later calls return the same one) with its endpoints registered. Each
     * Robolectric sandbox has its own copy of this class: its first call stops the server that another one started.
     */
    public static synchronized StandInServer start() throws Exception {
        Object current = System.getProperties().get("standin.stop");
        if (running == null || current != running.stop) {
            if (current instanceof Runnable) ((Runnable) current).run();
            running = new StandInServer();
            System.getProperties().put("standin.stop", running.stop);
        }
        return running;
    }

    private void stop() {
        http.stop(0);
        https.stop(0);
        PushBackend.stop();
    }

    /** Puts the state back to the seed data and forgets what was received. */
    public void reset() throws IOException {
        state = new Gson().fromJson(new InputStreamReader(new FileInputStream(file("data.json")), StandardCharsets.UTF_8), JsonObject.class);
        received.clear();
    }

    /** The endpoint is chosen by the last part of the path, e.g. "check_app_version.php", else by the first, e.g. "parse", else by the host. */
    public void route(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** What the real server would send by SMS or push (an OTP, say) is printed for the person running the app. */
    public static void tell(String message) {
        System.out.println("[stand-in server] " + message);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        int status = 200;
        try {
            Request request = new Request(exchange);
            received.add(request);
            Endpoint endpoint = endpoints.getOrDefault(request.path.substring(request.path.lastIndexOf('/') + 1),
                    endpoints.getOrDefault(request.path.split("/", 3)[1], endpoints.get(request.host)));
            if (endpoint == null) {
                status = 404;
                reply = "{\"status\":\"error\",\"message\":\"no such endpoint " + request.path + "\"}";
            } else {
                synchronized (this) {
                    reply = endpoint.answer(request);
                }
            }
        } catch (Exception e) {
            status = 500;
            reply = "{\"status\":\"error\",\"message\":\"" + e + "\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static SSLContext tls() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin/server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    static String file(String name) {
        return Paths.get(System.getProperty("standin.dir", "stubs/server"), name).toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static String read(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get(file(name))), StandardCharsets.UTF_8);
    }
}
