/*
 * Checks the explore tab. openExplore logs in as 13900000001 and waits for the five type tabs. The
 * tests swipe the card stack and see it refill per type, page the list and follow the chosen type
 * in it, and call the card adapter's getView directly to check that a reused card drops services
 * the new shop lacks. text reads the nth view found with an id, and rows reads the list's
 * RecyclerView, which is the second rc_search view found.
 */
package com.lorvabex.yuedian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.activity.LoginActivity;
import com.lorvabex.yuedian.activity.serach.ShopInfoActivity;
import com.lorvabex.yuedian.adapter.serach.SearchCardAdapter;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The explore tab over the stand-in's shops.json, as 13900000001 (in Hangzhou) sees it. */
public class SearchFragmentTest extends AppTestBase {

    private void openExplore() {
        host.launch();
        assertTrue(host.waitForActivity(LoginActivity.class));
        loginToHome("13900000001");
        host.click("rb_search");
        assertTrue(host.waitFor(() -> "全部 娱乐 运动 美食 旅行".equals(text("tv_item_search", 1) + " " + text("tv_item_search", 2)
                + " " + text("tv_item_search", 3) + " " + text("tv_item_search", 4) + " " + text("tv_item_search", 5)), 10000));
    }

    @Test
    public void cardViewReusedForAShopWithFewerServicesShowsOnlyItsOwn() {
        openExplore();
        assertTrue(host.waitFor(() -> "麦乐迪KTV(武林店)".equals(text("tv_item_card_name", 1)), 10000));
        // The adapter is reached by reflection through SearchInfoFragment's static
        // mSearchInfoFragment field and its mCardAdapter field, so renaming either field breaks
        // this test.
        SearchCardAdapter cards = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(SearchInfoFragment.class, "mSearchInfoFragment"), "mCardAdapter");
        ViewGroup stack = (ViewGroup) host.find("sc_searchInfo", 1);
        View card = cards.getView(0, null, stack); // 麦乐迪KTV: K歌, 桌游
        int cinema = 0;
        // A fresh card is built for each position until the one named 星光影城(湖滨店) turns up. The loop
        // has no bound, so that shop must be in the adapter.
        while (!"星光影城(湖滨店)".equals(((TextView) cards.getView(cinema, null, stack).findViewById(R.id.tv_item_card_name)).getText().toString())) {
            cinema++;
        }
        // Passing the first card as convertView must return that same view, so the check below is
        // on a reused view.
        assertSame(card, cards.getView(cinema, card, stack)); // one service
        assertEquals(View.GONE, card.findViewById(R.id.ll_item_search_interest2).getVisibility());
    }

    private String text(String idName, int n) {
        return ((TextView) host.find(idName, n)).getText().toString();
    }

    private int rows() {
        return ((RecyclerView) host.find("rc_search", 2)).getAdapter().getItemCount();
    }

    @Test
    public void cardsOfTheChosenTypeLeaveOnSwipeAndComeBackWhenAllAreGone() {
        openExplore();
        assertTrue(host.waitFor(() -> "麦乐迪KTV(武林店)".equals(text("tv_item_card_name", 1)), 10000));
        assertEquals("距您800m K歌 桌游", text("tv_item_search_jl", 1) + " " + text("tv_item_search_interest1", 1)
                + " " + text("tv_item_search_interest2", 1));
        // A negative drag swipes the top card away and brings up the next shop of the type.
        host.drag("sc_searchInfo", -400);
        assertEquals("小龙坎火锅(西湖店)", text("tv_item_card_name", 1));

        host.clickText("运动");
        assertTrue(host.waitFor(() -> "乐动健身(文三路店)".equals(text("tv_item_card_name", 1)), 10000));
        host.drag("sc_searchInfo", 400);
        assertEquals("羽翔羽毛球馆", text("tv_item_card_name", 1));
        host.drag("sc_searchInfo", -400);
        assertEquals("天河健身中心", text("tv_item_card_name", 1));
        // Drags in either direction remove the top card. After three, the 运动 cards are gone and
        // the first shop is back on top.
        host.drag("sc_searchInfo", -400);
        // The last card gone, the type's shops are asked for again.
        assertTrue(host.waitFor(() -> "乐动健身(文三路店)".equals(text("tv_item_card_name", 1)), 10000));

        host.click("ll_item_card");
        assertTrue(host.waitForActivity(ShopInfoActivity.class));
        assertEquals("乐动健身(文三路店)", text("tv_shopInfo_name", 1));
    }

    @Test
    public void listShowsTheSameShopsPagesOnAndFollowsTheType() {
        openExplore();
        host.click("iv_search_menu");
        host.click("ll_popMenu_list");
        assertTrue(host.waitFor(() -> rows() == 10, 10000));
        assertEquals("麦乐迪KTV(武林店) 距您800m K歌", text("tv_search_list_name", 1) + " " + text("tv_list_search_jl", 1)
                + " " + text("tv_item_search_list_service1", 1));
        host.drag("sr_search_list", -3000);
        // The push-up loads the next page, taking the list from 10 rows to 12.
        assertTrue(host.waitFor(() -> rows() == 12, 10000));

        host.clickText("旅行");
        assertTrue(host.waitFor(() -> rows() == 3, 10000));
        assertEquals("千岛湖旅行社(城东店) 距您5km", text("tv_search_list_name", 1) + " " + text("tv_list_search_jl", 1));
        // A row shows its own shop's services only: 千岛湖旅行社 offers 周边游 alone.
        View first = ((RecyclerView) host.find("rc_search", 2)).getChildAt(0);
        assertEquals("周边游", ((TextView) first.findViewById(R.id.tv_item_search_list_service1)).getText().toString());
        // The row shows only its own shop's services, so the second service slot isn't shown.
        assertFalse(first.findViewById(R.id.ll_item_search_list_service2).isShown());
        host.click("ll_search_item", 1);
        assertTrue(host.waitForActivity(ShopInfoActivity.class));
        assertEquals("千岛湖旅行社(城东店)", text("tv_shopInfo_name", 1));
    }
}
