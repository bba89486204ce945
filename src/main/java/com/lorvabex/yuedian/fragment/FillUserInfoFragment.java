/*
 * Collects a real name and an ID card number, and checks them in order when the next button is
 * tapped. The trimmed name must not be empty; then the trimmed ID must not be empty and must pass
 * OtherUtils.isIDCard. Only when both checks pass is the rzBean filled with the message "填写资料下一步",
 * the name and the ID. The bean is then posted on EventBus for a listener to move on to the next
 * step.
 */
package com.lorvabex.yuedian.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.base.BaseFragment;
import com.lorvabex.yuedian.bean.rzBean;
import com.lorvabex.yuedian.setting.BaseApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写个人信息
 */


public class FillUserInfoFragment extends BaseFragment {

    Unbinder unbinder;
    /**
     * Created lazily by getInstance and reused.
     */
    private static FillUserInfoFragment mFillUserInfoFragment;
    @BindView(R.id.et_fill_name)
    EditText mEtFillName;
    @BindView(R.id.et_fill_ID)
    EditText mEtFillID;

    /**
     * One bean for each created view, reused and overwritten on every successful click.
     */
    private rzBean mRzBean;

    /**
     * 单例模式
     */
    public static FillUserInfoFragment getInstance() {
        if (mFillUserInfoFragment == null) {
            mFillUserInfoFragment = new FillUserInfoFragment();
        }
        return mFillUserInfoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fill_user_info, null);
        unbinder = ButterKnife.bind(this, rootView);
        mRzBean = new rzBean();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_fill_next)
    public void onViewClicked() {
        // Example: a name of only spaces trims to empty, so the name toast shows and the ID is not
        // checked.
        if (TextUtils.isEmpty(mEtFillName.getText().toString().trim())) {
            Toast.makeText(BaseApplication.getContext(), "请填写真实姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEtFillID.getText().toString().trim()) ||
                !OtherUtils.isIDCard(mEtFillID.getText().toString().trim())) {
            Toast.makeText(BaseApplication.getContext(), "请填写正确的身份证号码", Toast.LENGTH_SHORT).show();
        } else {
            mRzBean.setMsg("填写资料下一步");
            mRzBean.setUserNmae(mEtFillName.getText().toString().trim());
            mRzBean.setID(mEtFillID.getText().toString().trim());
            EventBus.getDefault().post(mRzBean);
        }
    }


}
