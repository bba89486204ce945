/*
 * Exercises the order form for a seller's services: the per-row counters, the total and its
 * deposit, the date and area pickers, and the checks run on submit. A submitted order is read back
 * from the server by its number and then paid from the balance. Two tests first change the
 * server's user records while holding the server's lock, and then open the form.
 */
package com.lorvabex.yuedian.activity.nearby;

import com.alibaba.fastjson.JSONObject;
import com.lorvabex.yuedian.activity.OrderTestBase;
import com.lorvabex.yuedian.activity.PayActivity;
import com.lorvabex.yuedian.activity.PaySucceedActivity;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommitOrderActivityTest extends OrderTestBase {

    /**
     * Opens the date picker and accepts its preset value. The stored start time is checked only
     * against its pattern.
     */
    private void pickDate() {
        host.click("ll_commit_yy_date");
        host.click("tv_time_ok");
    }

    /**
     * Clicks the province, city and district names in turn before confirming. The form shows them
     * joined by spaces, while the order stores them with no separator.
     */
    private void pickArea() {
        host.click("ll_commit_yy_dq");
        host.clickText("浙江省");
        host.clickText("杭州市");
        host.clickText("西湖区");
        host.click("tv_city_ok");
    }

    @Test
    public void orderForTwoIsStoredThenPaidFromTheBalance() throws Exception {
        loginAs(RICH);
        openCommitOrder(SELLER);
        assertEquals("小美", text("tv_commitOrder_name"));
        // Two clicks on the first row's plus give a count of 2. The total is 100.00 (50.00 each),
        // and the deposit is 23% of it, 23.00.
        host.click("iv_item_commit_jia", 1);
        host.click("iv_item_commit_jia", 1);
        assertEquals("2", text("tv_item_commit_content"));
        assertEquals("100.00", text("tv_commit_sum"));
        assertEquals("23.00", text("tv_commit_dj"));
        pickDate();
        pickArea();
        assertEquals("浙江省 杭州市 西湖区", text("tv_commit_yy_dq"));
        host.type("et_commit_js_site", "文三路100号");
        host.click("bt_commit_order_ok");

        assertTrue(host.waitForActivity(PayActivity.class));
        // The pay screen holds the new order's number, which is the key to the server's record of
        // that order.
        String orderNo = ReflectionHelpers.getField(host.top(), "mOrderNo");
        JSONObject order = host.server.order(orderNo);
        assertEquals("K歌 2 100.00 23.00 待支付", order.getString("ServiceItemName") + " " + order.getString("Num") + " "
                + order.getString("TotalMoney") + " " + order.getString("DeMoney") + " " + order.getString("StateSend"));
        assertEquals("浙江省杭州市西湖区 文三路100号", order.getString("Address1") + " " + order.getString("Address2"));
        assertEquals(me(), order.getString("OrderSendUserNo"));
        assertTrue(order.getString("StartTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("23.00", text("tv_pay_totalMoney"));

        host.click("bt_pay_ok");
        assertTrue(host.waitForActivity(PaySucceedActivity.class));
        assertEquals(orderNo, text("tv_pay_succeed_orderNo"));
        assertEquals("已支付", host.server.order(orderNo).getString("StateSend"));
        // Paying the 23.00 deposit from 1000.00 leaves 977.00. The newest consumption bill names
        // the service and that amount.
        assertEquals("977.00", balance());
        JSONObject bill = post("/Bill/GetBillList", "UserNo", me(), "BillType", "消费", "pageIndex", "1").getJSONArray("data").getJSONObject(0);
        assertEquals("支付K歌服务的定金 23.00", bill.getString("BillAction") + " " + bill.getString("Money"));
        host.click("bt_pay_succeed_ok");
        assertTrue(host.waitForActivity(CommitOrderActivity.class));
    }

    @Test
    public void serviceWithAFractionalPriceCountsItWhole() throws Exception {
        loginAs(RICH);
        synchronized (host.server) {
            // With a unit price of 12.5, two units must total 25.00, so the fraction has to be
            // kept in the sum.
            user(SELLER).getJSONArray("ServiceItem").getJSONObject(0).put("Price", "12.5");
        }
        openCommitOrder(SELLER);
        host.click("iv_item_commit_jia", 1);
        host.click("iv_item_commit_jia", 1);
        assertEquals("25.00", text("tv_commit_sum"));
    }

    @Test
    public void userWithoutAPlaceStillOrders() throws Exception {
        loginAs(RICH);
        synchronized (host.server) {
            // An empty latitude for the ordering user must not stop the screen from loading the
            // seller's profile.
            user(RICH).put("WeiDu", "");
        }
        openCommitOrder(SELLER);
        assertTrue(host.requestsAnswered(10000));
        assertEquals("小美", text("tv_commitOrder_name"));
        assertTrue(host.top() instanceof CommitOrderActivity);
    }

    @Test
    public void formIsCheckedInOrderAndEachRowCountsOnItsOwn() throws Exception {
        loginAs(RICH);
        openCommitOrder(SELLER);
        // The map server is not here: the area is left for the picker.
        assertTrue(host.waitFor(() -> "没有检索到结果".equals(host.lastToast()), 10000));
        // Nor does an address too short to split (province and city only) fill it.
        String area = text("tv_commit_yy_dq");
        // A successful reverse-geocode result is built by hand, with an address that has no
        // district. It is fed straight to the listener held by the screen's search object, and the
        // area text must stay as it was.
        ReverseGeoCodeResult found = new ReverseGeoCodeResult();
        found.error = SearchResult.ERRORNO.NO_ERROR;
        ReflectionHelpers.setField(found, "address", "浙江省杭州市西湖");
        OnGetGeoCoderResultListener geocoding = ReflectionHelpers.getField(ReflectionHelpers.getField(host.top(), "mSearch"), "listener");
        geocoding.onGetReverseGeoCodeResult(found);
        assertEquals(area, text("tv_commit_yy_dq"));
        host.click("bt_commit_order_ok");
        assertEquals("请填写预约时间", host.lastToast());
        pickDate();
        host.click("bt_commit_order_ok");
        assertEquals("请填写预约地点", host.lastToast());
        pickArea();
        host.click("bt_commit_order_ok");
        assertEquals("请选择服务", host.lastToast());

        // 18.40 is 23% of 80.00, the same ratio as 23.00 of 100.00.
        host.click("iv_item_commit_jia", 1);
        host.click("iv_item_commit_jia", 2); // another service starts again at one
        assertEquals("80.00 18.40", text("tv_commit_sum") + " " + text("tv_commit_dj"));
        host.click("iv_item_commit_jian", 1);
        assertEquals("0.00", text("tv_commit_sum"));
        host.click("bt_commit_order_ok"); // "0.00" passes the screen's check; the stand-in refuses it
        assertTrue(host.waitFor(() -> "订单金额不正确".equals(host.lastToast()), 10000));
        assertTrue(host.top() instanceof CommitOrderActivity);
    }
}
