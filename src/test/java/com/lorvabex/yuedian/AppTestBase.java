package com.lorvabex.yuedian;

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
}
