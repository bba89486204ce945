/*
 * Mixed helpers: a bottom popup tied to the Context given at construction, one shared Gson, a
 * dialog leading to the app's settings page, Glide and Picasso image loading whose urls pass
 * through YXHttpRequestsUtils.serverUrl like API calls, dp-to-px conversion and checking of
 * 18-digit ID numbers. Only show uses instance state; all other members are static.
 */
package com.lorvabex.yuedian.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 其他工具
 */
public class OtherUtils {

    /**
     * Created on the first getGson call and reused afterwards.
     */
    private static Gson sGson;

    /** 身份证前17位的加权因子和对应 sum % 11 的校验码 */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum % 11: remainder 0 gives '1', 2 gives 'X' and 10 gives '2'.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * Lets show fall back to the activity's decor view when the given anchor is not attached yet.
     */
    private final Context mContext;

    public OtherUtils(Context context) {
        mContext = context;
    }

    /**
     * 从屏幕底部弹出 contentView, 点外面或返回键关闭.
     * parent 还没显示时(如传入的就是 contentView), 挂到当前 Activity 的窗口上.
     */
    public PopupWindow show(View contentView, View parent) {
        // The final true makes the popup focusable, so the back key and outside touches reach it
        // and close it.
        PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions; white also fills behind the content.
        pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        pop.setOutsideTouchable(true);
        View anchor = parent;
        // A view without a window token is not attached, and showAtLocation needs an attached
        // anchor to find the window.
        if (parent.getWindowToken() == null && mContext instanceof Activity) {
            anchor = ((Activity) mContext).getWindow().getDecorView();
        }
        pop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return pop;
    }

    public static Gson getGson() {
        if (sGson == null) {
            sGson = new Gson();
        }
        return sGson;
    }

    /** 权限被永久拒绝时, 引导用户去设置里打开 */
    public static void showAlertDialog(final Context context, String permissionName) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("您已拒绝" + permissionName + "权限, 请到设置中打开")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, where the permission
                        // can be switched on.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 用 Glide 加载网络图片, 加载中和失败时显示 placeholder.
     * 地址先经过和接口请求相同的服务器映射.
     */
    public static void getGlide(Context context, String url, int placeholder, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        // Glide refuses to start a load for a destroyed activity.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Only absolute urls containing "://" are remapped; null or relative values reach Glide
        // unchanged.
        String mapped = url != null && url.contains("://") ? YXHttpRequestsUtils.serverUrl(url) : url;
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        Glide.with(context).load(mapped).apply(options).into(imageView);
    }

    /**
     * Picasso 的单例: 和 getGlide 一样, 图片地址先经过和接口请求相同的服务器映射.
     * 同一进程里只能设置一次.
     */
    public static void initPicasso(Context context) {
        try {
            // Each request Picasso makes passes through this transformer, so a url is remapped
            // when it is loaded, not when it is stored.
            Picasso.setSingletonInstance(new Picasso.Builder(context).requestTransformer(new Picasso.RequestTransformer() {
                @Override
                public Request transformRequest(Request request) {
                    String url = request.uri == null ? null : request.uri.toString();
                    if (url == null || !url.contains("://")) {
                        return request;
                    }
                    // buildUpon keeps the request's other settings and swaps only the uri.
                    return request.buildUpon().setUri(Uri.parse(YXHttpRequestsUtils.serverUrl(url))).build();
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
            // 已经设置过
        }
    }

    /** dp 转 px, 负值同样四舍五入 */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding or subtracting 0.5 before the int cast, which truncates toward zero, rounds both
        // signs to the nearest integer. E.g. 10 dp at density 1.5 gives 15.5, cast to 15. -3 dp at
        // 2.75 gives -8.25 - 0.5 = -8.75, cast to -8.
        return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
    }

    /** 校验18位居民身份证号: 前17位数字, 出生日期有效, 末位为 ISO 7064 MOD 11-2 校验码 */
    public static boolean isIDCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates such as month 13 or February 30 instead of
        // rolling them into the next month.
        format.setLenient(false);
        try {
            // Characters 6 to 13 hold the birth date as yyyyMMdd.
            Date birth = format.parse(id.substring(6, 14));
            if (Integer.parseInt(id.substring(6, 10)) < 1800 || birth.getTime() > System.currentTimeMillis()) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Weighted sum of the first 17 digits. E.g. seventeen 1s sum to the total of the
            // weights, 100, and 100 % 11 = 1 selects check character '0'.
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Upper-casing lets a lower-case x match 'X'.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
