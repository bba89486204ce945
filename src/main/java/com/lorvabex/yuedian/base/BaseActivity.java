/*
 * Base activity that gives subclasses the saved user number, one progress dialog, a title setter
 * and helpers that start another activity and may close this one. The dialog is built on the first
 * showProgressBar and then reused, and onDestroy hides it before the activity goes away.
 */
package com.lorvabex.yuedian.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;

/**
 * 基础 Activity: the saved user, a progress dialog, the title bar and screen changes.
 */
public class BaseActivity extends FragmentActivity {

    private ProgressDialog mProgressDialog;

    public String getUserNO() {
        // Reads the "UserNo" preference and falls back to an empty string when none is saved.
        return (String) SharedPreferencesUtils.getParam(this, "UserNo", "");
    }

    public void showProgressBar() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
        }
        // A late request made while the activity is finishing does not pop the dialog over a
        // closing screen.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showErr(String err) {
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing here; a subclass may override it to take a result string.
     */
    public void setData(String result) {
    }

    protected void setNavTitle(String title) {
        ((TextView) findViewById(R.id.nav_title)).setText(title);
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        // Starts the next screen before finishing this one, so pressing back on the new screen
        // skips this one.
        readyGo(clazz, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        hideProgressBar();
        super.onDestroy();
    }
}
