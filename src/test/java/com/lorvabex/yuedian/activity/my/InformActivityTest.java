package com.lorvabex.yuedian.activity.my;

import android.content.Intent;
import android.widget.TextView;

import com.lorvabex.yuedian.activity.OrderTestBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InformActivityTest extends OrderTestBase {

    @Test
    public void noticesHomeReceivedAreListedNewestFirst() {
        loginAs(RICH);
        host.start(new Intent(host.app(), InformActivity.class));
        assertTrue(host.waitForActivity(InformActivity.class));
        assertTrue(host.find("iv_inform_empty", 1).isShown());
        host.back();

        NIMClient.getService(MsgServiceObserve.class).deliver(new CustomNotification("admin", "您的认证已通过"));
        NIMClient.getService(MsgServiceObserve.class).deliver(new CustomNotification("admin", "小美给你下了订单"));
        host.start(new Intent(host.app(), InformActivity.class));
        assertTrue(host.waitForActivity(InformActivity.class));
        assertTrue(host.waitFor(() -> "您的认证已通过".equals(((TextView) host.find("tv_inform_item_name", 2)).getText().toString()), 10000));
        assertEquals("小美给你下了订单", text("tv_inform_item_name"));
    }

    @Test
    public void messagesTabShowsTheErrorTextUntilANoticeArrives() {
        loginAs(RICH);
        host.click("rb_message");
        assertEquals("暂无消息", text("tv_err"));
        NIMClient.getService(MsgServiceObserve.class).deliver(new CustomNotification("admin", "阿伟关注了你"));
        host.step();
        assertTrue(host.find("messageListView", 1).isShown());
        assertTrue(host.waitFor(() -> {
            try {
                return host.find("tv_err", 1) == null;
            } catch (IllegalArgumentException notShown) {
                return true;
            }
        }, 10000));
        assertTrue(host.describe().contains("阿伟关注了你"));
    }
}
