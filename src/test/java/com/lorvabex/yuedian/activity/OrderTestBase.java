package com.lorvabex.yuedian.activity;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvabex.yuedian.AppTestBase;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.activity.nearby.CommitOrderActivity;
import com.lorvabex.yuedian.bean.OrderUserInfoYDBean;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;

/** Orders from the users of the stand-in's people.json; payers from its wallet.json. */
public abstract class OrderTestBase extends AppTestBase {

    /** 1000.00, authenticated. */
    protected static final String RICH = "13900000001";
    /** Sells K歌 (50 元/小时), 火锅 (80 元/次) and 跑步. */
    protected static final String SELLER = "13900000011";

    protected void loginAs(String mobile) {
        host.launch();
        assertTrue(host.waitForActivity(LoginActivity.class));
        loginToHome(mobile);
        assertTrue(host.top() instanceof HomeActivity);
    }

    /** Logs out as the settings screen does, and in as another user. */
    protected void switchTo(String mobile) {
        EventBus.getDefault().post("6");
        assertTrue(host.waitForActivity(LoginActivity.class));
        loginToHome(mobile);
        assertTrue(host.top() instanceof HomeActivity);
    }

    /** The orders tab on one list (tv_order_init or tv_order_serve), its first row showing that state. */
    protected void ordersTab(String list, String state) {
        host.click("rb_order");
        // The tab reloads the list it showed last, and again for each order message it is told: a load answered
        // after the switch would land on the other list, so every one is answered first.
        assertTrue(host.requestsAnswered(15000));
        host.click(list);
        assertTrue(state, host.waitFor(() -> state.equals(text("tv_item_order_state")), 15000));
    }

    /** Opens the order screen as the profile screen does, with the profile the stand-in answers. */
    protected void openCommitOrder(String mobile) throws Exception {
        String answer = post("/User/GetUserInfoyuedan", "UserNo", userNo(mobile), "UserNoMe", me()).toJSONString();
        OrderUserInfoYDBean profile = OtherUtils.getGson().fromJson(answer, OrderUserInfoYDBean.class);
        host.start(new Intent(host.app(), CommitOrderActivity.class).putExtra("data", profile.getData()));
    }

    /** Submits an order of K歌 from the logged-in user to the seller; answers its number. */
    protected String submitOrder(String total, String deposit) throws Exception {
        return post("/Order/SubmitOrder", "UserNo", me(), "OrderReceiveUserNo", userNo(SELLER), "ServiceItemNo", "101",
                "StartTime", "2030-01-01 10:00", "Address1", "浙江省杭州市西湖区", "TotalMoney", total, "DeMoney", deposit)
                .getJSONObject("data").getString("OrderNo");
    }

    protected String me() {
        return (String) SharedPreferencesUtils.getParam(host.app(), "UserNo", "");
    }

    protected String balance() throws Exception {
        return post("/User/GetUserInfo", "UserNo", me()).getJSONObject("data").getString("MoneyTrue");
    }

    protected String text(String idName) {
        return ((TextView) host.find(idName, 1)).getText().toString();
    }

    protected String userNo(String mobile) {
        Map<String, String> numbers = ReflectionHelpers.getField(host.server, "userNoByMobile");
        return numbers.get(mobile);
    }

    /** The user's record in the stand-in (callers hold its lock). */
    protected JSONObject user(String mobile) {
        return ReflectionHelpers.callInstanceMethod(host.server, "user", ReflectionHelpers.ClassParameter.from(String.class, userNo(mobile)));
    }

    protected static JSONObject post(String path, String... keysAndValues) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("yuedian.server") + path).openConnection();
        conn.setDoOutput(true);
        conn.getOutputStream().write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = conn.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JSON.parseObject(all.next());
        }
    }
}
