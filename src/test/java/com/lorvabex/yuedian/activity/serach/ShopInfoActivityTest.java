/*
 * Checks the shop detail screen. Each test makes the same shop-list request the explore tab makes,
 * turns the chosen row into a SearchBean.DataBean with the app's Gson, and starts ShopInfoActivity
 * with it as the "searchBean" extra. The tests then read the shop header, the people listed under
 * it, and what the map button does, which depends on the logged-in user's info having loaded.
 */
package com.lorvabex.yuedian.activity.serach;

import android.content.Intent;

import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.OrderTestBase;
import com.lorvabex.yuedian.activity.nearby.SendOrderActivity;
import com.lorvabex.yuedian.activity.order.LocationActivity;
import com.lorvabex.yuedian.bean.SearchBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShopInfoActivityTest extends OrderTestBase {

    /** Opens a shop as the explore tab's rows do, with the row the stand-in answers for that type. */
    private void openShop(String serviceType, int row) throws Exception {
        // The request is made as me(), so loginAs must run first. An empty ServiceType asks for
        // every type. The answer is turned back into JSON text so Gson parses it the way the app
        // does.
        String answer = post("/Shop/GetShopList", "UserNo", me(), "ServiceType", serviceType, "pageIndex", "1", "pageSize", "10").toJSONString();
        SearchBean.DataBean shop = OtherUtils.getGson().fromJson(answer, SearchBean.class).getData().get(row);
        host.start(new Intent(host.app(), ShopInfoActivity.class).putExtra("searchBean", shop));
    }

    @Test
    public void shopShowsItsPeopleWhoOpenTheirPageAndItsMap() throws Exception {
        loginAs(RICH);
        openShop("", 0);
        assertEquals("商家信息 麦乐迪KTV(武林店) 杭州市下城区武林广场8号 10:00-02:00", text("nav_title") + " " + text("tv_shopInfo_name")
                + " " + text("tv_shopInfo_jl") + " " + text("tv_shopInfo_time"));
        assertTrue(host.waitFor(() -> "小美".equals(text("tv_itme_shop_userName")), 10000));
        assertEquals("805m 24岁", text("tv_item_shop_jl") + " " + text("tv_item_shop_age"));
        host.click("ll_shop_info_item");
        assertTrue(host.waitForActivity(SendOrderActivity.class));
        // The person row hands its user number to SendOrderActivity, and looking that number up
        // confirms it belongs to the expected mobile.
        String userNo = host.top().getIntent().getStringExtra("userNo");
        assertEquals("13900000011", post("/User/GetUserInfo", "UserNo", userNo).getJSONObject("data").getString("Mobile"));

        host.back();
        assertTrue(host.waitForActivity(ShopInfoActivity.class));
        host.click("civ_shop_info_map"); // the home screen asked for the location already (the person allowed it)
        assertTrue(host.waitForActivity(LocationActivity.class));
        Intent map = host.top().getIntent();
        assertEquals("杭州市下城区武林广场8号 30.2775 120.1625 30.2741", map.getStringExtra("site") + " " + map.getDoubleExtra("lat", 0)
                + " " + map.getDoubleExtra("lon", 0) + " " + map.getDoubleExtra("sLat", 0));
    }

    @Test
    public void mapWaitsForTheUsersPlace() throws Exception {
        loginAs(RICH);
        // The next user-info request fails with 500, which the screen reports as a toast. With
        // that info missing, the map tap below leaves ShopInfoActivity on top.
        host.failNext("/User/GetUserInfo");
        openShop("", 0);
        assertTrue(host.waitFor(() -> "请求失败(500)".equals(host.lastToast()), 10000));
        host.click("civ_shop_info_map");
        assertTrue(host.top() instanceof ShopInfoActivity);
    }

    @Test
    public void shopWithNobodyNearShowsTheEmptyImage() throws Exception {
        loginAs(RICH);
        // Row 1 of the 旅行 list is a shop with nobody near, so its people list stays empty.
        openShop("旅行", 1);
        assertEquals("良渚摄影基地", text("tv_shopInfo_name"));
        assertTrue(host.waitFor(() -> host.find("iv_shop_info_empty", 1).isShown(), 10000));
    }
}
