// Part of the backend stand-in: the catalogue of service types and their items, read from service_catalogue.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** Service types, each with its items (ServiceItemNo, ServiceItemName, ServiceImg); items are keyed by ServiceItemNo. */
final class Catalogue {

    private static final String FILE = "/backend/service_catalogue.json";
    private static JSONArray types;
    private static final Map<String, JSONObject> items = new LinkedHashMap<String, JSONObject>();

    private Catalogue() {
    }

    /** A copy of every type with its "ServiceItem" list, in the file's order. */
    static synchronized JSONArray types() {
        load();
        return JSON.parseObject(types.toJSONString(), JSONArray.class, Feature.OrderedField);
    }

    /** A copy of one item with its type's ServiceTypeNo, ServiceType and ServiceTypeImg, or null. */
    static synchronized JSONObject item(String serviceItemNo) {
        load();
        JSONObject item = items.get(serviceItemNo);
        return item == null ? null : (JSONObject) JSON.parseObject(item.toJSONString(), Feature.OrderedField);
    }

    private static void load() {
        if (types != null) {
            return;
        }
        try (InputStream in = Catalogue.class.getResourceAsStream(FILE)) {
            types = JSON.parseObject(in, JSONArray.class, Feature.OrderedField);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + FILE, e);
        }
        for (int i = 0; i < types.size(); i++) {
            JSONObject type = types.getJSONObject(i);
            JSONArray list = type.getJSONArray("ServiceItem");
            for (int j = 0; j < list.size(); j++) {
                JSONObject item = new JSONObject(true);
                item.put("ServiceTypeNo", type.getString("ServiceTypeNo"));
                item.put("ServiceType", type.getString("ServiceType"));
                item.put("ServiceTypeImg", type.getString("ServiceTypeImg"));
                item.putAll(list.getJSONObject(j));
                items.put(item.getString("ServiceItemNo"), item);
            }
        }
    }
}
