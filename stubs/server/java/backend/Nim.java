// Part of the backend stand-in: what the app's server sends through NIM (an order's news to its other party, and nicknames).
package backend;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMServer;

import java.util.HashMap;
import java.util.Map;

/**
 * NIM's server side is reached only in the app's process (the start command and the tests): the
 * backend run alone reaches no NIM, and only counts the notices it sends.
 */
final class Nim {

    private final BackendServer s;
    /** UserNo -> notices sent to that user. */
    private final Map<String, Integer> notices = new HashMap<String, Integer>();

    Nim(BackendServer s) {
        this.s = s;
    }

    /**
     * The order's other party (its receiver if byUserNo sent it, else its sender) gets an order message
     * (sendtype: the receiving side) and a notice of what byUserNo did, e.g. "钱多多支付了订单（K歌）".
     */
    void tell(JSONObject order, String byUserNo, String what) {
        String sender = order.getString("OrderSendUserNo");
        String toUserNo = byUserNo.equals(sender) ? order.getString("OrderReceiveUserNo") : sender;
        JSONObject by = s.user(byUserNo);
        JSONObject to = s.user(toUserNo);
        if (by == null || to == null) return;
        notices.put(toUserNo, noticesTo(toUserNo) + 1);
        NIMServer nim = NIMServer.get();
        if (nim == null) return;
        JSONObject data = new JSONObject(true);
        data.put("OrderNo", order.getString("OrderNo"));
        data.put("sendtype", toUserNo.equals(sender) ? "发起者" : "服务者");
        JSONObject news = new JSONObject(true);
        news.put("type", "订单消息");
        news.put("data", data);
        Map<String, Object> payload = new HashMap<String, Object>();
        payload.put("key1", news.toJSONString());
        nim.sendMessage(by.getString("WYYaccid"), to.getString("WYYaccid"), payload);
        nim.sendCustomNotification(by.getString("WYYaccid"), to.getString("WYYaccid"),
                by.getString("NickName") + what + "（" + order.getString("ServiceItemName") + "）");
    }

    /** What moving an order to that state (SetOrderState) tells the other party. */
    static String what(String state) {
        switch (state) {
            case "已支付": return "支付了订单";
            case "已接单": return "接受了订单";
            case "已拒绝": return "拒绝了订单";
            case "已到达": return "确认已到达";
            case "服务完成": return "确认服务完成";
            default: return "取消了订单";
        }
    }

    int noticesTo(String userNo) {
        Integer n = notices.get(userNo);
        return n == null ? 0 : n;
    }

    /** Gives NIM the user's nickname, for the user's card. */
    void name(JSONObject user) {
        NIMServer nim = NIMServer.get();
        if (nim != null) nim.updateUserName(user.getString("WYYaccid"), user.getString("NickName"));
    }
}
