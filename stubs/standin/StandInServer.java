// Stand-in for the app's API and config servers: the api/* calls of net/ServiceRequest, the ad config
// (config.example), the version file (updates.example), the report links, and the VPN servers' port 12101 check.
// Reached through the xsocks.host setting; the original host comes in the Host header. Accounts live in memory.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandInServer {
    public static final long START_TOTAL_KB = 1048576;

    public static class Account {
        public volatile String pwd;
        public volatile long total = START_TOTAL_KB;
        public volatile long used;
        public volatile boolean vpnOpen;
        public volatile String token;
        public final boolean alien;
        final String createAt = now();
        String lastLogined = createAt;

        Account(String pwd, boolean alien) {
            this.pwd = pwd;
            this.alien = alien;
        }
    }

    public final Map<String, Account> accounts = Collections.synchronizedMap(new HashMap<String, Account>());
    public final Map<String, String> captchas = Collections.synchronizedMap(new HashMap<String, String>());
    /** Feedback as {email, title, detail}. */
    public final List<String[]> feedback = Collections.synchronizedList(new ArrayList<String[]>());
    /** Last state ("0" reachable, "1" not) per server host. */
    public final Map<String, String> serverStates = Collections.synchronizedMap(new HashMap<String, String>());
    /** Version in the version file; equal to the app's versionName unless a test changes it. */
    public volatile String version = "1.0";

    private final HttpServer server;
    private HttpServer check;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        return t;
    });
    private final String combos;
    private final byte[] png;
    private final Random random = new Random();

    private StandInServer(int port) throws IOException {
        combos = readCombos();
        BufferedImage img = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, 0x2E7D32);
        img.setRGB(1, 0, 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        png = out.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        try {
            check = HttpServer.create(new InetSocketAddress("127.0.0.1", 12101), 0);
            check.createContext("/", ex -> send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8)));
            check.setExecutor(pool);
            check.start();
        } catch (IOException e) {
            check = null;
        }
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (check != null) check.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StandInServer on 127.0.0.1:" + s.port());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String readCombos() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/combos.json");
        if (in == null) return new String(Files.readAllBytes(Paths.get("stubs/standin/combos.json")), StandardCharsets.UTF_8);
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = i.read(b)) > 0; ) out.write(b, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        for (String s : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (s.isEmpty()) continue;
            int i = s.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? s : s.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(s.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static String q(String s) {
        return "\"" + (s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"")) + "\"";
    }

    private static String errno(boolean ok) {
        return "{\"errno\":\"" + (ok ? "0" : "1") + "\"}";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).split(":")[0];
        Map<String, String> p = params(ex);
        if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", png);
            return;
        }
        String json;
        if (path.startsWith("/api/")) {
            synchronized (this) {
                json = api(path.substring(5), p);
            }
        } else if ("config.example".equals(host) && path.equals("/conf/update/com.wellator.xsocks/207")) {
            json = adConfig();
        } else if (path.equals("/json/updata.json")) {
            json = "{\"app\":{\"ver\":" + q(version) + "}}";
        } else {
            send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (json == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private String adConfig() {
        String base = "http://127.0.0.1:" + port();
        return "{\"xsocks\":{\"ext2\":{\"adx_adactivity\":\"1|google_full\"},\"ext_ad\":{"
                + "\"full\":[" + ad(base, "full", "1") + "],\"banner\":[" + ad(base, "banner", "2") + "]}}}";
    }

    private static String ad(String base, String kind, String id) {
        return "{\"ad_man\":\"xsocks\",\"ad_link\":" + q(base + "/ad/" + kind) + ",\"ad_img\":" + q(base + "/img/" + kind + ".png")
                + ",\"adLink_id\":" + q(id) + "}";
    }

    private String api(String name, Map<String, String> p) {
        String mail = p.get("email");
        Account a = mail == null ? null : accounts.get(mail);
        switch (name) {
            case "register":
                if (a != null) return errno(false);
                accounts.put(mail, new Account(p.get("pwd"), "yes".equals(p.get("alien"))));
                return errno(true);
            case "login":
                if (a == null || !a.pwd.equals(p.get("pwd"))) return errno(false);
                a.token = UUID.randomUUID().toString().replace("-", "");
                a.lastLogined = now();
                return "{\"errno\":\"0\",\"data\":{\"token\":" + q(a.token) + "}}";
            case "account_info":
                if (a == null) return "{\"code\":\"404\"}";
                return "{\"code\":\"200\",\"data\":{\"total\":\"" + a.total + "\",\"used\":\"" + a.used + "\",\"left\":\"" + left(a)
                        + "\",\"user\":" + q(mail) + ",\"create_at\":" + q(a.createAt) + ",\"last_logined\":" + q(a.lastLogined) + "}}";
            case "server":
                return "{\"data\":[{\"id\":\"0\",\"name\":\"US Los Angeles\",\"server\":\"127.0.0.1\",\"port\":\"8388\"},"
                        + "{\"id\":\"1\",\"name\":\"JP Tokyo\",\"server\":\"127.0.0.2\",\"port\":\"8388\"}]}";
            case "combo":
                return "{\"data\":" + combos + "}";
            case "buycombo":
                return errno(a != null);
            case "ad_done":
                if (a == null) return errno(false);
                a.total += "1".equals(p.get("type")) ? 20480 : 10240;
                return errno(true);
            case "captcha":
                if (a == null) return errno(false);
                String code = String.format("%06d", random.nextInt(1000000));
                captchas.put(mail, code);
                System.out.println("captcha for " + mail + ": " + code);
                return errno(true);
            case "forget_pwd":
                if (a == null || p.get("captcha") == null || !p.get("captcha").equals(captchas.get(mail))) return errno(false);
                captchas.remove(mail);
                a.pwd = p.get("pwd");
                return errno(true);
            case "connect":
                feedback.add(new String[]{mail, p.get("title"), p.get("detail")});
                return errno(true);
            case "server_state":
                serverStates.put(p.get("server"), p.get("state"));
                return errno(true);
            case "keep_alive":
                if (a == null) return errno(false);
                return "{\"errno\":\"0\",\"data\":{\"used\":\"" + a.used + "\",\"left\":\"" + left(a) + "\"}}";
            case "errorctr":
                return "{\"data\":{\"reset\":\"0\"}}";
            case "killalien":
                if (a == null || !a.alien) return errno(false);
                accounts.remove(mail);
                return errno(true);
            case "open_server":
            case "close_server":
                if (a == null || a.token == null || !a.token.equals(p.get("token"))) return errno(false);
                a.vpnOpen = name.equals("open_server");
                return errno(true);
            case "google_charge":
                return errno(false);
            case "collect_user":
            case "updating":
                return errno(true);
            default:
                return null;
        }
    }

    private static long left(Account a) {
        return Math.max(0, a.total - a.used);
    }
}
