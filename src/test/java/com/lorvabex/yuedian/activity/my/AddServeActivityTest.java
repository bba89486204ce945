/*
 * Covers the services screen. An authenticated user adds a service from the top list and prices it
 * in the manage list below, then deletes it. An unauthenticated user is refused at the add step.
 * The screen is started directly. text is overridden so that any view can be read by index and a
 * view that cannot be found reads as an empty string.
 */
package com.lorvabex.yuedian.activity.my;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lorvabex.yuedian.activity.OrderTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddServeActivityTest extends OrderTestBase {

    /** As the my tab opens it (its row is enabled for an authenticated user only). */
    private void openServices() {
        host.start(new android.content.Intent(host.app(), AddServeActivity.class));
        assertTrue(host.waitForActivity(AddServeActivity.class));
        // The first item reading K歌 shows the item list has loaded before any tap.
        assertTrue(host.waitFor(() -> "K歌".equals(text("iv_interest_item_name", 1)), 10000));
    }

    @Test
    public void addedServiceIsPricedInManageAndRemoved() throws Exception {
        loginAs(RICH);
        openServices();
        host.click("iv_interest_item_name", 1);
        assertTrue(host.waitFor(() -> "添加成功".equals(host.lastToast()), 10000));
        assertTrue(host.waitFor(() -> host.find("iv_interest_item_sel", 1).getVisibility() == View.VISIBLE, 10000));
        // Tapping the same item a second time is refused, because the service is already on the
        // user's list.
        host.click("iv_interest_item_name", 1);
        assertTrue(host.waitFor(() -> "已添加过该服务".equals(host.lastToast()), 10000));

        host.click("tv_item_label_name", 5);
        // A newly added service shows a price of 0 per hour until one is set.
        assertTrue(host.waitFor(() -> "0元 / 小时".equals(text("tv_item_gl_content", 1)), 10000));
        host.click("tv_servelist_setting");
        host.click("ll_pop_gl_ok");
        // Without a price, the confirm is refused on the spot with a toast.
        assertEquals("请输入价格", host.lastToast());
        host.type("et_pop_gl_price", "88.5");
        host.click("rl_pop_gl_cc");
        host.click("ll_pop_gl_ok");
        // With 88.5 typed and rl_pop_gl_cc tapped, the row reads 88.5元 / 场次.
        assertTrue(host.waitFor(() -> "88.5元 / 场次".equals(text("tv_item_gl_content", 1)), 10000));
        // Reading the profile back shows the price was saved on the backend, not only shown on
        // screen.
        JSONArray mine = post("/User/GetUserInfoyuedan", "UserNo", me()).getJSONObject("data").getJSONArray("ServiceItem");
        assertEquals("88.5", mine.getJSONObject(0).getString("Price"));

        host.click("tv_servelist_del");
        assertTrue(host.waitFor(() -> ((android.support.v7.widget.RecyclerView) host.find("rc_serve", 1)).getAdapter().getItemCount() == 0, 10000));
        // After the deletion, the manage list is empty but the label list still holds 5 entries.
        assertEquals("5", String.valueOf(((android.support.v7.widget.RecyclerView) host.find("rc_serve_label", 1)).getAdapter().getItemCount()));
    }

    @Test
    public void unauthenticatedUserCannotAdd() {
        // An unauthenticated account, so adding a service must be refused.
        loginAs("13900000012");
        openServices();
        host.click("iv_interest_item_name", 1);
        assertTrue(host.waitFor(() -> "认证通过后才能添加服务".equals(host.lastToast()), 10000));
    }

    @Override
    protected String text(String idName) {
        return text(idName, 1);
    }

    private String text(String idName, int n) {
        try {
            return ((TextView) host.find(idName, n)).getText().toString();
        } catch (IllegalArgumentException notShown) {
            return "";
        }
    }
}
