package com.lorvabex.yuedian.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lorvabex.yuedian.Utils.BaseUtils;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.setting.BaseApplication;

/**
 * 基础 Fragment: the saved user, and the progress dialog of the activity it sits in, so a dialog
 * shown here is hidden by the activity's requests too.
 */
public class BaseFragment extends Fragment {

    public String getUserNO() {
        return (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "UserNo", "");
    }

    public void showProgressBar() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressBar();
        }
    }

    public void hideProgressBar() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgressBar();
        }
    }

    public void setData(String result) {
    }

    public void showErr(String err) {
        Toast.makeText(BaseApplication.getContext(), err, Toast.LENGTH_SHORT).show();
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        BaseUtils.readyGo(getActivity(), clazz, bundle);
    }
}
