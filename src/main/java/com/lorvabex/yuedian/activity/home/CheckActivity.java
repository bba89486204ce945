/*
 * Shows one activity entry passed in the intent as "itemData" and lets the user act on it. If the
 * entry's user number equals the stored "UserNo", the main button cancels the entry through
 * CheckPresenter. Otherwise it opens a popup of three preset texts, and a tapped text is sent as a
 * P2P IM text message to the poster's account id. On create, the presenter is asked for the
 * interest list and the user info. Their replies arrive in setData, which fills the horizontal
 * name list, and in setUserInfo, which stores the account id that createMsg needs. The getters
 * feed the presenter values taken from the entry.
 */
package com.lorvabex.yuedian.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.activity.nearby.SendOrderActivity;
import com.lorvabex.yuedian.adapter.home.CheckInterestAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.ActivityBean;
import com.lorvabex.yuedian.bean.InterestBean;
import com.lorvabex.yuedian.bean.UserInfoBean;
import com.lorvabex.yuedian.mvp.presenter.CheckPresenter;
import com.lorvabex.yuedian.mvp.view.ICheckView;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckActivity extends BaseActivity implements View.OnClickListener, ICheckView {
    @BindView(R.id.civ_check_head)
    CircleImageView mCivCheckHead;
    @BindView(R.id.iv_check_rz)
    ImageView mIvCheckRz;
    @BindView(R.id.iv_check_sex)
    ImageView mIvCheckSex;
    @BindView(R.id.ll_check_sex_bg)
    LinearLayout mLlCheckSexBg;
    @BindView(R.id.tv_check_yqAge)
    TextView mTvCheckYqAge;
    @BindView(R.id.tv_check_age)
    TextView mTvCheckAge;
    @BindView(R.id.tv_check_name)
    TextView mTvCheckName;
    @BindView(R.id.tv_check_activityName)
    TextView mTvCheckActivityName;
    @BindView(R.id.tv_check_crateTime)
    TextView mTvCheckCrateTime;
    @BindView(R.id.tv_check_validTime)
    TextView mTvCheckValidTime;
    @BindView(R.id.tv_check_activityAddress)
    TextView mTvCheckActivityAddress;
    @BindView(R.id.tv_check_yqSex)
    TextView mTvCheckYqSex;
    @BindView(R.id.tv_check_maxNum)
    TextView mTvCheckMaxNum;
    @BindView(R.id.bt_check_ok)
    Button mBtCheckOk;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_NavTitle)
    TextView mTvNavTitle;
    @BindView(R.id.rv_interest)
    RecyclerView mRvInterent;
    @BindView(R.id.iv_check_xy)
    ImageView mIvCheckXy;
    @BindView(R.id.iv_check_serviceImg)
    ImageView mIvServiceImg;
    private CheckInterestAdapter mAdapter;
    /**
     * Names are only appended, so names from every successful setData reply accumulate in this
     * list.
     */
    private List<String> mNameList = new ArrayList<>();
    /**
     * Stays null until setUserInfo receives state "1"; createMsg refuses to send while it is null.
     */
    private String mWyYaccid;
    private ActivityBean.DataBean mItemData;
    /**
     * Chooses the main button's action: true cancels the entry, false opens the message popup.
     */
    private boolean isSelf = true;
    private String mUserNo;
    /**
     * These four fields are rebuilt by each showPopupWindow call and read by onClick.
     */
    private PopupWindow mPopCheck;
    private TextView mMsg1;
    private TextView mMsg2;
    private TextView mMsg3;
    private CheckPresenter mCheckPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        ButterKnife.bind(this);
        mCheckPresenter = new CheckPresenter();
        mCheckPresenter.attachView(this);
        // initView must run before initData because it sets mItemData, which getActivityNo,
        // getXsUserNo and getUserNO read.
        initView();
        initData();
    }

    private void initData() {
        mCheckPresenter.getInterestList();
        mCheckPresenter.getUserInfo();

    }

    private void initView() {
        setNavTitle("查看活动");
        Bundle bundle = getIntent().getExtras();
        String flag = bundle.getString("flag", "");
        // The result code 1020 carrying the incoming flag is set up front, so the caller gets it
        // however this screen closes.
        this.setResult(1020, new Intent().putExtra("flag", flag));
        // "itemData" must be present and carry a non-null user number, since equals is called on
        // it below.
        mItemData = (ActivityBean.DataBean) bundle.getSerializable("itemData");
        mUserNo = mItemData.getUserNo();
        // A missing stored "UserNo" gives "", which makes the entry count as someone else's.
        String sp_userNo = (String) SharedPreferencesUtils.getParam(this, "UserNo", "");
        if (mUserNo.equals(sp_userNo)) {
            isSelf = true;
            mBtCheckOk.setText("取消活动");
        } else {
            isSelf = false;
            mBtCheckOk.setText("参与活动");
        }
        mRvInterent.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRvInterent.setLayoutManager(linearLayoutManager);
        mAdapter = new CheckInterestAdapter(null);
        mRvInterent.setAdapter(mAdapter);
        //赋值
        OtherUtils.getGlide(this, "http://img.app.example/" + mItemData.getDefaultImg(), R.mipmap.icon_user_nor, mCivCheckHead);
        OtherUtils.getGlide(this, "http://img.app.example/" + mItemData.getServiceImg(), R.mipmap.icon_user_nor, mIvServiceImg);
        mTvCheckName.setText(mItemData.getNickName());
        mTvCheckAge.setText(mItemData.getAge() + "岁");
        mTvCheckActivityName.setText(mItemData.getServiceItemName());
        //时间
        try {
            // Replacing "T" with a space lets a date and time joined by "T" match the pattern
            // "yyyy-MM-dd HH:mm:ss". The parsed time then goes to milliseconds and is formatted
            // with style 2, and both time views show the same text.
            Date date = CommonUtils.stringToDate(CommonUtils.replaceString(mItemData.getStartTime(), "T", " "), "yyyy-MM-dd HH:mm:ss");
            long lDate = CommonUtils.dateToLong(date);
            String format_allTime = CommonUtils.dateFormatConversion(lDate, 2);
            mTvCheckCrateTime.setText(format_allTime);
            mTvCheckValidTime.setText(format_allTime);
        } catch (ParseException e) {
            // If parsing fails, both time views keep their layout text.
            e.printStackTrace();
        }

        mTvCheckActivityAddress.setText(mItemData.getActivityAddress());
        //年龄
        mTvCheckYqAge.setText(mItemData.getYQAge());
        //性别
        mTvCheckYqSex.setText(mItemData.getYQSex());
        //人数
        mTvCheckMaxNum.setText(mItemData.getXDCount());


        String sex = mItemData.getSex();
        String rzFlag = mItemData.getAuthenticationFlag();
        // The cut-off is inclusive: a reputation of 60 shows the badge and 59 hides it.
        if (mItemData.getReputation() >= 60) {
            mIvCheckXy.setVisibility(View.VISIBLE);
        } else {
            mIvCheckXy.setVisibility(View.GONE);
        }
        // Only "审核通过" (the flag the list rows read) shows the badge.
        if ("审核通过".equals(rzFlag)) {
            mIvCheckRz.setVisibility(View.VISIBLE);
        } else {
            mIvCheckRz.setVisibility(View.GONE);
        }
        // Any other sex value leaves the layout's default icon and background.
        if ("男".equals(sex)) {
            mIvCheckSex.setImageResource(R.mipmap.man_img);
            mLlCheckSexBg.setBackgroundResource(R.drawable.shape_sex_man_bg);
        } else if ("女".equals(sex)) {
            mIvCheckSex.setImageResource(R.mipmap.woman_img);
            mLlCheckSexBg.setBackgroundResource(R.drawable.shape_age_bg);
        }

    }

    @OnClick({R.id.back, R.id.bt_check_ok, R.id.Rl_check})
    public void onViewClicked(View view) {
        // Only the Rl_check branch fills this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.Rl_check:
                // Tapping the header area opens SendOrderActivity for the poster's user number.
                bundle.putString("userNo", mUserNo);
                readyGo(SendOrderActivity.class, bundle);
                break;
            case R.id.bt_check_ok:
                if (isSelf) {
                    if (!CommonUtils.isNetworkAvailable(this)) {
                        Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                    } else {
                        // The reply arrives in cancleActivitySuccess.
                        mCheckPresenter.cancleActivity();
                    }
                } else {
                    //发送私信
                    showPopupWindow();
                }
                break;
            default:
                break;
        }
    }

    private void showPopupWindow() {
        // Each call inflates a fresh popup and overwrites the previous popup and text fields.
        View pop_view = LayoutInflater.from(this).inflate(R.layout.pop_check_msg, null);
        LinearLayout ll1 = (LinearLayout) pop_view.findViewById(R.id.ll1_popCheck);
        LinearLayout ll2 = (LinearLayout) pop_view.findViewById(R.id.ll2_popCheck);
        LinearLayout ll3 = (LinearLayout) pop_view.findViewById(R.id.ll3_popCheck);
        mMsg1 = (TextView) pop_view.findViewById(R.id.tv_check_msg1);
        mMsg2 = (TextView) pop_view.findViewById(R.id.tv_check_msg2);
        mMsg3 = (TextView) pop_view.findViewById(R.id.tv_check_msg3);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);

        OtherUtils otherUtil = new OtherUtils(this);
        mPopCheck = otherUtil.show(pop_view, pop_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll1_popCheck:
                // The popup is dismissed first, and the text of the matching row is then sent.
                mPopCheck.dismiss();
                createMsg(mMsg1);
                break;
            case R.id.ll2_popCheck:
                mPopCheck.dismiss();
                createMsg(mMsg2);
                break;
            case R.id.ll3_popCheck:
                mPopCheck.dismiss();
                createMsg(mMsg3);
                break;
            default:
                break;
        }
    }

    /**
     * The recipient is mWyYaccid, which only setUserInfo assigns. Before that response arrives (or
     * after it failed) nothing is sent. The "sent" toast does not wait for any result from
     * sendMessage.
     */
    private void createMsg(TextView view) {
        if (mWyYaccid == null) {
            Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The displayed preset text is trimmed before sending.
        String msg = view.getText().toString().trim();
        IMMessage imMessage = MessageBuilder.createTextMessage(mWyYaccid, SessionTypeEnum.P2P, msg);
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false);
        Toast.makeText(this, "已发送", Toast.LENGTH_SHORT).show();
    }


    //////////////////////////////////////////////逻辑处理////////////////////////////////////////////////////


    @Override
    public void setUserInfo(String result) {
        try {
            UserInfoBean userInfoBean = OtherUtils.getGson().fromJson(result, UserInfoBean.class);
            // Any other state leaves mWyYaccid unchanged, so it stays null and later sends are
            // refused.
            if ("1".equals(userInfoBean.getState())) {
                UserInfoBean.DataBean dataBean = userInfoBean.getData();
                mWyYaccid = dataBean.getWYYaccid();
            } else {
                Toast.makeText(this, userInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void cancleActivitySuccess(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                // finish() only schedules the close, so the toast that follows is still shown.
                finish();
                Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void setData(String restul) {
        try {
            InterestBean interestBean = OtherUtils.getGson().fromJson(restul, InterestBean.class);
            if ("1".equals(interestBean.getState())) {
                List<InterestBean.DataBean> data = interestBean.getData();
                for (int i = 0; i < data.size(); i++) {
                    String name = data.get(i).getServiceItemName();
                    mNameList.add(name);
                }
                // The adapter is only updated when at least one name has been collected.
                if (mNameList.size() > 0) {
                    mAdapter.setNewData(mNameList);
                }
            } else if (!"-1".equals(interestBean.getState())) {
                Toast.makeText(this, interestBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    /**
     * This and the next four ICheckView callbacks are empty, so this screen ignores those replies.
     */
    @Override
    public void rewardApplyForSuccess(String result) {

    }

    @Override
    public void changeOrderStateSuccess(String result) {

    }

    @Override
    public void getRewardStateSuccess(String result) {

    }

    @Override
    public void cancleFbRewardSuccess(String result) {

    }

    @Override
    public void getSQlistSuccess(String result) {

    }

    @Override
    public String getActivityNo() {
        return mItemData.getActivityNo();
    }

    @Override
    public String getOrderNo() {
        // This screen has no order, so the order getters return null.
        return null;
    }

    @Override
    public String getXsUserNo() {
        return mItemData.getUserNo();
    }

    @Override
    public String getOrderState() {
        return null;
    }

    @Override
    public String getOrderSendUserNo() {
        return null;
    }

    @Override
    public String getOrderReceiveUserNo() {
        return null;
    }

    @Override
    public String getUserNO() {
        // Returns the entry's poster user number, the same value as getXsUserNo, not the stored
        // login user.
        return mItemData.getUserNo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view that onCreate attached.
        if (mCheckPresenter != null) {
            mCheckPresenter.detachView();
        }
    }
}
