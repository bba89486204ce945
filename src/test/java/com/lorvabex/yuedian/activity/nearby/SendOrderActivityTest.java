/*
 * Tests a user's page, which is opened with a user number as its only extra, as seen by one
 * logged-in account. The tests cover the shown profile and services, following and unfollowing,
 * friend requests through the NIM friend service, and the blacklist popup. They also cover the
 * refusals on one's own page and the links to posts and complaints. Server state is read back
 * under the server's lock through its private user lookup.
 */
package com.lorvabex.yuedian.activity.nearby;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.activity.OrderTestBase;
import com.lorvabex.yuedian.activity.home.FriendsCircleActivity;
import com.lorvabex.yuedian.activity.order.ComplainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendOrderActivityTest extends OrderTestBase {

    /**
     * Each test runs as the same account, logged in afresh before it starts.
     */
    @Before
    public void login() {
        loginAs("13800138091");
    }

    @Test
    public void pageShowsTheUserFollowsUnfollowsAndOrders() {
        open(userNo(SELLER));
        assertEquals("24岁", text("tv_seedOrder_age"));
        assertEquals("周末有空, 一起唱歌吃火锅", text("tv_seedOrder_sign"));
        assertTrue(shown("iv_seedOrder_rz") && shown("iv_seedOrder_xy"));
        assertEquals("K歌", text("tv_item_seed_name"));
        assertEquals("麦霸KTV 2km", text("tv_item_seed_name2") + " " + text("tv_item_seed_dis"));
        // The user is not followed yet, so the follow button shows the unfollowed icon, told apart
        // by the resource it was loaded from.
        assertEquals(R.mipmap.cancel_gz_img, followIcon());

        host.click("iv_seedOrder_zan");
        // Each click toggles the follow on the server, and the icon changes only once the answer
        // arrives, so it is polled. The user's follow list grows to one entry, then drops back to
        // none.
        assertTrue(host.waitFor(() -> followIcon() == R.mipmap.dz_icon, 10000));
        assertEquals(1, follows().size());
        host.click("iv_seedOrder_zan");
        assertTrue(host.waitFor(() -> followIcon() == R.mipmap.cancel_gz_img, 10000));
        assertEquals(0, follows().size());

        host.click("bt_seed_order_ok");
        assertTrue(host.waitForActivity(CommitOrderActivity.class));
        assertEquals("小美", text("tv_commitOrder_name"));
    }

    @Test
    public void friendsThroughNimAndTheBlacklistBlocksActions() {
        open(userNo(SELLER));
        host.click("iv_seedOrder_addHy");
        // Confirms the dialog through its positive button.
        host.click("android:button1");
        assertEquals("添加好友请求发送成功", host.lastToast());
        assertTrue(shown("iv_seedOrder_addHy") && !shown("iv_seedOrder_msg"));

        // She accepts (no one here can): now friends, so chat and delete are offered.
        String her = "yx" + userNo(SELLER).toLowerCase();
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(her, VerifyType.DIRECT_ADD, ""));
        host.step();
        assertTrue(shown("iv_seedOrder_msg") && shown("iv_seedOrder_deleteHy") && !shown("iv_seedOrder_addHy"));
        host.click("iv_seedOrder_msg");
        assertEquals("聊天服务不可用", host.lastToast());
        host.click("iv_seedOrder_deleteHy");
        host.click("android:button1");
        assertEquals("删除好友成功", host.lastToast());
        assertTrue(shown("iv_seedOrder_addHy"));

        host.click("iv_seedOrder_camera");
        assertEquals("拉黑", text("tv_lh"));
        host.click("ll1_popCheck");
        host.click("android:button1");
        assertEquals("拉黑成功", host.lastToast());
        // Blacklisting closes the page. After a short settle, the logged-in user still follows no
        // one.
        assertTrue(host.waitFor(() -> !(host.top() instanceof SendOrderActivity), 5000));
        host.settle(500);
        assertEquals(0, follows().size());

        open(userNo(SELLER));
        host.click("iv_seedOrder_zan");
        assertEquals("您已将对方加入黑名单，无法关注对方!", host.lastToast());
        host.click("bt_seed_order_ok");
        assertEquals("您已将对方加入黑名单，无法发送约单!", host.lastToast());
        // A page whose profile did not come waits for it (with someone on the blacklist).
        host.failNext("/User/GetUserInfoyuedan");
        // A failed profile leaves mData unset. The page is therefore started directly, because
        // open would wait for mData in vain.
        host.start(new Intent(host.app(), SendOrderActivity.class).putExtra("userNo", userNo(RICH)));
        assertTrue(host.waitFor(() -> "请求失败(500)".equals(host.lastToast()), 10000));
        // With no profile loaded, none of these clicks may take the test off the page.
        for (String action : new String[]{"iv_seedOrder_zan", "iv_seedOrder_addHy", "iv_seedOrder_camera"}) {
            host.click(action);
        }
        assertTrue(host.top() instanceof SendOrderActivity);
        // Going back returns to the seller's page opened earlier. Its popup now offers to remove
        // her from the blacklist.
        host.back();
        host.click("iv_seedOrder_camera");
        assertEquals("移除", text("tv_lh"));
        host.click("ll1_popCheck");
        host.click("android:button1");
        assertEquals("移除成功", host.lastToast());
    }

    @Test
    public void ownPageRefusesActionsAndOthersLeadToPostsAndComplaint() {
        // On the user's own page, following, adding a friend and complaining are each refused with
        // a toast.
        open(me());
        host.click("iv_seedOrder_zan");
        assertEquals("不能给关注自己!", host.lastToast());
        host.click("iv_seedOrder_addHy");
        assertEquals("不能添加自己为好友!", host.lastToast());
        host.click("iv_seedOrder_camera");
        assertEquals("不能投诉自己!", host.lastToast());

        open(userNo(SELLER));
        host.click("ll_seedOrder");
        assertTrue(host.waitForActivity(FriendsCircleActivity.class));
        // The posts screen receives a flag for one person's posts together with that person's
        // number.
        assertTrue(host.top().getIntent().getBooleanExtra("isPerson", false));
        assertEquals(userNo(SELLER), host.top().getIntent().getStringExtra("userNo"));
        host.click("iv_circle_back");
        assertTrue(host.waitForActivity(SendOrderActivity.class));
        host.click("iv_seedOrder_camera");
        host.click("ll2_popCheck");
        assertTrue(host.waitForActivity(ComplainActivity.class));
        // The complaint screen receives the complaint type and the number of the user complained
        // about as extras.
        assertEquals("用户", host.top().getIntent().getStringExtra("Ts_type"));
        assertEquals(userNo(SELLER), host.top().getIntent().getStringExtra("mUserNo"));
    }

    /** As a list of people opens a user's page. */
    private void open(String userNo) {
        // mData is the loaded profile. Waiting for it makes sure the page's fields are filled
        // before the test reads them.
        host.start(new Intent(host.app(), SendOrderActivity.class).putExtra("userNo", userNo));
        assertTrue(host.waitFor(() -> ReflectionHelpers.getField(host.top(), "mData") != null, 10000));
    }

    private int followIcon() {
        // Robolectric's shadow of the drawable reports the resource id it was created from, which
        // tells the two icons apart.
        return shadowOf(((ImageView) host.find("iv_seedOrder_zan", 1)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Reads the logged-in user's follow list from the server's records. A missing list is returned
     * as an empty one, so callers can always check its size.
     */
    private JSONArray follows() {
        synchronized (host.server) {
            JSONObject user = ReflectionHelpers.callInstanceMethod(host.server, "user",
                    ReflectionHelpers.ClassParameter.from(String.class, me()));
            return user.getJSONArray("GuanZhu") == null ? new JSONArray() : user.getJSONArray("GuanZhu");
        }
    }

    private boolean shown(String idName) {
        // A lookup that throws IllegalArgumentException counts as not shown, and so does a view
        // that is present but not visible.
        try {
            return host.find(idName, 1).getVisibility() == View.VISIBLE;
        } catch (IllegalArgumentException notShown) {
            return false;
        }
    }
}
