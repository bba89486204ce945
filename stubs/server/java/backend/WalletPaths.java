// Stand-in for the app's backend server: the wallet paths (balance, bills, top-up orders, bank cards, withdrawal, distribution, share).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Balances are MoneyTrue on each user and the upline is SjUserNo on the user; cards and bills are
 * kept here. wallet.json seeds a few users (by mobile) with a balance, downlines, cards and bills.
 */
class WalletPaths {

    private final BackendServer s;
    private final JSONObject config;
    private final List<JSONObject> cards = new ArrayList<JSONObject>();
    private final List<JSONObject> bills = new ArrayList<JSONObject>();   // oldest first
    private int seq = 0;

    private WalletPaths(BackendServer s) throws IOException {
        this.s = s;
        this.config = JSON.parseObject(new String(read("wallet.json"), StandardCharsets.UTF_8));
        seed();
    }

    static void register(final BackendServer s) {
        final WalletPaths w;
        try {
            w = new WalletPaths(s);
        } catch (IOException e) {
            throw new IllegalStateException("wallet.json", e);
        }
        s.wallet = w;
        s.put("/Bill/GetBillList", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return w.billList(body);
            }
        });
        s.put("/Bill/GetBankCardList", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                if (s.user(body.getString("UserNo")) == null) return fail("用户不存在");
                JSONArray list = new JSONArray();
                for (JSONObject card : w.cards) {
                    if (card.getString("UserNo").equals(body.getString("UserNo"))) list.add(card.clone());
                }
                return ok("获取成功", list);
            }
        });
        s.put("/Bill/BangKa", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return w.addCard(body);
            }
        });
        s.put("/Bill/Tixian", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return w.withdraw(body);
            }
        });
        // Top-up: each way answers the order its payment service takes; the balance changes only
        // when a payment service reports the order paid, which none of the stand-ins does.
        s.put("/Bill/GetOrderString", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                String err = w.orderError(body);
                if (err != null) return fail(err);
                Map<String, String> p = new TreeMap<String, String>();
                p.put("out_trade_no", w.orderNo());
                p.put("total_amount", money(body.getString("Money")).toPlainString());
                p.put("subject", body.getString("BillAction"));
                p.put("passback_params", body.getString("UserNo"));
                JSONObject data = new JSONObject(true);
                data.put("OrderString", join(p) + "&sign=" + w.sign(p));
                return ok("获取成功", data);
            }
        });
        s.put("/Bill/GetWXString", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                String err = w.orderError(body);
                if (err != null) return fail(err);
                Map<String, String> p = new TreeMap<String, String>();
                p.put("appid", w.config.getString("wxAppId"));
                p.put("partnerid", w.config.getString("wxPartnerId"));
                p.put("prepayid", "wx" + w.orderNo());
                p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                p.put("package", "Sign=WXPay");
                JSONObject data = new JSONObject(true);
                data.putAll(p);
                data.put("sign", w.sign(p).toUpperCase());
                return ok("获取成功", data);
            }
        });
        s.put("/Bill/GetLLString", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                String err = w.orderError(body);
                if (err != null) return fail(err);
                JSONObject risk = new JSONObject(true);
                risk.put("user_info_mercht_userno", body.getString("UserNo"));
                Map<String, String> p = new TreeMap<String, String>();
                p.put("busi_partner", "101001");
                p.put("dt_order", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                p.put("money_order", money(body.getString("Money")).toPlainString());
                p.put("name_goods", body.getString("BillAction"));
                p.put("no_order", w.orderNo());
                p.put("notify_url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/Bill/LLNotify");
                p.put("oid_partner", w.config.getString("llPartner"));
                p.put("sign_type", "MD5");
                p.put("risk_item", risk.toJSONString());
                JSONObject data = new JSONObject(true);
                data.putAll(p);
                data.put("sign", w.sign(p));
                return ok("获取成功", data);
            }
        });
        s.put("/User/FenXiao", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) {
                return w.distribution(body.getString("UserNo"));
            }
        });
        s.put("/User/FenXiang", new BackendServer.Handler() {
            public JSONObject handle(JSONObject body, HttpExchange ex) throws IOException {
                JSONObject user = s.user(body.getString("UserNo"));
                if (user == null) return fail("用户不存在");
                JSONObject data = new JSONObject(true);
                data.put("Title", "约点");
                data.put("Content", user.getString("NickName") + "邀请你一起来约点");
                data.put("Image", Base64.getEncoder().encodeToString(read("share.png")));
                data.put("Url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/Share/Invite?UserNo=" + user.getString("UserNo"));
                return ok("获取成功", data);
            }
        });
    }

    // ---- seeding ----

    private void seed() {
        for (Object o : config.getJSONArray("users")) {
            JSONObject seedUser = (JSONObject) o;
            JSONObject user = s.findOrCreateUser(seedUser.getString("Mobile"));
            user.put("NickName", seedUser.getString("NickName"));
            user.put("Sex", seedUser.getString("Sex"));
            String money = seedUser.containsKey("MoneyTrue") ? seedUser.getString("MoneyTrue") : "0.00";
            user.put("MoneyTrue", money);
            user.put("MoneyTotle", money);
            if (seedUser.containsKey("Upline")) {
                user.put("SjUserNo", s.findOrCreateUser(seedUser.getString("Upline")).getString("UserNo"));
            }
        }
        for (Object o : config.getJSONArray("cards")) {
            JSONObject c = (JSONObject) o;
            c.put("UserNo", s.findOrCreateUser(c.getString("Mobile")).getString("UserNo"));
            addCard(c);
        }
        for (Object o : config.getJSONArray("bills")) {
            JSONObject b = (JSONObject) o;
            JSONObject bill = addBill(s.findOrCreateUser(b.getString("Mobile")).getString("UserNo"),
                    b.getString("BillType"), b.getString("BillAction"), b.getBigDecimal("Money"));
            bill.put("CreateTime", b.getString("CreateTime"));
        }
    }

    // ---- bills ----

    /** pageIndex counts from 1; BillType "不限" lists every type. Newest first. */
    private JSONObject billList(JSONObject body) {
        String userNo = body.getString("UserNo");
        if (s.user(userNo) == null) return fail("用户不存在");
        String type = body.getString("BillType");
        int page = Math.max(1, body.getIntValue("pageIndex"));
        int size = body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : 10;
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (int i = bills.size() - 1; i >= 0; i--) {
            JSONObject bill = bills.get(i);
            if (bill.getString("UserNo").equals(userNo)
                    && (type == null || type.isEmpty() || "不限".equals(type) || type.equals(bill.getString("BillType")))) {
                mine.add(bill);
            }
        }
        int from = (page - 1) * size;
        if (from >= mine.size()) {
            JSONObject none = fail("暂无数据");
            none.put("state", "-1");
            return none;
        }
        JSONArray list = new JSONArray();
        for (JSONObject bill : mine.subList(from, Math.min(mine.size(), from + size))) {
            list.add(bill.clone());
        }
        return ok("获取成功", list);
    }

    JSONObject addBill(String userNo, String type, String action, BigDecimal money) {
        String time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        JSONObject bill = new JSONObject(true);
        bill.put("Id", bills.size() + 1);
        bill.put("BillNo", "BL" + orderNo());
        bill.put("UserNo", userNo);
        bill.put("BillType", type);
        bill.put("BillAction", action);
        bill.put("Money", money.setScale(2, RoundingMode.HALF_UP));
        bill.put("CreateTime", time);
        bill.put("UpdateTime", time);
        bills.add(bill);
        return bill;
    }

    // ---- cards and withdrawal ----

    private JSONObject addCard(JSONObject body) {
        String userNo = body.getString("UserNo");
        String name = body.getString("CardName") == null ? "" : body.getString("CardName").trim();
        String number = body.getString("BankCard") == null ? "" : body.getString("BankCard").replace(" ", "");
        if (s.user(userNo) == null) return fail("用户不存在");
        if (name.isEmpty()) return fail("请填写持卡人");
        if (!number.matches("\\d{12,19}")) return fail("银行卡号不正确");
        for (JSONObject card : cards) {
            if (card.getString("UserNo").equals(userNo) && card.getString("BankCard").equals(number)) {
                return fail("该银行卡已绑定");
            }
        }
        String bank = config.getJSONObject("banks").getString(number.substring(0, 6));
        JSONObject card = new JSONObject(true);
        card.put("UserBankNo", "UB" + orderNo());
        card.put("UserNo", userNo);
        card.put("CardName", name);
        card.put("BankName", bank == null ? "银行卡" : bank);
        card.put("BankCard", number);
        cards.add(card);
        return ok("绑定成功", card.clone());
    }

    /** Takes the money off the card owner's balance at once and records a 提现 bill. */
    private JSONObject withdraw(JSONObject body) {
        JSONObject card = null;
        for (JSONObject c : cards) {
            if (c.getString("UserBankNo").equals(body.getString("UserBankNo"))) card = c;
        }
        if (card == null) return fail("请选择到账银行卡");
        BigDecimal money = money(body.getString("Money"));
        if (money == null) return fail("提现金额不正确");
        JSONObject user = s.user(card.getString("UserNo"));
        BigDecimal balance = new BigDecimal(user.getString("MoneyTrue"));
        if (money.compareTo(balance) > 0) return fail("余额不足");
        String left = balance.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
        user.put("MoneyTrue", left);
        String number = card.getString("BankCard");
        JSONObject bill = addBill(user.getString("UserNo"), "提现",
                "提现到" + card.getString("BankName") + "(" + number.substring(number.length() - 4) + ")", money);
        bill.put("TXBank", card.getString("BankName"));
        bill.put("TXCard", number);
        JSONObject data = new JSONObject(true);
        data.put("MoneyTrue", left);
        return ok("提现申请已提交", data);
    }

    // ---- distribution ----

    /** Earnings are the user's 抽成 bills; sj_user is {} when there is no upline. */
    private JSONObject distribution(String userNo) {
        JSONObject user = s.user(userNo);
        if (user == null) return fail("用户不存在");
        BigDecimal earned = BigDecimal.ZERO;
        for (JSONObject bill : bills) {
            if (bill.getString("UserNo").equals(userNo) && "抽成".equals(bill.getString("BillType"))) {
                earned = earned.add(bill.getBigDecimal("Money"));
            }
        }
        JSONObject upline = user.getString("SjUserNo") == null ? null : s.user(user.getString("SjUserNo"));
        List<JSONObject> down = new ArrayList<JSONObject>();
        for (JSONObject u : s.users()) {
            if (userNo.equals(u.getString("SjUserNo"))) down.add(u);
        }
        down.sort((a, b) -> a.getIntValue("Id") - b.getIntValue("Id"));
        JSONArray xj = new JSONArray();
        for (JSONObject u : down) {
            xj.add(brief(u));
        }
        JSONObject data = new JSONObject(true);
        data.put("Money", earned.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.put("sj_user", upline == null ? new JSONObject() : brief(upline));
        data.put("xj_user", xj);
        return ok("获取成功", data);
    }

    private static JSONObject brief(JSONObject user) {
        JSONObject b = new JSONObject(true);
        b.put("UserNo", user.getString("UserNo"));
        b.put("NickName", user.getString("NickName"));
        b.put("DefaultImg", user.getString("DefaultImg"));
        return b;
    }

    // ---- helpers ----

    /** Why a top-up order cannot be made, or null. */
    private String orderError(JSONObject body) {
        if (s.user(body.getString("UserNo")) == null) return "用户不存在";
        if (money(body.getString("Money")) == null) return "请输入正确的充值金额";
        return null;
    }

    private String orderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq);
    }

    /** A positive amount with at most two decimals, or null. */
    static BigDecimal money(String text) {
        try {
            BigDecimal m = new BigDecimal(text.trim());
            return m.signum() > 0 && m.scale() <= 2 ? m.setScale(2) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String join(Map<String, String> params) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (out.length() > 0) out.append('&');
            out.append(e.getKey()).append('=').append(e.getValue());
        }
        return out.toString();
    }

    /** MD5 of the sorted parameters and the stand-in's key. */
    private String sign(Map<String, String> params) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((join(params) + "&key=" + config.getString("signKey"))
                    .getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(String name) throws IOException {
        InputStream in = WalletPaths.class.getResourceAsStream(name);
        if (in == null) throw new IOException("missing " + name);
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            return buf.toByteArray();
        } finally {
            in.close();
        }
    }
}
