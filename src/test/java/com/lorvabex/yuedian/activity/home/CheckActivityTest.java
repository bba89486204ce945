/*
 * Exercises the activity detail screen reached from the home list's check button. publish creates
 * a K歌 activity on the backend for a chosen user, and a logged-in viewer then opens it. A viewer
 * who is not the owner can join, and a set phrase is sent to the owner through the NIM message
 * service. An owner instead gets a cancel button, and cancelling leaves the home list empty.
 */
package com.lorvabex.yuedian.activity.home;

import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.activity.nearby.SendOrderActivity;
import com.lorvabex.yuedian.fragment.HomeTestBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CheckActivityTest extends HomeTestBase {

    private void publish(String mobile) throws Exception {
        // A state of "1" is the backend's success marker. Asserting it here makes a failed publish
        // stop the test at once rather than in a later wait.
        assertEquals("1", post("/Activity/FbActivity", "UserNo", userNo(mobile), "ServiceItemName", "K歌", "YQSex", "不限",
                "YQAge", "不限", "StartTime", "2030-01-05 14:00", "ActivityAddress", "麦霸KTV", "XDCount", "3").getString("state"));
    }

    private void openTheActivity() {
        // Waits for the home list to show the published activity before tapping its check button.
        assertTrue(host.waitFor(() -> "一起去K歌".equals(text("item_home_content")), 10000));
        host.click("bt_home_item_check");
        assertTrue(host.waitForActivity(CheckActivity.class));
    }

    @Test
    public void anotherUserJoinsWithAPhraseSentToTheOwner() throws Exception {
        publish(SELLER);
        loginAs(RICH);
        openTheActivity();
        assertEquals("小美", text("tv_check_name"));
        assertEquals("参与活动", text("bt_check_ok"));
        assertTrue(host.waitFor(() -> rows("rv_interest") == 2, 10000));
        // mWyYaccid holds the owner's message account and is filled only after the owner's info
        // loads. Sending before that would have no recipient, which is the case the next test
        // covers.
        assertTrue(host.waitFor(() -> ReflectionHelpers.getField(host.top(), "mWyYaccid") != null, 10000));

        host.click("bt_check_ok");
        host.click("ll2_popCheck");
        assertEquals("已发送", host.lastToast());
        List<IMMessage> sent = NIMClient.getService(MsgService.class).sentMessages();
        IMMessage message = sent.get(sent.size() - 1);
        // The recipient session is "yx" followed by the owner's user number in lower case; for
        // example, a user number of "U9A" would give "yxu9a".
        assertEquals("yx" + userNo(SELLER).toLowerCase(), message.getSessionId());
        assertEquals("活动还有名额吗? 带我一个", message.getContent());

        host.click("Rl_check");
        assertTrue(host.waitForActivity(SendOrderActivity.class));
    }

    @Test
    public void phraseTappedWithoutTheOwnersAccountIsNotSent() throws Exception {
        publish(SELLER);
        loginAs(RICH);
        // Fails only the next GetUserInfo, so the screen never learns the owner's account and the
        // phrase has no one to go to.
        host.failNext("/User/GetUserInfo");
        openTheActivity();
        assertTrue(host.waitFor(() -> "请求失败(500)".equals(host.lastToast()), 10000));
        // The count is taken before the tap, so an equal count afterwards proves no message was
        // added.
        int sent = NIMClient.getService(MsgService.class).sentMessages().size();
        host.click("bt_check_ok");
        host.click("ll2_popCheck");
        assertEquals("发送失败", host.lastToast());
        assertEquals(sent, NIMClient.getService(MsgService.class).sentMessages().size());
    }

    @Test
    public void ownerCancelsAndTheListReloads() throws Exception {
        // Publishing and logging in as the same user makes the viewer the owner, so the button
        // reads 取消活动 instead of 参与活动.
        publish(RICH);
        loginAs(RICH);
        openTheActivity();
        assertEquals("取消活动", text("bt_check_ok"));
        host.click("bt_check_ok");
        assertTrue(host.waitForActivity(HomeActivity.class));
        assertEquals("取消成功", host.lastToast());
        // The cancelled activity was the only one, so the reloaded home list has no rows.
        assertTrue(host.waitFor(() -> rows("rv_activity_f") == 0, 10000));
    }
}
