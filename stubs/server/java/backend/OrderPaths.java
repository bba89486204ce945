// Stand-in for the app's backend server: another user's profile to order from, orders, and paying an order from the balance.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * A user's services are "ServiceItem" on the user: catalogue items with the user's Price and Unit
 * (and ShopName and Juli, the shop's distance in km, for one served at a shop).
 * people.json seeds users with services and interests, and adds fields (e.g. AuthenticationFlag) to
 * users seeded before. Orders are kept here by OrderNo, each one record holding the order's own
 * fields that OrderContentBean reads; StateSend and StateReceive are its state (待支付 at first).
 */
class OrderPaths {

    private static final String UNPAID = "待支付";
    private static final String FILE = "people.json";

    private final BackendServer s;
    final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
    private int seq = 0;
    private int itemSeq = 0;

    private OrderPaths(BackendServer s) {
        this.s = s;
        seed();
    }

    static void register(final BackendServer s) {
        final OrderPaths o = new OrderPaths(s);
        s.orders = o;
        s.put("/User/GetUserInfoyuedan", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return o.profile(s.user(body.getString("UserNo")), s.user(body.getString("UserNoMe")));
            }
        });
        s.put("/Order/SubmitOrder", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject answer = o.submit(body);
                if ("1".equals(answer.getString("state"))) {
                    s.nim.tell(o.orders.get(answer.getJSONObject("data").getString("OrderNo")), text(body, "UserNo"), "给你下了订单");
                }
                return answer;
            }
        });
        s.put("/Order/YuEZhiFu", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return o.payFromBalance(body);
            }
        });
        s.put("/Order/SetOrderState", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject order = o.orders.get(text(body, "OrderNo"));
                if (order == null) return fail("订单不存在");
                if (text(body, "OrderState").isEmpty()) return fail("订单状态不能为空");
                if (!OrderTabPaths.mayBecome(order, text(body, "OrderState"))) return fail("订单状态已改变, 请刷新");
                order.put("StateSend", text(body, "OrderState"));
                order.put("StateReceive", text(body, "OrderState"));
                order.put("UpdateTime", now());
                // The receiver accepts or refuses; the sender does the rest.
                String state = text(body, "OrderState");
                boolean byReceiver = "已接单".equals(state) || "已拒绝".equals(state);
                s.nim.tell(order, order.getString(byReceiver ? "OrderReceiveUserNo" : "OrderSendUserNo"), Nim.what(state));
                return ok("修改成功", order.clone());
            }
        });
    }

    /** A copy of the order with that number, or null. */
    JSONObject order(String orderNo) {
        JSONObject order = orders.get(orderNo);
        return order == null ? null : order.clone();
    }

    // ---- seeding ----

    private void seed() {
        JSONObject config;
        try (InputStream in = OrderPaths.class.getResourceAsStream(FILE)) {
            config = JSON.parseObject(in, JSONObject.class, Feature.OrderedField);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + FILE, e);
        }
        for (Object o : config.getJSONArray("users")) {
            JSONObject seedUser = (JSONObject) o;
            JSONObject user = s.findOrCreateUser(seedUser.getString("Mobile"));
            for (Entry<String, Object> e : seedUser.entrySet()) {
                if ("ServiceItem".equals(e.getKey())) {
                    JSONArray services = new JSONArray();
                    for (Object item : (JSONArray) e.getValue()) {
                        JSONObject own = (JSONObject) item;
                        JSONObject service = catalogueItem("UserServiceItemNo", own.getString("ServiceItemNo"));
                        service.put("Price", own.getString("Price"));
                        service.put("Unit", own.getString("Unit"));
                        if (own.containsKey("ShopName")) service.put("ShopName", own.getString("ShopName"));
                        if (own.containsKey("Juli")) service.put("Juli", own.getString("Juli"));
                        services.add(service);
                    }
                    user.put("ServiceItem", services);
                } else if ("Interest".equals(e.getKey())) {
                    JSONArray interests = new JSONArray();
                    for (Object no : (JSONArray) e.getValue()) {
                        JSONObject interest = catalogueItem("UserInterestNo", (String) no);
                        interest.put("XzFlag", "1");
                        interests.add(interest);
                    }
                    user.put("Interest", interests);
                } else if (!"Mobile".equals(e.getKey())) {
                    user.put(e.getKey(), e.getValue());
                }
            }
        }
    }

    /** The catalogue item under a number of its own (the user's copy of the item). */
    private JSONObject catalogueItem(String numberKey, String serviceItemNo) {
        JSONObject item = new JSONObject(true);
        item.put(numberKey, "P" + (++itemSeq));
        item.putAll(Catalogue.item(serviceItemNo));
        return item;
    }

    // ---- paths ----

    /** The user's profile as OrderUserInfoYDBean reads it; GuanZhuFlag says whether me follows the user. */
    private JSONObject profile(JSONObject user, JSONObject me) {
        if (user == null) return fail("用户不存在");
        JSONObject data = new JSONObject(true);
        for (String key : new String[]{"UserNo", "Mobile", "DefaultImg", "NickName", "Age", "Sex", "Sign", "Reputation",
                "AuthenticationFlag", "WeiDu", "WYYaccid", "WYYtoken", "JingDu"}) {
            data.put(key, user.getString(key));
        }
        JSONArray follows = me == null ? null : me.getJSONArray("GuanZhu");
        data.put("GuanZhuFlag", follows != null && follows.contains(user.getString("UserNo")) ? "1" : "0");
        data.put("InterestItem", ProfilePaths.interests(user));
        data.put("ServiceItem", services(user));
        return ok("获取成功", data);
    }

    /** One service of the receiver, as many of its unit as TotalMoney pays for. */
    JSONObject submit(JSONObject body) {
        JSONObject sender = s.user(text(body, "UserNo"));
        JSONObject receiver = s.user(text(body, "OrderReceiveUserNo"));
        if (sender == null || receiver == null) return fail("用户不存在");
        if (sender == receiver) return fail("不能给自己下单");
        JSONObject service = null;
        for (Object o : services(receiver)) {
            if (((JSONObject) o).getString("ServiceItemNo").equals(text(body, "ServiceItemNo"))) service = (JSONObject) o;
        }
        if (service == null) return fail("请选择服务");
        if (text(body, "StartTime").isEmpty()) return fail("请填写预约时间");
        if (text(body, "Address1").isEmpty()) return fail("请填写预约地点");
        BigDecimal total = WalletPaths.money(body.getString("TotalMoney"));
        BigDecimal deposit = WalletPaths.money(body.getString("DeMoney"));
        BigDecimal price = new BigDecimal(service.getString("Price"));
        if (total == null || deposit == null || total.remainder(price).signum() != 0) return fail("订单金额不正确");
        String time = now();
        JSONObject order = new JSONObject(true);
        order.put("Id", UUID.randomUUID().toString());
        order.put("OrderNo", newOrderNo());
        order.put("Order_type", "普通");
        order.put("OrderSendUserNo", sender.getString("UserNo"));
        order.put("OrderReceiveUserNo", receiver.getString("UserNo"));
        for (String key : new String[]{"ServiceItemNo", "ServiceType", "ServiceItemName", "ServiceImg", "Price", "Unit"}) {
            order.put(key, service.getString(key));
        }
        order.put("Num", total.divide(price, 0, RoundingMode.UNNECESSARY).toPlainString());
        order.put("StartTime", text(body, "StartTime"));
        order.put("EndTime", text(body, "StartTime"));
        order.put("Address1", text(body, "Address1"));
        order.put("Address2", text(body, "Address2"));
        order.put("TotalMoney", total.toPlainString());
        order.put("DeMoney", deposit.toPlainString());
        order.put("TrueMoney", total.toPlainString());
        order.put("StateSend", UNPAID);
        order.put("StateReceive", UNPAID);
        order.put("CreateTime", time);
        order.put("UpdateTime", time);
        orders.put(order.getString("OrderNo"), order);
        JSONObject data = new JSONObject(true);
        data.put("OrderNo", order.getString("OrderNo"));
        return ok("下单成功", data);
    }

    /** The order's sender pays Money from the balance: authenticated users only; the bill goes to the wallet. */
    private JSONObject payFromBalance(JSONObject body) {
        JSONObject order = orders.get(text(body, "OrderNo"));
        if (order == null) return fail("订单不存在");
        JSONObject payer = s.user(order.getString("OrderSendUserNo"));
        if (!"审核通过".equals(payer.getString("AuthenticationFlag"))) {
            JSONObject refused = fail("该用户未认证");
            JSONObject data = new JSONObject(true);
            data.put("AuthenticationFlag", payer.getString("AuthenticationFlag"));
            refused.put("data", data);
            return refused;
        }
        BigDecimal money = WalletPaths.money(body.getString("Money"));
        if (money == null) return fail("支付金额不正确");
        BigDecimal balance = new BigDecimal(payer.getString("MoneyTrue"));
        if (money.compareTo(balance) > 0) return fail("余额不足");
        String left = balance.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
        payer.put("MoneyTrue", left);
        s.wallet.addBill(payer.getString("UserNo"), text(body, "BillType"), text(body, "BillAction"), money);
        order.put("UpdateTime", now());
        JSONObject data = new JSONObject(true);
        data.put("MoneyTrue", left);
        return ok("支付成功", data);
    }

    // ---- helpers ----

    /** A new list holding the user's services (the items themselves are never changed). */
    private static JSONArray services(JSONObject user) {
        JSONArray kept = user.getJSONArray("ServiceItem");
        return kept == null ? new JSONArray() : new JSONArray(new ArrayList<Object>(kept));
    }

    /** A number for a new order. */
    String newOrderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq);
    }

    static String text(JSONObject body, String key) {
        String value = body.getString(key);
        return value == null ? "" : value.trim();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
