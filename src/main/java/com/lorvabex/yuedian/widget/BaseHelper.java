/*
 * Static helpers used around payment: a JSON parse that never throws, Gson serialization of an
 * object, and a one-button alert.
 */
package com.lorvabex.yuedian.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.lorvabex.yuedian.Utils.OtherUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连连支付用到的小工具: JSON 转换和提示框
 */
public class BaseHelper {

    /** 字符串转 JSONObject, 为空或不是 JSON 时返回空对象 */
    public static JSONObject string2JSON(String str) {
        try {
            // A parse error or null input goes to the catch and returns a new empty object, so
            // callers never receive null.
            return new JSONObject(str);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    /** 对象按字段名转成 JSON 字符串 */
    public static String toJSONString(Object obj) {
        // Depends on the shared Gson from OtherUtils, so that instance's settings decide the key
        // names and the output.
        return OtherUtils.getGson().toJson(obj);
    }

    public static void showDialog(Activity context, String title, String message, int icon) {
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
