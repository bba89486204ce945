/*
 * Sends POST requests on a fixed pool of four worker threads and delivers each outcome on the main
 * thread to an HttpRequestInterfaces callback. A 200 response goes to RequestScuess with its UTF-8
 * body; anything else goes to RequestFail with a message. Every url here, and every image url in
 * OtherUtils, passes through serverUrl first. When the yuedian.server property is set, serverUrl
 * swaps the url's scheme, host and port for it.
 */
package com.lorvabex.yuedian.Utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求: posts off the main thread and answers on the main thread. The system property
 * yuedian.server (e.g. http://127.0.0.1:8089) replaces scheme, host and port of every url.
 */
public class YXHttpRequestsUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Four shared threads; further concurrent requests wait in the executor's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    /**
     * Results are posted to the main looper so callbacks can touch views directly.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** 以 JSON 提交参数 */
    public static void http_PostAesKey(String url, HashMap<String, Object> map, HttpRequestInterfaces callback) {
        // The map is serialized with fastjson and sent as the JSON body.
        post(url, JSON.toJSONString(map), "application/json; charset=utf-8", callback);
    }

    /** 原样提交字符串 */
    public static void http_Post(String url, String body, HttpRequestInterfaces callback) {
        post(url, body, "text/plain; charset=utf-8", callback);
    }

    private static void post(final String url, final String body, final String contentType, final HttpRequestInterfaces callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                String error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
                    // 15 s to connect and 30 s per read; a timeout lands in the catch below and
                    // becomes a RequestFail.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", contentType);
                    OutputStream out = conn.getOutputStream();
                    out.write((body == null ? "" : body).getBytes(UTF_8));
                    out.close();
                    int code = conn.getResponseCode();
                    // Only 200 counts as success; e.g. a 404 reports 请求失败(404) even if the server
                    // sent a body.
                    if (code == HttpURLConnection.HTTP_OK) {
                        result = read(conn.getInputStream());
                    } else {
                        error = "请求失败(" + code + ")";
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // Any exception, such as a malformed url, a timeout or a read error, turns
                    // into a message, so the callback is called once per request either way.
                    error = "网络连接失败: " + e.getMessage();
                }
                // Copied into final locals because the anonymous Runnable can capture only
                // effectively final variables.
                final String success = result;
                final String fail = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null error means success, so a 200 with an empty body still reaches
                        // RequestScuess, with an empty string.
                        if (fail == null) {
                            callback.RequestScuess(success);
                        } else {
                            callback.RequestFail(fail);
                        }
                    }
                });
            }
        });
    }

    /** 换成 yuedian.server 指定的服务器 */
    public static String serverUrl(String url) {
        String server = System.getProperty("yuedian.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // Everything from the first '/' after the host onward, path and query, is kept; a url with
        // nothing after the host maps to the bare server value.
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        // Trailing slashes on the property are removed so the path's leading slash is not doubled.
        return server.replaceAll("/+$", "") + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[8192];
        int n;
        // read returns -1 at end of stream, which ends the loop.
        while ((n = in.read(bytes)) > 0) {
            buffer.write(bytes, 0, n);
        }
        in.close();
        return new String(buffer.toByteArray(), UTF_8);
    }
}
