package com.lorvabex.yuedian.activity.my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.activity.LoginActivity;

import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;

/** Logs in as a user of the stand-in's wallet.json and opens screens the way their callers do. */
abstract class WalletTestBase extends AppTestBase {

    /** Has 1000.00, six downlines and twelve bills (four of them 抽成, 30.00 in all). */
    static final String RICH = "13900000001";

    void loginAs(String mobile) {
        host.launch();
        assertTrue(host.waitForActivity(LoginActivity.class));
        loginToHome(mobile);
        assertTrue(host.top() instanceof HomeActivity);
    }

    void open(Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent(host.app(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        host.start(intent);
    }

    String text(String idName) {
        return ((TextView) host.find(idName, 1)).getText().toString();
    }

    int rows(String idName) {
        RecyclerView list = (RecyclerView) host.find(idName, 1);
        return list.getAdapter().getItemCount();
    }

    /** Waits until the screen's requests are answered (its progress dialog is gone). */
    boolean waitAnswered() {
        return host.requestsAnswered(10000) && host.waitFor(() -> {
            ProgressDialog dialog = ReflectionHelpers.getField(host.top(), "mProgressDialog");
            return dialog == null || !dialog.isShowing();
        }, 10000);
    }

    boolean waitText(String idName, String expected) {
        return host.waitFor(() -> expected.equals(text(idName)), 10000);
    }
}
