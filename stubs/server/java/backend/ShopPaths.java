// Stand-in for the app's backend server: shops by service type with their distance, the people near a shop, a user's collected shops.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map.Entry;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * The shops come from shops.json: each with its place (WeiDu/JingDu), hours, rating, three images
 * (served from files/Upload/Shop) and catalogue items it offers. Distances are measured from the
 * user's own WeiDu/JingDu: Juli in kilometres for shops, in metres for people. A user's collected
 * shops are "Collect" on the user (ShopNos); shops.json gives seeded users some.
 */
final class ShopPaths {

    private static final String FILE = "shops.json";
    private static final String IMAGES = "Upload/Shop/";
    /** People within this many kilometres of a shop are near it. */
    private static final double NEAR_KM = 10;
    private static final String[] PERSON = {"Id", "UserNo", "Mobile", "DefaultImg", "NickName", "Age", "Sex", "Sign", "Reputation",
            "AuthenticationFlag", "JingDu", "WeiDu", "WYYaccid", "WYYtoken", "LastUpTime"};

    private final BackendServer s;
    private final List<JSONObject> shops = new ArrayList<JSONObject>();

    private ShopPaths(BackendServer s) {
        this.s = s;
        JSONObject config;
        try (InputStream in = ShopPaths.class.getResourceAsStream(FILE)) {
            config = JSON.parseObject(in, JSONObject.class, Feature.OrderedField);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + FILE, e);
        }
        for (Object o : config.getJSONArray("shops")) {
            shops.add((JSONObject) o);
        }
        for (Entry<String, Object> e : config.getJSONObject("collected").entrySet()) {
            s.findOrCreateUser(e.getKey()).put("Collect", e.getValue());
        }
    }

    static void register(final BackendServer s) {
        final ShopPaths p = new ShopPaths(s);
        // ServiceType "" (or "全部") is every shop; else the shops offering an item of that type. Nearest first.
        s.put("/Shop/GetShopList", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return fail("用户不存在");
                String type = text(body, "ServiceType");
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject shop : p.shops) {
                    JSONObject row = p.row(shop, user);
                    if (type.isEmpty() || "全部".equals(type) || offers(row, type)) found.add(row);
                }
                return page(found, body, "暂无商家");
            }
        });
        s.put("/Shop/GetUserShop", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return fail("用户不存在");
                JSONArray collected = user.getJSONArray("Collect");
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject shop : p.shops) {
                    if (collected != null && collected.contains(shop.getString("ShopNo"))) found.add(p.row(shop, user));
                }
                return page(found, body, "暂无收藏");
            }
        });
        // Everyone else with a place within NEAR_KM of the shop, nearest first, with their services.
        s.put("/Shop/GetUserListByShopXY", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject shop = null;
                for (JSONObject each : p.shops) {
                    if (each.getString("ShopNo").equals(text(body, "ShopNo"))) shop = each;
                }
                if (shop == null) return fail("商家不存在");
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject user : s.users()) {
                    double km = km(shop, user);
                    if (user.getString("UserNo").equals(text(body, "UserNo")) || !placed(user) || km > NEAR_KM) continue;
                    JSONObject row = new JSONObject(true);
                    for (String key : PERSON) row.put(key, user.getString(key));
                    row.put("Juli", String.valueOf(Math.round(km * 1000)));
                    JSONArray services = user.getJSONArray("ServiceItem");
                    row.put("ServiceItem", services == null ? new JSONArray() : new JSONArray(new ArrayList<Object>(services)));
                    row.put("InterestItem", ProfilePaths.interests(user));
                    found.add(row);
                }
                return page(found, body, "附近暂无人员");
            }
        });
    }

    /** The shop as SearchBean.DataBean reads it, with the distance from the user. */
    private JSONObject row(JSONObject shop, JSONObject user) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"ShopNo", "ShopName", "Address", "StartTime", "EndTime", "WeiDu", "JingDu", "Pingji"}) {
            row.put(key, shop.getString(key));
        }
        row.put("ShopIcon", IMAGES + "shop_icon.png");
        JSONArray images = shop.getJSONArray("Images");
        for (int i = 0; i < images.size(); i++) {
            row.put("ShopImage" + (i + 1), IMAGES + images.getString(i));
        }
        JSONArray services = new JSONArray();
        for (Object no : shop.getJSONArray("ServiceItem")) {
            JSONObject item = Catalogue.item((String) no);
            item.put("ShopServiceItemNo", shop.getString("ShopNo") + "-" + no);
            services.add(item);
        }
        row.put("ServiceItem", services);
        row.put("Juli", String.format(Locale.US, "%.2f", km(shop, user)));
        return row;
    }

    private static boolean offers(JSONObject row, String type) {
        for (Object item : row.getJSONArray("ServiceItem")) {
            if (type.equals(((JSONObject) item).getString("ServiceType"))) return true;
        }
        return false;
    }

    /** Nearest first; pageIndex from 1. An empty page answers state "-1". */
    private static JSONObject page(List<JSONObject> rows, JSONObject body, String none) {
        rows.sort(Comparator.comparingDouble((JSONObject r) -> Double.parseDouble(r.getString("Juli"))));
        int size = Math.max(1, number(body, "pageSize", 10));
        int from = (Math.max(1, number(body, "pageIndex", 1)) - 1) * size;
        if (from >= rows.size()) {
            JSONObject empty = fail(from == 0 ? none : "没有更多了");
            empty.put("state", "-1");
            return empty;
        }
        return ok("获取成功", new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + size)))));
    }

    private static boolean placed(JSONObject user) {
        return !("0".equals(user.getString("WeiDu")) && "0".equals(user.getString("JingDu")));
    }

    /** Great-circle distance in kilometres between two places given by WeiDu/JingDu. */
    static double km(JSONObject a, JSONObject b) {
        double lat1 = Math.toRadians(degrees(a, "WeiDu"));
        double lat2 = Math.toRadians(degrees(b, "WeiDu"));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(degrees(b, "JingDu") - degrees(a, "JingDu"));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    private static double degrees(JSONObject o, String key) {
        try {
            return Double.parseDouble(o.getString(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int number(JSONObject body, String key, int otherwise) {
        try {
            return Integer.parseInt(text(body, key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String text(JSONObject body, String key) {
        String value = body.getString(key);
        return value == null ? "" : value.trim();
    }
}
