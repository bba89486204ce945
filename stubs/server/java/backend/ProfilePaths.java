// Part of the backend stand-in: the user's own profile (SetMeInfo) and interests, chosen from the service catalogue.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;

/**
 * The user's interests are kept on the user as "Interest": a list of catalogue items, each with its
 * UserInterestNo. The list is replaced, never changed in place, as copies of the user share it.
 */
final class ProfilePaths {

    static final String MANAGE = "管理";
    private static int interestSeq = 0;

    private ProfilePaths() {
    }

    static void register(final BackendServer s) {
        s.put("/User/SetMeInfo", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return BackendServer.fail("用户不存在");
                String sex = text(body, "Sex");
                String age = text(body, "Age");
                if (!"男".equals(sex) && !"女".equals(sex)) return BackendServer.fail("性别只能是男或女");
                if (!age.matches("\\d{1,3}")) return BackendServer.fail("年龄格式不正确");
                if (text(body, "NickName").isEmpty()) return BackendServer.fail("昵称不能为空");
                user.put("DefaultImg", text(body, "DefaultImg"));
                user.put("NickName", text(body, "NickName"));
                user.put("Age", String.valueOf(Integer.parseInt(age)));
                user.put("Sign", text(body, "Sign"));
                user.put("Sex", sex);
                s.nim.name(user);
                return BackendServer.ok("设置成功", null);
            }
        });
        s.put("/User/GetInterest", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return BackendServer.fail("用户不存在");
                JSONArray mine = interests(user);
                if (mine.isEmpty()) {
                    JSONObject none = BackendServer.fail("暂无兴趣");
                    none.put("state", "-1");
                    return none;
                }
                return BackendServer.ok("获取成功", mine);
            }
        });
        // The catalogue with the user's own items marked, then the user's items under "管理".
        s.put("/User/GetInterestAll", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return BackendServer.fail("用户不存在");
                JSONArray mine = interests(user);
                JSONArray types = Catalogue.types();
                for (int i = 0; i < types.size(); i++) {
                    JSONArray items = types.getJSONObject(i).getJSONArray("ServiceItem");
                    for (int j = 0; j < items.size(); j++) {
                        JSONObject item = items.getJSONObject(j);
                        item.put("XzFlag", indexOf(mine, item.getString("ServiceItemNo")) >= 0 ? "1" : "0");
                    }
                }
                JSONObject manage = new JSONObject(true);
                manage.put("ServiceTypeNo", "0");
                manage.put("ServiceType", MANAGE);
                manage.put("ServiceTypeImg", "Upload/Service/type_manage.png");
                manage.put("ServiceItem", mine);
                types.add(manage);
                return BackendServer.ok("获取成功", types);
            }
        });
        s.put("/User/AddInterest", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return BackendServer.fail("用户不存在");
                JSONObject item = Catalogue.item(text(body, "ServiceItemNo"));
                if (item == null) return BackendServer.fail("兴趣不存在");
                JSONArray mine = interests(user);
                if (indexOf(mine, item.getString("ServiceItemNo")) >= 0) return BackendServer.fail("已添加过该兴趣");
                JSONObject added = new JSONObject(true);
                added.put("UserInterestNo", String.valueOf(++interestSeq));
                added.putAll(item);
                added.put("XzFlag", "1");
                mine.add(added);
                user.put("Interest", mine);
                return BackendServer.ok("添加成功", null);
            }
        });
        s.put("/User/DelInterest", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return BackendServer.fail("用户不存在");
                JSONArray mine = interests(user);
                int at = indexOf(mine, text(body, "ServiceItemNo"));
                if (at < 0) return BackendServer.fail("没有该兴趣");
                mine.remove(at);
                user.put("Interest", mine);
                return BackendServer.ok("删除成功", null);
            }
        });
    }

    /** A new list holding the user's interests (the items themselves are shared and never changed). */
    static JSONArray interests(JSONObject user) {
        JSONArray kept = user.getJSONArray("Interest");
        return kept == null ? new JSONArray() : new JSONArray(new ArrayList<Object>(kept));
    }

    static int indexOf(JSONArray items, String serviceItemNo) {
        for (int i = 0; i < items.size(); i++) {
            if (items.getJSONObject(i).getString("ServiceItemNo").equals(serviceItemNo)) return i;
        }
        return -1;
    }

    private static String text(JSONObject body, String key) {
        String value = body.getString(key);
        return value == null ? "" : value.trim();
    }
}
