/*
 * Checks order notices. In the first test the buyer orders and pays while the seller is logged
 * out. After switching, the seller's my tab counts 2 and the payment notice sits above the order
 * notice. In the second test the buyer's messages tab starts empty, and an accept notice arrives
 * while the buyer stays on it.
 */
package com.lorvabex.yuedian.activity.my;

import android.widget.TextView;

import com.lorvabex.yuedian.activity.OrderTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InformActivityTest extends OrderTestBase {

    @Test
    public void noticesSentWhileLoggedOutArriveAtLoginNewestFirstAndAreCounted() throws Exception {
        loginAs(RICH);
        String orderNo = submitOrder("100", "23");
        post("/Order/SetOrderState", "OrderNo", orderNo, "OrderState", "已支付");
        switchTo(SELLER);
        host.click("rb_my");
        assertTrue(host.waitFor(() -> "2".equals(text("tv_my_tz_num")), 10000));
        host.click("ll_my_inform");
        assertTrue(host.waitForActivity(InformActivity.class));
        assertEquals("钱多多支付了订单（K歌）", text("tv_inform_item_name"));
        assertEquals("钱多多给你下了订单（K歌）", ((TextView) host.find("tv_inform_item_name", 2)).getText().toString());
    }

    @Test
    public void noticeToTheLoggedInUserReachesTheMessagesTabAtOnce() throws Exception {
        loginAs(RICH);
        String orderNo = submitOrder("100", "23");
        post("/Order/SetOrderState", "OrderNo", orderNo, "OrderState", "已支付");
        host.click("rb_message");
        // The order and payment notices went to the seller, so the buyer's tab still reads 暂无消息
        // until the accept.
        assertEquals("暂无消息", text("tv_err"));
        post("/Order/SetOrderState", "OrderNo", orderNo, "OrderState", "已接单");
        assertTrue(host.waitFor(() -> host.find("messageListView", 1).isShown(), 10000));
        assertTrue(host.describe().contains("小美接受了订单（K歌）"));
    }
}
