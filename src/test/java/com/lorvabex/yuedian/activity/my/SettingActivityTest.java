/*
 * Tests the profile editor reached from the first-run screen. Confirmed edits show after
 * reopening, and the leave dialog appears only after a change. A save with an empty name fails,
 * and a head picture from gallery or camera is cropped, uploaded and stored. openEditor logs in a
 * new user and opens a freshly loaded editor through reopen, and openHeadPicture adds the
 * picture-source taps.
 */
package com.lorvabex.yuedian.activity.my;

import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.activity.LoginActivity;
import com.lorvabex.yuedian.activity.PerfectInfoActivity;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode lets Robolectric decode bitmaps for real, which the head picture checks
 * depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest extends AppTestBase {

    @Test
    public void editedProfileIsSavedAfterConfirming() {
        openEditor();
        host.click("et_setting_name");
        host.type("et_setting_name", "小鹿");
        host.type("et_setting_age", "23");
        host.type("et_setting_signature", "周末一起爬山");
        host.click("bt_ok");
        // button1 is the dialog's positive button, confirming the save.
        host.click("android:button1");
        assertTrue(host.waitForActivity(PerfectInfoActivity.class));

        reopen();
        assertEquals("小鹿", text(R.id.et_setting_name));
        // The new name also reaches the chat kit's user info for the current account.
        assertEquals("小鹿", NimUIKit.getUserInfoProvider().getUserInfo(DemoCache.getAccount()).getName());
        assertEquals("23", text(R.id.et_setting_age));
        assertEquals("周末一起爬山", text(R.id.et_setting_signature));
    }

    @Test
    public void leavingAsksToSaveOnlyWhenChangedAndCancelDropsTheChange() {
        openEditor();
        String name = text(R.id.et_setting_name);
        // With nothing changed, back returns to the first-run screen without a dialog.
        host.click("back");
        assertTrue(host.waitForActivity(PerfectInfoActivity.class));

        reopen();
        host.type("et_setting_name", "改了");
        host.click("back");
        // After a change, back leaves the editor on top behind a question, and button2, the
        // negative button, leaves without saving.
        assertTrue(host.top() instanceof SettingActivity);
        host.click("android:button2");
        assertTrue(host.waitForActivity(PerfectInfoActivity.class));
        reopen();
        assertEquals(name, text(R.id.et_setting_name));
    }

    @Test
    public void refusedSaveKeepsTheEditorOpen() {
        openEditor();
        // An empty name makes the save fail with 设置失败, and the editor stays open.
        host.type("et_setting_name", "");
        host.click("bt_ok");
        host.click("android:button1");
        assertTrue(host.waitFor(() -> "设置失败".equals(host.lastToast()), 10000));
        assertTrue(host.top() instanceof SettingActivity);
    }

    @Test
    public void galleryPictureIsCroppedUploadedAndSavedAsHead() throws Exception {
        File picture = openHeadPicture("rL_LocalSelectPic");
        host.pick(picture);
        host.pick(picture); // the crop
        assertTrue(host.waitFor(() -> "上传成功".equals(host.lastToast()), 10000));
        host.click("bt_ok");
        host.click("android:button1");
        assertTrue(host.waitForActivity(PerfectInfoActivity.class));

        reopen();
        String head = ((SettingActivity) host.top()).getHeadPng();
        // The stored head path is relative to the server root given by the yuedian.server system
        // property, and decoding the fetched bytes proves a picture was saved there.
        assertTrue(head.startsWith("Upload/Images/"));
        try (InputStream in = new URL(System.getProperty("yuedian.server") + "/" + head).openStream()) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void cameraPictureIsCroppedWhenTheEditorWasMadeAgainMeanwhile() throws Exception {
        File picture = openHeadPicture("rL_Camera");
        // Recreating the editor before each result arrives checks that the camera result and the
        // crop still land in the rebuilt activity.
        host.recreate();
        host.pick(picture);
        host.recreate();
        host.pick(picture); // the crop
        assertTrue(host.waitFor(() -> "上传成功".equals(host.lastToast()), 10000));
    }

    @Test
    public void sexTappedWithoutTheProfileKeepsTheEditorOpen() {
        host.launch();
        host.waitForActivity(LoginActivity.class);
        firstRun("13800138003");
        // failNext makes the next GetUserInfo request fail, so the editor holds no profile when
        // sex is tapped.
        host.failNext("/User/GetUserInfo");
        host.click("bt_per_info");
        assertTrue(host.waitForActivity(SettingActivity.class));
        assertTrue(host.waitFor(() -> "请求失败(500)".equals(host.lastToast()), 10000));
        host.click("et_setting_sex");
        assertTrue(host.top() instanceof SettingActivity);
    }

    /** Opens the editor and the head picture's source (the first tap only asks for the permission); answers the picture to give. */
    private File openHeadPicture(String source) {
        openEditor();
        host.click("iv_setting_icon");
        host.click(source);
        host.click("iv_setting_icon");
        host.click(source);
        // The app's own default head drawable serves as the picked file.
        return new File("src/main/res/mipmap-xhdpi/icon_user_nor.png");
    }

    /** A new user, after picking a sex, opens the editor from the first-run screen. */
    private void openEditor() {
        host.launch();
        host.waitForActivity(LoginActivity.class);
        firstRun("13800138003");
        reopen();
    }

    private void reopen() {
        host.click("bt_per_info");
        assertTrue(host.waitForActivity(SettingActivity.class));
        // A filled mobile field marks the profile as loaded before any test reads the other
        // fields.
        assertTrue(host.waitFor(() -> !text(R.id.et_setting_mobie).isEmpty(), 10000));
    }

    private String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }
}
