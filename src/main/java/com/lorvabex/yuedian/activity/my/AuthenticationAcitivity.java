/*
 * Runs a three-step identity check inside one FrameLayout: fill in details, upload photos, then
 * view status. A row of step icons, bars and labels is restyled to mark the active step. The
 * fragments report back through EventBus: rzBean messages move the flow forward or back and carry
 * the name, the ID and three photo values, while plain String messages finish or restart the flow.
 * After the upload step the activity calls UploadPicPresenter.authentication, and the stored
 * values are available through the IUploadPic getters. A state "1" reply in setData moves to the
 * status step.
 */
package com.lorvabex.yuedian.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.rzBean;
import com.lorvabex.yuedian.fragment.AuthenStateFragment;
import com.lorvabex.yuedian.fragment.FillUserInfoFragment;
import com.lorvabex.yuedian.fragment.UploadPicFragment;
import com.lorvabex.yuedian.mvp.presenter.UploadPicPresenter;
import com.lorvabex.yuedian.mvp.view.IUploadPic;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthenticationAcitivity extends BaseActivity implements IUploadPic {

    @BindView(R.id.fl_authen)
    FrameLayout mFlAuthen;
    @BindView(R.id.iv_authen_1)
    ImageView mIvAuthen1;
    @BindView(R.id.iv_authen_2)
    ImageView mIvAuthen2;
    @BindView(R.id.iv_authen_3)
    ImageView mIvAuthen3;
    @BindView(R.id.v_authen_1)
    View mVAuthen1;
    @BindView(R.id.v_authen_2)
    View mVAuthen2;
    @BindView(R.id.v_authen_3)
    View mVAuthen3;
    @BindView(R.id.tv_txzl)
    TextView mTvTxzl;
    @BindView(R.id.tv_sczp)
    TextView mTvSczp;
    @BindView(R.id.tv_rzzt)
    TextView mTvRzzt;
    /**
     * A placeholder that is never added to the manager; the first switchFragment call replaces it
     * with a real step.
     */
    private Fragment currentFragment = new Fragment();
    /**
     * The three step fragments are held for the activity's lifetime, and switchFragment reuses the
     * same instances.
     */
    private FillUserInfoFragment mFillUserInfoFragment = FillUserInfoFragment.getInstance();
    private UploadPicFragment mUploadPicFragment = UploadPicFragment.getInstance();
    private AuthenStateFragment mAuthenStateFragment = AuthenStateFragment.getInstance();
    private UploadPicPresenter mPresenter;
    /**
     * Set from rzBean events before authentication is requested, and null until then.
     */
    private String mTPhoto1;
    private String mTPhoto2;
    private String mTPhoto3;
    private String mUserNmae;
    private String mId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentic);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mPresenter = new UploadPicPresenter();
        mPresenter.attachView(this);
        initView();
    }

    private void initView() {
        setNavTitle("身份认证");
        // getExtras() must not be null, so callers have to pass a bundle. A missing authenState
        // defaults to "" and opens the status step. Only the exact string "未提交" starts at step
        // one.
        String authenState = getIntent().getExtras().getString("authenState", "");
        if ("未提交".equals(authenState)) {
            changeNorUi();
            // commitAllowingStateLoss lets the switch happen even after state has been saved, but
            // then the change may be lost on restore.
            switchFragment(mFillUserInfoFragment).commitAllowingStateLoss();
        } else {
            changeSel3Ui();
            switchFragment(mAuthenStateFragment).commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread because it changes views. The message must match one of these
     * strings exactly; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(rzBean bean) {
        switch (bean.getMsg()) {
            case "填写资料下一步":
                changeSelUi();
                // The name and ID are stored only here and are read later by getTName and getID.
                mUserNmae = bean.getUserNmae();
                mId = bean.getID();
                switchFragment(mUploadPicFragment).commitAllowingStateLoss();
                break;
            case "上传证件照片上一步":
                changeNorUi();
                switchFragment(mFillUserInfoFragment).commitAllowingStateLoss();
                break;
            case "上传证件照片下一步":
                mTPhoto1 = bean.getTPhoto1();
                mTPhoto2 = bean.getTPhoto2();
                mTPhoto3 = bean.getTPhoto3();
                // The photos are stored first. Without network, the flow stays on the upload step
                // and no request is made.
                if (!CommonUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.authentication();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authenState(String authenState) {
        switch (authenState) {
            case "完成":
                finish();
                break;
            case "重新提交资料":
                changeNorUi();
                switchFragment(mFillUserInfoFragment).commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Marks step one. Only its icon uses the variant without _b, only its bar gets #FFA248, and
     * only its label gets text_sel. changeSelUi and changeSel3Ui apply the same pattern to steps
     * two and three.
     */
    private void changeNorUi() {
        mIvAuthen1.setImageResource(R.mipmap.circle_1);
        mIvAuthen2.setImageResource(R.mipmap.circle_2_b);
        mIvAuthen3.setImageResource(R.mipmap.circle_3_b);
        mVAuthen1.setBackgroundColor(Color.parseColor("#FFA248"));
        mVAuthen2.setBackgroundColor(Color.parseColor("#ffffffff"));
        mVAuthen3.setBackgroundColor(Color.parseColor("#ffffffff"));
        mTvTxzl.setTextColor(getResources().getColor(R.color.text_sel));
        mTvSczp.setTextColor(Color.parseColor("#575757"));
        mTvRzzt.setTextColor(Color.parseColor("#575757"));
    }

    private void changeSelUi() {
        mIvAuthen1.setImageResource(R.mipmap.circle_1_b);
        mIvAuthen2.setImageResource(R.mipmap.circle_2);
        mIvAuthen3.setImageResource(R.mipmap.circle_3_b);
        mVAuthen1.setBackgroundColor(Color.parseColor("#ffffffff"));
        mVAuthen2.setBackgroundColor(Color.parseColor("#FFA248"));
        mVAuthen3.setBackgroundColor(Color.parseColor("#ffffffff"));
        mTvTxzl.setTextColor(Color.parseColor("#575757"));
        mTvSczp.setTextColor(getResources().getColor(R.color.text_sel));
        mTvRzzt.setTextColor(Color.parseColor("#575757"));
    }

    private void changeSel3Ui() {
        mIvAuthen1.setImageResource(R.mipmap.circle_1_b);
        mIvAuthen2.setImageResource(R.mipmap.circle_2_b);
        mIvAuthen3.setImageResource(R.mipmap.circle_3);
        mVAuthen1.setBackgroundColor(Color.parseColor("#ffffffff"));
        mVAuthen2.setBackgroundColor(Color.parseColor("#ffffffff"));
        mVAuthen3.setBackgroundColor(Color.parseColor("#FFA248"));
        mTvTxzl.setTextColor(Color.parseColor("#575757"));
        mTvSczp.setTextColor(Color.parseColor("#575757"));
        mTvRzzt.setTextColor(getResources().getColor(R.color.text_sel));
    }

    /**
     * Builds a transaction but does not commit it. A fragment not yet added is added to fl_authen,
     * tagged with its class name, after the current fragment is hidden. A fragment already added
     * is shown while the current one is hidden. Example: the first move from step one to two hides
     * one and adds two; going back hides two and shows one. currentFragment changes before the
     * commit, so callers must commit the returned transaction.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }
            fragmentTransaction.add(R.id.fl_authen, targetFragment, targetFragment.getClass().getName());
        } else {
            fragmentTransaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return fragmentTransaction;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the default bus stops delivering events to
        // this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void setData(String restul) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(restul);
            // Success moves to the status step. Failure keeps the upload step and shows the server
            // message, and any exception is only logged.
            if ("1".equals(jsonObject.getString("state"))) {
                changeSel3Ui();
                switchFragment(mAuthenStateFragment).commitAllowingStateLoss();
            } else {
                Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }

    }

    @Override
    public void setDiscernInfo(String result) {

    }

    @Override
    public String getDefaultImg() {
        return null;
    }

    @Override
    public String getTName() {
        // These getters return values stored from events, and they return null if the matching
        // event never arrived.
        return mUserNmae;
    }

    @Override
    public String getID() {
        return mId;
    }

    @Override
    public String getTPhoto1() {
        return mTPhoto1;
    }

    @Override
    public String getTPhoto2() {
        return mTPhoto2;
    }

    @Override
    public String getTPhoto3() {
        return mTPhoto3;
    }
}
