// Stand-in for the app's backend server, which cannot be had here: a small in-memory server answering the app's requests.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {

    /** One API path: takes the posted JSON body, returns the whole answer ({"state","msg","data"}). */
    public interface Handler {
        JSONObject handle(JSONObject body, HttpExchange exchange) throws Exception;
    }

    private static final String APK_PATH = "/Download/YueDian.apk";
    private static final String IMAGE_PATH = "Upload/Images/";

    /** A body that is not a JSON object reaches its handler under this key. */
    static final String RAW = "body";

    private final int requestedPort;
    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService pool;
    private byte[] apkBytes;
    private File imageDir;
    private int imageSeq = 0;

    // State. Handlers run one at a time under this server's lock, so plain maps are enough.
    private volatile String verSionNum = System.getProperty("yuedian.version", "1.0.1");  // -Dyuedian.version sets it
    private final Map<String, String> codes = new HashMap<String, String>();          // mobile -> code
    private final Map<String, JSONObject> usersByNo = new HashMap<String, JSONObject>();
    private final Map<String, String> userNoByMobile = new HashMap<String, String>();
    private int idSeq = 0;
    WalletPaths wallet;   // set by WalletPaths.register: other paths record bills through it
    OrderPaths orders;    // set by OrderPaths.register
    final Nim nim = new Nim(this);   // what the server sends through NIM

    public BackendServer(int port) {
        this.requestedPort = port;
        register();
    }

    /** Adds one path; each area of the app registers its own paths below. */
    void put(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The user with that UserNo, or null. Callers hold this server's lock (handlers do). */
    JSONObject user(String userNo) {
        return usersByNo.get(userNo);
    }

    /** Every user. Callers hold this server's lock (handlers do). */
    Collection<JSONObject> users() {
        return usersByNo.values();
    }

    /** The stored file of an uploaded image, by the relative path that the upload answered. */
    File image(String relativePath) {
        return new File(imageDir, relativePath.substring(relativePath.lastIndexOf('/') + 1));
    }

    /** All paths, in one place: the login paths here, each other area in its own class. */
    private void register() {
        handlers.put("/User/GetUserInfo", new Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = usersByNo.get(trim(body.getString("UserNo")));
                return user == null ? fail("用户不存在") : ok("获取成功", user.clone());
            }
        });
        // The body is the image itself, base64; the answer is where it is kept.
        handlers.put("/Upload/UploadImage", new Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) throws IOException {
                byte[] bytes = Base64.getMimeDecoder().decode(trim(body.getString(RAW)));
                if (bytes.length == 0) return fail("图片不能为空");
                String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + (++imageSeq) + ".jpg";
                Files.write(new File(imageDir, name).toPath(), bytes);
                JSONObject data = new JSONObject(true);
                data.put("ImageUrl", IMAGE_PATH + name);
                return ok("上传成功", data);
            }
        });
        handlers.put("/SystemM/GetVerSions", new Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                String host = ex.getRequestHeaders().getFirst("Host");
                if (host == null || host.isEmpty()) host = "127.0.0.1:" + getPort();
                JSONObject data = new JSONObject(true);
                data.put("VerSionNum", verSionNum);
                data.put("Url", "http://" + host + APK_PATH);
                data.put("VerSionType", body.getString("VerSionType") == null ? "Android" : body.getString("VerSionType"));
                return ok("获取成功", data);
            }
        });
        handlers.put("/Message/MsgSend", new Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                String mobile = trim(body.getString("Mobile"));
                if (mobile.isEmpty()) return fail("手机号码不能为空");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                // The code is only printed to standard output and kept for lastCode; no text
                // message is sent to the number, though the answer says 发送成功.
                System.out.println("SMS " + mobile + " " + code);
                return ok("发送成功", null);
            }
        });
        handlers.put("/Message/MobileValidate", new Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                String mobile = trim(body.getString("Mobile"));
                String code = trim(body.getString("VDCode"));
                String kept = codes.get(mobile);
                if (mobile.isEmpty() || kept == null || !kept.equals(code)) return fail("验证码错误");
                codes.remove(mobile);
                JSONObject user = findOrCreateUser(mobile);
                user.put("Token", newToken());
                user.put("LastUpTime", now());
                return ok("登录成功", user.clone()); // a copy: it is written out after the lock is let go
            }
        });
        ProfilePaths.register(this);
        WalletPaths.register(this);
        AuthenPaths.register(this);
        CirclePaths.register(this);
        UserPagePaths.register(this);
        OrderPaths.register(this);
        OrderTabPaths.register(this);
        ShopPaths.register(this);
        HomePaths.register(this);
        MyPaths.register(this);
        // The seeded users' nicknames, as seeding left them.
        for (JSONObject u : usersByNo.values()) nim.name(u);
    }

    JSONObject findOrCreateUser(String mobile) {
        String no = userNoByMobile.get(mobile);
        if (no != null) return usersByNo.get(no);
        do {
            no = "U" + String.format("%08d", random.nextInt(100000000));
        } while (usersByNo.containsKey(no));
        String time = now();
        JSONObject u = new JSONObject(true);
        u.put("Id", String.valueOf(++idSeq));
        u.put("UserNo", no);
        u.put("Mobile", mobile);
        u.put("Token", newToken());
        u.put("WYYaccid", "yx" + no.toLowerCase());
        u.put("WYYtoken", newToken());
        u.put("NickName", "用户" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile));
        u.put("Sex", "");
        u.put("Age", "");
        u.put("Sign", "");
        u.put("DefaultImg", "");
        u.put("Reputation", "0");
        u.put("WeiDu", "0");
        u.put("JingDu", "0");
        u.put("AuthenticationFlag", "未提交");
        u.put("MoneyTotle", "0.00");
        u.put("MoneyTrue", "0.00");
        u.put("MoneyFrozen", "0.00");
        u.put("ServiceFlag", "0");
        u.put("ZHState", "1");
        u.put("OnlineState", "1");
        u.put("ShenFen", "普通用户");
        u.put("CreateTime", time);
        u.put("UpdateTime", time);
        u.put("LastUpTime", time);
        usersByNo.put(no, u);
        userNoByMobile.put(mobile, no);
        nim.name(u);
        return u;
    }

    // ---- public API ----

    public void start() throws IOException {
        apkBytes = makeUpdateFile();
        imageDir = Files.createTempDirectory("backend-images").toFile();
        server = HttpServer.create(new InetSocketAddress(requestedPort), 0);
        pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::dispatch);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    public int getPort() {
        return server == null ? requestedPort : server.getAddress().getPort();
    }

    public void setVersion(String verSionNum) {
        this.verSionNum = verSionNum;
    }

    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** A copy of the order with that number as it is kept, or null (for tests). */
    public synchronized JSONObject order(String orderNo) {
        return orders.order(orderNo);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer s = new BackendServer(port);
        s.start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.getPort());
    }

    // ---- plumbing ----

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (APK_PATH.equals(path) && "GET".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 200, "application/vnd.android.package-archive", apkBytes);
                return;
            }
            if (path.startsWith("/" + IMAGE_PATH) && image(path).isFile()) {
                send(ex, 200, "image/jpeg", Files.readAllBytes(image(path).toPath()));
                return;
            }
            // Images that the stand-in's data files name (e.g. a shop's) are kept under resources/backend/files.
            InputStream file = path.endsWith(".png") ? BackendServer.class.getResourceAsStream("files" + path) : null;
            if (file != null) {
                send(ex, 200, "image/png", readAll(file));
                return;
            }
            Handler h = handlers.get(path);
            if (h == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject answer;
            try {
                String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                JSONObject body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
                if (!text.startsWith("{")) body.put(RAW, text);
                synchronized (this) {
                    answer = h.handle(body, ex);
                }
            } catch (Exception e) {
                e.printStackTrace();
                answer = fail("服务器错误");
            }
            send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    /** Not an Android package: a plain zip with one text entry, stored uncompressed so it stays ~120 KB. */
    private static byte[] makeUpdateFile() throws IOException {
        StringBuilder text = new StringBuilder("This is the backend stand-in's update file. It is not an app package.\n");
        while (text.length() < 120 * 1024) {
            text.append("Padding line so that a download shows progress. 0123456789\n");
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(buf);
        zip.setLevel(Deflater.NO_COMPRESSION);
        zip.putNextEntry(new ZipEntry("readme.txt"));
        zip.write(text.toString().getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return buf.toByteArray();
    }

    static JSONObject ok(String msg, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("state", "1");
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    static JSONObject fail(String msg) {
        JSONObject r = new JSONObject(true);
        r.put("state", "0");
        r.put("msg", msg);
        return r;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
