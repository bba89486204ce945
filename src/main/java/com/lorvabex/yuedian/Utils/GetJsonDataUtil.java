/*
 * Reads a whole asset file into a UTF-8 string and returns an empty string when the file cannot be
 * opened or read.
 */
package com.lorvabex.yuedian.Utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的 json 文件
 */
public class GetJsonDataUtil {

    /** 文件的全部内容 (UTF-8), 读不到时为空串 */
    public String getJson(Context context, String fileName) {
        // try-with-resources closes the asset stream on both the success and the failure path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // All bytes are collected before decoding once, so a multi-byte character split across
            // two 8 KB reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
