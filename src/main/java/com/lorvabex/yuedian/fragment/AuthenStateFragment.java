/*
 * Shows the user's real-name verification status. onCreateView attaches a Mypresenter and, when a
 * network is available, asks it for the user info. The reply arrives in setData, which parses it
 * with Gson and passes the authenticationFlag string to setAuthenUi. That method picks the icon,
 * the message and the button text, and records authenType. A button click later reads authenType
 * to post either "完成" or "重新提交资料" on EventBus.
 */
package com.lorvabex.yuedian.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.base.BaseFragment;
import com.lorvabex.yuedian.bean.UserInfoBean;
import com.lorvabex.yuedian.mvp.presenter.Mypresenter;
import com.lorvabex.yuedian.mvp.view.IMyView;
import com.lorvabex.yuedian.setting.BaseApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证状态显示页面
 */


public class AuthenStateFragment extends BaseFragment implements IMyView {

    Unbinder unbinder;
    @BindView(R.id.iv_authen_state)
    ImageView mIvAuthenState;
    @BindView(R.id.tv_authen_state)
    TextView mTvAuthenState;
    @BindView(R.id.iv_authen_state_msg)
    ImageView mIvAuthenStateMsg;
    @BindView(R.id.tv_authen)
    Button mTvAuthen;

    private Mypresenter mMypresenter;
    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static AuthenStateFragment mAuthenStateFragment;

    /**
     * 单例模式
     */
    public static AuthenStateFragment getInstance() {
        if (mAuthenStateFragment == null) {
            mAuthenStateFragment = new AuthenStateFragment();
        }
        return mAuthenStateFragment;
    }

    /**
     * 1失败2审核3成功
     */
    private int authenType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_authen_state, null);
        unbinder = ButterKnife.bind(this, rootView);
        mMypresenter = new Mypresenter();
        // Attached before initData so that the load request has a view to answer to.
        mMypresenter.attachView(this);
        initData();
        return rootView;
    }

    private void initData() {

        // Offline, only a toast is shown and the layout keeps its default content.
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mMypresenter.loadUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mMypresenter != null) {
            mMypresenter.detachView();
        }
    }

    @OnClick(R.id.tv_authen)
    public void onViewClicked() {
        // Only status 1 (failure) posts "重新提交资料". The initial 0, which holds before any reply is
        // handled, and the values 2 and 3 all post "完成".
        if (authenType != 1) {
            EventBus.getDefault().post("完成");
        } else {
            EventBus.getDefault().post("重新提交资料");
        }
    }

    @Override
    public void setMyIndexData(String result) {

    }

    @Override
    public void setData(String result) {
        try {
            UserInfoBean userInfoBean = OtherUtils.getGson().fromJson(result, UserInfoBean.class);
            // State "1" means success; otherwise the server msg is shown.
            if ("1".equals(userInfoBean.getState())) {
                String authenticationFlag = userInfoBean.getData().getAuthenticationFlag();
                setAuthenUi(authenticationFlag);
            }else {
                Toast.makeText(BaseApplication.getContext(), userInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    public void setAuthenUi(String authenticationFlag) {
        // A status string that matches none of the three cases leaves the views and authenType
        // unchanged. The secondary message image is set only for the pending and failed states.
        switch (authenticationFlag) {  //审核通过 审核中 审核失败
            case "审核通过":
                mIvAuthenState.setImageResource(R.mipmap.success);
                mTvAuthenState.setText("恭喜您,实名认证已成功!");
                mTvAuthen.setText("完成");
                authenType = 3;
                break;
            case "审核中":
                mIvAuthenState.setImageResource(R.mipmap.wait);
                mTvAuthenState.setText("实名认证已提交");
                mIvAuthenStateMsg.setImageResource(R.mipmap.wait_msg_img);
                mTvAuthen.setText("完成");
                authenType = 2;
                break;
            case "审核失败":
                mIvAuthenState.setImageResource(R.mipmap.failure);
                mTvAuthenState.setText("对不起认证失败了");
                mIvAuthenStateMsg.setImageResource(R.mipmap.faild_msg_img);
                mTvAuthen.setText("重新提交资料");
                authenType = 1;
                break;
        }
    }

    @Override
    public void setFxData(String result) {

    }

    @Override
    public String getBillType() {
        return null;
    }

    @Override
    public void setShareContent(String result) {

    }


}
