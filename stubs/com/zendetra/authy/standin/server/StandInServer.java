/*
 * Stand-in for the app's HTTP API server (BuildConfig.API_URL; not the real service): a small
 * working server on loopback, with in-memory state, for tests, the start command and by hand.
 * The app reaches it through the JVM system property api.url (the base URL that start returns).
 */
package com.zendetra.authy.standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Endpoints endpoints = new Endpoints();
    private HttpServer http;
    private ExecutorService executor;

    /** Listens on loopback on {@code port} (0 for any free one); returns the base URL, e.g. http://127.0.0.1:8080. */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stand-in server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        endpoints.baseUrl = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
        return endpoints.baseUrl;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        http = null;
    }

    public String getBaseUrl() {
        return endpoints.baseUrl;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status;
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, List<String>> params = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            Object reply = endpoints.dispatch(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    new Endpoints.Req(exchange.getRequestMethod(), params, exchange.getRequestHeaders()));
            if (reply instanceof Endpoints.Raw) {
                Endpoints.Raw raw = (Endpoints.Raw) reply;
                raw.headers.forEach(exchange.getResponseHeaders()::add);
                status = raw.status;
                bytes = raw.bytes;
                type = raw.type;
            } else {
                status = 200;
                bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Endpoints.Fail f) {
            status = f.status;
            bytes = GSON.toJson(f.body).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = e instanceof IllegalArgumentException || e instanceof GeneralSecurityException ? 400 : 500;
            bytes = GSON.toJson(Endpoints.json("message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        boolean empty = bytes == null || exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** Adds the pairs of a query or a url-encoded form; repeated names keep every value. */
    private static void parse(String encoded, Map<String, List<String>> params) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    // ---------------------------------------------------------------- what the service gets from outside

    /** A user as the service knows it before this app registers a device; returns the user id. */
    public int addUser(String countryCode, String cellphone, String email) {
        synchronized (endpoints) {
            return endpoints.addUser(Endpoints.digits(countryCode), Endpoints.digits(cellphone), email).id;
        }
    }

    /** Enrolls the user in an app (a site that uses the service); returns the app id. */
    public String addApp(int userId, String name, int digits) {
        return addApp(userId, name, digits, false);
    }

    /** Enrolls the user in an app that, when {@code transactional}, takes transaction codes; returns the app id. */
    public String addApp(int userId, String name, int digits, boolean transactional) {
        synchronized (endpoints) {
            Endpoints.App a = endpoints.addApp(endpoints.user("" + userId), name, digits);
            a.transactionalOtp = transactional;
            return a.id;
        }
    }

    /** The code of the app at that time, as the service expects it (see Codes.appCode). */
    public String appCode(String appId, long epochMillis) {
        synchronized (endpoints) {
            for (Endpoints.User u : endpoints.users.values()) {
                Endpoints.App a = Endpoints.findApp(u, appId);
                if (a != null) return Codes.appCode(a.seed, a.digits, epochMillis);
            }
            throw new IllegalArgumentException("No app " + appId);
        }
    }

    /** The JWT of an app's enrollment code (authy://account?token=...), valid for ten minutes. */
    public String enrollmentToken(String appName, int digits) {
        long now = System.currentTimeMillis() / 1000;
        return Codes.jwt(endpoints.jwtKey, Endpoints.json("app_name", appName, "digits", digits, "iat", now, "exp", now + 600));
    }

    /** A new device of the user asks to join by push, as its registration start would; returns the PIN it shows. */
    public String requestNewDevice(int userId, String deviceName) {
        synchronized (endpoints) {
            return endpoints.startRegistration(endpoints.user("" + userId), "push", Codes.randomHex(8), deviceName).pin;
        }
    }

    /**
     * A login request of the app's site (a login to approve), pushed to the user's devices; it
     * expires after {@code ttlSeconds}. Returns its uuid.
     */
    public String addLoginRequest(String appId, String message, Map<String, String> details, long ttlSeconds) {
        synchronized (endpoints) {
            return endpoints.addLoginRequest(appId, message, details, ttlSeconds).uuid;
        }
    }

    /** The status of the login request: pending, approved, denied or expired. */
    public String loginRequestStatus(String uuid) {
        synchronized (endpoints) {
            return endpoints.statusOf(endpoints.loginRequests.get(uuid));
        }
    }

    /** The service decides to rotate the device's secret seed: the next sync carries the nonce. */
    public void rotateDeviceSeed(int deviceId) {
        synchronized (endpoints) {
            endpoints.activeDevice("" + deviceId).rotationNonce = Codes.randomHex(16);
        }
    }

    /** The service asks the device to prove its seeds on the next sync. */
    public void requestHealthCheck(int deviceId) {
        synchronized (endpoints) {
            endpoints.activeDevice("" + deviceId).healthCheck = true;
        }
    }

    /**
     * Runs the server on the port of the first argument (default 0, any free one) and reads
     * commands from the console.
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server on " + url + "  (run the app with -Dapi.url=" + url + ")");
        System.out.println("Commands: user <country code> <cellphone> <e-mail> | app <user id> <digits> <name> | "
                + "txapp <user id> <digits> <name> (an app that takes transaction codes) | "
                + "code <app id> | enroll <digits> <app name> | newdevice <user id> <device name> | login <app id> <message> | "
                + "rotate <device id> | healthcheck <device id> | quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 4);
            try {
                switch (w[0]) {
                    case "user": System.out.println("user " + server.addUser(w[1], w[2], w[3])); break;
                    case "app": case "txapp": System.out.println("app " + server.addApp(Integer.parseInt(w[1]), w[3], Integer.parseInt(w[2]), w[0].equals("txapp"))); break;
                    case "code": System.out.println(server.appCode(w[1], System.currentTimeMillis())); break;
                    case "enroll": System.out.println("authy://account?token=" + server.enrollmentToken(line.trim().split("\\s+", 3)[2], Integer.parseInt(w[1]))); break;
                    case "newdevice": System.out.println("PIN " + server.requestNewDevice(Integer.parseInt(w[1]), line.trim().split("\\s+", 3)[2])); break;
                    case "login": System.out.println("login request " + server.addLoginRequest(w[1], line.trim().split("\\s+", 3)[2], new LinkedHashMap<>(), 86400)); break;
                    case "rotate": server.rotateDeviceSeed(Integer.parseInt(w[1])); break;
                    case "healthcheck": server.requestHealthCheck(Integer.parseInt(w[1])); break;
                    case "quit": server.stop(); return;
                    default: if (!w[0].isEmpty()) System.out.println("unknown command");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        Thread.currentThread().join();
    }
}
