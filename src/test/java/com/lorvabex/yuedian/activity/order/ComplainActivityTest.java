/*
 * Tests the complaint screen opened for another user. It covers the rule that text or a photo must
 * be given, picking photos in the gallery picker, and how the complaint and its uploaded images
 * are stored in the server's records. Each test logs in a new number, so its complaint list starts
 * empty. The second test checks that a retry after a failed upload does not carry an image stored
 * by the failed attempt.
 */
package com.lorvabex.yuedian.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics give the bitmaps real pixels, which the colour check on the stored photo needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplainActivityTest extends AppTestBase {

    @Test
    public void complaintNeedsTextOrPhotoAndIsStoredWithTheKeptPhoto() throws Exception {
        open("13800138071");
        host.click("bt_complain_ok");
        assertEquals("必须填写投诉内容或图片!", host.lastToast());

        host.type("et_complain_content", "态度很差");
        pickRedAndBlue();
        // The first photo is taken out again; only the blue one goes.
        host.clickText("×");
        host.click("bt_complain_ok");
        assertTrue(host.waitFor(() -> "感谢您的反馈!我们会认真处理!".equals(host.lastToast()), 20000));
        assertTrue(host.waitFor(() -> !(host.top() instanceof ComplainActivity), 5000));

        JSONArray complaints = complaints();
        assertEquals(1, complaints.size());
        JSONObject complaint = complaints.getJSONObject(0);
        assertEquals("用户", complaint.getString("Ts_type"));
        assertEquals("U00000042", complaint.getString("Zh_No"));
        assertEquals("态度很差", complaint.getString("Content"));
        assertEquals(1, complaint.getJSONArray("Images").size());
        // The server's private image lookup maps the stored name to its file. The centre pixel
        // must be blue, which shows that the red photo was dropped.
        File stored = ReflectionHelpers.callInstanceMethod(host.server, "image",
                ReflectionHelpers.ClassParameter.from(String.class, complaint.getJSONArray("Images").getString(0)));
        Bitmap sent = BitmapFactory.decodeFile(stored.getPath());
        int pixel = sent.getPixel(sent.getWidth() / 2, sent.getHeight() / 2);
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 60);
    }

    @Test
    public void complaintSentAgainAfterAFailedUploadCarriesOnlyItsOwnPhotos() throws Exception {
        open("13800138072");
        host.type("et_complain_content", "态度很差");
        pickRedAndBlue();
        host.failNext("/Upload/UploadImage");
        host.click("bt_complain_ok");
        // One upload fails, the other is stored (as image 1).
        assertTrue(host.waitFor(() -> "请求失败(500)".equals(host.lastToast())
                && ReflectionHelpers.<Integer>getField(host.server, "imageSeq") == 1, 20000));
        // Every request of the failed attempt must be answered before the retry, so the count of
        // stored images is settled.
        assertTrue(host.requestsAnswered(20000));
        host.click("bt_complain_ok");
        assertTrue(host.waitFor(() -> "感谢您的反馈!我们会认真处理!".equals(host.lastToast()), 20000));
        JSONArray images = complaints().getJSONObject(0).getJSONArray("Images");
        assertEquals(2, images.size());
        for (int i = 0; i < images.size(); i++) {
            // The image stored during the failed attempt is the one ending in _1.jpg, and it must
            // not be reused. The retry uploads both photos afresh.
            assertFalse(images.getString(i).endsWith("_1.jpg"));
        }
    }

    /** A new number logs in (the gallery holds a red and a blue photo) and opens the screen as a user's page opens it for that user. */
    private void open(String mobile) throws Exception {
        // Both pictures are put in the gallery before the app starts.
        host.addPicture("red.png", Color.RED, 300, 200);
        host.addPicture("blue.png", Color.BLUE, 300, 200);
        host.launch();
        assertTrue(host.waitForActivity(LoginActivity.class));
        loginToHome(mobile);
        Intent intent = new Intent(host.app(), ComplainActivity.class);
        // An empty order number and a user number make this a complaint about a user rather than
        // about an order.
        intent.putExtra("mOrderNo", "");
        intent.putExtra("mUserNo", "U00000042");
        intent.putExtra("Ts_type", "用户");
        host.start(intent);
    }

    private void pickRedAndBlue() {
        host.clickText("+");
        assertTrue(host.waitForActivity(BGAPhotoPickerActivity.class));
        host.clickText("red.png");
        host.clickText("blue.png");
        host.clickText("完成");
        assertTrue(host.waitForActivity(ComplainActivity.class));
    }

    /** The stand-in's record of the complaints the logged-in user made. */
    private JSONArray complaints() {
        // The logged-in user's number is read from the app's preferences, with empty as the
        // default.
        String userNo = (String) SharedPreferencesUtils.getParam(host.app(), "UserNo", "");
        synchronized (host.server) {
            JSONObject user = ReflectionHelpers.callInstanceMethod(host.server, "user",
                    ReflectionHelpers.ClassParameter.from(String.class, userNo));
            return user.getJSONArray("TouSu");
        }
    }
}
