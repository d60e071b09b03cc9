/* Stand-in for the app's backend, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers every endpoint of com.briroria.app.net.API from in-memory
 * state, in the app's envelope {"errorCode":200,"errorMsg":"...","result":...}. Also serves
 * placeholder images and uploaded files under images/, the few web pages the app opens, and the
 * upload target of the video upload tickets. */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Entry points: {@link #main} runs it standalone; tests use {@link #startOnce()}, {@link #reset()},
 * {@link #lastSmsCode(String)} and {@link #markPaid(String)}.
 */
public final class BackendServer {

    /** System property the app's {@code net.API.BOOT} is read from. */
    public static final String BOOT_PROPERTY = "briroria.api.boot";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static HttpServer server;
    private static String baseUrl;

    private BackendServer() {
    }

    static {
        AccountApi.register();
        HomeApi.register();
        MallApi.register();
        OrderApi.register();
        MineApi.register();
        LiveApi.register();
        VideoApi.register();
    }

    /** Runs the server on the given port (default 8080) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Store.load();
        System.out.println("backend stand-in at " + start(port, false) + " (app: -D" + BOOT_PROPERTY + "=<that URL>)");
    }

    /**
     * Starts one server per JVM on a free localhost port (later calls return the same one), sets
     * the system property {@value #BOOT_PROPERTY} to its base URL and returns that URL. Call it
     * before the app's API class is loaded.
     */
    public static synchronized String startOnce() {
        if (server == null) {
            Store.load();
            try {
                start(0, true);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        System.setProperty(BOOT_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** Reloads the seed data, forgetting every change, upload and SMS code. */
    public static void reset() {
        Store.load();
    }

    /** The SMS code last sent to {@code mobile} and still valid, or null. */
    public static String lastSmsCode(String mobile) {
        synchronized (Store.LOCK) {
            String[] sms = Store.SMS.get(mobile);
            return sms == null || Long.parseLong(sms[1]) < System.currentTimeMillis() ? null : sms[0];
        }
    }

    /**
     * Test hook standing in for a payment notice: marks the unpaid orders whose order code or
     * main-order code is {@code code} as paid, or the membership order of that code (granting its
     * level). Returns how many orders changed.
     */
    public static int markPaid(String code) {
        synchronized (Store.LOCK) {
            int n = HomeApi.paidVip(code);
            for (JsonObject o : Store.rows("orders")) {
                if ((Store.s(o, "order_code").equals(code) || Store.s(o, "host_code").equals(code)) && Store.i(o, "order_state") == 0) {
                    o.addProperty("order_state", 1);
                    o.addProperty("order_sfmoney", Store.s(o, "order_yfmoney"));
                    o.addProperty("order_paytime", Store.now());
                    n++;
                }
            }
            return n;
        }
    }

    /** Starts the server; with {@code daemon} its threads do not keep the JVM alive. */
    private static String start(int port, boolean daemon) throws IOException {
        InetAddress host = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", BackendServer::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(daemon);
            return t;
        }));
        // the dispatcher thread takes the daemon flag of the thread that starts the server
        Thread starter = new Thread(server::start, "backend-stand-in-start");
        starter.setDaemon(daemon);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String address = host.getHostAddress();
        baseUrl = "http://" + (address.contains(":") ? "[" + address + "]" : address) + ":" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    // ---- dispatch ----

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (hostHeader != null ? hostHeader
                    : "localhost:" + server.getAddress().getPort()) + "/";
            Api.Handler h = Api.ROUTES.get(path);
            if (h != null) {
                answer(ex, 200, "application/json; charset=utf-8", envelope(h, request(ex, base)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/")) {
                byte[] file;
                synchronized (Store.LOCK) {
                    file = Store.FILES.get(path.substring("/images/".length()));
                }
                answer(ex, 200, file != null ? type(path) : "image/png", file != null ? file : placeholder(path));
            } else if (path.startsWith("/vod/")) {
                int status = VideoApi.receive(path.substring(5), ex.getRequestHeaders().getFirst("Authorization"), request(ex, base));
                answer(ex, status, "text/plain; charset=utf-8", (status == 200 ? "ok" : "upload refused").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/video/") && video(path) != null) {
                answer(ex, 200, "video/mp4", video(path));
            } else if (Store.config.getAsJsonObject("pages").has(path)) {
                answer(ex, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
            } else {
                answer(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            answer(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs the handler under the state lock and wraps its outcome in the envelope. */
    private static String envelope(Api.Handler h, Api.Req q) {
        Api.Reply reply;
        synchronized (Store.LOCK) {
            try {
                Object r = h.handle(q);
                reply = r instanceof Api.Reply ? (Api.Reply) r : Api.ok("获取成功", r);
            } catch (Api.Fail f) {
                reply = new Api.Reply(f.code, f.getMessage(), "");
            }
        }
        JsonObject env = new JsonObject();
        env.addProperty("errorCode", reply.code);
        env.addProperty("errorMsg", reply.msg);
        env.add("result", GSON.toJsonTree(reply.result == null ? "" : reply.result));
        return GSON.toJson(env).replace("{BOOT}", q.base);
    }

    private static void answer(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] video(String path) {
        synchronized (Store.LOCK) {
            return Store.VIDEOS.get(path.substring("/media/video/".length()).replace(".mp4", ""));
        }
    }

    private static String page(String path) {
        String title = Store.config.getAsJsonObject("pages").getAsJsonArray(path).get(0).getAsString();
        String text = Store.config.getAsJsonObject("pages").getAsJsonArray(path).get(1).getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>";
    }

    private static String type(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".gif") ? "image/gif"
                : p.endsWith(".mp4") ? "video/mp4" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
    }

    // ---- request parsing: query string, x-www-form-urlencoded and multipart/form-data ----

    private static Api.Req request(HttpExchange ex, String base) throws IOException {
        Map<String, String> params = new HashMap<>();
        List<Api.Upload> files = new ArrayList<>();
        decodeForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data") && ct.contains("boundary=")) {
            String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            multipart(body, boundary, params, files);
        } else if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (body.length > 0) {
            files.add(new Api.Upload("body", "", body));
        }
        return new Api.Req(params, files, base);
    }

    private static void decodeForm(String s, Map<String, String> params) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> params, List<Api.Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // skip the delimiter and its CRLF
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name"), fileName = attr(head, "filename");
                if (fileName != null) {
                    files.add(new Api.Upload(name, fileName, content));
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- placeholder images ----

    private static final Map<Integer, byte[]> PNGS = new HashMap<>();

    /** A 64x64 PNG of one soft colour picked from the path, so different images look different. */
    private static synchronized byte[] placeholder(String path) {
        int rgb = 0x808080 | (path.hashCode() & 0x7f7f7f);
        byte[] png = PNGS.get(rgb);
        if (png == null) {
            int size = 64;
            byte[] raw = new byte[size * (1 + size * 3)];
            for (int y = 0, k = 0; y < size; y++) {
                raw[k++] = 0; // filter: none
                for (int x = 0; x < size; x++) {
                    raw[k++] = (byte) (rgb >> 16);
                    raw[k++] = (byte) (rgb >> 8);
                    raw[k++] = (byte) rgb;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            byte[] buf = new byte[raw.length];
            byte[] idat = java.util.Arrays.copyOf(buf, deflater.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            png = out.toByteArray();
            PNGS.put(rgb, png);
        }
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }
}
