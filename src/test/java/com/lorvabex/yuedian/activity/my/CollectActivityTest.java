package com.lorvabex.yuedian.activity.my;

import com.lorvabex.yuedian.activity.serach.ShopInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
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
        assertTrue(host.waitFor(() -> "没有更多了".equals(host.lastToast()), 10000));
        assertEquals(3, rows("rc_collect"));

        host.click("ll_search_item");
        assertTrue(host.waitForActivity(ShopInfoActivity.class));
        assertEquals("小龙坎火锅(西湖店)", text("tv_shopInfo_name"));
    }
}
