// Part of the backend stand-in: the friends circle (posts, their likes and comments).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Posts are kept oldest first and listed newest first. A post keeps its Images (paths), Likes (user
 * numbers) and Comments (FCommentNo, UserNo and CommentCon as the app sent it); each answer joins in
 * the users' names and marks MeDZFlag for the user the request names.
 */
final class CirclePaths {

    private CirclePaths() {
    }

    static void register(final BackendServer s) {
        final List<JSONObject> posts = new ArrayList<>();
        final int[] seq = {0};
        s.put("/Activity/AddFCircle", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                if (s.user(text(body, "UserNo")) == null) return fail("用户不存在");
                JSONArray images = new JSONArray();
                JSONArray sent = body.getJSONArray("Images");
                for (int i = 0; sent != null && i < sent.size(); i++) {
                    images.add(sent.getJSONObject(i).getString("Image"));
                }
                if (text(body, "Content").isEmpty() && images.isEmpty()) return fail("内容不能为空");
                JSONObject post = new JSONObject(true);
                post.put("FCircleNo", "FC" + (++seq[0]));
                post.put("UserNo", text(body, "UserNo"));
                post.put("Content", text(body, "Content"));
                post.put("Images", images);
                post.put("CreateTime", String.valueOf(System.currentTimeMillis() / 1000));
                post.put("Likes", new JSONArray());
                post.put("Comments", new JSONArray());
                posts.add(post);
                return ok("发表成功", null);
            }
        });
        s.put("/Activity/SelAllFCircle", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return page(s, posts, null, body);
            }
        });
        s.put("/Activity/SelFCircleBYUserNo", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return page(s, posts, text(body, "UserNo"), body);
            }
        });
        // 点赞, or 取消点赞 when already liked.
        s.put("/Activity/DianZhanShanZhan", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject post = find(posts, text(body, "FCircleNo"));
                String userNo = text(body, "FUserNo");
                if (post == null) return fail("动态不存在");
                if (s.user(userNo) == null) return fail("用户不存在");
                JSONArray likes = post.getJSONArray("Likes");
                boolean liked = likes.remove(userNo);
                if (!liked) likes.add(userNo);
                return ok(liked ? "取消点赞成功" : "点赞成功", one(s, post, userNo));
            }
        });
        s.put("/Activity/AddFComment", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject post = find(posts, text(body, "FCircleNo"));
                String userNo = text(body, "FUserNo");
                if (post == null) return fail("动态不存在");
                if (s.user(userNo) == null) return fail("用户不存在");
                if (text(body, "CommentCon").isEmpty()) return fail("评论内容不能为空");
                JSONObject comment = new JSONObject(true);
                comment.put("FCommentNo", "FM" + (++seq[0]));
                comment.put("UserNo", userNo);
                comment.put("CommentCon", body.getString("CommentCon"));
                post.getJSONArray("Comments").add(comment);
                return ok("评论成功", one(s, post, userNo));
            }
        });
        s.put("/Activity/DelFComment", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject post = find(posts, text(body, "FCircleNo"));
                if (post == null) return fail("动态不存在");
                JSONArray comments = post.getJSONArray("Comments");
                for (int i = 0; i < comments.size(); i++) {
                    JSONObject comment = comments.getJSONObject(i);
                    if (comment.getString("FCommentNo").equals(text(body, "FCommentNo"))) {
                        comments.remove(i);
                        return ok("删除成功", one(s, post, comment.getString("UserNo")));
                    }
                }
                return fail("评论不存在");
            }
        });
        s.put("/Activity/DelFCircle", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                JSONObject post = find(posts, text(body, "FCircleNo"));
                if (post == null) return fail("动态不存在");
                posts.remove(post);
                return ok("删除成功", null);
            }
        });
    }

    /** One page, newest first, of all posts or of owner's; "-1" when there are none at all. */
    private static JSONObject page(BackendServer s, List<JSONObject> posts, String owner, JSONObject body) {
        int index = Math.max(1, number(body, "pageIndex", 1));
        int size = Math.max(1, number(body, "pageSize", 20));
        List<JSONObject> chosen = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (owner == null || owner.equals(posts.get(i).getString("UserNo"))) chosen.add(posts.get(i));
        }
        JSONArray data = new JSONArray();
        for (int i = (index - 1) * size; i < Math.min(chosen.size(), index * size); i++) {
            data.add(view(s, chosen.get(i), text(body, "UserNo")));
        }
        JSONObject answer = ok("获取成功", data);
        if (chosen.isEmpty()) {
            answer.put("state", "-1");
            answer.put("msg", "暂无动态");
        }
        return answer;
    }

    private static JSONArray one(BackendServer s, JSONObject post, String viewer) {
        JSONArray data = new JSONArray();
        data.add(view(s, post, viewer));
        return data;
    }

    /** The post as the app reads it (CircleBean.DataBean), for the viewer. */
    private static JSONObject view(BackendServer s, JSONObject post, String viewer) {
        JSONObject v = person(s, post.getString("UserNo"));
        v.put("FCircleNo", post.getString("FCircleNo"));
        v.put("Content", post.getString("Content"));
        v.put("Images", post.getJSONArray("Images").clone());
        v.put("CreateTime", post.getString("CreateTime"));
        JSONArray likes = new JSONArray();
        for (Object userNo : post.getJSONArray("Likes")) {
            likes.add(person(s, (String) userNo));
        }
        v.put("FDianzan", likes);
        JSONArray comments = new JSONArray();
        for (Object c : post.getJSONArray("Comments")) {
            JSONObject comment = (JSONObject) c;
            JSONObject shown = person(s, comment.getString("UserNo"));
            shown.put("FCommentNo", comment.getString("FCommentNo"));
            shown.put("CommentCon", comment.getString("CommentCon"));
            comments.add(shown);
        }
        v.put("FComment", comments);
        v.put("MeDZFlag", post.getJSONArray("Likes").contains(viewer) ? "1" : "0");
        return v;
    }

    /** A user's public fields; this feed marks a certified user with "是". */
    private static JSONObject person(BackendServer s, String userNo) {
        JSONObject user = s.user(userNo);
        JSONObject p = new JSONObject(true);
        p.put("UserNo", userNo);
        for (String key : new String[]{"Mobile", "DefaultImg", "NickName", "Age", "Sex", "Reputation"}) {
            p.put(key, user == null ? "" : user.getString(key));
        }
        p.put("AuthenticationFlag", user != null && "审核通过".equals(user.getString("AuthenticationFlag")) ? "是" : "否");
        return p;
    }

    private static JSONObject find(List<JSONObject> posts, String fCircleNo) {
        for (JSONObject post : posts) {
            if (post.getString("FCircleNo").equals(fCircleNo)) return post;
        }
        return null;
    }

    private static int number(JSONObject body, String key, int otherwise) {
        try {
            return Integer.parseInt(text(body, key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static String text(JSONObject body, String key) {
        String value = body.getString(key);
        return value == null ? "" : value.trim();
    }
}
