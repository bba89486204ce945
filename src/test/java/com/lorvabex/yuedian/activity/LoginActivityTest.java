package com.lorvabex.yuedian.activity;

import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.netease.nim.demo.DemoCache;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {

    @Before
    public void openLogin() {
        host.launch();
        assertTrue(host.waitForActivity(LoginActivity.class));
    }

    @Test
    public void loginWithSentCodeKeepsAccountAndAsksNewUserForSex() {
        login("13800138000");
        assertTrue(host.waitForActivity(SettingSexActivity.class));
        String userNo = (String) SharedPreferencesUtils.getParam(host.app(), "UserNo", "");
        assertFalse(userNo.isEmpty());
        assertFalse(((String) SharedPreferencesUtils.getParam(host.app(), "Token", "")).isEmpty());
        // DemoCache must hold the account id saved under WYYaccid.
        assertEquals(SharedPreferencesUtils.getParam(host.app(), "WYYaccid", ""), DemoCache.getAccount());
    }

    @Test
    public void presenterChecksComeBeforeAnyRequest() {
        host.click("bt_login_code");
        assertEquals("请输入手机号码", host.lastToast());
        // Seven digits fails the number check with 手机号码不正确.
        host.type("et_login_phone", "1380013");
        host.click("bt_login");
        assertEquals("手机号码不正确", host.lastToast());
        host.type("et_login_phone", "13800138000");
        host.click("bt_login");
        assertEquals("请输入验证码", host.lastToast());
        // No code is on record for this number, which shows that the checks stopped every click
        // before a code was sent.
        assertEquals(null, host.server.lastCode("13800138000"));
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() {
        host.type("et_login_phone", "13800138000");
        host.click("bt_login_code");
        assertTrue(host.waitFor(() -> "发送成功".equals(host.lastToast()), 10000));
        // After a successful send, the code button stays disabled.
        assertFalse(host.find("bt_login_code", 1).isEnabled());
        // Picks a code that cannot match the sent one: 000000 unless that was the code sent, and
        // 111111 if it was.
        String wrong = host.server.lastCode("13800138000").equals("000000") ? "111111" : "000000";
        host.type("et_login_code", wrong);
        host.click("bt_login");
        assertTrue(host.waitFor(() -> "验证码错误".equals(host.lastToast()), 10000));
        assertEquals(LoginActivity.class, host.top().getClass());
    }
}
