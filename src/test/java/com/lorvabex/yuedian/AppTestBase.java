package com.lorvabex.yuedian;

import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.activity.PerfectInfoActivity;
import com.lorvabex.yuedian.activity.SettingSexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test starts the app's host and the backend stand-in afresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected AppHost host;

    @Before
    public void startHost() throws Exception {
        host = new AppHost();
    }

    @After
    public void stopHost() {
        host.close();
    }

    /** Logs in through the login screen with the code that the stand-in sent. */
    protected void login(String mobile) {
        host.type("et_login_phone", mobile);
        host.click("bt_login_code");
        host.waitFor(() -> host.server.lastCode(mobile) != null, 10000);
        host.type("et_login_code", host.server.lastCode(mobile));
        host.click("bt_login");
    }

    /** Logs a new number in and picks the sex it is asked for (男), up to the screen after it. */
    protected void firstRun(String mobile) {
        login(mobile);
        host.waitForActivity(SettingSexActivity.class);
        host.click("bt_sex_next");
        host.waitForActivity(PerfectInfoActivity.class);
    }

    /** Logs in and reaches the home screen, going through the first run for a new number. */
    protected void loginToHome(String mobile) {
        login(mobile);
        host.waitFor(() -> host.top() instanceof SettingSexActivity || host.top() instanceof HomeActivity, 15000);
        if (host.top() instanceof SettingSexActivity) {
            host.click("bt_sex_next");
            host.waitForActivity(PerfectInfoActivity.class);
            host.click("bt_per_info_login");
            host.waitForActivity(HomeActivity.class);
        }
    }
}
