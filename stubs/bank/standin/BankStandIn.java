/*
 * Stand-in for the bank's back end (https://mobile.bank.example/mbackend/), which can't be had
 * here. It is no part of the app: it sits on the test class path only, and the README's start
 * command and the tests start it with BankStandIn.start().
 *
 * A small HTTPS server on 127.0.0.1:443 with a certificate for mobile.bank.example (server.p12);
 * the JVM finds it through the hosts file and the trust store beside this folder (the pom's
 * surefire settings), so the app keeps its own base URL and client. It answers only the paths
 * that the app's Retrofit interfaces (app.api.transfer) call, in the JSON shapes of the app's
 * request and response classes, and computes every answer from its data file (bank.json: one
 * customer, their accounts and cards, and the bank's lists) and the request. Each area's paths
 * are in a class of its own (LoginPaths, AccountPaths, ...). Codes that the bank sends by SMS
 * reach the phone through Phone.
 */
package standin;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BankStandIn {

    /** The folder of the data file and the key store; the build runs from the project's folder. */
    static final File HOME = new File("stubs/bank");

    /** The JSON type of the bank's answers, spelled as the app compares it. */
    static final String JSON = "application/json;charset=UTF-8";

    /** Paths of the signed-in customer's services: they need the session of a finished log-in. */
    private static final String SERVICES = "/mbackend/rest/service/";

    /** Holds the running server's stopper, for a stand-in loaded by another class loader. */
    private static final String RUNNING = "bank.standin.running";

    private static final SecureRandom random = new SecureRandom();
    private static final Gson gson = new Gson();
    private static final Map<String, Path> paths = new HashMap<>();
    /** Such paths that the app also calls before log-in (from the log-in screen's services). */
    private static final Set<String> beforeLogIn = new HashSet<>();
    private static final Map<String, Session> sessions = new HashMap<>();

    private static JsonObject data;
    private static AutoCloseable running;

    private BankStandIn() {
    }

    /** What one path answers: the value that goes out as respParams, or a Raw body of its own. */
    interface Path {
        Object answer(Call call) throws Refusal;
    }

    /** The bank refuses: the code of its error answer and the values of the code's placeholders. */
    static final class Refusal extends Exception {
        final String code;
        final String[] params;

        Refusal(String code, String... params) {
            super(code);
            this.code = code;
            this.params = params;
        }
    }

    /** An answer sent as it is, with its own status and type. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** One visit of the app, kept by its JSESSIONID cookie. */
    static final class Session {
        final String id = fresh(24);
        /** The customer once the log-in is finished, and the instance number the app then sends. */
        JsonObject customer;
        String instanceNo;
        /** Steps in progress (the user name of a log-in, a code sent and what it confirms). */
        final Map<String, String> steps = new HashMap<>();
    }

    /** A request, with its session and body. */
    static final class Call {
        final HttpExchange exchange;
        final Session session;
        final String body;

        Call(HttpExchange exchange, Session session, String body) {
            this.exchange = exchange;
            this.session = session;
            this.body = body;
        }

        /** A field of a form-encoded body. */
        String form(String name) {
            return fields(body).get(name);
        }

        /** A parameter of the query string. */
        String query(String name) {
            return fields(exchange.getRequestURI().getRawQuery()).get(name);
        }

        /** The JSON body (an empty object where there is none). */
        JsonObject json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        /** A text field of the JSON body, or "" where it is missing. */
        String json(String name) {
            return text(json(), name);
        }

        /** The signed-in customer. */
        JsonObject customer() {
            return session.customer;
        }
    }

    /**
     * Starts the stand-in with the data file as it is, or, where it runs already, forgets its
     * sessions and reads the data file again, so that every run begins from the same bank.
     */
    public static synchronized void start() throws Exception {
        try (FileReader reader = new FileReader(new File(HOME, "bank.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        sessions.clear();
        if (running != null && System.getProperties().get(RUNNING) == running) {
            return;
        }
        // A stand-in of another class loader (Robolectric gives each sandbox its own) holds the port.
        Object other = System.getProperties().get(RUNNING);
        if (other instanceof AutoCloseable) {
            ((AutoCloseable) other).close();
        }
        paths.clear();
        beforeLogIn.clear();
        LoginPaths.register();
        AccountPaths.register();
        SettingPaths.register();
        RegisterPaths.register();
        HistoryPaths.register();
        TransferPaths.register();
        PaymentRequestPaths.register();
        BillPaths.register();
        ChargePaths.register();
        ChequePaths.register();
        MidevexPaths.register();
        LoanPaths.register();
        CardPaths.register();

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/", BankStandIn::handle);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "bank-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        running = () -> server.stop(0);
        System.getProperties().put(RUNNING, running);
        System.out.println("Bank stand-in: https://mobile.bank.example/mbackend/ on 127.0.0.1:443");
    }

    static void path(String path, Path answer) {
        paths.put(path, answer);
    }

    /** A path of the customer's services that answers without a session too. */
    static void pathBeforeLogIn(String path, Path answer) {
        path(path, answer);
        beforeLogIn.add(path);
    }

    /** The bank's data as it is now. */
    static JsonObject data() {
        return data;
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A fresh random code of digits. */
    static String code(int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /** A fresh random id of letters and digits. */
    static String fresh(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < length; i++) {
            id.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return id.toString();
    }

    static Raw json(String text) {
        return new Raw(200, JSON, text.getBytes(StandardCharsets.UTF_8));
    }

    private static SSLContext tls() throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(HOME, "server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, password);
        // The host's first provider (Robolectric puts Conscrypt first, and the JDK's own TLS then fails).
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Raw answer;
        synchronized (BankStandIn.class) {
            Session session = sessionOf(exchange);
            answer = answer(exchange, session, body);
        }
        // As over a network, the answer reaches the phone once the screen that asked has finished
        // starting: when its main thread is back at the looper (a screen that asks in onCreate
        // listens from onResume; the host runs the looper when a test idles it).
        CountDownLatch back = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(back::countDown);
        try {
            back.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static Raw answer(HttpExchange exchange, Session session, String body) {
        String path = exchange.getRequestURI().getPath();
        Path answer = paths.get(path);
        // A path that ends in values ({from}/{to}, ...) is registered by its fixed part.
        for (String fixed = path; answer == null && fixed.lastIndexOf('/') > 0; ) {
            fixed = fixed.substring(0, fixed.lastIndexOf('/'));
            answer = paths.get(fixed);
        }
        if (answer == null) {
            return new Raw(404, "text/plain", new byte[0]);
        }
        try {
            if (path.startsWith(SERVICES) && !beforeLogIn.contains(path) && (session.customer == null
                    || !session.instanceNo.equals(exchange.getRequestHeaders().getFirst("instanceNo")))) {
                throw new Refusal("session.invalid");
            }
            Object value = answer.answer(new Call(exchange, session, body));
            if (value instanceof Raw) {
                return (Raw) value;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("resultCode", "0");
            envelope.addProperty("respCode", "success");
            envelope.add("respParams", value == null ? JsonNull.INSTANCE : gson.toJsonTree(value));
            return json(envelope.toString());
        } catch (Refusal refusal) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("resultCode", "1");
            envelope.addProperty("respCode", refusal.code);
            JsonArray params = new JsonArray();
            for (String param : refusal.params) {
                params.add(param);
            }
            envelope.add("respParams", params);
            return json(envelope.toString());
        }
    }

    /** The session of the request's JSESSIONID cookie, or a new one that the answer's cookie names. */
    private static Session sessionOf(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair[0].equals("JSESSIONID") && pair.length == 2 && sessions.containsKey(pair[1])) {
                    return sessions.get(pair[1]);
                }
            }
        }
        Session session = new Session();
        sessions.put(session.id, session);
        exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session.id + "; Path=/mbackend; Secure; HttpOnly");
        return session;
    }

    private static Map<String, String> fields(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String field : encoded.split("&")) {
                String[] pair = field.split("=", 2);
                fields.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length == 2 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }
}
