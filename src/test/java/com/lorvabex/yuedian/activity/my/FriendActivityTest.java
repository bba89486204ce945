/*
 * Exercises friend requests through the chat SDK and the friends screen across two users. The
 * first test files a request with a message from the other user's page and switches to the
 * receiver. It follows the red dot from home to the request tab, accepts the request and opens the
 * new friend's page from contacts. The second starts with no requests and shows that a team
 * message lights no dot. It then files a request as the other account by swapping DemoCache's
 * account around addFriend, and refuses it.
 */
package com.lorvabex.yuedian.activity.my;

import android.content.Intent;

import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.activity.OrderTestBase;
import com.lorvabex.yuedian.activity.nearby.SendOrderActivity;
import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FriendActivityTest extends OrderTestBase {

    private static final String OTHER = "13900000012";

    /** From the my tab's friends row. */
    private void openFriends() {
        host.click("rb_my");
        host.click("ll_my_friend");
        assertTrue(host.waitForActivity(FriendActivity.class));
    }

    @Test
    public void requestFromBeforeLoginIsAcceptedAndTheFriendOpensTheirPage() {
        // 阿伟 asks from 钱多多's page, with a message.
        loginAs(OTHER);
        host.start(new Intent(host.app(), SendOrderActivity.class).putExtra("userNo", userNo(RICH)));
        // The add-friend tap waits until the page's mData field, read by reflection, is no longer
        // null.
        assertTrue(host.waitFor(() -> ReflectionHelpers.getField(host.top(), "mData") != null, 10000));
        host.click("iv_seedOrder_addHy");
        host.type("android:edit", "一起打球");
        host.click("android:button1");
        host.back();
        // Chat accounts are the user number lower-cased behind a yx prefix, so a number ABC12
        // would give yxabc12.
        String other = "yx" + userNo(OTHER).toLowerCase();
        switchTo(RICH);
        HomeActivity home = (HomeActivity) host.top();
        // The request was filed while RICH was logged out, yet home's isAddFriend flag is set once
        // RICH logs in.
        assertTrue(home.isAddFriend);
        host.click("rb_my");
        assertTrue(shown("iv_my_redDot"));

        openFriends();
        assertTrue(host.top().getIntent().getBooleanExtra("isAddFriend", false));
        assertTrue(shown("tv_friend_redDot"));
        assertTrue(shown("tv_contacts_empty"));
        host.click("friend_sq");
        // The same HomeActivity instance is checked again, so opening the request tab clears both
        // the screen's dot and home's flag.
        assertFalse(shown("tv_friend_redDot"));
        assertFalse(home.isAddFriend);
        assertEquals("阿伟", text("tv_friend_msg_name"));
        assertEquals("一起打球", text("tv_friend_msg_content"));
        host.click("tv_friend_msg_agree");
        assertEquals("已同意", text("tv_friend_msg_state"));
        assertTrue(NIMClient.getService(FriendService.class).isMyFriend(other));

        host.click("tv_friend_list");
        assertEquals("阿伟", text("tv_contact_name"));
        host.click("tv_contact_name");
        assertTrue(host.waitForActivity(SendOrderActivity.class));
        assertEquals(userNo(OTHER), host.top().getIntent().getStringExtra("userNo"));
    }

    @Test
    public void refusedRequestMakesNoFriendAndNoRequestShowsTheEmptyImage() {
        loginAs(RICH);
        openFriends();
        assertFalse(shown("tv_friend_redDot"));
        host.click("friend_sq");
        assertTrue(shown("iv_message_empty"));

        String other = "yx" + userNo(OTHER).toLowerCase();
        String me = DemoCache.getAccount();
        // A system message that is no friend request (a team invitation) lights nothing.
        NIMClient.getService(SystemMessageService.class).deliver(me, new SystemMessage(other, "邀请你入群", "team"));
        host.click("tv_friend_list");
        assertFalse(shown("tv_friend_redDot"));
        host.click("friend_sq");
        // The request is filed as the other user by switching DemoCache's account just for
        // addFriend and restoring it at once, so the screen goes on acting as the logged-in user.
        DemoCache.setAccount(other);
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(me, VerifyType.VERIFY_REQUEST, ""));
        DemoCache.setAccount(me);
        // Switching tabs away and back before reading makes the request list show the request just
        // filed.
        host.click("tv_friend_list");
        host.click("friend_sq");
        assertEquals("请求添加你为好友", text("tv_friend_msg_content"));
        host.click("tv_friend_msg_refuse");
        assertEquals("已拒绝", text("tv_friend_msg_state"));
        assertFalse(NIMClient.getService(FriendService.class).isMyFriend(other));
    }

    /**
     * A view that host.find cannot locate throws IllegalArgumentException, which is read as not
     * shown instead of failing the test.
     */
    private boolean shown(String idName) {
        try {
            return host.find(idName, 1).isShown();
        } catch (IllegalArgumentException notShown) {
            return false;
        }
    }
}
