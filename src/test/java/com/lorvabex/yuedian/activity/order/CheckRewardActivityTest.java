/*
 * Follows a reward order (悬赏) across two accounts, from publishing to finished service, and also
 * covers the applicant list and deleting orders. Rewards are published, and some applications
 * made, by posting to the server directly. Applying, choosing, paying and finishing go through the
 * screens. Labels change only once the server answers, so each step polls for the text it expects,
 * for up to 15 seconds.
 */
package com.lorvabex.yuedian.activity.order;

import android.content.Intent;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.activity.OrderTestBase;
import com.lorvabex.yuedian.activity.PayActivity;
import com.lorvabex.yuedian.activity.PaySucceedActivity;
import com.lorvabex.yuedian.activity.home.ApplyForListActivity;
import com.lorvabex.yuedian.activity.home.CheckRewardActivity;
import com.lorvabex.yuedian.bean.MyOrderBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheckRewardActivityTest extends OrderTestBase {

    /** A reward of K歌 for 100 from the logged-in user, through the stand-in's path; answers its number. */
    private String publishReward() throws Exception {
        // The reward's whole amount, 100, is sent as TotalMoney, and the new order number comes
        // back under data.OrderNo.
        return post("/Order/Submitxuanshang", "UserNo", me(), "ServiceItemNo", "101", "StartTime", "2030-02-01 10:00",
                "Address1", "浙江省杭州市西湖区", "Address2", "文三路100号", "TotalMoney", "100", "Sex", "女", "Age", "18-25",
                "shichang", "2").getJSONObject("data").getString("OrderNo");
    }

    /** Opens the first open reward as the home tab's reward list does (RewardAdapter's extras). */
    private void openFromRewardList() throws Exception {
        // The list is fetched as JSON and parsed with the app's Gson into its bean, so the extra
        // has the type the screen reads.
        String list = post("/Order/GetOrderList", "pageIndex", "1", "pageSize", "20", "UserNo", me(), "Jd_flag", "0",
                "Order_type", "悬赏").toJSONString();
        MyOrderBean rewards = OtherUtils.getGson().fromJson(list, MyOrderBean.class);
        host.start(new Intent(host.app(), CheckRewardActivity.class).putExtra("flag", "悬赏")
                .putExtra("rewardBean", rewards.getData().get(0)));
    }

    private void waitButton(String label) {
        // The label also serves as the failure message, so a timeout names the button text that
        // never appeared.
        assertTrue(label, host.waitFor(() -> label.equals(text("bt_check_reward_ok")), 15000));
    }

    @Test
    public void rewardGetsAnApplicantWhoIsChosenAndBecomesItsReceiver() throws Exception {
        loginAs(RICH);
        String orderNo = publishReward();

        switchTo(SELLER);
        openFromRewardList();
        assertEquals("钱多多 待接单 100.00元", text("tv_check_name") + " " + text("tv_check_reward_orderState")
                + " " + text("tv_check_reward_money"));
        host.find("iv_check_rz", 1); // the publisher is authenticated: the badge is shown
        // Applying, cancelling and applying again ends with exactly one pending application, which
        // the publisher's view then counts.
        waitButton("申请接单");
        host.click("bt_check_reward_ok");
        waitButton("取消申请");
        host.click("bt_check_reward_ok");
        waitButton("申请接单");
        host.click("bt_check_reward_ok");
        waitButton("取消申请");

        switchTo(RICH);
        // The publisher finds the reward in the orders tab under the waiting-for-receiver filter.
        ordersTab("tv_order_init", "待接单");
        host.click("tv_item_order_project");
        assertTrue(host.waitForActivity(CheckRewardActivity.class));
        assertTrue(host.waitFor(() -> "已有1人发送接单申请".equals(text("tv_reward_check_num")), 15000));
        waitButton("取消发布");
        host.click("ll_reward_check_more");
        assertTrue(host.waitForActivity(ApplyForListActivity.class));
        assertTrue(host.waitFor(() -> "小美".equals(text("civ_item_sq_name")), 15000));
        // Choosing the applicant opens the order screen with only the order number, so the screen
        // must load the rest itself.
        host.click("tv_item_sq_ok");

        // The order screen opened with the number alone loads the order, and its buttons work on it.
        assertTrue(host.waitForActivity(OrderInfoActivity.class));
        assertTrue(host.waitFor(() -> "已接单".equals(text("tv_order_info_state")), 15000));
        assertEquals("小美", text("tv_order_info_name"));
        assertEquals(userNo(SELLER), host.server.order(orderNo).getString("OrderReceiveUserNo"));
        host.click("bt_order_info_ok");
        assertTrue(host.waitForActivity(PayActivity.class));
        // A reward has no deposit: its sender pays the whole reward, then finishes it from the orders tab.
        assertEquals("100.0", text("tv_pay_totalMoney"));
        host.click("bt_pay_ok");
        assertTrue(host.waitForActivity(PaySucceedActivity.class));
        host.click("bt_pay_succeed_ok"); // back to the applicants, then the reward, then the tab
        host.back();
        host.back();
        assertTrue(host.waitForActivity(HomeActivity.class));
        ordersTab("tv_order_init", "已到达");
        host.click("tv_item_order_project");
        assertTrue(host.waitForActivity(OrderInfoActivity.class));
        assertTrue(host.waitFor(() -> "完成服务".equals(text("bt_order_info_ok")), 15000));
        host.click("bt_order_info_ok");
        assertTrue(host.waitFor(() -> "服务完成".equals(text("tv_order_info_state")), 15000));
        // Taking the 100 reward from 1000.00 leaves 900.00 once the service is finished.
        assertEquals("900.00", balance());
    }

    @Test
    public void applicantsListGoesWhenARefreshFindsNoneLeft() throws Exception {
        loginAs(RICH);
        String orderNo = publishReward();
        // The seller applies through a direct post, so the list starts with one applicant.
        post("/Order/XuanShangShenQing", "OrderNo", orderNo, "Xs_UserNo", userNo(SELLER));
        host.start(new Intent(host.app(), ApplyForListActivity.class).putExtra("orderNo", orderNo));
        assertTrue(host.waitFor(() -> "小美".equals(text("civ_item_sq_name")), 15000));
        post("/Order/XuanShangQuXiao", "OrderNo", orderNo, "Xs_UserNo", userNo(SELLER));
        // Her application is withdrawn on the server without the screen knowing. A pull to refresh
        // must then swap the list for the empty view.
        host.drag("sr_applyFor", 3000);
        assertTrue(host.waitFor(() -> host.top().findViewById(R.id.tv_applyFor_empty).isShown(), 15000));
        assertFalse(host.top().findViewById(R.id.rv_applyFor).isShown());
    }

    @Test
    public void onlyOrdersNotUnderWayAreDeletedAndAPublisherWithdrawsTheirReward() throws Exception {
        loginAs(RICH);
        // Two deposit orders are placed. The first, 100 with a 23 deposit, is marked paid on the
        // server; the second, 50 with an 11.5 deposit, stays unpaid. Deleting the top row removes
        // the unpaid order and leaves the paid one on top, which cannot be deleted.
        String paid = submitOrder("100", "23");
        post("/Order/SetOrderState", "OrderNo", paid, "OrderState", "已支付");
        submitOrder("50", "11.5");
        ordersTab("tv_order_init", "待支付");
        host.click("tv_item_order_delete");
        host.click("android:button1");
        assertTrue(host.waitFor(() -> "已支付".equals(text("tv_item_order_state")), 15000));
        host.click("tv_item_order_delete");
        host.click("android:button1");
        assertTrue(host.waitFor(() -> "订单进行中, 不能删除".equals(host.lastToast()), 15000));

        publishReward();
        // The reward was posted outside the app, so it shows up only after a refresh.
        host.drag("sr_order", 3000); // pull to refresh
        assertTrue(host.waitFor(() -> "待接单".equals(text("tv_item_order_state")), 15000));
        host.click("tv_item_order_project");
        assertTrue(host.waitForActivity(CheckRewardActivity.class));
        waitButton("取消发布");
        host.click("bt_check_reward_ok");
        host.click("android:button1");
        assertTrue(host.waitForActivity(HomeActivity.class));
        assertEquals("已取消", host.lastToast());
        assertTrue(host.waitFor(() -> "已支付".equals(text("tv_item_order_state")), 15000));
        // Withdrawing the reward removes it from the publisher's reward list on the server.
        assertEquals("暂无订单", post("/Order/GetOrderList", "UserNo", me(), "Jd_flag", "0", "Order_type", "悬赏").getString("msg"));

        // After a load more (nothing more), 我是服务者 with no orders shows its empty image.
        host.drag("sr_order", -3000);
        host.settle(1000);
        // This user serves no orders, so the served-orders tab must show its empty image.
        host.click("tv_order_serve");
        assertTrue(host.waitFor(() -> host.top().findViewById(R.id.iv_Order_err).isShown(), 15000));
    }
}
