/*
 * Checks the nearby tab. The first test gives the device a GPS fix through Robolectric's
 * LocationManager shadow and waits until the user's record holds that latitude as WeiDu. It then
 * checks the distance-ordered user cards, the sex filter, and the list view with its load-more and
 * its reload on return. The second test rebinds one list row to another user's data and checks
 * that fields left from the earlier user are hidden. texts collects the text of every view with an
 * id, and myInfo reads the user's own record.
 */
package com.lorvabex.yuedian.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.activity.nearby.SendOrderActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NearbyFragmentTest extends HomeTestBase {

    @Test
    public void nearbyTabListsUsersNearestFirstAndFiltersBySex() {
        // The device is in Nanjing, where 木子 is.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.0603);
        here.setLongitude(118.7969);
        LocationManager manager = (LocationManager) host.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Both the enabled provider and the last fix are set before loginAs, so the position is
        // there when the app reads it after login.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        loginAs(RICH);
        assertTrue(host.waitFor(() -> "32.0603".equals(myInfo("WeiDu")), 10000));

        host.click("rb_nearby");
        assertTrue(host.waitFor(() -> texts("tv_nearby_itme_name").size() == 4, 10000));
        assertEquals(Arrays.asList("木子", "小美"), texts("tv_nearby_itme_name").subList(0, 2));
        // 木子 is at the device's own coordinates, so the first card shows 0m.
        assertEquals("0m", text("tv_nearby_item_jl"));

        host.click("iv_nearby_seek");
        host.click("ll_popSeek_man");
        assertTrue(host.waitFor(() -> texts("tv_nearby_itme_name").size() == 2, 10000));
        // Picking men leaves two of the four users. Their order isn't checked, hence the set
        // comparison.
        assertEquals(new HashSet<>(Arrays.asList("阿伟", "阿杰")), new HashSet<>(texts("tv_nearby_itme_name")));

        host.click("iv_nearby_seek");
        host.click("ll_popSeek_list");
        assertTrue(host.waitFor(() -> texts("tv_item_nearbyList_name").size() == 4, 10000));
        assertEquals("周边游", text("tv_item_nearbyList_service1"));
        host.drag("sr_nearby", -3000);
        // A push-up with no further page ends in the 没有更多了 toast.
        assertTrue(host.waitFor(() -> "没有更多了".equals(host.lastToast()), 10000));
        host.click("rl_nearby_list_item");
        assertTrue(host.waitForActivity(SendOrderActivity.class));
        // Back from the user's page, the tab reloads its first page in place of the rows.
        host.back();
        assertTrue(host.waitForActivity(HomeActivity.class));
        // settle lets the reload on return finish. The count staying at 4 shows the reload
        // replaced the rows rather than adding to them.
        host.settle(1500);
        assertEquals(4, rows("rc_nearby"));
    }

    @Test
    public void listRowReusedForAnotherUserShowsOnlyTheirServicesAndBadge() {
        synchronized (host.server) {
            // With this user's Reputation blank, a row bound to them must hide the reputation
            // badge.
            user("13900000012").put("Reputation", "");
        }
        loginAs(RICH);
        host.click("rb_nearby");
        host.click("iv_nearby_seek");
        host.click("ll_popSeek_list");
        assertTrue(host.waitFor(() -> texts("tv_item_nearbyList_name").contains("阿伟"), 10000));
        RecyclerView list = (RecyclerView) host.find("rc_nearby", 1);
        List<?> users = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int xiaomei = -1;
        int awei = -1;
        for (int i = 0; i < users.size(); i++) {
            // Each data item is read through getNickName by reflection. xiaomei and awei stay -1
            // if a name is absent.
            String name = ReflectionHelpers.callInstanceMethod(users.get(i), "getNickName");
            xiaomei = "小美".equals(name) ? i : xiaomei;
            awei = "阿伟".equals(name) ? i : awei;
        }
        // 小美's row (three services, reputation 85) made 阿伟's (two, none).
        View row = rebind("rc_nearby", list.findViewHolderForAdapterPosition(xiaomei).itemView, awei);
        assertEquals("阿伟", ((TextView) row.findViewById(R.id.tv_item_nearbyList_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ll_item_nearbyList_service3).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_item_nearbyList_xy).getVisibility());
    }

    private String myInfo(String key) {
        try {
            return post("/User/GetUserInfo", "UserNo", me()).getJSONObject("data").getString(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private List<String> texts(String idName) {
        List<String> all = new ArrayList<>();
        try {
            // find is asked for the 1st, 2nd, ... view with the id until it throws
            // IllegalArgumentException. The result has one entry per view found and is empty when
            // none is found.
            for (int n = 1; ; n++) {
                all.add(((android.widget.TextView) host.find(idName, n)).getText().toString());
            }
        } catch (IllegalArgumentException noMore) {
            return all;
        }
    }
}
