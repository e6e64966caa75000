/*
 * Stand-in for the SmallSchool app's backend server and for the object store that OSSService
 * uploads to. Neither can be had here, so this small HTTP server answers them on 127.0.0.1. It is
 * no part of the app: the build puts it on the test class path only.
 */
package backend;

import com.example.han56.smallschool.Set.CommonData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The stand-in server. start() runs it once per class loader on a free port of 127.0.0.1 and
 * points CommonData.URL (and CommonData.OSS_ENDPOINT) at it. Paths under the API prefix go to
 * Api; a PUT of any other path is an object-store upload, kept under its object key.
 * The hooks (markPaid, credit, account, object, smsCode, failNext, drop) are for test code, once
 * start() has run.
 */
public final class Backend {
    private static HttpServer server;
    private static String apiPrefix;
    private static Api api;
    private static final Map<String, byte[]> objects = new HashMap<>();
    private static final Map<String, Integer> failures = new HashMap<>();
    private static final Set<String> dropped = new HashSet<>();

    private Backend() {
    }

    /** Starts the server once and points the app's settings at it. Later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", Backend::handle);
            // The server's dispatcher thread takes its daemon flag from the thread that starts it,
            // so it is started from a daemon thread: the stand-in never keeps a JVM alive.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            String base = "http://127.0.0.1:" + s.getAddress().getPort();
            // Same path as the app's own setting ("SmallSchool/api/"), on this server.
            apiPrefix = URI.create(CommonData.URL).getPath();
            api = new Api(Backend.class.getResourceAsStream("/backend/data.json"), base);
            CommonData.URL = base + apiPrefix;
            CommonData.OSS_ENDPOINT = base;
            server = s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Test code only: the payment of this order went through (paid, or what it owed settled). */
    public static boolean markPaid(String orderId) {
        synchronized (api) {
            return api.markPaid(orderId);
        }
    }

    /** Test code only: a top-up of this amount went through for the user (token or user id). */
    public static boolean credit(String user, String amount) {
        synchronized (api) {
            return api.credit(user, amount);
        }
    }

    /** Test code only: the last code account/SMScode texted to this phone (what the user reads), or null. */
    public static String smsCode(String phone) {
        synchronized (api) {
            return api.texted(phone);
        }
    }

    /** Test code only: the next request to this API path (such as "account/paid") answers with this HTTP status and no body. */
    public static void failNext(String apiPath, int status) {
        synchronized (failures) {
            failures.put(apiPath, status);
        }
    }

    /** Test code only: while on, each request to this API path gets its connection dropped unanswered. */
    public static void drop(String apiPath, boolean on) {
        synchronized (failures) {
            if (on) {
                dropped.add(apiPath);
            } else {
                dropped.remove(apiPath);
            }
        }
    }

    /** The bytes uploaded under this object key, or null. */
    public static byte[] object(String key) {
        synchronized (objects) {
            return objects.get(key);
        }
    }

    /**
     * What is kept for the account this token or user id names, as JSON (id, token, account,
     * name, sex, portrait, phone, school, location, pushId, identity; unset ones left out), or null.
     */
    public static String account(String tokenOrId) {
        synchronized (api) {
            return api.account(tokenOrId);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith(apiPrefix)) {
                Integer failure;
                synchronized (failures) {
                    String apiPath = path.substring(apiPrefix.length());
                    failure = dropped.contains(apiPath) ? Integer.valueOf(0) : failures.remove(apiPath);
                }
                if (failure != null) {
                    if (failure > 0) {
                        send(exchange, failure, null, new byte[0]);
                    }
                    return;
                }
                String json;
                synchronized (api) {
                    json = api.answer(path.substring(apiPrefix.length()), new String(body, StandardCharsets.UTF_8));
                }
                if (json == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String method = exchange.getRequestMethod();
            if (method.equals("PUT")) {
                // OSSService puts /bucket/key (path style): the key is what follows the bucket.
                String key = path.substring(path.indexOf('/', 1) + 1);
                synchronized (objects) {
                    objects.put(key, body);
                }
                exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                send(exchange, 200, null, new byte[0]);
                return;
            }
            // The photos named in data.json ({server}/img/...): a small picture of one colour.
            if (method.equals("GET") && path.startsWith("/img/")) {
                send(exchange, 200, "image/png", picture(path));
                return;
            }
            send(exchange, 404, "text/plain; charset=utf-8", ("no such object: " + path).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] picture(String path) throws IOException {
        int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
