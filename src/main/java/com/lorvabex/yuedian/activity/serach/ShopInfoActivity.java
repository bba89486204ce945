/*
 * Screen for one shop taken from the launching intent: its name, address, opening hours, three
 * banner images and a four-column grid of people linked to the shop. onCreate binds views,
 * attaches a SearchPresenter and fills the static parts from the "searchBean" extra. Each onResume
 * then asks the presenter to load the people list, which comes back through setData, and fetches
 * the current user's info to store the user's coordinates and default image. The map button uses
 * those stored values together with the shop's coordinates to open LocationActivity, after
 * checking location permission through EasyPermissions.
 */
package com.lorvabex.yuedian.activity.serach;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.order.LocationActivity;
import com.lorvabex.yuedian.adapter.serach.ShopInfoAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.bean.SearchBean;
import com.lorvabex.yuedian.bean.ShopFjUserBean;
import com.lorvabex.yuedian.bean.UserInfoBean;
import com.lorvabex.yuedian.constant.Constant;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;
import com.lorvabex.yuedian.mvp.presenter.SearchPresenter;
import com.lorvabex.yuedian.mvp.view.ISearchView;
import com.lorvabex.yuedian.widget.CircleImageView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements ISearchView so the presenter can read getShopNo and deliver results through setData.
 * It implements PermissionCallbacks so EasyPermissions can report the user's answer.
 */
public class ShopInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, ISearchView {
    @BindView(R.id.banner_shop_info)
    Banner mBannerShopInfo;
    @BindView(R.id.rc_shop_info)
    RecyclerView mRcShopInfo;
    @BindView(R.id.tv_shopInfo_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shopInfo_jl)
    TextView mTvJl;
    @BindView(R.id.tv_shopInfo_time)
    TextView mTvTime;
    @BindView(R.id.civ_shop_info_map)
    CircleImageView mCivMap;
    @BindView(R.id.iv_shop_info_empty)
    ImageView mIvEmpty;
    /**
     * Shop coordinates parsed from the extras in initView.
     */
    private double mLat;
    private double mLon;
    private List<String> imgList = new ArrayList<>();
    private ShopInfoAdapter mShopInfoAdapter;
    private String mAddress;
    /**
     * The current user's coordinates, kept as text from the user-info response. They stay null
     * until a response with state "1" arrives.
     */
    private String mSlat;
    private String mSlon;
    private SearchPresenter mPresenter;
    private String mShopIcon;
    private String mSdefaultImg;
    /**
     * Shop number from the extras, returned by getShopNo.
     */
    private String mShopNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        // Binding must come before initView, which writes to the bound views straight away.
        ButterKnife.bind(this);

        //绑定View和Model
        mPresenter = new SearchPresenter();
        // The view is attached before onResume, so the presenter has it when loadUserListByShopXY
        // is first called.
        mPresenter.attachView(this);
        initView();
    }

    //resume时刷新数据
    @Override
    protected void onResume() {
        super.onResume();

        // Both requests run again on every resume, for example after returning from
        // LocationActivity, so the list and the user's data are refreshed.
        initData();
    }

    //绑定数据
    private void initData() {

        // When offline, only a toast is shown and mSlat and mSlon keep their earlier values, which
        // are null on the first visit.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(ShopInfoActivity.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            //加载商家附近人员数据
            mPresenter.loadUserListByShopXY();
            //加载头像信息，定位
            String url = "http://api.example/User/GetUserInfo";
            // The progress bar covers only the user-info request and is hidden in both callbacks.
            showProgressBar();
            MyCallBack.getUserInfo(url, getUserNO(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(String result) {
                    hideProgressBar();
                    try {
                        // Malformed JSON is caught below and only logged, which leaves the stored
                        // user values unchanged.
                        UserInfoBean userInfoBean = OtherUtils.getGson().fromJson(result, UserInfoBean.class);
                        String state = userInfoBean.getState();
                        if ("1".equals(state)) {
                            UserInfoBean.DataBean data = userInfoBean.getData();
                            // WeiDu goes to the latitude field and JingDu to the longitude field,
                            // the same pairing initView uses for the shop.
                            mSlat = data.getWeiDu();
                            mSlon = data.getJingDu();
                            mSdefaultImg = data.getDefaultImg();
                        } else
                            Toast.makeText(ShopInfoActivity.this, userInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        Logger.d(e.toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    hideProgressBar();
                    Toast.makeText(ShopInfoActivity.this, err, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    private void initView() {
        setNavTitle("商家信息");

        //获取bundle
        Bundle bundle = getIntent().getExtras();
        // The intent must carry a Serializable SearchBean.DataBean under "searchBean".
        SearchBean.DataBean searchBean = (SearchBean.DataBean) bundle.getSerializable("searchBean");
        String shopImage1 = searchBean.getShopImage1();
        String shopImage2 = searchBean.getShopImage2();
        String shopImage3 = searchBean.getShopImage3();
        // Exactly three URLs are added, in image 1 to 3 order, each the fixed prefix followed by
        // the stored image name.
        imgList.add("http://img.example/" + shopImage1);
        imgList.add("http://img.example/" + shopImage2);
        imgList.add("http://img.example/" + shopImage3);
        mTvShopName.setText(searchBean.getShopName());
        mShopNo = searchBean.getShopNo();
        mAddress = searchBean.getAddress();
        mTvJl.setText(mAddress);
        String startTime = searchBean.getStartTime();
        String endTime = searchBean.getEndTime();
        // Hours are shown as start and end joined by a hyphen, for example "09:00" and "21:00"
        // become "09:00-21:00".
        mTvTime.setText(startTime + "-" + endTime);
        // Both coordinates must be numeric text; parseDouble throws NumberFormatException
        // otherwise.
        mLon = Double.parseDouble(searchBean.getJingDu());
        mLat = Double.parseDouble(searchBean.getWeiDu());
        mShopIcon = searchBean.getShopIcon();
        /*----------------------底部---------------------------*/
        //RecyclerView
        mRcShopInfo.setHasFixedSize(true);
        // The grid has four columns. The adapter starts with no data and is filled later by
        // setData.
        mRcShopInfo.setLayoutManager(new GridLayoutManager(this, 4));
        mShopInfoAdapter = new ShopInfoAdapter(null, this);
        mRcShopInfo.setAdapter(mShopInfoAdapter);

        /*----------------------顶部---------------------------*/
        //banner
        //设置banner样式
        mBannerShopInfo.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        mBannerShopInfo.setIndicatorGravity(6);
        //是否自动轮播
        mBannerShopInfo.isAutoPlay(true);
        //轮播图片间隔
        mBannerShopInfo.setDelayTime(2000);
        //设置图片加载器
        mBannerShopInfo.setImages(imgList, new Banner.OnLoadImageListener() {
            // Each image is stretched to the view (FIT_XY) and loaded with the application
            // context, so the load is not tied to this activity; the image host goes through
            // yuedian.server like the app's other images.
            @Override
            public void OnLoadImage(ImageView view, Object url) {
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                OtherUtils.getGlide(getApplicationContext(), (String) url, 0, view);
            }
        });
    }

    @OnClick({R.id.back, R.id.civ_shop_info_map})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.civ_shop_info_map:
                setRequestLocationPermission(Constant.pLOCATION);
                break;
        }
    }

    //申请位置权限
    public void setRequestLocationPermission(String[] permission) {
        // Navigates only when every requested permission is already held; otherwise it asks with
        // request code 125, which onPermissionsDenied matches. Until the user-info response has
        // filled mSlat and mSlon, the button does nothing.
        if (mSlat == null || mSlon == null) {
            return;
        }
        if (EasyPermissions.hasPermissions(this, permission)) {
            // "lat"/"lon" are the shop's coordinates and "sLat"/"sLon" the user's, parsed from
            // text here. "rHead" is the shop icon and "sHead" the user's default image.
            Bundle bundle = new Bundle();
            bundle.putString("site", mAddress);
            bundle.putDouble("lat", mLat);
            bundle.putDouble("lon", mLon);
            bundle.putDouble("sLat", Double.parseDouble(mSlat));
            bundle.putDouble("sLon", Double.parseDouble(mSlon));
            bundle.putString("rHead", mShopIcon);
            bundle.putString("sHead", mSdefaultImg);
            readyGo(LocationActivity.class, bundle);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.qx_hint),
                    125, permission);
        }
    }

    //权限处理，EasyPermission中回调权限，后续处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // A grant only logs; the map opens on the user's next tap of the button.
        Logger.d("权限被允许");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only request code 125 is issued by this screen. Any other code leaves the name empty.
        String permissionName = "";
        switch (requestCode) {
            case 125:
                permissionName = "位置信息";
                break;
        }
        // The settings dialog appears only when a permission is permanently denied; a plain
        // refusal does nothing further.
        if (EasyPermissions.somePermissionPermanentlyDenied(this,perms)){
            OtherUtils.showAlertDialog(this,permissionName);
        }
    }

    //解绑View
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Releases the view attached in onCreate.
            mPresenter.detachView();
        }
    }

    //设置商家人员列表
    @Override
    public void setData(String result) {
        try {
            ShopFjUserBean shopFjUserBean = OtherUtils.getGson().fromJson(result, ShopFjUserBean.class);
            String state = shopFjUserBean.getState();
            // State "1" shows the list with the returned data, "-1" shows the empty image instead,
            // and any other state shows the server message. A parse error is only logged.
            if ("1".equals(state)) {
                mRcShopInfo.setVisibility(View.VISIBLE);
                mIvEmpty.setVisibility(View.GONE);
                List<ShopFjUserBean.DataBean> data = shopFjUserBean.getData();
                mShopInfoAdapter.setNewData(data);
            } else if ("-1".equals(state)) {
                mIvEmpty.setVisibility(View.VISIBLE);
                mRcShopInfo.setVisibility(View.GONE);
            } else {
                Toast.makeText(this, shopFjUserBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void setShopListData(String result, int type) {

    }

    //获取shopNo
    @Override
    public String getShopNo() {
        // Null until initView has read the extras.
        return mShopNo;
    }

}
