/*
 * Shows two points on a Baidu map, each marked with a round avatar, and opens a map search for the
 * address in the system browser. initView reads the address, point A with its avatar and point B
 * with its avatar from the intent extras; missing coordinates become 0.0. It first centres the map
 * on A, then starts two Picasso loads whose callbacks add a marker for each point, using a
 * location icon when a load fails. The MapView follows the activity's pause, resume and destroy,
 * and the marker descriptors are recycled on destroy.
 */
package com.lorvabex.yuedian.activity.order;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.BitmapToRound_Util;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 地图导航
 */
public class LocationActivity extends BaseActivity {

    /**
     * Address text from the "site" extra, URL-encoded when the navigate button builds the search
     * link.
     */
    private String mAddress;
    private double mLat;
    private double mLon;
    private String mRHead;
    private double mSLat;
    private double mSLon;
    private String mSHead;
    /**
     * Marker positions: A from the "lat"/"lon" extras, B from "sLat"/"sLon".
     */
    private LatLng mLlA;
    private LatLng mLlB;
    private Marker mMarkerB;
    /**
     * Kept in fields so onDestroy can recycle them; each stays null until its avatar load calls
     * back.
     */
    private BitmapDescriptor mSbitmap;
    private BitmapDescriptor mRbitmap;
    private BitmapToRound_Util mUtil;
    private Marker mMarkerA;
    /**
     * Set in initMapStatus, which must run before initOverlay because the load callbacks add
     * markers to it.
     */
    private BaiduMap mBaiduMap;
    @BindView(R.id.mv_location)
    MapView mMvLocation;
    @BindView(R.id.bt_ok)
    TextView mBtOk;
    private LatLng startPt;
    private LatLng endPt;
    BikeNaviLaunchParam param;
    WalkNaviLaunchParam walkParam;
    // Picasso 只弱引用 Target: 存在字段里, 头像加载完之前才不会被回收
    private Target mRTarget, mSTarget;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        // Created before initView because the avatar callbacks round their bitmaps with it.
        mUtil = new BitmapToRound_Util();
        initView();
    }

    private void initView() {
        setNavTitle("位置");
        mBtOk.setText("导航");
        Bundle bundle = getIntent().getExtras();
        mAddress = bundle.getString("site", "");
        mLat = bundle.getDouble("lat", 0.00d);
        mLon = bundle.getDouble("lon", 0.00d);
        mRHead = bundle.getString("rHead", "");
        mSLat = bundle.getDouble("sLat", 0.00d);
        mSLon = bundle.getDouble("sLon", 0.00d);
        mSHead = bundle.getString("sHead", "");
        mLlA = new LatLng(mLat, mLon);
        mLlB = new LatLng(mSLat, mSLon);
        // Order matters: Picasso can call a Target immediately on a memory-cache hit, so the map
        // must already exist.
        initMapStatus();
        initOverlay();
    }

    private void initOverlay() {

        // The avatar path from the extras is appended to a fixed host and scaled to 80 by 80
        // pixels.
        Picasso.with(this)
                .load("http://web.example/" + mRHead)
                .error(R.mipmap.icon_user_nor)
                .resize(80, 80)
                .into(mRTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        if (bitmap != null) {
                            // Point A's marker gets z-index 9 and is draggable, so it draws above
                            // point B's marker at z-index 5.
                            mRbitmap = BitmapDescriptorFactory.fromBitmap(mUtil.toRoundBitmap(bitmap));
                            MarkerOptions ooA = new MarkerOptions().position(mLlA).icon(mRbitmap)
                                    .zIndex(9).draggable(true);
                            mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // The error drawable is not used here; a failed load falls back to the
                        // location icon instead of an avatar.
                        mRbitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_location);
                        MarkerOptions ooA = new MarkerOptions().position(mLlA).icon(mRbitmap)
                                .zIndex(5);
                        mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
        Picasso.with(this)
                .load("http://web.example/" + mSHead)
                .error(R.mipmap.icon_user_nor)
                .resize(80, 80)
                .into(mSTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        if (bitmap != null) {
                            // Point B uses the same rounding as A but a lower z-index and no
                            // dragging.
                            mSbitmap = BitmapDescriptorFactory.fromBitmap(mUtil.toRoundBitmap(bitmap));
                            MarkerOptions ooB = new MarkerOptions().position(mLlB).icon(mSbitmap)
                                    .zIndex(5);
                            mMarkerB = (Marker) mBaiduMap.addOverlay(ooB);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        mSbitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_location);
                        MarkerOptions ooB = new MarkerOptions().position(mLlB).icon(mSbitmap)
                                .zIndex(5);
                        mMarkerB = (Marker) mBaiduMap.addOverlay(ooB);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
    }

    private void initMapStatus() {
        mBaiduMap = mMvLocation.getMap();
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 19 frames the view closely around point A, not around both points.
        builder.target(new LatLng(mLat, mLon)).zoom(19f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @OnClick({R.id.back, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_ok:
                try {
                    // UTF-8 encoding lets Chinese characters and spaces travel in the query; for
                    // example a space becomes "+".
                    String urlSE = URLEncoder.encode(mAddress, "utf-8");
                    String url = "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=" + urlSE + "&c=340&searchFlag=bigBox&version=5&exptype=dep/vt=map/?fromhash=1";
                    CommonUtils.goSystemBrowser(this, url);
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported on Java, so this branch is not expected to run.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is paused and resumed together with the activity.
        mMvLocation.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMvLocation.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMvLocation.onDestroy();
        // Either descriptor can still be null if its avatar load never called back before the
        // screen closed.
        if (mRbitmap != null) {
            mRbitmap.recycle();
        }
        if (mSbitmap != null) {
            mSbitmap.recycle();
        }
    }
}
