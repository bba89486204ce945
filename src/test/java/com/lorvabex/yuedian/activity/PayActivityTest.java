/*
 * Checks a payment screen opened directly for an order that already exists on the backend. Each
 * case ends without money moving. A balance below the deposit leads to top-up, and an
 * unauthenticated payer is sent to authentication. The two third-party options report failure and
 * leave the order unpaid. Every test logs in first, because openPay submits the order as the user
 * saved at login.
 */
package com.lorvabex.yuedian.activity;

import android.content.Intent;

import com.lorvabex.yuedian.activity.my.AuthenticationAcitivity;
import com.lorvabex.yuedian.activity.my.TopUpActivity;
import com.lorvabex.yuedian.fragment.AuthenStateFragment;
import com.lorvabex.yuedian.fragment.FillUserInfoFragment;
import com.lorvabex.yuedian.fragment.UploadPicFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PayActivityTest extends OrderTestBase {

    /** Opens payment as the order screen does after submitting. */
    private String openPay(String total, String deposit) throws Exception {
        // The order is created before the screen opens, so the screen pays an existing order
        // number and the test can read that order's state afterwards.
        String orderNo = submitOrder(total, deposit);
        // DeMoney carries the deposit, which is the amount this screen tries to pay.
        host.start(new Intent(host.app(), PayActivity.class).putExtra("BillAction", "定金").putExtra("BillType", "消费")
                .putExtra("ServiceItemName", "K歌").putExtra("DeMoney", deposit).putExtra("OrderNo", orderNo));
        return orderNo;
    }

    @Test
    public void smallBalanceOpensTopUp() throws Exception {
        loginAs("13900000002"); // 20.00
        // A balance of 20.00 is below the 34.50 deposit, so the pay tap has to go to top-up
        // instead of charging.
        String orderNo = openPay("150.00", "34.50");
        host.click("bt_pay_ok");
        assertTrue(host.waitForActivity(TopUpActivity.class));
        // An unchanged balance and an order still in 待支付 show that nothing was taken.
        assertEquals("20.00", balance());
        assertEquals("待支付", host.server.order(orderNo).getString("StateSend"));
    }

    @Test
    public void unauthenticatedPayerIsSentToAuthentication() throws Exception {
        // A fresh process: the authentication screen's fragments are made anew.
        ReflectionHelpers.setStaticField(FillUserInfoFragment.class, "mFillUserInfoFragment", null);
        ReflectionHelpers.setStaticField(UploadPicFragment.class, "mUploadPicFragment", null);
        ReflectionHelpers.setStaticField(AuthenStateFragment.class, "mAuthenStateFragment", null);
        loginAs("13800138000");
        openPay("50.00", "11.50");
        host.click("bt_pay_ok");
        assertTrue(host.waitForActivity(AuthenticationAcitivity.class));
        assertTrue(host.find("et_fill_name", 1).isShown()); // 未提交: the fill-in step
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        loginAs(RICH);
        String orderNo = openPay("100.00", "23.00");
        host.click("iv_pay_wx");
        host.click("bt_pay_ok");
        // The first option fails at once, so its toast is asserted directly. The second option's
        // failure arrives later, so its toast is polled.
        assertEquals("当前微信版本不支持支付或未安装微信", host.lastToast());
        host.click("iv_pay_zhfb");
        host.click("bt_pay_ok");
        assertTrue(host.waitFor(() -> "支付失败".equals(host.lastToast()), 10000));
        assertTrue(host.top() instanceof PayActivity);
        assertEquals("待支付", host.server.order(orderNo).getString("StateSend"));
        // RICH starts at 1000.00, so an unchanged balance after both attempts means no deposit was
        // taken.
        assertEquals("1000.00", balance());
    }
}
