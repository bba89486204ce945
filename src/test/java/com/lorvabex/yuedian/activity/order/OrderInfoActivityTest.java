package com.lorvabex.yuedian.activity.order;

import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.activity.OrderTestBase;
import com.lorvabex.yuedian.activity.PayActivity;
import com.lorvabex.yuedian.activity.PaySucceedActivity;

import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderInfoActivityTest extends OrderTestBase {

    /** Opens the first row and waits for the order screen's button or label to show that text. */
    private void openOrder(String idName, String shown) {
        host.click("tv_item_order_project");
        assertTrue(host.waitForActivity(OrderInfoActivity.class));
        assertTrue(shown, host.waitFor(() -> shown.equals(text(idName)), 15000));
    }

    /** The order screen's main button leads to payment; paying from the balance returns to the tab. */
    private void payFromOrder(String button, String money) {
        openOrder("bt_order_info_ok", button);
        host.click("bt_order_info_ok");
        assertTrue(host.waitForActivity(PayActivity.class));
        assertEquals(money, text("tv_pay_totalMoney"));
        host.click("bt_pay_ok");
        assertTrue(host.waitForActivity(PaySucceedActivity.class));
        host.click("bt_pay_succeed_ok");
        assertTrue(host.waitForActivity(HomeActivity.class));
    }

    @Test
    public void orderIsPaidAcceptedArrivedAndCompletedEachStateOnBothLists() throws Exception {
        loginAs(RICH);
        String orderNo = submitOrder("100", "23");
        ordersTab("tv_order_init", "待支付");
        payFromOrder("去支付", "23.00");
        ordersTab("tv_order_init", "已支付");

        switchTo(SELLER);
        ordersTab("tv_order_serve", "已支付");
        openOrder("bt_order_info_dial", "接单");
        host.click("bt_order_info_dial");
        host.click("android:button1");
        assertTrue(host.waitFor(() -> "已接单".equals(text("tv_order_info_state")), 15000));
        assertEquals("呼叫 位置", text("bt_order_info_dial") + " " + text("bt_order_info_location"));
        // The home screen asked for the location permission already, so 位置 opens the map at once; 呼叫 asks for its
        // permission first (the person allows it), then works on the next tap.
        host.click("bt_order_info_location");
        assertTrue(host.waitForActivity(LocationActivity.class));
        host.back();
        assertTrue(host.waitForActivity(OrderInfoActivity.class));
        for (int tap = 0; tap < 2; tap++) {
            host.click("bt_order_info_dial");
            host.click("android:button2"); // 拨打
        }
        assertEquals("tel:" + RICH, host.external.get(host.external.size() - 1).getDataString());
        host.back(); // back to the orders tab on the same list
        assertTrue(host.waitForActivity(HomeActivity.class));
        assertTrue(host.waitFor(() -> "已接单".equals(text("tv_item_order_state")), 15000));
        assertEquals(orderNo, host.server.order(orderNo).getString("OrderNo"));

        switchTo(RICH);
        ordersTab("tv_order_init", "已接单");
        payFromOrder("确认到达", "77.0");
        ordersTab("tv_order_init", "已到达");
        openOrder("bt_order_info_ok", "完成服务");
        host.click("bt_order_info_ok");
        assertTrue(host.waitFor(() -> "服务完成".equals(text("tv_order_info_state")), 15000));
        assertEquals("900.00", balance());

        switchTo(SELLER);
        ordersTab("tv_order_serve", "服务完成");
    }

    @Test
    public void orderScreenAndOrdersTabReloadWhenTheOtherPartyChangesTheOrder() throws Exception {
        loginAs(RICH);
        String orderNo = submitOrder("100", "23");
        post("/Order/SetOrderState", "OrderNo", orderNo, "OrderState", "已支付");
        switchTo(SELLER);
        ordersTab("tv_order_serve", "已支付");
        openOrder("bt_order_info_dial", "接单");
        // An ordinary chat message (no push payload) is let by.
        NIMClient.getService(MsgServiceObserve.class).deliver(DemoCache.getAccount(),
                MessageBuilder.createTextMessage(DemoCache.getAccount(), SessionTypeEnum.P2P, "在吗"));
        host.step();
        post("/Order/SetOrderState", "OrderNo", orderNo, "OrderState", "订单取消");
        assertTrue(host.waitFor(() -> "订单取消".equals(text("tv_order_info_state")), 15000));
        host.back();
        assertTrue(host.waitFor(() -> "订单取消".equals(text("tv_item_order_state")), 15000));
        assertTrue(host.requestsAnswered(15000)); // the tab's own reload is answered
        post("/Order/SubmitOrder", "UserNo", userNo(RICH), "OrderReceiveUserNo", userNo(SELLER), "ServiceItemNo", "101",
                "StartTime", "2030-01-02 10:00", "Address1", "浙江省杭州市西湖区", "TotalMoney", "50", "DeMoney", "12");
        assertTrue(host.waitFor(() -> "待支付".equals(text("tv_item_order_state")), 15000));
    }
}
