/*
 * Drives the collect screen for a user with collected shops. It waits for three rows and checks
 * the first row's name, distance and service. A pull-up then shows the end-of-list toast with the
 * count unchanged. Next it rewrites the user's collection on the test server through reflection
 * and pulls down to refresh. It checks that no refreshed row shows a second service, then taps a
 * row to open that shop's info page.
 */
package com.lorvabex.yuedian.activity.my;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.activity.serach.ShopInfoActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CollectActivityTest extends WalletTestBase {

    @Test
    public void collectedShopsListNearestFirstAndOpenTheShop() {
        loginAs(RICH);
        open(CollectActivity.class, null);
        assertEquals("收藏", text("nav_title"));
        assertTrue(host.waitFor(() -> rows("rc_collect") == 3, 10000));
        assertEquals("小龙坎火锅(西湖店) 距您1km 火锅", text("tv_search_list_name") + " " + text("tv_list_search_jl")
                + " " + text("tv_item_search_list_service1"));
        host.drag("sr_collect", -3000);
        // The negative drag pulls up for another page, and the toast together with the unchanged
        // count of 3 shows there is none.
        assertTrue(host.waitFor(() -> "没有更多了".equals(host.lastToast()), 10000));
        assertEquals(3, rows("rc_collect"));

        // Collected elsewhere meanwhile, shops of one service each: refreshed rows show no other shop's services.
        JSONObject me = ReflectionHelpers.callInstanceMethod(host.server, "findOrCreateUser", ClassParameter.from(String.class, RICH));
        // The user object is fetched by calling findOrCreateUser reflectively on the server and is
        // changed in place, and the test relies on the following pull-down reading S02, S05 and
        // S08 from it.
        me.put("Collect", new JSONArray(Arrays.<Object>asList("S02", "S05", "S08")));
        host.drag("sr_collect", 3000);
        assertTrue(host.waitFor(() -> "千岛湖旅行社(城东店)".equals(((TextView) host.find("tv_search_list_name", 3)).getText().toString()), 10000));
        RecyclerView list = (RecyclerView) host.find("rc_collect", 1);
        for (int row = 0; row < 3; row++) {
            // The loop covers each of the three refreshed rows.
            assertFalse(list.getChildAt(row).findViewById(R.id.ll_item_search_list_service2).isShown());
        }

        host.click("ll_search_item");
        assertTrue(host.waitForActivity(ShopInfoActivity.class));
        assertEquals("小龙坎火锅(西湖店)", text("tv_shopInfo_name"));
    }
}
