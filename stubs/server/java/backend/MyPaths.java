// Part of the backend stand-in: the my tab's counts, the followed users, and the user's own services.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.CirclePaths.text;

/**
 * The user's services are "ServiceItem" on the user (catalogue items with the user's Price and Unit,
 * as OrderPaths seeds them). The list is replaced, never changed in place, as copies of the user share it.
 */
final class MyPaths {

    private static int serviceSeq = 0;

    private MyPaths() {
    }

    static void register(final BackendServer s) {
        s.put("/User/MyIndex", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return fail("用户不存在");
                JSONObject data = new JSONObject(true);
                data.put("Reputation", user.getString("Reputation"));
                data.put("concern_count", String.valueOf(UserPagePaths.list(user, "GuanZhu").size()));
                data.put("collect_count", String.valueOf(UserPagePaths.list(user, COLLECT).size()));
                data.put("notice_count", String.valueOf(s.nim.noticesTo(user.getString("UserNo"))));
                return ok("获取成功", data);
            }
        });
        // The followed users, 10 a page (pageIndex from 1), each with its distance from the user in km.
        s.put("/User/GetGZUserList", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return fail("用户不存在");
                JSONArray follows = UserPagePaths.list(user, "GuanZhu");
                int size = number(text(body, "pageSize"), 10);
                int from = (number(text(body, "pageIndex"), 1) - 1) * size;
                JSONArray page = new JSONArray();
                for (int i = Math.max(from, 0); i < follows.size() && page.size() < size; i++) {
                    JSONObject that = s.user(follows.getString(i));
                    if (that != null) page.add(followed(user, that));
                }
                if (page.isEmpty()) {
                    JSONObject none = fail(from == 0 ? "暂无关注" : "没有更多了");
                    none.put("state", "-1");
                    return none;
                }
                return ok("获取成功", page);
            }
        });
        // The catalogue with the user's services marked, then the user's services under "管理".
        s.put("/User/GetServiceAll", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return fail("用户不存在");
                JSONArray mine = services(user);
                JSONArray types = Catalogue.types();
                for (int i = 0; i < types.size(); i++) {
                    JSONArray items = types.getJSONObject(i).getJSONArray("ServiceItem");
                    for (int j = 0; j < items.size(); j++) {
                        JSONObject item = items.getJSONObject(j);
                        item.put("XzFlag", ProfilePaths.indexOf(mine, item.getString("ServiceItemNo")) >= 0 ? "1" : "0");
                    }
                }
                JSONObject manage = new JSONObject(true);
                manage.put("ServiceTypeNo", "0");
                manage.put("ServiceType", ProfilePaths.MANAGE);
                manage.put("ServiceTypeImg", "Upload/Service/type_manage.png");
                manage.put("ServiceItem", mine);
                types.add(manage);
                return ok("获取成功", types);
            }
        });
        // A new service has no price yet: 0 by the hour until the user sets one.
        s.put("/User/AddServiceItem", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return fail("用户不存在");
                if (!"审核通过".equals(user.getString("AuthenticationFlag"))) return fail("认证通过后才能添加服务");
                JSONObject item = Catalogue.item(text(body, "ServiceItemNo"));
                if (item == null) return fail("服务不存在");
                JSONArray mine = services(user);
                if (ProfilePaths.indexOf(mine, item.getString("ServiceItemNo")) >= 0) return fail("已添加过该服务");
                JSONObject added = new JSONObject(true);
                added.put("UserServiceItemNo", "S" + (++serviceSeq));
                added.putAll(item);
                added.put("XzFlag", "1");
                added.put("Price", "0");
                added.put("Unit", "元 / 小时");
                mine.add(added);
                user.put("ServiceItem", mine);
                return ok("添加成功", null);
            }
        });
        s.put("/User/DelServiceItem", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return fail("用户不存在");
                JSONArray mine = services(user);
                int at = ProfilePaths.indexOf(mine, text(body, "ServiceItemNo"));
                if (at < 0) return fail("没有该服务");
                mine.remove(at);
                user.put("ServiceItem", mine);
                return ok("删除成功", null);
            }
        });
        // Prince (sic) and Unit as the app sends them; the price must be a positive amount.
        s.put("/User/SetServiceItem", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return fail("用户不存在");
                JSONArray mine = services(user);
                int at = ProfilePaths.indexOf(mine, text(body, "ServiceItemNo"));
                if (at < 0) return fail("没有该服务");
                BigDecimal price = WalletPaths.money(text(body, "Prince"));
                if (price == null) return fail("价格格式不正确");
                if (text(body, "Unit").isEmpty()) return fail("请选择单位");
                JSONObject changed = (JSONObject) mine.getJSONObject(at).clone();
                changed.put("Price", price.stripTrailingZeros().toPlainString());
                changed.put("Unit", text(body, "Unit"));
                mine.set(at, changed);
                user.put("ServiceItem", mine);
                return ok("设置成功", null);
            }
        });
    }

    /** The user's collected shops, as ShopPaths keeps them. */
    static final String COLLECT = "Collect";

    /** A followed user as the followed-users grid reads it. */
    private static JSONObject followed(JSONObject me, JSONObject that) {
        JSONObject u = new JSONObject(true);
        for (String key : new String[]{"Id", "UserNo", "Mobile", "DefaultImg", "NickName", "Age", "Sex", "Sign", "Reputation",
                "AuthenticationFlag", "JingDu", "WeiDu", "WYYaccid", "LastUpTime"}) {
            u.put(key, that.getString(key));
        }
        u.put("Juli", String.format(Locale.ROOT, "%.2f", ShopPaths.km(me, that)));
        u.put("ServiceItem", services(that));
        u.put("InterestItem", ProfilePaths.interests(that));
        return u;
    }

    /** A new list holding the user's services (the items themselves are never changed). */
    static JSONArray services(JSONObject user) {
        JSONArray kept = user.getJSONArray("ServiceItem");
        return kept == null ? new JSONArray() : new JSONArray(new ArrayList<Object>(kept));
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
