/*
 * Opens system settings the way the my tab does, with user info fetched from the server as the
 * data extra. The first test checks the sound switch and cache cleaning. The switch is read
 * through its drawable's resource, the SDK's static notification config, the chat preferences and
 * the app's shared preference, then reopened to see the choice kept. The second test follows the
 * rows to profile and about. It then seeds one blocked account through the friend service and
 * removes it from the blacklist after a cancelled first try.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.widget.ImageView;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.activity.OrderTestBase;
import com.lorvabex.yuedian.bean.UserInfoBean;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.friend.FriendService;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SysSettingActivityTest extends OrderTestBase {

    /** As the my tab opens it: with the user's info under "data". */
    private void openSettings() throws Exception {
        // The server answer is parsed with the app's Gson into UserInfoBean, and only its data
        // part goes into the Bundle as a serializable.
        String answer = post("/User/GetUserInfo", "UserNo", me()).toJSONString();
        Bundle extras = new Bundle();
        extras.putSerializable("data", OtherUtils.getGson().fromJson(answer, UserInfoBean.class).getData());
        host.start(new android.content.Intent(host.app(), SysSettingActivity.class).putExtras(extras));
        assertTrue(host.waitForActivity(SysSettingActivity.class));
    }

    @Test
    public void switchesAreKeptForTheStartAndTheCacheIsCleared() throws Exception {
        loginAs(RICH);
        File cached = new File(host.app().getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        // A 3 × 1024 = 3072 byte file is written, which the screen is expected to show as 3KB.
        Files.write(cached.toPath(), new byte[3 * 1024]);
        openSettings();
        assertEquals("钱多多", text("tv_sys_setting_name"));
        assertEquals("3KB", text("tv_sys_cache"));

        host.click("iv_sys_setting_sound");
        assertEquals(R.mipmap.icon_close_btn, shadowOf(((ImageView) host.find("iv_sys_setting_sound", 1)).getDrawable()).getCreatedFromResId());
        // NIMClient's static statusBarNotificationConfig is read by reflection, and turning sound
        // off clears ring while vibrate stays on.
        StatusBarNotificationConfig pushed = ReflectionHelpers.getStaticField(NIMClient.class, "statusBarNotificationConfig");
        assertFalse(pushed.ring);
        assertTrue(pushed.vibrate);
        assertFalse(UserPreferences.getRingToggle());
        // getParam falls back to true only when nothing is stored, so reading false proves the
        // switch was written.
        assertEquals(false, SharedPreferencesUtils.getParam(host.app(), "isSoundOff", true));
        host.back();
        openSettings();
        // After reopening with fresh extras the icon still shows closed, so the state comes from
        // what was stored.
        assertEquals(R.mipmap.icon_close_btn, shadowOf(((ImageView) host.find("iv_sys_setting_sound", 1)).getDrawable()).getCreatedFromResId());
        host.click("iv_sys_setting_sound");
        assertTrue(UserPreferences.getRingToggle());

        host.click("rl_sys_setting_clean");
        host.click("android:button1");
        // After cleaning, the label reads 0K and the file is gone, while the cache directory
        // itself remains.
        assertEquals("0K", text("tv_sys_cache"));
        assertFalse(cached.exists());
        assertTrue(host.app().getCacheDir().isDirectory());
    }

    @Test
    public void rowsLeadToProfileAboutAndTheBlacklist() throws Exception {
        loginAs(RICH);
        // The seller's chat account is built as elsewhere, yx plus the lower-cased user number.
        String seller = "yx" + userNo(SELLER).toLowerCase();
        NIMClient.getService(FriendService.class).addToBlackList(seller);
        openSettings();
        host.click("rl_sys_personSetting");
        assertTrue(host.waitForActivity(SettingActivity.class));
        host.back();
        host.click("rl_sys_setting_gy");
        assertTrue(host.waitForActivity(AboutActivity.class));
        assertEquals("版本 1.0.1", text("tv_about_version"));
        host.back();

        host.click("rl_sys_setting_black");
        assertTrue(host.waitForActivity(BlackListActivity.class));
        assertEquals("小美", text("tv_black_name"));
        host.click("tv_black_remove");
        // button2 cancels the removal, so the one blocked account stays, and only the following
        // button1 removes it.
        host.click("android:button2");
        assertEquals(1, NIMClient.getService(FriendService.class).getBlackList().size());
        host.click("tv_black_remove");
        host.click("android:button1");
        assertEquals("移除成功", host.lastToast());
        assertTrue(host.find("tv_black_empty", 1).isShown());
        assertTrue(NIMClient.getService(FriendService.class).getBlackList().isEmpty());
    }
}
