// Part of the backend stand-in: what one user does on another's page (follow, complain).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.text.SimpleDateFormat;
import java.util.Date;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.CirclePaths.text;

/**
 * A user's follows are kept on the user as "GuanZhu" (user numbers) and the complaints they made as
 * "TouSu". Both lists are replaced, never changed in place, as copies of the user share them.
 */
final class UserPagePaths {

    private UserPagePaths() {
    }

    static void register(final BackendServer s) {
        // 关注, or 取消关注 when already followed.
        s.put("/User/GuanZhu", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                String that = text(body, "ThatUserNo");
                if (user == null || s.user(that) == null) return fail("用户不存在");
                if (that.equals(user.getString("UserNo"))) return fail("不能关注自己");
                JSONArray follows = list(user, "GuanZhu");
                boolean followed = follows.remove(that);
                if (!followed) follows.add(that);
                user.put("GuanZhu", follows);
                return ok(followed ? "取消关注成功" : "关注成功", null);
            }
        });
        s.put("/Order/TouSuUO", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject user = s.user(text(body, "UserNo"));
                if (user == null) return fail("用户不存在");
                JSONArray images = new JSONArray();
                JSONArray sent = body.getJSONArray("Images");
                for (int i = 0; sent != null && i < sent.size(); i++) {
                    images.add(sent.getJSONObject(i).getString("Image"));
                }
                if (text(body, "Content").isEmpty() && images.isEmpty()) return fail("必须填写投诉内容或图片!");
                if (text(body, "Zh_No").isEmpty()) return fail("投诉对象不能为空");
                JSONObject complaint = new JSONObject(true);
                complaint.put("Ts_type", text(body, "Ts_type"));
                complaint.put("Zh_No", text(body, "Zh_No"));
                complaint.put("Content", text(body, "Content"));
                complaint.put("Images", images);
                complaint.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                JSONArray complaints = list(user, "TouSu");
                complaints.add(complaint);
                user.put("TouSu", complaints);
                return ok("投诉成功", null);
            }
        });
    }

    /** A new copy of the user's list under key (empty when there is none). */
    static JSONArray list(JSONObject user, String key) {
        JSONArray kept = user.getJSONArray(key);
        return kept == null ? new JSONArray() : (JSONArray) kept.clone();
    }
}
