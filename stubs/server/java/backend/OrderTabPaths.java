// Part of the backend stand-in: the order lists, one order, deleting, rewards (publishing, applying, choosing the taker).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.OrderPaths.now;
import static backend.OrderPaths.text;

/**
 * Orders are OrderPaths' records. An answered order adds the sender's (S_) and the receiver's (R_)
 * profile and Juli, the distance in km between the two (or between the viewer and the sender while a
 * reward has no taker). A reward ("悬赏") waits for takers (待接单); people apply, and its publisher
 * chooses one, who becomes its receiver (已接单). Deleting hides an order from that side's list.
 */
final class OrderTabPaths {

    static final String REWARD = "悬赏";
    static final String OPEN_REWARD = "待接单";
    static final String CANCELLED = "订单取消";
    private static final String APPLYING = "申请中";
    /** State -> the states the app may set next (PayActivity: 已支付 and 已到达; the order screen the rest). */
    private static final Map<String, List<String>> NEXT = new HashMap<String, List<String>>();

    static {
        NEXT.put("待支付", Arrays.asList("已支付", CANCELLED));
        NEXT.put("已支付", Arrays.asList("已接单", "已拒绝", CANCELLED));
        NEXT.put("已接单", Arrays.asList("已到达"));
        NEXT.put("已到达", Arrays.asList("服务完成"));
    }

    private final BackendServer s;
    private final Map<String, JSONObject> orders;
    /** OrderNo -> (applicant's UserNo -> Xs_State), in the order they applied. */
    private final Map<String, Map<String, String>> applications = new HashMap<String, Map<String, String>>();

    private OrderTabPaths(BackendServer s) {
        this.s = s;
        this.orders = s.orders.orders;
        seed();
    }

    /** people.json's "orders": ordered as SubmitOrder does, then moved on to their state. */
    private void seed() {
        JSONObject config;
        try (InputStream in = OrderTabPaths.class.getResourceAsStream("people.json")) {
            config = JSON.parseObject(in, JSONObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read people.json", e);
        }
        for (Object o : config.getJSONArray("orders")) {
            JSONObject body = (JSONObject) ((JSONObject) o).clone();
            body.put("UserNo", s.findOrCreateUser(body.getString("Sender")).getString("UserNo"));
            body.put("OrderReceiveUserNo", s.findOrCreateUser(body.getString("Receiver")).getString("UserNo"));
            JSONObject order = orders.get(s.orders.submit(body).getJSONObject("data").getString("OrderNo"));
            order.put("StateSend", body.getString("StateSend"));
            order.put("StateReceive", body.getString("StateSend"));
        }
    }

    static void register(final BackendServer s) {
        final OrderTabPaths o = new OrderTabPaths(s);
        s.put("/Order/GetOrderList", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return o.list(body);
            }
        });
        s.put("/Order/GetOrderById", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject order = o.orders.get(text(body, "OrderNo"));
                return order == null ? fail("订单不存在") : ok("获取成功", o.view(order, null));
            }
        });
        s.put("/Order/DelOrder", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return o.delete(body);
            }
        });
        s.put("/Order/Submitxuanshang", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return o.publish(body);
            }
        });
        s.put("/Order/GetXuanShangShenQingList", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return o.applicants(body);
            }
        });
        s.put("/Order/GetXuanShangShenQingZT", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                String state = o.applicationsOf(text(body, "OrderNo")).get(text(body, "Xs_UserNo"));
                if (state == null) return none("未申请");
                JSONObject data = new JSONObject(true);
                data.put("Xs_State", state);
                return ok("获取成功", data);
            }
        });
        s.put("/Order/XuanShangShenQing", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return o.apply(body);
            }
        });
        s.put("/Order/XuanShangQuXiao", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                Map<String, String> mine = o.applicationsOf(text(body, "OrderNo"));
                if (!APPLYING.equals(mine.get(text(body, "Xs_UserNo")))) return fail("没有进行中的申请");
                mine.put(text(body, "Xs_UserNo"), "已取消申请");
                s.nim.tell(o.orders.get(text(body, "OrderNo")), text(body, "Xs_UserNo"), "取消了悬赏申请");
                return ok("取消成功", null);
            }
        });
        s.put("/Order/XZXuanShangS", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return o.choose(body);
            }
        });
    }

    /** Whether SetOrderState may move the order to that state. */
    static boolean mayBecome(JSONObject order, String state) {
        List<String> next = NEXT.get(order.getString("StateSend"));
        return next != null && next.contains(state);
    }

    // ---- paths ----

    /** The reward list (Order_type 悬赏; Jd_flag "1" taken, else open) or one side's orders, newest first. */
    private JSONObject list(JSONObject body) {
        String viewer = text(body, "UserNo");
        String sender = text(body, "OrderSendUserNo");
        String receiver = text(body, "OrderReceiveUserNo");
        boolean rewards = REWARD.equals(text(body, "Order_type"));
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject order : orders.values()) {
            if (rewards) {
                boolean taken = !order.getString("OrderReceiveUserNo").isEmpty();
                if (REWARD.equals(order.getString("Order_type")) && !CANCELLED.equals(order.getString("StateSend"))
                        && taken == "1".equals(text(body, "Jd_flag"))) {
                    found.add(order);
                }
            } else if (!sender.isEmpty() && sender.equals(order.getString("OrderSendUserNo")) && !order.containsKey("DelSend")
                    || !receiver.isEmpty() && receiver.equals(order.getString("OrderReceiveUserNo")) && !order.containsKey("DelReceive")) {
                found.add(order);
            }
        }
        JSONArray page = new JSONArray();
        int size = number(body, "pageSize", 20);
        int from = (number(body, "pageIndex", 1) - 1) * size;
        for (int i = found.size() - 1 - from; i >= 0 && page.size() < size; i--) {
            page.add(view(found.get(i), s.user(viewer)));
        }
        return page.isEmpty() ? none("暂无订单") : ok("获取成功", page);
    }

    /** One side deletes: an order not started is cancelled too; one under way cannot be deleted. */
    private JSONObject delete(JSONObject body) {
        JSONObject order = orders.get(text(body, "OrderNo"));
        if (order == null) return fail("订单不存在");
        boolean bySender = order.getString("OrderSendUserNo").equals(text(body, "OrderSendUserNo"));
        boolean byReceiver = !order.getString("OrderReceiveUserNo").isEmpty()
                && order.getString("OrderReceiveUserNo").equals(text(body, "OrderReceiveUserNo"));
        if (!bySender && !byReceiver) return fail("不是您的订单");
        String state = order.getString("StateSend");
        if ("已支付".equals(state) || "已接单".equals(state) || "已到达".equals(state)) return fail("订单进行中, 不能删除");
        if ("待支付".equals(state) || OPEN_REWARD.equals(state)) {
            order.put("StateSend", CANCELLED);
            order.put("StateReceive", CANCELLED);
            s.nim.tell(order, text(body, bySender ? "OrderSendUserNo" : "OrderReceiveUserNo"), Nim.what(CANCELLED));
        }
        if (bySender) order.put("DelSend", "1");
        if (byReceiver) order.put("DelReceive", "1");
        order.put("UpdateTime", now());
        return ok("删除成功", null);
    }

    /** A reward for anyone to take: the item, when and where, the reward, and who is wanted. */
    private JSONObject publish(JSONObject body) {
        JSONObject sender = s.user(text(body, "UserNo"));
        if (sender == null) return fail("用户不存在");
        JSONObject item = Catalogue.item(text(body, "ServiceItemNo"));
        if (item == null) return fail("请选择服务项目");
        if (text(body, "StartTime").isEmpty()) return fail("请填写预约时间");
        if (text(body, "Address1").isEmpty()) return fail("请填写预约地点");
        BigDecimal total = WalletPaths.money(body.getString("TotalMoney"));
        if (total == null || total.signum() <= 0) return fail("悬赏金额不正确");
        String time = now();
        JSONObject order = new JSONObject(true);
        order.put("Id", UUID.randomUUID().toString());
        order.put("OrderNo", s.orders.newOrderNo());
        order.put("Order_type", REWARD);
        order.put("OrderSendUserNo", sender.getString("UserNo"));
        order.put("OrderReceiveUserNo", "");
        for (String key : new String[]{"ServiceItemNo", "ServiceType", "ServiceItemName", "ServiceImg"}) {
            order.put(key, item.getString(key));
        }
        order.put("StartTime", text(body, "StartTime"));
        order.put("EndTime", text(body, "StartTime"));
        order.put("Address1", text(body, "Address1"));
        order.put("Address2", text(body, "Address2"));
        order.put("TotalMoney", total.toPlainString());
        // A reward has no deposit (nothing charges one): its sender pays the whole reward at 确认到达.
        order.put("DeMoney", "0.00");
        order.put("TrueMoney", total.toPlainString());
        order.put("YQSex", text(body, "Sex"));
        order.put("YQAge", text(body, "Age"));
        order.put("shichang", text(body, "shichang"));
        order.put("StateSend", OPEN_REWARD);
        order.put("StateReceive", OPEN_REWARD);
        order.put("CreateTime", time);
        order.put("UpdateTime", time);
        orders.put(order.getString("OrderNo"), order);
        JSONObject data = new JSONObject(true);
        data.put("OrderNo", order.getString("OrderNo"));
        return ok("发布成功", data);
    }

    private JSONObject applicants(JSONObject body) {
        JSONArray page = new JSONArray();
        for (Map.Entry<String, String> e : applicationsOf(text(body, "OrderNo")).entrySet()) {
            JSONObject user = s.user(e.getKey());
            if (!APPLYING.equals(e.getValue()) || user == null) continue;
            JSONObject one = new JSONObject(true);
            one.put("Xs_UserNo", e.getKey());
            for (String key : new String[]{"NickName", "DefaultImg", "Sex", "Age", "Reputation", "AuthenticationFlag"}) {
                one.put(key, user.getString(key));
            }
            page.add(one);
        }
        int size = number(body, "pageSize", 20);
        int from = Math.min(page.size(), (number(body, "pageIndex", 1) - 1) * size);
        JSONArray shown = new JSONArray(new ArrayList<Object>(page.subList(from, Math.min(page.size(), from + size))));
        return shown.isEmpty() ? none("暂无申请") : ok("获取成功", shown);
    }

    private JSONObject apply(JSONObject body) {
        JSONObject order = orders.get(text(body, "OrderNo"));
        String userNo = text(body, "Xs_UserNo");
        if (order == null || !REWARD.equals(order.getString("Order_type"))) return fail("悬赏不存在");
        if (s.user(userNo) == null) return fail("用户不存在");
        if (userNo.equals(order.getString("OrderSendUserNo"))) return fail("不能申请自己发布的悬赏");
        if (!OPEN_REWARD.equals(order.getString("StateSend"))) return fail("该悬赏已结束");
        if (APPLYING.equals(applicationsOf(order.getString("OrderNo")).get(userNo))) return fail("您已申请过");
        applicationsOf(order.getString("OrderNo")).put(userNo, APPLYING);
        s.nim.tell(order, userNo, "申请了你的悬赏");
        return ok("申请成功", null);
    }

    /** The publisher takes one applicant: the order is theirs to serve. */
    private JSONObject choose(JSONObject body) {
        JSONObject order = orders.get(text(body, "OrderNo"));
        String userNo = text(body, "Xs_UserNo");
        if (order == null || !REWARD.equals(order.getString("Order_type"))) return fail("悬赏不存在");
        if (!OPEN_REWARD.equals(order.getString("StateSend"))) return fail("该悬赏已结束");
        Map<String, String> all = applicationsOf(order.getString("OrderNo"));
        if (!APPLYING.equals(all.get(userNo))) return fail("该用户没有申请");
        all.put(userNo, "申请成功");
        order.put("OrderReceiveUserNo", userNo);
        order.put("StateSend", "已接单");
        order.put("StateReceive", "已接单");
        order.put("UpdateTime", now());
        s.nim.tell(order, order.getString("OrderSendUserNo"), "选你接了悬赏");
        return ok("选择成功", null);
    }

    // ---- helpers ----

    private Map<String, String> applicationsOf(String orderNo) {
        Map<String, String> all = applications.get(orderNo);
        if (all == null) {
            all = new LinkedHashMap<String, String>();
            applications.put(orderNo, all);
        }
        return all;
    }

    /** The order as the app reads it: its own fields, both parties' profiles and the distance. */
    private JSONObject view(JSONObject order, JSONObject viewer) {
        JSONObject v = order.clone();
        JSONObject sender = s.user(order.getString("OrderSendUserNo"));
        JSONObject receiver = s.user(order.getString("OrderReceiveUserNo"));
        party(v, "S_", sender);
        party(v, "R_", receiver);
        JSONObject other = receiver != null ? receiver : viewer;
        v.put("Juli", sender == null || other == null ? "" : km(sender, other));
        return v;
    }

    private static void party(JSONObject v, String prefix, JSONObject user) {
        for (String key : new String[]{"Mobile", "DefaultImg", "NickName", "Age", "Sex", "Sign", "Reputation",
                "AuthenticationFlag", "JingDu", "WeiDu"}) {
            v.put(prefix + key, user == null ? "" : user.getString(key));
        }
        v.put(prefix + "InterestItem", user == null ? new JSONArray() : ProfilePaths.interests(user));
    }

    /** Great-circle distance in km, two decimals. */
    static String km(JSONObject a, JSONObject b) {
        double lat1 = Math.toRadians(Double.parseDouble(a.getString("WeiDu")));
        double lat2 = Math.toRadians(Double.parseDouble(b.getString("WeiDu")));
        double dLon = Math.toRadians(Double.parseDouble(b.getString("JingDu")) - Double.parseDouble(a.getString("JingDu")));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return String.format(Locale.ROOT, "%.2f", 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    private static int number(JSONObject body, String key, int otherwise) {
        String text = text(body, key);
        return text.matches("\\d{1,6}") && Integer.parseInt(text) > 0 ? Integer.parseInt(text) : otherwise;
    }

    /** The app's "nothing here" answer (state -1). */
    private static JSONObject none(String msg) {
        JSONObject r = fail(msg);
        r.put("state", "-1");
        return r;
    }
}
