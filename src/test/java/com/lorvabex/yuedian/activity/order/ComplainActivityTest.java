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
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComplainActivityTest extends AppTestBase {

    @Test
    public void complaintNeedsTextOrPhotoAndIsStoredWithTheKeptPhoto() throws Exception {
        host.addPicture("red.png", Color.RED, 300, 200);
        host.addPicture("blue.png", Color.BLUE, 300, 200);
        host.launch();
        assertTrue(host.waitForActivity(LoginActivity.class));
        loginToHome("13800138071");
        // As a user's page opens it for that user.
        Intent intent = new Intent(host.app(), ComplainActivity.class);
        intent.putExtra("mOrderNo", "");
        intent.putExtra("mUserNo", "U00000042");
        intent.putExtra("Ts_type", "用户");
        host.start(intent);

        host.click("bt_complain_ok");
        assertEquals("必须填写投诉内容或图片!", host.lastToast());

        host.type("et_complain_content", "态度很差");
        host.clickText("+");
        assertTrue(host.waitForActivity(BGAPhotoPickerActivity.class));
        host.clickText("red.png");
        host.clickText("blue.png");
        host.clickText("完成");
        assertTrue(host.waitForActivity(ComplainActivity.class));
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
        File stored = ReflectionHelpers.callInstanceMethod(host.server, "image",
                ReflectionHelpers.ClassParameter.from(String.class, complaint.getJSONArray("Images").getString(0)));
        Bitmap sent = BitmapFactory.decodeFile(stored.getPath());
        int pixel = sent.getPixel(sent.getWidth() / 2, sent.getHeight() / 2);
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 60);
    }

    /** The stand-in's record of the complaints the logged-in user made. */
    private JSONArray complaints() {
        String userNo = (String) SharedPreferencesUtils.getParam(host.app(), "UserNo", "");
        synchronized (host.server) {
            JSONObject user = ReflectionHelpers.callInstanceMethod(host.server, "user",
                    ReflectionHelpers.ClassParameter.from(String.class, userNo));
            return user.getJSONArray("TouSu");
        }
    }
}
