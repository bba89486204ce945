// Stand-in for the backend's identity paths; reading an ID card photo (an outside server) is handed to Debian's tesseract.
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 身份证识别 (/User/ALiYunSFYZ) and 实名认证提交 (/User/Authentication) with its review. */
class AuthenPaths {

    /** How long a submission stays 审核中 before the review decides it. */
    static final long REVIEW_MILLIS = 5000;

    private static final Pattern NUM = Pattern.compile("\\d{17}[\\dXx]");
    private static final Pattern NAME_AFTER_LABEL = Pattern.compile("姓名([\\u4e00-\\u9fa5]{2,4})");
    private static final Pattern NAME_LINE = Pattern.compile("[\\u4e00-\\u9fa5]{2,4}");

    static void register(final BackendServer s) {
        // image is the path the upload answered; the answer is the name and number on the card.
        s.put("/User/ALiYunSFYZ", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) throws Exception {
                String path = body.getString("image");
                if (path == null || !s.image(path).isFile()) return BackendServer.fail("图片不存在");
                JSONObject data = readCard(s.image(path));
                return data == null ? BackendServer.fail("无法识别身份证信息") : BackendServer.ok("识别成功", data);
            }
        });
        s.put("/User/Authentication", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                final JSONObject user = s.user(body.getString("UserNo"));
                if (user == null) return BackendServer.fail("用户不存在");
                for (String key : new String[]{"TName", "TCard", "TPhoto1", "TPhoto2", "TPhoto3"}) {
                    user.put(key, body.getString(key) == null ? "" : body.getString(key));
                }
                user.put("AuthenticationFlag", "审核中");
                final JSONObject submitted = user.clone();
                Thread review = new Thread(new Runnable() {
                    public void run() {
                        review(s, user, submitted);
                    }
                });
                review.setDaemon(true);
                review.start();
                return BackendServer.ok("提交成功", null);
            }
        });
    }

    /** Approved when the three photos exist and the front one reads as the submitted name and number. */
    private static void review(BackendServer s, JSONObject user, JSONObject submitted) {
        String flag = "审核失败";
        try {
            Thread.sleep(REVIEW_MILLIS);
            File front = null;
            boolean photos = true;
            synchronized (s) {
                for (String key : new String[]{"TPhoto1", "TPhoto2", "TPhoto3"}) {
                    String path = submitted.getString(key);
                    photos &= !path.isEmpty() && s.image(path).isFile();
                }
                if (photos) front = s.image(submitted.getString("TPhoto1"));
            }
            JSONObject card = front == null ? null : readCard(front);
            if (card != null && card.getString("name").equals(submitted.getString("TName"))
                    && card.getString("num").equals(submitted.getString("TCard"))) {
                flag = "审核通过";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        synchronized (s) {
            // A newer submission is reviewed by its own thread.
            if (submitted.getString("TPhoto1").equals(user.getString("TPhoto1")) && "审核中".equals(user.getString("AuthenticationFlag"))) {
                user.put("AuthenticationFlag", flag);
            }
        }
    }

    /** Runs tesseract on the photo: {"name","num"}, or null when either cannot be read. */
    static JSONObject readCard(File image) throws IOException, InterruptedException {
        // tesseract must be on the PATH with its chi_sim and eng language data. If the command is
        // missing, start throws: /User/ALiYunSFYZ then answers 服务器错误 through dispatch, and the
        // review's catch leaves 审核失败.
        Process p = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng")
                .redirectErrorStream(true).start();
        String text = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
        p.waitFor();
        String name = null;
        String num = null;
        for (String line : text.split("\n")) {
            line = line.replaceAll("\\s", "");
            Matcher m = NUM.matcher(line);
            if (num == null && m.find()) num = m.group().toUpperCase();
            m = NAME_AFTER_LABEL.matcher(line);
            if (m.find()) name = m.group(1);
            else if (name == null && NAME_LINE.matcher(line).matches()) name = line;
        }
        if (name == null || num == null) return null;
        JSONObject data = new JSONObject(true);
        data.put("name", name);
        data.put("num", num);
        return data;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
