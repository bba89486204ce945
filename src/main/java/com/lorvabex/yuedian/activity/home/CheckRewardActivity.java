/*
 * Shows one reward order, an OrderContentBean passed in the launching intent, and handles the
 * CheckPresenter's callbacks as its ICheckView. The screen has two modes. If the order was sent by
 * the current user, it shows a grid of applicants and a cancel-publish button. Otherwise it shows
 * the sender's profile and interest list, plus a button whose label follows the user's application
 * state as reported by the server. When the button is clicked, its current label decides which
 * presenter call runs. Each callback parses a JSON reply whose "state" of "1" means success; "-1"
 * and other values are handled per callback. The presenter reads order data back through the
 * getter methods.
 */
package com.lorvabex.yuedian.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.nearby.SendOrderActivity;
import com.lorvabex.yuedian.adapter.home.CheckInterestAdapter;
import com.lorvabex.yuedian.adapter.home.RewardSQlistAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.InterestBean;
import com.lorvabex.yuedian.bean.OrderContentBean;
import com.lorvabex.yuedian.bean.RewardSQlistBean;
import com.lorvabex.yuedian.mvp.presenter.CheckPresenter;
import com.lorvabex.yuedian.mvp.view.ICheckView;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CheckRewardActivity extends BaseActivity implements ICheckView {
    @BindView(R.id.ll_check_sex_bg)
    LinearLayout mLlCheckSexBg;
    @BindView(R.id.iv_check_sex)
    ImageView mIvCheckSex;
    @BindView(R.id.civ_check_head)
    CircleImageView mCivCheckHead;
    /**
     * Bound as a TextView and hidden as soon as initView runs.
     */
    @BindView(R.id.bt_ok)
    TextView mBtOk;
    @BindView(R.id.iv_check_xy)
    ImageView mIvCheckXy;
    @BindView(R.id.tv_check_name)
    TextView mTvCheckName;
    @BindView(R.id.iv_check_rz)
    ImageView mIvCheckRz;
    @BindView(R.id.tv_check_age)
    TextView mTvCheckAge;
    @BindView(R.id.tv_check_reward_activitySite)
    TextView mTvRewardActivitySite;
    @BindView(R.id.tv_check_reward_detailSite)
    TextView mLlDetailSite;
    @BindView(R.id.tv_check_activityName)
    TextView mTvActivityName;
    @BindView(R.id.iv_check_serviceImg)
    ImageView mIvServiceImg;
    @BindView(R.id.tv_check_reward_money)
    TextView mTvRewardMoney;
    @BindView(R.id.tv_check_reward_djMoney)
    TextView mTvRewardDjMoney;
    @BindView(R.id.tv_check_reward_orderState)
    TextView mTvRewardOrderState;
    @BindView(R.id.tv_check_reward_fbTime)
    TextView mTvRewardFbTime;
    @BindView(R.id.tv_check_reward_yyTime)
    TextView mTvRewardYyTime;
    @BindView(R.id.tv_check_reward_serviceTime)
    TextView mTvserviceTime;
    @BindView(R.id.tv_check_reward_yqage)
    TextView mTvYqAge;
    @BindView(R.id.tv_check_reward_yqsex)
    TextView mTvYqSex;
    @BindView(R.id.bt_check_reward_ok)
    Button mBtRewardOk;
    /**
     * Visible only to users who did not send the order; tapping it opens SendOrderActivity.
     */
    @BindView(R.id.Rl_check)
    RelativeLayout mRlCheck;
    @BindView(R.id.rv_interest)
    RecyclerView mRvInterest;
    @BindView(R.id.ll_reward_check_sqList)
    LinearLayout mLlSqlist;
    @BindView(R.id.tv_reward_check_num)
    TextView mTvSQnum;
    @BindView(R.id.rv_reward_check)
    RecyclerView mRv;
    @BindView(R.id.tv_reward_check_juli)
    TextView mTv_jl;

    private CheckPresenter mCheckPresenter;
    /**
     * Read from the intent in initView. Most getters and both branches of initUI dereference it.
     */
    private OrderContentBean mRewardBean;
    private CheckInterestAdapter mAdapter;
    /**
     * Reused across setData calls: it is cleared each time and then handed to the interest
     * adapter.
     */
    private List<String> mNameList = new ArrayList<>();
    private RewardSQlistAdapter mRewardSQlistAdapter;
    /**
     * Stays null until the user confirms the cancel dialog. The presenter reads it through
     * getOrderState.
     */
    private String orderState;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        mCheckPresenter = new CheckPresenter();
        mCheckPresenter.attachView(this);
        // Binding must come before initView, which already uses mBtOk.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Building the UI here rather than in onCreate means every return to the page requests the
        // state and lists again. The null check covers an intent without "rewardBean".
        if (mRewardBean != null) {
            initUI(mRewardBean);
        }
    }

    private void initView() {
        setNavTitle("查看悬赏");
        mBtOk.setVisibility(View.GONE);
        // The launching intent must carry extras holding a Serializable "rewardBean" and,
        // optionally, a "flag" string.
        Bundle bundle = getIntent().getExtras();
        String flag = bundle.getString("flag", "");
        // The result code 1020 and the flag are set up front, so the caller receives them however
        // this page closes.
        setResult(1020, new Intent().putExtra("flag", flag));
        mRewardBean = (OrderContentBean) bundle.getSerializable("rewardBean");
    }

    private void initUI(OrderContentBean rewardBean) {
        String orderSendUserNo = rewardBean.getOrderSendUserNo();
        // Compares the order's sender with the user number from BaseActivity. A null sender number
        // would throw here.
        if (orderSendUserNo.equals(getUserNO())) {
            initSQList();
            mRv.setHasFixedSize(true);
            // Applicants are laid out five per row.
            mRv.setLayoutManager(new GridLayoutManager(this, 5));
            // Starts empty; getSQlistSuccess fills it.
            mRewardSQlistAdapter = new RewardSQlistAdapter(null);
            mRv.setAdapter(mRewardSQlistAdapter);
            mRlCheck.setVisibility(View.GONE);
            mLlSqlist.setVisibility(View.VISIBLE);
            // This label sends clicks to showHint in onViewClicked.
            mBtRewardOk.setText("取消发布");
        } else {
            // Fetches the application state, which sets the button label through
            // getRewardStateSuccess and initBtn. The interest list arrives in setData.
            initData();
            mCheckPresenter.getInterestList();
            mRlCheck.setVisibility(View.VISIBLE);
            mLlSqlist.setVisibility(View.GONE);
            mRvInterest.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvInterest.setLayoutManager(layoutManager);
            mAdapter = new CheckInterestAdapter(null);
            mRvInterest.setAdapter(mAdapter);
            //头像
            OtherUtils.getGlide(this, "http://media.example/" + rewardBean.getS_DefaultImg(), R.mipmap.icon_user_nor, mCivCheckHead);
            //名称
            mTvCheckName.setText(rewardBean.getS_NickName());
            String sex = rewardBean.getS_Sex();
            String rzFlag = rewardBean.getS_AuthenticationFlag();
            // parseInt throws on a non-numeric value. A reputation of "75" shows the badge; "59"
            // hides it.
            if (Integer.parseInt(rewardBean.getS_Reputation()) >= 60) {
                mIvCheckXy.setVisibility(View.VISIBLE);
            } else {
                mIvCheckXy.setVisibility(View.GONE);
            }
            // Values other than 审核通过 or 否 leave the badge as the layout set it. The sex check below
            // likewise leaves the icon and background unchanged for other values.
            if ("审核通过".equals(rzFlag)) {
                mIvCheckRz.setVisibility(View.VISIBLE);
            } else if ("否".equals(rzFlag)) {
                mIvCheckRz.setVisibility(View.GONE);
            }

            //性别判断
            if ("男".equals(sex)) {
                mIvCheckSex.setImageResource(R.mipmap.man_img);
                mLlCheckSexBg.setBackgroundResource(R.drawable.shape_sex_man_bg);
            } else if ("女".equals(sex)) {
                mIvCheckSex.setImageResource(R.mipmap.woman_img);
                mLlCheckSexBg.setBackgroundResource(R.drawable.shape_age_bg);
            }
        }

        //图片
        OtherUtils.getGlide(this, "http://media.example/" + rewardBean.getServiceImg(), R.mipmap.icon_user_nor, mIvServiceImg);
        //地址
        mTvRewardActivitySite.setText(rewardBean.getAddress1().replace(" ", ""));
        mLlDetailSite.setText(rewardBean.getAddress2());
        //活动名
        mTvActivityName.setText(rewardBean.getServiceItemName());
        //悬赏值
        mTvRewardMoney.setText(rewardBean.getTotalMoney() + "元");
        //定金
        mTvRewardDjMoney.setText(rewardBean.getDeMoney() + "元");
        //状态
        mTvRewardOrderState.setText(rewardBean.getStateSend());
        //发布时间
        mTvRewardFbTime.setText(rewardBean.getCreateTime());
        //预约时间
        mTvRewardYyTime.setText(rewardBean.getStartTime());
        //服务时长
        mTvserviceTime.setText(rewardBean.getShichang() + "小时");
        //邀请性别
        mTvYqSex.setText(rewardBean.getYQSex());
        //邀请年龄
        mTvYqAge.setText(rewardBean.getYQAge());

    }

    private void initSQList() {
        // When offline, no request is made, so the applicant list stays empty until the next
        // onResume.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mCheckPresenter.getSQList(0);
        }
    }

    private void initData() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mCheckPresenter.getRewardState();
        }
    }


    @OnClick({R.id.back, R.id.bt_ok, R.id.bt_check_reward_ok, R.id.Rl_check, R.id.ll_reward_check_more})
    public void onViewClicked(View view) {
        // A new Bundle is made for each click; only the two navigation cases put extras in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_ok:
                Toast.makeText(this, "投诉", Toast.LENGTH_SHORT).show();
                break;
            case R.id.Rl_check:
                bundle.putString("userNo", mRewardBean.getOrderSendUserNo());
                readyGo(SendOrderActivity.class, bundle);
                break;
            case R.id.ll_reward_check_more:
                bundle.putString("orderNo", getOrderNo());
                readyGo(ApplyForListActivity.class, bundle);
                break;
            case R.id.bt_check_reward_ok:
                if (!CommonUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                } else {
                    // The label set by initUI or initBtn decides the action, so any label changed
                    // in initBtn must be changed to match here. A label not listed does nothing.
                    String message = mBtRewardOk.getText().toString().trim();
                    switch (message) {
                        case "申请接单":
                            //申请接单
                            mCheckPresenter.rewardApplyFor();
                            break;
                        case "申请成功":
                            //申请成功，关闭页面

                            finish();
                            break;
                        case "取消申请":
                            //取消悬赏申请
                            mCheckPresenter.cancleFbReward();
                            break;
                        case "取消发布":
                            //取消发布
                            showHint();
                            break;
                    }
                }
                break;
        }
    }

    private void showHint() {
        CommonUtils.setDialog(this, "提示", getResources().getString(R.string.cancle_reward_hint), "", "取消", "确定", new CommonUtils.DialogListener() {
            @Override
            public void DialogLeft() {

            }

            @Override
            public void DialogRight() {
                // Set before deleteOrder so the presenter sees "订单取消" through getOrderState. The
                // left button only closes the dialog.
                orderState = "订单取消";
                mCheckPresenter.deleteOrder();
            }
        });
    }

    @Override
    public void setUserInfo(String result) {

    }

    @Override
    public void changeOrderStateSuccess(String result) {
        // Any parse failure is only logged; the user sees no message.
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                finish();
                // finish only schedules the close, so the toast is still shown.
                Toast.makeText(this, "已取消", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void cancleActivitySuccess(String result) {

    }

    @Override
    public void rewardApplyForSuccess(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                Toast.makeText(this, "申请成功", Toast.LENGTH_SHORT).show();
                // Requests the state again so the label moves on, for example to "取消申请" when the
                // server reports "申请中".
                initData();
            } else {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getRewardStateSuccess(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                String data = jsonObject.getString("data");
                // "data" is read as a string and parsed again to reach Xs_State.
                JSONObject object = JSONObject.parseObject(data);
                String xs_state = object.getString("Xs_State");
                initBtn(xs_state);
            } else if ("-1".equals(jsonObject.getString("state"))) {
                // A "-1" state is treated as no application, so the label becomes "申请接单".
                initBtn("未申请");
            } else {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(result);
        }
    }

    @Override
    public void cancleFbRewardSuccess(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show();
                // Requests the state again so the label reflects the cancelled application.
                initData();
            } else {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void getSQlistSuccess(String result) {
        try {
            // Only JsonSyntaxException is caught here, unlike the fastjson callbacks above.
            RewardSQlistBean rewardSQlistBean = OtherUtils.getGson().fromJson(result, RewardSQlistBean.class);
            if ("1".equals(rewardSQlistBean.getState())) {
                mLlSqlist.setVisibility(View.VISIBLE);
                List<RewardSQlistBean.DataBean> data = rewardSQlistBean.getData();
                mRewardSQlistAdapter.setNewData(data);
                // With three entries, this reads "已有3人发送接单申请".
                mTvSQnum.setText("已有" + data.size() + "人发送接单申请");
            } else if ("-1".equals(rewardSQlistBean.getState())) {
                // "-1" hides the applicant section without a message.
                mLlSqlist.setVisibility(View.GONE);
            } else {
                Toast.makeText(this, rewardSQlistBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    private void initBtn(String xs_state) {
        // Both "未申请" and "已取消申请" map to "申请接单". Any other state leaves the current label
        // unchanged.
        switch (xs_state) {
            case "未申请":
                //申请接单
                mBtRewardOk.setText("申请接单");
                break;
            case "申请成功":
                //申请成功
                mBtRewardOk.setText("申请成功");
                break;
            case "申请中":
                //取消悬赏申请
                mBtRewardOk.setText("取消申请");
                break;
            case "已取消申请":
                //申请接单
                mBtRewardOk.setText("申请接单");
                break;
        }
    }

    @Override
    public void setData(String result) {
        try {
            InterestBean interestBean = OtherUtils.getGson().fromJson(result, InterestBean.class);
            if ("1".equals(interestBean.getState())) {
                List<InterestBean.DataBean> data = interestBean.getData();
                // Cleared so that repeated loads, one per onResume, do not pile up names.
                mNameList.clear();
                for (int i = 0; i < data.size(); i++) {
                    String serviceItemName = data.get(i).getServiceItemName();
                    mNameList.add(serviceItemName);
                }
                // An empty result leaves whatever the adapter showed before.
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


    @Override
    public String getOrderNo() {
        // The presenter calls the getters below to build its requests. Those that read mRewardBean
        // need it to be set.
        return mRewardBean.getOrderNo();
    }

    @Override
    public String getXsUserNo() {
        // Returns the same value as getOrderSendUserNo.
        return mRewardBean.getOrderSendUserNo();
    }

    @Override
    public String getActivityNo() {
        // Always null on this page.
        return null;
    }

    @Override
    public String getOrderReceiveUserNo() {
        return mRewardBean.getOrderReceiveUserNo();
    }

    @Override
    public String getOrderState() {
        return orderState;
    }

    @Override
    public String getOrderSendUserNo() {
        return mRewardBean.getOrderSendUserNo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view that was attached in onCreate.
        if (mCheckPresenter != null) {
            mCheckPresenter.detachView();
        }
    }


}
