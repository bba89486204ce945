// Part of the backend stand-in: the home tab's activities, the token check, the service item list, and the users nearby.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Activities are kept here by ActivityNo: an owner asks people of a sex and age (YQSex, YQAge, "不限"
 * for any) to join a catalogue item at a time and place. A user's position is WeiDu/JingDu on the
 * user ("0" until the app reports one).
 */
final class HomePaths {

    static final String ANY = "不限";
    private static final String NO_POSITION = "0";

    private final BackendServer s;
    private final Map<String, JSONObject> activities = new LinkedHashMap<String, JSONObject>();
    private int seq = 0;

    private HomePaths(BackendServer s) {
        this.s = s;
    }

    static void register(final BackendServer s) {
        final HomePaths h = new HomePaths(s);
        s.put("/Activity/FbActivity", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return h.publish(body);
            }
        });
        s.put("/Activity/GetActivityList", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return h.list(body);
            }
        });
        s.put("/Activity/DelActivity", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return h.activities.remove(text(body, "ActivityNo")) == null ? fail("活动不存在") : ok("取消成功", null);
            }
        });
        // Each login gives the user a new Token: an older one was replaced by a login elsewhere.
        s.put("/Message/LoginValidate", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                String token = text(body, "Token");
                for (JSONObject user : s.users()) {
                    if (!token.isEmpty() && token.equals(user.getString("Token"))) return ok("登录有效", null);
                }
                return fail("已在其他设备登录");
            }
        });
        s.put("/User/ServiceItemList", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return ok("获取成功", items());
            }
        });
        s.put("/User/SetJingDuWeiDu", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return fail("用户不存在");
                if (!isCoordinate(text(body, "JingDu"), 180) || !isCoordinate(text(body, "WeiDu"), 90)) return fail("位置不正确");
                user.put("JingDu", text(body, "JingDu"));
                user.put("WeiDu", text(body, "WeiDu"));
                user.put("LastUpTime", now());
                return ok("上传成功", null);
            }
        });
        s.put("/User/GetMeFujinUser", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return h.nearby(body);
            }
        });
    }

    // ---- activities ----

    private JSONObject publish(JSONObject body) {
        JSONObject owner = s.user(text(body, "UserNo"));
        if (owner == null) return fail("用户不存在");
        JSONObject item = itemNamed(text(body, "ServiceItemName"));
        if (item == null) return fail("请选择活动项目");
        String sex = text(body, "YQSex");
        if (!ANY.equals(sex) && !"男".equals(sex) && !"女".equals(sex)) return fail("请选择性别");
        if (text(body, "YQAge").isEmpty()) return fail("请选择年龄");
        String start = serverTime(text(body, "StartTime"));
        if (start == null) return fail("请填写活动时间, 如 2030-01-05 14:00");
        if (text(body, "ActivityAddress").isEmpty()) return fail("请填写活动地点");
        if (!text(body, "XDCount").matches("[1-9]\\d{0,2}")) return fail("请填写人数");
        String time = serverTime(now());
        JSONObject a = new JSONObject(true);
        a.put("Id", ++seq);
        a.put("ActivityNo", "A" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", seq));
        a.put("UserNo", owner.getString("UserNo"));
        a.put("ServiceItemNo", item.getString("ServiceItemNo"));
        a.put("StartTime", start);
        a.put("ActivityAddress", text(body, "ActivityAddress"));
        a.put("YQAge", text(body, "YQAge"));
        a.put("YQSex", sex);
        a.put("XDCount", text(body, "XDCount"));
        a.put("CreateTime", time);
        a.put("UpdateTime", time);
        activities.put(a.getString("ActivityNo"), a);
        return ok("发布成功", null);
    }

    /** Newest first, a page that may be empty; the item, sex and age asked for must equal the activity's ("不限" asks for any). */
    private JSONObject list(JSONObject body) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject a : activities.values()) {
            JSONObject item = Catalogue.item(a.getString("ServiceItemNo"));
            if (matches(text(body, "ServiceItemName"), item.getString("ServiceItemName"))
                    && matches(text(body, "Sex"), a.getString("YQSex")) && matches(text(body, "Age"), a.getString("YQAge"))) {
                found.add(0, a);
            }
        }
        JSONArray page = page(found, number(body, "pageIndex", 1), number(body, "pageSize", 20));
        for (int i = 0; i < page.size(); i++) {
            page.set(i, view((JSONObject) page.get(i)));
        }
        return ok("获取成功", page);
    }

    /** The activity with its owner's profile and its item, as ActivityBean.DataBean reads it (Age and Reputation are numbers). */
    private JSONObject view(JSONObject a) {
        JSONObject v = a.clone();
        JSONObject owner = s.user(a.getString("UserNo"));
        for (String key : new String[]{"Mobile", "DefaultImg", "NickName", "Sex", "Sign", "AuthenticationFlag", "JingDu", "WeiDu"}) {
            v.put(key, owner.getString(key));
        }
        v.put("Age", whole(owner.getString("Age")));
        v.put("Reputation", whole(owner.getString("Reputation")));
        v.putAll(Catalogue.item(a.getString("ServiceItemNo")));
        return v;
    }

    // ---- nearby ----

    /** Other users with a position, nearest first, with Juli (km) from the asking user; Sex "" for both. */
    private JSONObject nearby(JSONObject body) {
        final JSONObject me = s.user(text(body, "UserNo"));
        if (me == null) return fail("用户不存在");
        if (!hasPosition(me)) return fail("暂未获取到您的位置");
        String sex = text(body, "Sex");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject user : s.users()) {
            if (user != me && hasPosition(user) && (sex.isEmpty() || sex.equals(user.getString("Sex")))) {
                found.add(user);
            }
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(Double.parseDouble(OrderTabPaths.km(me, a)), Double.parseDouble(OrderTabPaths.km(me, b)));
            }
        });
        int index = number(body, "pageIndex", 1);
        JSONArray page = page(found, index, number(body, "pageSize", 18));
        if (page.isEmpty()) return none(index > 1 ? "没有更多了" : "附近暂无用户");
        for (int i = 0; i < page.size(); i++) {
            JSONObject user = (JSONObject) page.get(i);
            JSONObject v = new JSONObject(true);
            for (String key : new String[]{"Id", "UserNo", "Mobile", "DefaultImg", "NickName", "Age", "Sex", "Sign",
                    "Reputation", "AuthenticationFlag", "JingDu", "WeiDu", "WYYaccid", "LastUpTime"}) {
                v.put(key, user.getString(key));
            }
            v.put("Juli", OrderTabPaths.km(me, user));
            v.put("ServiceItem", user.containsKey("ServiceItem") ? user.getJSONArray("ServiceItem") : new JSONArray());
            v.put("InterestItem", ProfilePaths.interests(user));
            page.set(i, v);
        }
        return ok("获取成功", page);
    }

    // ---- helpers ----

    /** Every catalogue item with its type, in the catalogue's order. */
    private static JSONArray items() {
        JSONArray all = new JSONArray();
        JSONArray types = Catalogue.types();
        for (int i = 0; i < types.size(); i++) {
            JSONArray list = types.getJSONObject(i).getJSONArray("ServiceItem");
            for (int j = 0; j < list.size(); j++) {
                all.add(Catalogue.item(list.getJSONObject(j).getString("ServiceItemNo")));
            }
        }
        return all;
    }

    private static JSONObject itemNamed(String name) {
        for (Object o : items()) {
            if (((JSONObject) o).getString("ServiceItemName").equals(name)) return (JSONObject) o;
        }
        return null;
    }

    private static boolean matches(String asked, String value) {
        return asked.isEmpty() || ANY.equals(asked) || asked.equals(value);
    }

    private static boolean hasPosition(JSONObject user) {
        return isCoordinate(user.getString("JingDu"), 180) && isCoordinate(user.getString("WeiDu"), 90)
                && !(NO_POSITION.equals(user.getString("JingDu")) && NO_POSITION.equals(user.getString("WeiDu")));
    }

    private static boolean isCoordinate(String text, double limit) {
        try {
            return text != null && Math.abs(Double.parseDouble(text)) <= limit;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** "2030-01-05 14:00" (or with seconds) as the server writes times: "2030-01-05T14:00:00"; null if it is none. */
    private static String serverTime(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            SimpleDateFormat in = new SimpleDateFormat(pattern);
            in.setLenient(false);
            try {
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(in.parse(text));
            } catch (ParseException e) {
                // the next pattern
            }
        }
        return null;
    }

    private static JSONArray page(List<JSONObject> all, int index, int size) {
        int from = Math.min(all.size(), (index - 1) * size);
        return new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static int whole(String text) {
        return text != null && text.matches("\\d{1,9}") ? Integer.parseInt(text) : 0;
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

    private static String text(JSONObject body, String key) {
        String value = body.getString(key);
        return value == null ? "" : value.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
