/*
 * Stand-in for the app's HTTP backend (the server behind API_URL.BASE_URL). A small working
 * replacement for tests: it keeps its state in memory and answers the calls that the app makes
 * through RetrofitService and ApiManager (src/main/java/com/jalmevik/yuelove/manager/network/).
 * This class holds the HTTP plumbing, the routing and the media it draws; State holds the data.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StubServer {

    static final String APK_PATH = "/files/app.apk";
    static final String QR_PATH = "/files/qrcode.png";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final HttpServer mServer;
    private final ServerSocket mApkSocket;
    private final ExecutorService mExecutor;
    private final String mBaseUrl;
    private final State mState;

    private StubServer(HttpServer server, ServerSocket apkSocket, ExecutorService executor, JsonObject catalog)
            throws IOException {
        mServer = server;
        mApkSocket = apkSocket;
        mExecutor = executor;
        mBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        mState = new State(mBaseUrl, "http://127.0.0.1:" + apkSocket.getLocalPort() + APK_PATH, catalog);
        mState.putFile(APK_PATH, makeApk(), "application/vnd.android.package-archive");
        mState.putFile(QR_PATH, makeQrImage(), "image/png");
    }

    /** Starts on 127.0.0.1 with an ephemeral port and loads catalog.json. */
    public static StubServer start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        JsonObject catalog;
        try (InputStream in = StubServer.class.getResourceAsStream("catalog.json")) {
            if (in == null) {
                throw new IOException("catalog.json not found beside stub.server.StubServer");
            }
            catalog = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        ServerSocket apkSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        StubServer stub = new StubServer(server, apkSocket, executor, catalog);
        server.createContext("/", stub::handle);
        server.setExecutor(executor);
        server.start();
        executor.execute(() -> {
            while (!apkSocket.isClosed()) {
                try {
                    Socket socket = apkSocket.accept();
                    executor.execute(() -> stub.serveApk(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
        System.out.println("[StubServer] listening at " + stub.mBaseUrl);
        return stub;
    }

    public String baseUrl() {
        return mBaseUrl;
    }

    public void stop() {
        mServer.stop(0);
        try {
            mApkSocket.close();
        } catch (IOException ignored) {
        }
        mExecutor.shutdownNow();
    }

    public String captchaText(String mobile) {
        synchronized (mState) {
            return mState.captchaText(mobile);
        }
    }

    public String smsCode(String mobile) {
        synchronized (mState) {
            return mState.smsCode(mobile);
        }
    }

    public String lastOrderNo() {
        synchronized (mState) {
            return mState.lastOrderNo();
        }
    }

    /** Test-only: no HTTP route reaches this. */
    public void markPaid(String orderNo) {
        synchronized (mState) {
            mState.markPaid(orderNo);
        }
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api/captcha/img")) {
                captcha(ex);
            } else if (path.startsWith("/api/") || path.startsWith("/business/")) {
                api(ex, path);
            } else if (path.startsWith("/files/")) {
                State.StoredFile file;
                synchronized (mState) {
                    file = mState.file(path);
                }
                if (file == null) {
                    sendText(ex, 404, "text/plain; charset=UTF-8", "not found");
                } else {
                    sendFile(ex, file);
                }
            } else if (path.startsWith("/pay/")) {
                String html;
                synchronized (mState) {
                    html = mState.payPage(path.substring("/pay/".length()));
                }
                if (html == null) {
                    sendText(ex, 404, "text/plain; charset=UTF-8", "not found");
                } else {
                    sendText(ex, 200, "text/html; charset=UTF-8", html);
                }
            } else {
                sendText(ex, 404, "text/plain; charset=UTF-8", "not found");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Req req = new Req(ex);
        JsonObject env = new JsonObject();
        synchronized (mState) {
            try {
                JsonElement data = mState.call(path, req);
                env.addProperty("code", 0);
                env.addProperty("msg", "成功");
                env.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (State.ApiError e) {
                env.addProperty("code", e.code);
                env.addProperty("msg", e.getMessage());
                env.add("data", JsonNull.INSTANCE);
            }
        }
        sendText(ex, 200, "application/json; charset=UTF-8", GSON.toJson(env));
    }

    private void captcha(HttpExchange ex) throws IOException {
        String mobile = parseQuery(ex.getRequestURI().getRawQuery()).get("mobile");
        String text;
        synchronized (mState) {
            text = mState.newCaptcha(mobile == null ? "" : mobile);
        }
        System.out.println("[StubServer] captcha for " + mobile + ": " + text);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        send(ex, 200, "image/png", drawCaptcha(text));
    }

    /** Serves stored bytes with Content-Length, honouring "Range: bytes=a-", "a-b" and "-n". */
    private static void sendFile(HttpExchange ex, State.StoredFile file) throws IOException {
        long[] r = range(ex.getRequestHeaders().getFirst("Range"), file.data.length);
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", file.contentType);
        h.set("Accept-Ranges", "bytes");
        if (r[2] == 416) {
            h.set("Content-Range", "bytes */" + file.data.length);
            ex.sendResponseHeaders(416, -1);
            return;
        }
        if (r[2] == 206) {
            h.set("Content-Range", "bytes " + r[0] + "-" + r[1] + "/" + file.data.length);
        }
        int n = (int) (r[1] - r[0] + 1);
        if ("HEAD".equals(ex.getRequestMethod())) {
            h.set("Content-Length", String.valueOf(n));
            ex.sendResponseHeaders((int) r[2], -1);
            return;
        }
        ex.sendResponseHeaders((int) r[2], n == 0 ? -1 : n);
        OutputStream out = ex.getResponseBody();
        out.write(file.data, (int) r[0], n);
        out.close();
    }

    /** {from, to, status} for a Range header over len bytes: 200 for the whole, 206 for a part, 416 if unsatisfiable. */
    private static long[] range(String range, long len) {
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            return new long[]{0, len - 1, 200};
        }
        try {
            long from;
            long to = len - 1;
            if (m.group(1).isEmpty()) {
                from = Math.max(0, len - Long.parseLong(m.group(2)));
            } else {
                from = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) {
                    to = Math.min(Long.parseLong(m.group(2)), len - 1);
                }
            }
            return from >= len || from > to ? new long[]{0, -1, 416} : new long[]{from, to, 206};
        } catch (NumberFormatException e) {
            return new long[]{0, len - 1, 200};
        }
    }

    /**
     * Serves the APK (GET or HEAD, with Range) on its own plain socket, one request per connection. HttpServer
     * writes header names as "Content-length"; the JDK's HttpURLConnection, which the app uses under
     * Robolectric, keeps them case-sensitive in getHeaderFields(), so a download client looking up
     * "Content-Length" there (Aria does) finds no length. Here the names go out as written.
     */
    private void serveApk(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = String.valueOf(in.readLine()).split(" ");
            String range = null;
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                    range = line.substring(colon + 1).trim();
                }
            }
            State.StoredFile file;
            synchronized (mState) {
                file = mState.file(APK_PATH);
            }
            StringBuilder head = new StringBuilder();
            long[] r = {0, -1, 404};
            if (request.length > 1 && request[1].equals(APK_PATH)) {
                r = range(range, file.data.length);
                head.append("Content-Type: ").append(file.contentType).append("\r\nAccept-Ranges: bytes\r\n");
                if (r[2] == 206) {
                    head.append("Content-Range: bytes ").append(r[0]).append('-').append(r[1]).append('/')
                            .append(file.data.length).append("\r\n");
                } else if (r[2] == 416) {
                    head.append("Content-Range: bytes */").append(file.data.length).append("\r\n");
                }
            }
            int n = (int) (r[1] - r[0] + 1);
            String reason = r[2] == 200 ? "OK" : r[2] == 206 ? "Partial Content" : r[2] == 416
                    ? "Range Not Satisfiable" : "Not Found";
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + r[2] + " " + reason + "\r\n" + head + "Content-Length: " + n
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (n > 0 && !"HEAD".equals(request[0])) {
                out.write(file.data, (int) r[0], n);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void sendText(HttpExchange ex, int status, String contentType, String text) throws IOException {
        send(ex, status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!map.containsKey(key)) {
                map.put(key, value);
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] drawCaptcha(String text) throws IOException {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 120, 44);
        Random random = new Random();
        g.setColor(new Color(0xB0B0C0));
        for (int i = 0; i < 6; i++) {
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.setColor(new Color(0x203060));
        for (int i = 0; i < text.length(); i++) {
            g.drawString(String.valueOf(text.charAt(i)), 10 + i * 26, 32 + random.nextInt(6) - 3);
        }
        g.dispose();
        return png(img);
    }

    /** A QR-like picture: three finder squares and a module pattern derived from the base URL. */
    private byte[] makeQrImage() throws IOException {
        int modules = 25;
        int cell = 6;
        int size = (modules + 4) * cell;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, size, size);
        g.setColor(Color.BLACK);
        Random random = new Random(mBaseUrl.hashCode());
        for (int y = 0; y < modules; y++) {
            for (int x = 0; x < modules; x++) {
                boolean finder = (x < 8 && y < 8) || (x >= modules - 8 && y < 8) || (x < 8 && y >= modules - 8);
                if (!finder && random.nextBoolean()) {
                    g.fillRect((x + 2) * cell, (y + 2) * cell, cell, cell);
                }
            }
        }
        g.setStroke(new BasicStroke(cell));
        int[][] corners = {{0, 0}, {modules - 7, 0}, {0, modules - 7}};
        for (int[] c : corners) {
            int x = (c[0] + 2) * cell;
            int y = (c[1] + 2) * cell;
            g.drawRect(x + cell / 2, y + cell / 2, 6 * cell, 6 * cell);
            g.fillRect(x + 2 * cell, y + 2 * cell, 3 * cell, 3 * cell);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A zip laid out like an APK (not installable); a stored 256 KiB entry gives a download some length. */
    private static byte[] makeApk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\r\nCreated-By: stub.server.StubServer\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            byte[] filler = new byte[256 * 1024];
            new Random(1).nextBytes(filler);
            CRC32 crc = new CRC32();
            crc.update(filler);
            ZipEntry entry = new ZipEntry("assets/filler.bin");
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(filler.length);
            entry.setCompressedSize(filler.length);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(filler);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** One API request: query and form parameters, the raw body, and the token headers. */
    static final class Req {
        final String method;
        final String contentType;
        final byte[] body;
        private final Map<String, String> mQuery;
        private final Map<String, String> mForm;
        private final List<String> mTokens;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = type == null ? "" : type;
            body = readAll(ex.getRequestBody());
            mQuery = parseQuery(ex.getRequestURI().getRawQuery());
            mForm = contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")
                    ? parseQuery(new String(body, StandardCharsets.UTF_8)) : Collections.<String, String>emptyMap();
            List<String> tokens = ex.getRequestHeaders().get("token");
            mTokens = tokens == null ? Collections.<String>emptyList() : tokens;
        }

        /** A query parameter, else a form field, else null. */
        String param(String name) {
            String value = mQuery.get(name);
            return value != null ? value : mForm.get(name);
        }

        /** The first token header; joined duplicates "a, b" are split on ','. */
        String token() {
            if (mTokens.isEmpty()) {
                return null;
            }
            String first = mTokens.get(0).split(",")[0].trim();
            return first.isEmpty() ? null : first;
        }

        /** The body as JSON; an empty body reads as JsonNull. */
        JsonElement json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return JsonNull.INSTANCE;
            }
            try {
                return new JsonParser().parse(text);
            } catch (RuntimeException e) {
                throw new State.ApiError(400, "请求参数格式错误");
            }
        }

        /** The multipart body split on its boundary; each part's bytes are kept as they are. */
        List<Part> parts() {
            Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!contentType.toLowerCase().startsWith("multipart/") || !bm.find()) {
                throw new State.ApiError(400, "请求参数格式错误");
            }
            String boundary = bm.group(1);
            byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            int pos = indexOf(body, first, 0);
            if (pos < 0) {
                return parts;
            }
            pos += first.length;
            while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
                pos += 2; // CRLF after the delimiter
                int headersEnd = indexOf(body, headEnd, pos);
                if (headersEnd < 0) {
                    break;
                }
                int dataEnd = indexOf(body, next, headersEnd + headEnd.length);
                if (dataEnd < 0) {
                    break;
                }
                String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
                byte[] data = new byte[dataEnd - headersEnd - headEnd.length];
                System.arraycopy(body, headersEnd + headEnd.length, data, 0, data.length);
                parts.add(new Part(headerParam(headers, "name"), headerParam(headers, "filename"), data));
                pos = dataEnd + next.length;
            }
            return parts;
        }

        private static String headerParam(String headers, String key) {
            Matcher m = Pattern.compile("(?i)(?:;|^|\\s)" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] target, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
                for (int j = 0; j < target.length; j++) {
                    if (data[i + j] != target[j]) {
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
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    static final class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }
}
