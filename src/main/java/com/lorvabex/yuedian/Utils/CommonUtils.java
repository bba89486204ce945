package com.lorvabex.yuedian.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具
 */
public class CommonUtils {

    /** 对话框左右按钮的回调 */
    public interface DialogListener {
        /**
         * Called for the negative (left) button; setDialog accepts a null listener, in which case
         * the buttons only close the dialog.
         */
        void DialogLeft();

        void DialogRight();
    }

    /** 当前网络是否可用 */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 两个按钮的提示框: 左按钮回调 DialogLeft, 右按钮回调 DialogRight.
     * hint 是显示在 message 下一行的补充说明, 空串表示没有.
     */
    public static void setDialog(Context context, String title, String message, String hint,
                                 String leftText, String rightText, final DialogListener listener) {
        // A null or empty hint leaves the message alone; otherwise the hint goes on its own line,
        // e.g. callPhone shows the number under its question.
        String text = TextUtils.isEmpty(hint) ? message : message + "\n" + hint;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text)
                // The negative button sits on the left of the positive one.
                .setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog dismisses itself on either button, so the listener only has
                        // to act on the choice.
                        if (listener != null) {
                            listener.DialogLeft();
                        }
                    }
                })
                .setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.DialogRight();
                        }
                    }
                })
                .show();
    }

    /** 拨打电话前确认: 左按钮"拨打"回调 DialogLeft, 右按钮"取消"回调 DialogRight */
    public static void callPhone(Context context, String mobile, DialogListener listener) {
        // The number is passed as the hint so that it appears below the question; dialling itself
        // is left to the listener's DialogLeft.
        setDialog(context, "提示", "确定拨打电话?", mobile, "拨打", "取消", listener);
    }

    /**
     * 毫秒时间戳按类型格式化:
     * 2 "yyyy-MM-dd HH:mm", 6 "yyyy-MM-dd", 8 "yyyyMMddHHmmss" (用作文件名), 10 "MM-dd HH:mm".
     * 其他类型用 "yyyy-MM-dd HH:mm:ss".
     */
    public static String dateFormatConversion(long millis, int type) {
        String pattern;
        // Any type other than 2, 6, 8 or 10 falls back to the full pattern with seconds; e.g. type
        // 8 gives digits only, usable in a file name.
        switch (type) {
            case 2:
                pattern = "yyyy-MM-dd HH:mm";
                break;
            case 6:
                pattern = "yyyy-MM-dd";
                break;
            case 8:
                pattern = "yyyyMMddHHmmss";
                break;
            case 10:
                pattern = "MM-dd HH:mm";
                break;
            default:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class; the
        // device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** 按格式解析时间字符串, null 也按解析失败处理 */
    public static Date stringToDate(String date, String pattern) throws ParseException {
        if (date == null) {
            // Null becomes a ParseException at offset 0, so callers handle it in the same catch as
            // badly formed text.
            throw new ParseException("date is null", 0);
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
    }

    /** Date 转毫秒时间戳 */
    public static long dateToLong(Date date) {
        // A null date throws NullPointerException here.
        return date.getTime();
    }

    /** 替换字符串中所有的 target, src 为 null 时原样返回 */
    public static String replaceString(String src, String target, String replacement) {
        if (src == null) {
            return null;
        }
        // String.replace matches target literally, not as a regex, and replaces every occurrence.
        return src.replace(target, replacement);
    }

    /** 金额按 scale 位小数(四舍五入)显示, 如 sPriceOrCoin(2, 34.5) 为 "34.50" */
    public static String sPriceOrCoin(int scale, double value) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 2.675 rounds to
        // 2.68 rather than the 2.67 that new BigDecimal(2.675) would give.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** 图片压缩为 JPEG 后转 base64 (不换行), bitmap 为 null 时返回空串 */
    public static String bitmaptoString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 drops any alpha channel. NO_WRAP keeps the base64 text on a single
        // line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** base64 字符串转图片, 内容为空或无法解码时返回 null */
    public static Bitmap stringConvertBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        // Tolerates a "data:image/...;base64," prefix.
        int comma = base64.indexOf("base64,");
        // For example, "data:image/png;base64,..." keeps only what follows the comma; text without
        // the marker is decoded whole.
        String data = comma < 0 ? base64 : base64.substring(comma + "base64,".length());
        try {
            // Bad base64 makes Base64.decode throw IllegalArgumentException, and bytes that are
            // not an image make decodeByteArray return null, so both cases end in null.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** 外部存储是否已挂载 */
    public static boolean isExistsSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 把每个字符转成 \\uXXXX 形式 (表情的两个代理字符各自转换) */
    public static String stringToUnicode(String str) {
        if (str == null) {
            return null;
        }
        // Each char becomes exactly six characters, which sets the capacity.
        StringBuilder sb = new StringBuilder(str.length() * 6);
        for (int i = 0; i < str.length(); i++) {
            sb.append(String.format(Locale.US, "\\u%04x", (int) str.charAt(i)));
        }
        return sb.toString();
    }

    /** 把字符串中的 \\uXXXX 还原成字符, 其他内容原样保留 */
    public static String unicode2String(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            // An escape needs a backslash, a 'u' and four hex digits inside the string. A shorter
            // tail or a non-hex digit is copied through one character at a time.
            if (c == '\\' && i + 6 <= str.length() && str.charAt(i + 1) == 'u' && isHex(str, i + 2, i + 6)) {
                // Four hex digits always fit in a char, e.g. 0041 gives 'A'; upper- and lower-case
                // hex are both accepted.
                sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String str, int start, int end) {
        for (int i = start; i < end; i++) {
            // Character.digit returns -1 for anything that is not a base-16 digit.
            if (Character.digit(str.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }

    /** 弹出软键盘 */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** 隐藏软键盘 */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token identifies the window, so the view must be attached; flags 0
            // hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 用系统浏览器打开网址 */
    public static void goSystemBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, as in
        // BaseUtils.readyGo.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles the url, so the user sees a toast instead of a crash.
            Toast.makeText(context, "未找到浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
