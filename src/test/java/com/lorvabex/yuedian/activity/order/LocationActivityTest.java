/*
 * Opens the map screen with both parties' coordinates and head images, as the order screen would.
 * It then checks the two markers and the navigation link. The second party's head is uploaded to
 * the server first, so the screen loads a real image and draws it as a round marker.
 */
package com.lorvabex.yuedian.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.R;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LocationActivityTest extends AppTestBase {

    private static final String SITE = "浙江省杭州市西湖区文三路100号";

    @Test
    public void eachPartyIsMarkedAtItsOwnPlaceAndNavigationSearchesTheAddress() throws Exception {
        // As the order screen opens it: the shown party (A) has no head image, the other (B) has one.
        host.start(new Intent(host.app(), LocationActivity.class).putExtra("site", SITE)
                .putExtra("lat", 30.27).putExtra("lon", 120.15).putExtra("rHead", "")
                .putExtra("sLat", 23.13).putExtra("sLon", 113.26).putExtra("sHead", uploadHead()));
        // The map must start centred on the first party's latitude.
        BaiduMap map = ((MapView) host.find("mv_location", 1)).getMap();
        assertEquals(30.27, map.getMapStatus().target.latitude, 1e-9);
        // The markers appear only after the head image is fetched, so their count is polled.
        assertTrue("overlays " + map.getOverlays().size(), host.waitFor(() -> map.getOverlays().size() == 2, 15000));
        for (Overlay overlay : map.getOverlays()) {
            Marker marker = (Marker) overlay;
            // The party with an empty head gets the plain location icon. The other party's marker
            // needs a bitmap whose corner is transparent.
            if (marker.getPosition().latitude == 30.27) {
                assertEquals(R.mipmap.icon_location, marker.getIcon().getResourceId());
            } else {
                assertEquals(23.13, marker.getPosition().latitude, 1e-9);
                Bitmap round = marker.getIcon().getBitmap();
                assertNotNull(round);
                assertEquals(Color.TRANSPARENT, round.getPixel(0, 0)); // the corner is cut off
            }
        }

        host.click("bt_ok");
        // The last intent sent outside the app is the navigation request. Its query carries the
        // URL-encoded address as wd.
        Uri url = host.external.get(host.external.size() - 1).getData();
        assertEquals("map.baidu.com", url.getHost());
        assertTrue(url.toString().contains("wd=" + java.net.URLEncoder.encode(SITE, "utf-8")));
    }

    /** A head image kept by the stand-in; answers its relative path. */
    private static String uploadHead() throws Exception {
        Bitmap head = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        head.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        head.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Enabling output makes this a POST, and the body is the PNG encoded as Base64.
        HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("yuedian.server") + "/Upload/UploadImage").openConnection();
        conn.setDoOutput(true);
        conn.getOutputStream().write(Base64.getEncoder().encode(png.toByteArray()));
        // The \A delimiter makes next() return the whole response. Its data.ImageUrl is the path
        // of the stored image.
        try (InputStream in = conn.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JSON.parseObject(all.next()).getJSONObject("data").getString("ImageUrl");
        }
    }
}
