/*
 * Checks the "my" tab. openTab switches to it and waits for the user's name, opens taps a row,
 * waits for its screen and comes back, and shownText reads a view's text as empty while the view
 * can't be found. The tests cover the follow and collect counts and the authentication badge, and
 * which screen each row opens with which extras. They also cover the disabled services row,
 * sharing and logout for an unauthenticated user, the follows screen's empty state and refresh,
 * and a user whose age is blank.
 */
package com.lorvabex.yuedian.fragment;

import android.view.View;

import com.lorvabex.yuedian.activity.LoginActivity;
import com.lorvabex.yuedian.activity.OrderTestBase;
import com.lorvabex.yuedian.activity.my.AddServeActivity;
import com.lorvabex.yuedian.activity.my.AuthenticationAcitivity;
import com.lorvabex.yuedian.activity.my.CollectActivity;
import com.lorvabex.yuedian.activity.my.DistributionActivity;
import com.lorvabex.yuedian.activity.my.FocusActivity;
import com.lorvabex.yuedian.activity.my.InformActivity;
import com.lorvabex.yuedian.activity.my.SettingActivity;
import com.lorvabex.yuedian.activity.my.SysSettingActivity;
import com.lorvabex.yuedian.activity.my.WalletActivity;
import com.lorvabex.yuedian.activity.nearby.SendOrderActivity;
import com.lorvabex.yuedian.bean.UserInfoBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyFragmentTest extends OrderTestBase {

    private void openTab() {
        host.click("rb_my");
        // The tests log in as different users, so either name counts as the tab having loaded.
        // shownText keeps the check from throwing before the view exists.
        assertTrue(host.waitFor(() -> "钱多多".equals(shownText("tv_my_user_name")) || "阿伟".equals(shownText("tv_my_user_name")), 10000));
    }

    /** Opens a row's screen, checks it, and comes back to the tab. */
    private void opens(String row, Class<? extends android.app.Activity> screen) {
        host.click(row);
        assertTrue(host.waitForActivity(screen));
        host.back();
        // The wait is for the screen to leave the top rather than for a named screen, so opens
        // works whichever screen the back lands on.
        assertTrue(host.waitFor(() -> !(screen.isInstance(host.top())), 10000));
    }

    @Test
    public void tabShowsTheUserWithCountsAndItsRowsOpenTheirScreens() throws Exception {
        loginAs(RICH);
        // Following SELLER before the tab opens makes the follow count 1 and puts 小美 on the
        // follows screen.
        post("/User/GuanZhu", "UserNo", me(), "ThatUserNo", userNo(SELLER));
        openTab();
        assertTrue(host.waitFor(() -> "1".equals(shownText("tv_my_gz_num")), 10000));
        assertEquals("3", text("tv_my_sc_num"));
        assertTrue(host.find("iv_my_rz", 1).isShown());
        assertTrue(host.find("ll_my_serve", 1).isEnabled());

        host.click("ll_my_authentic");
        assertTrue(host.waitForActivity(AuthenticationAcitivity.class));
        assertEquals("审核通过", host.top().getIntent().getStringExtra("authenState"));
        host.back();
        host.click("rl_my_setting");
        assertTrue(host.waitForActivity(SysSettingActivity.class));
        assertEquals("钱多多", ((UserInfoBean.DataBean) host.top().getIntent().getSerializableExtra("data")).getNickName());
        host.back();
        host.click("rl_my_focus");
        assertTrue(host.waitForActivity(FocusActivity.class));
        assertTrue(host.waitFor(() -> "小美".equals(shownText("tv_nearby_itme_name")), 10000));
        host.click("tv_nearby_itme_name");
        assertTrue(host.waitForActivity(SendOrderActivity.class));
        assertEquals(userNo(SELLER), host.top().getIntent().getStringExtra("userNo"));
        host.back();
        // Two backs leave the user page and then the follows screen, so the opens calls start from
        // the tab.
        host.back();
        opens("iv_my_user_icon", SettingActivity.class);
        opens("rl_my_collect", CollectActivity.class);
        opens("ll_my_wallet", WalletActivity.class);
        opens("ll_my_serve", AddServeActivity.class);
        opens("ll_my_fx", DistributionActivity.class);
        opens("ll_my_inform", InformActivity.class);
    }

    @Test
    public void unauthenticatedUserHasNoServicesRowSharesAndLogsOut() {
        loginAs("13900000012");
        openTab();
        assertFalse(host.find("ll_my_serve", 1).isEnabled());
        host.click("iv_my_mamera");
        // The share choices appear only after the camera tap is handled, so clickText is retried
        // until 微信 is listed. With that app absent, the tap ends in a toast.
        assertTrue(host.waitFor(() -> {
            try {
                host.clickText("微信");
                return true;
            } catch (IllegalArgumentException notYet) {
                return false;
            }
        }, 10000));
        assertEquals("微信不可用, 未安装该应用", host.lastToast());

        host.click("ll_my_cancel");
        // button1 is the dialog's positive button, which confirms the logout.
        host.click("android:button1");
        assertTrue(host.waitForActivity(LoginActivity.class));
    }

    @Test
    public void noFollowsShowTheEmptyImageUntilARefreshFindsOne() throws Exception {
        loginAs("13900000012");
        openTab();
        host.click("rl_my_focus");
        assertTrue(host.waitForActivity(FocusActivity.class));
        assertTrue(host.waitFor(() -> host.find("iv_focus_err", 1).getVisibility() == View.VISIBLE, 10000));
        assertEquals("暂无关注", host.lastToast());

        // Once a follow is there, a refresh lists it and the empty image goes.
        post("/User/GuanZhu", "UserNo", me(), "ThatUserNo", userNo(SELLER));
        // A positive drag pulls the list down to refresh it, and the refresh picks up the follow
        // just posted.
        host.drag("sr_focus", 3000);
        assertTrue(host.waitFor(() -> "小美".equals(shownText("tv_nearby_itme_name")), 10000));
        assertFalse(host.top().findViewById(com.lorvabex.yuedian.R.id.iv_focus_err).isShown());
    }

    @Test
    public void userWithoutAnAgeSeesTheTab() {
        loginAs("13800138090");
        // Age is blanked after login but before the tab opens, so the tab's user-info request gets
        // an empty age and must show empty text.
        synchronized (host.server) {
            user("13800138090").put("Age", "");
        }
        host.click("rb_my");
        assertTrue(host.waitFor(() -> !shownText("tv_my_user_name").isEmpty(), 10000));
        assertEquals("", text("tv_my_age"));
    }

    /**
     * text throws IllegalArgumentException when no view with the id is found, and this returns ""
     * instead, which lets the waits poll before the view exists.
     */
    private String shownText(String idName) {
        try {
            return text(idName);
        } catch (IllegalArgumentException notShown) {
            return "";
        }
    }
}
