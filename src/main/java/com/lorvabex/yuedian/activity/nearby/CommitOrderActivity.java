/*
 * Lets the user book another user's service. It shows that user's profile and service items from
 * the launching intent, collects an appointment time, region and site, and submits the order
 * through OrderPresenter. A service selection arrives as an EventBus event, which fills the total
 * and deposit labels and the item fields that the ICommitOrderView getters return. At startup the
 * current user's info is requested, and its coordinates are reverse-geocoded to prefill province,
 * city and district. Those names also preselect the region picker, which is built from a bundled
 * city JSON. A successful submit passes the order number and deposit to PayActivity.
 */
package com.lorvabex.yuedian.activity.nearby;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.DateUtils;
import com.lorvabex.yuedian.Utils.GetJsonDataUtil;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.Utils.SoftHideKeyBoardUtil;
import com.lorvabex.yuedian.activity.PayActivity;
import com.lorvabex.yuedian.adapter.order.CommitOrderAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.EbusBean;
import com.lorvabex.yuedian.bean.JsonBean;
import com.lorvabex.yuedian.bean.OrderUserInfoYDBean;
import com.lorvabex.yuedian.bean.UserInfoBean;
import com.lorvabex.yuedian.bean.YdServiceItemBean;
import com.lorvabex.yuedian.mvp.presenter.OrderPresenter;
import com.lorvabex.yuedian.mvp.view.ICommitOrderView;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class CommitOrderActivity extends BaseActivity implements ICommitOrderView{
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_NavTitle)
    TextView mTvNavTitle;
    @BindView(R.id.civ_commitOrder_head)
    CircleImageView mCivHead;
    @BindView(R.id.tv_commitOrder_name)
    TextView mTvName;
    @BindView(R.id.iv_commitOrder_sex)
    ImageView mIvSex;
    @BindView(R.id.ll_commitOrder_sexBg)
    LinearLayout mLlSexBg;
    @BindView(R.id.tv_commitOrder_age)
    TextView mTvAge;
    @BindView(R.id.iv_commitOrder_xy)
    ImageView mIvXy;
    @BindView(R.id.iv_commitOrder_rz)
    ImageView mIvrRz;
    @BindView(R.id.ll_commitOrder_service1)
    LinearLayout mLlService1;
    @BindView(R.id.tv_commitOrder_service1)
    TextView mTvService1;
    @BindView(R.id.ll_commitOrder_service2)
    LinearLayout mLlService2;
    @BindView(R.id.tv_commitOrder_service2)
    TextView mTvService2;
    @BindView(R.id.ll_commitOrder_service3)
    LinearLayout mLlService3;
    @BindView(R.id.tv_commitOrder_service3)
    TextView mTvService3;
    @BindView(R.id.tv_commitOrder_hint)
    TextView mTvHint;
    @BindView(R.id.rc_commitOrder)
    RecyclerView mRv;
    @BindView(R.id.rl_nearby_list_item)
    RelativeLayout mRlNearbyListItem;
    @BindView(R.id.tv_commit_yy_date)
    TextView mTvCommitYyData;
    @BindView(R.id.tv_commit_yy_dq)
    TextView mTvDq;
    @BindView(R.id.et_commit_js_site)
    EditText mEtSite;
    @BindView(R.id.tv_commit_sum)
    TextView mTvCommitSum;
    @BindView(R.id.tv_commit_dj)
    TextView mTvCommitDj;
    @BindView(R.id.bt_commit_order_ok)
    Button mBtCommitOrderOk;

    /**
     * Created anew by each getCity call and released in onDestroy when set.
     */
    private GeoCoder mSearch;
    private OptionsPickerView mPvOptions;
    private TimePickerView mTimeOption;
    private CommitOrderAdapter mAdapter;
    private OrderPresenter mPresenter;
    /**
     * BillAction and BillType are assigned only in setData, just before they are put into the
     * payment bundle.
     */
    private String BillAction;
    private String BillType;
    /**
     * Taken from the intent bean in initUi and returned by getOrderReceiveUserNo.
     */
    private String mOrderReceiveUserNo;
    /**
     * These four service fields stay null until the first EbusBean event arrives, so their getters
     * return null before a service is chosen.
     */
    private String mServiceItemNo;
    private String mServiceType;
    private String mServiceItemName;
    private String mUnit;

    /**
     * These are parallel lists. options2Items.get(i) holds the city names of province i, and
     * options3Items.get(i).get(j) holds the district names of city j in that province. The picker
     * indexes all three with the same positions, so they must stay aligned.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set to true only by the handler on MSG_LOAD_SUCCESS. Until then, a tap on the region row
     * shows a toast instead of the picker.
     */
    private boolean isLoaded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order);
        SoftHideKeyBoardUtil.assistActivity(this);
        EventBus.getDefault().register(this);
        mPresenter = new OrderPresenter();
        // The view is attached before initData runs, because initData may call getUserInfo on the
        // presenter straight away.
        mPresenter.attachView(this);
        // Views are bound before initData and initView, because initUi, showDate and the presenter
        // callbacks write to the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // Without a network a toast is shown and no user info is requested, so the region label
        // stays empty until the user picks one.
        if(!CommonUtils.isNetworkAvailable(this)){
            Toast.makeText(this,"当前网络不可用", Toast.LENGTH_SHORT).show();
        }else {
            mPresenter.getUserInfo();
        }
    }

    private void initView() {
        setNavTitle("发送约单");
        // initRv must run before initUi, which calls setNewData on the adapter. showDate builds
        // mTimeOption, which the date row shows later. initJsonData fills the city lists here and
        // posts MSG_LOAD_SUCCESS, so isLoaded turns true once the handler processes that message.
        initRv();
        initUi();
        showDate();
        initJsonData();
    }

    private void initRv() {
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; initUi replaces it with the target user's service items.
        mAdapter = new CommitOrderAdapter(null);
        mRv.setAdapter(mAdapter);
    }

    private void initUi() {
        Bundle extras = getIntent().getExtras();
        // Requires the launching intent to carry an OrderUserInfoYDBean.DataBean under the key
        // "data".
        OrderUserInfoYDBean.DataBean bean = (OrderUserInfoYDBean.DataBean) extras.getSerializable("data");
        mOrderReceiveUserNo = bean.getUserNo();

        mAdapter.setNewData(bean.getServiceItem());

        String sReputation = bean.getReputation();
        mTvName.setText(bean.getNickName());
        mTvAge.setText(bean.getAge()+"岁");
        // The avatar address is the media host followed by getDefaultImg(), with icon_user_nor as
        // the placeholder.
        OtherUtils.getGlide(this,"http://media.app.example/"+bean.getDefaultImg(),R.mipmap.icon_user_nor,mCivHead);
        // A numeric reputation of 60 or more shows the mIvXy badge. Below 60 it hides the badge
        // and shows mTvHint. For example, "75" shows the badge and "59" shows the hint. An empty
        // value leaves both as the layout sets them.
        if(!TextUtils.isEmpty(sReputation)){
            if(Integer.parseInt(sReputation)>=60){
                mIvXy.setVisibility(View.VISIBLE);
            }else{
                mIvXy.setVisibility(View.GONE);
                mTvHint.setVisibility(View.VISIBLE);
            }
        }
        String sex = bean.getSex();
        // Only "男" and "女" change the badge background and icon; any other value keeps the
        // layout's defaults.
        if("男".equals(sex)){
            mLlSexBg.setBackgroundResource(R.drawable.shape_sex_man_bg);
            mIvSex.setImageResource(R.mipmap.man_img);
        }else if("女".equals(sex)){
            mLlSexBg.setBackgroundResource(R.drawable.shape_age_bg);
            mIvSex.setImageResource(R.mipmap.woman_img);
        }
        String rzFlag = bean.getAuthenticationFlag();
        // The mIvrRz badge shows only when the flag is exactly "审核通过"; every other value,
        // including null, hides it.
        if("审核通过".equals(rzFlag)){
            mIvrRz.setVisibility(View.VISIBLE);
        }else{
            mIvrRz.setVisibility(View.GONE);
        }
        // Up to three item names fill the fixed service slots in order. A null entry leaves its
        // slot as the layout sets it, and items past the third appear only in the RecyclerView
        // list.
        List<YdServiceItemBean> serviceItem = bean.getServiceItem();
        if(serviceItem!=null&&serviceItem.size()>0){
            YdServiceItemBean ydServiceItemBean = serviceItem.get(0);
            if(ydServiceItemBean!=null){
                mLlService1.setVisibility(View.VISIBLE);
                mTvService1.setText(ydServiceItemBean.getServiceItemName());
            }
            if(serviceItem.size()>1){
                YdServiceItemBean ydServiceItemBean1 = serviceItem.get(1);
                if(ydServiceItemBean1!=null){
                    mLlService2.setVisibility(View.VISIBLE);
                    mTvService2.setText(ydServiceItemBean1.getServiceItemName());
                }
            }
            if(serviceItem.size()>2){
                YdServiceItemBean ydServiceItemBean2 = serviceItem.get(2);
                if(ydServiceItemBean2!=null){
                    mLlService3.setVisibility(View.VISIBLE);
                    mTvService3.setText(ydServiceItemBean2.getServiceItemName());
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the labels can be written directly. Each event overwrites
     * the previous selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(EbusBean ebusBean){
        int num = ebusBean.getNum();
        // The total is num times getType(), formatted with mode 2. For example, num 2 and
        // getType() 100 give 200 for the total, and 200 × 0.2 × 1.15, about 46, for the deposit
        // before formatting.
        mTvCommitSum.setText(CommonUtils.sPriceOrCoin(2,num*ebusBean.getType()));
        mTvCommitDj.setText(CommonUtils.sPriceOrCoin(2,num*ebusBean.getType()*0.2*1.15));//……点金的金额是服务金钱的20%再加15%的服务费
        mServiceItemNo = ebusBean.getServiceItemNo();
        mServiceType = ebusBean.getServiceType();
        mServiceItemName = ebusBean.getServiceItemName();
        mUnit = ebusBean.getUnit();
    }

    @OnClick({R.id.back, R.id.ll_commit_yy_date,R.id.ll_commit_yy_dq, R.id.bt_commit_order_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_commit_yy_date:
                // mTimeOption is non-null here because showDate builds it during onCreate.
                mTimeOption.show();
                break;
            case R.id.ll_commit_yy_dq:
                // Prevents opening the picker before the three option lists exist.
                if(isLoaded){
                    showPickerView();
                }else {
                    Toast.makeText(this, "Please waiting until the data is parsed", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.bt_commit_order_ok:
                // Checks run in this order: network, time label, region label and total. The first
                // failure shows its toast and stops there. The place check uses getSite, which is
                // the region label; the street text from mEtSite reaches the presenter only
                // through getAddress2.
                if(!CommonUtils.isNetworkAvailable(this)){
                    Toast.makeText(this,"当前网络不可用",Toast.LENGTH_SHORT).show();
                }else {
                    if(TextUtils.isEmpty(getYyDate())){
                        Toast.makeText(this,"请填写预约时间",Toast.LENGTH_SHORT).show();
                    }else if(TextUtils.isEmpty(getSite())){
                        Toast.makeText(this,"请填写预约地点",Toast.LENGTH_SHORT).show();
                    }
                    else if(TextUtils.isEmpty(getDjSum())||"0".equals(getDjSum())){
                        Toast.makeText(this,"请选择服务",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        mPresenter.commitOrder();
                    }
                }
                break;
        }
    }

    /**
     * 城市选择
     */
    private void showPickerView() {
        // Preselection indices come from the geocoded names and default to 0. When mShen matches
        // province 3 and mShi matches that province's city 1, but mQu matches no district, the
        // picker opens at 3, 1, 0. If a name never matches, its index stays 0.
        int option1 = 0;
        int option2 = 0;
        int option3 = 0;
        if(!TextUtils.isEmpty(mShen)){
            for (int i = 0; i < options1Items.size(); i++) {
                if(mShen.equals(options1Items.get(i).getName())){
                    option1 = i;
                    if(!TextUtils.isEmpty(mShi)){
                        for (int j = 0; j < options2Items.get(i).size(); j++) {
                            if(mShi.equals(options2Items.get(i).get(j))){
                                option2 = j;
                                if(!TextUtils.isEmpty(mQu)){
                                    for (int k = 0; k < options3Items.get(i).get(j).size(); k++) {
                                        if(mQu.equals(options3Items.get(i).get(j).get(k))){
                                            option3 = k;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //条件选择器初始化
        mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The label becomes the province, city and district joined by single spaces, which
                // getSite later strips. A city with no districts contributes the "" placeholder,
                // so the text ends with a space.
                String tx = options1Items.get(options1).getPickerViewText()
                        + " " + options2Items.get(options1).get(options2)
                        + " " + options3Items.get(options1).get(options2).get(options3);

                mTvDq.setText(tx);
            }
        })
                .setSelectOptions(option1,option2,option3)
                .setLayoutRes(R.layout.pickerview_city_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancle = v.findViewById(R.id.tv_city_cancle);
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the dialog and leaves the region label
                                // unchanged.
                                mPvOptions.dismiss();
                            }
                        });
                        final TextView tvOk = v.findViewById(R.id.tv_city_ok);
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current wheel
                                // positions, which writes mTvDq before the dialog closes.
                                mPvOptions.returnData();
                                mPvOptions.dismiss();
                            }
                        });

                    }
                })
                .setDividerColor(0xff24ad9d)
                .build();

        // The picker is rebuilt on each tap, so its preselection follows the latest geocoded
        // names.
        mPvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        mPvOptions.show();
    }

    /**
     * 时间选择
     */
    private void showDate() {
        //当前时间
        Calendar selectedDate = Calendar.getInstance();
        //起始时间为当前时间之后6分钟
        selectedDate.set(selectedDate.get(Calendar.YEAR),selectedDate.get(Calendar.MONTH),selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY),selectedDate.get(Calendar.MINUTE)+6,selectedDate.get(Calendar.SECOND));
        //设置最大时间为今天的一个月内
        Calendar endDate=Calendar.getInstance();
        // The three-argument set changes only the date, so endDate keeps the current clock time
        // one month after the start day. Calendar is lenient, so overflow rolls forward: 10:57
        // gives a start of 11:03, and a December start ends in January of the next year.
        endDate.set(selectedDate.get(Calendar.YEAR),selectedDate.get(Calendar.MONTH)+1,selectedDate.get(Calendar.DAY_OF_MONTH));

        //时间选择器
        mTimeOption = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted by DateUtils.getDate2String into the label that
                // getYyDate reads.
                mTvCommitYyData.setText(DateUtils.getDate2String(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(selectedDate,endDate)
                .setLayoutRes(R.layout.pickerview_time_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancle = v.findViewById(R.id.tv_time_cancle);
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel keeps the previously chosen time, or leaves the label
                                // empty if none was chosen.
                                mTimeOption.dismiss();
                            }
                        });
                        final TextView tvOk = v.findViewById(R.id.tv_time_ok);
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers onTimeSelect with the wheel's date, then the
                                // dialog closes.
                                mTimeOption.returnData();
                                mTimeOption.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true,true,true,true,true,false})
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();
    }

    /**
     * 城市三级联动
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Created in a field initializer on the activity's thread, so its messages run on the main
     * looper. That is why isLoaded can be set there without synchronisation against the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_LOAD_DATA:
                    // The null check allows at most one loader thread, however many MSG_LOAD_DATA
                    // messages arrive.
                    if(thread==null){
                        thread=new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };

    private void initJsonData() {
        // GetJsonDataUtil reads city.json, and parseData turns it into one JsonBean per province.
        // options1Items is replaced, while options2Items and options3Items are appended to.
        String JsonData = new GetJsonDataUtil().getJson(this, "city.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        options1Items = jsonBean;
        for (int i=0; i<jsonBean.size(); i++){
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int c=0; c<jsonBean.get(i).getCitylist().size(); c++) {
                String CityName = jsonBean.get(i).getCitylist().get(c).getName();
                CityList.add(CityName);
                ArrayList<String> City_AreaList = new ArrayList<>();
                // A city with no district list, or an empty one, gets a single "" entry. This
                // keeps the third wheel's index 0 valid and the lists aligned.
                if((jsonBean.get(i).getCitylist().get(c).getArealist()==null)
                        ||(jsonBean.get(i).getCitylist().get(c).getArealist().size()==0)) {
                    City_AreaList.add("");
                }
                else {
                    List<JsonBean.CitylistBean.ArealistBean> arealist = jsonBean.get(i).getCitylist().get(c).getArealist();
                    for (int i2 = 0; i2 < arealist.size(); i2++) {
                        // Each district name is added one by one in source order, so district k of
                        // the picker is arealist entry k.
                        List<String> qu = new ArrayList<>();
                        qu.add(arealist.get(i2).getName());
                        City_AreaList.addAll(qu);
                    }
                }
                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        // Sent through the handler, so isLoaded is written on the main looper even when this
        // method runs on the loader thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is converted to a JsonBean with Gson. On any exception the stack trace is
     * printed and MSG_LOAD_FAILED is sent. The elements already converted are still returned, and
     * an empty list is returned if the array itself failed to parse.
     */
    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate. detachView likewise pairs with
        // attachView.
        EventBus.getDefault().unregister(this);
        if(mPresenter!=null){
            mPresenter.detachView();
        }
        if(mHandler!=null){
            // A null token removes every pending message, so a queued MSG_LOAD_SUCCESS is not
            // handled after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mSearch != null) {
            // mSearch is set only once getCity has run, so it may still be null here.
            mSearch.destroy();
        }
    }

    @Override
    public void setData(String result) {
        try {
            // The response is parsed with fastjson. When state is "1", the bundle for PayActivity
            // carries the bill action and type, the chosen item name, the deposit label text and
            // the OrderNo from the nested data object. Any other state shows the server's msg
            // field. Parse errors are only printed.
            JSONObject jsonObject = JSONObject.parseObject(result);
            if("1".equals(jsonObject.getString("state"))){
                Bundle bundle = new Bundle();
                JSONObject dataObj = JSONObject.parseObject(jsonObject.getString("data"));
                BillAction = "定金";
                BillType = "消费";
                bundle.putString("BillAction",BillAction);
                bundle.putString("BillType",BillType);
                bundle.putString("ServiceItemName",getItemName());
                bundle.putString("DeMoney",getDj());
                bundle.putString("OrderNo",dataObj.getString("OrderNo"));
                readyGo(PayActivity.class,bundle);
            }else {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    /**
     * Province, city and district names from reverse geocoding. They stay null until a geocode
     * result of more than eight characters arrives, and showPickerView treats empty values as "no
     * preselection".
     */
    private String mShen;
    private String mShi;
    private String mQu;
    //根据经纬度获取城市
    public void getCity(double lat, double lon) {
        // Each call replaces mSearch with a new GeoCoder, and the result arrives later through the
        // listener below.
        mSearch=GeoCoder.newInstance();
        LatLng latLng = new LatLng(lat, lon);
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A null result or any error code shows a no-results toast and leaves the region
                // label unchanged.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(CommitOrderActivity.this,"没有检索到结果",Toast.LENGTH_SHORT).show();
                }else{
                    String address = reverseGeoCodeResult.getAddress();
                    if(!TextUtils.isEmpty(address)&&address.length()>8){
                        mShen = address.substring(0, 3);//省
                        mShi = address.substring(3, 6);//市
                        // This split assumes the province, city and district names are each three
                        // characters, taken as characters 0–3, 3–6 and 6–9 of the address, so a
                        // shorter address is left to the picker. These values are then used to
                        // preselect the region picker.
                        mQu = address.substring(6, 9);//区
                        // Writes the same space-joined format the picker produces, so getSite
                        // strips it the same way.
                        mTvDq.setText(mShen + " " + mShi+ " " + mQu );
                    }
                }
            }
        });
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));
    }

    @Override
    public void setUserInfo(String result) {
        try {
            // When state is "1", getWeiDu() is passed as latitude and getJingDu() as longitude,
            // matching getCity's parameter order. Non-numeric coordinate text raises
            // NumberFormatException, which is logged along with JSON syntax errors.
            UserInfoBean userInfoBean = OtherUtils.getGson().fromJson(result, UserInfoBean.class);
            if("1".equals(userInfoBean.getState())){
                UserInfoBean.DataBean data = userInfoBean.getData();
                getCity(Double.parseDouble(data.getWeiDu()),Double.parseDouble(data.getJingDu()));
            }else {
                Toast.makeText(this,userInfoBean.getMsg(),Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException | NumberFormatException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public String getYyDate() {
        // These getters read the form's current state on each call, so they reflect the latest
        // picker choices and EventBus event.
        return mTvCommitYyData.getText().toString().trim();
    }

    @Override
    public String getSite() {
        // All spaces are removed, so "A B C" becomes "ABC". An unset label gives an empty string,
        // which onViewClicked rejects.
        return mTvDq.getText().toString().replace(" ", "");
    }

    @Override
    public String getDjSum() {
        // Returns the formatted total text. onViewClicked treats empty or "0" as no service
        // chosen.
        return mTvCommitSum.getText().toString().trim();
    }

    @Override
    public String getDj() {
        // Returns the formatted deposit, which setData forwards to PayActivity as DeMoney.
        return mTvCommitDj.getText().toString().trim();
    }

    @Override
    public String getOrderReceiveUserNo() {
        return mOrderReceiveUserNo;
    }

    @Override
    public String getItemNo() {
        // Returns the null-until-chosen item number set by userEventBus.
        return mServiceItemNo;
    }

    @Override
    public String getType() {
        return mServiceType;
    }

    @Override
    public String getItemName() {
        return mServiceItemName;
    }

    @Override
    public String getUnit() {
        return mUnit;
    }

    @Override
    public String getAddress2() {
        // Returns the trimmed free-text site, separate from the region label returned by getSite.
        return mEtSite.getText().toString().trim();
    }

}
