/*
 * Wraps each client request in a static method that packs its arguments into a new HashMap under
 * fixed key names, then passes that map, the caller's URL and the caller's callback to
 * YXHttpRequestsUtils.http_PostAesKey. postHead is the one exception: it forwards a single string
 * to YXHttpRequestsUtils.http_Post with no map. No method returns a value or keeps a field, so
 * results reach the caller only through the HttpRequestInterfaces object it supplies, and the
 * methods need no set calling order among themselves. Every data argument except the two image
 * lists is a String, so numbers, flags and money must be formatted as text by the caller.
 */
package com.lorvabex.yuedian.bc;

import com.lorvabex.yuedian.Utils.YXHttpRequestsUtils;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;

import java.util.HashMap;
import java.util.List;

/**
 * Declares no fields and only static methods; each call builds its own map, so two calls running
 * at once share no request data.
 */
public class MyCallBack {

    /**
     * Sends the single key Mobile; its body matches getAuthCode exactly, so the two differ only by
     * the URL the caller passes.
     */
    public static void test(String url, String Mobile, HttpRequestInterfaces httpRequestInterface){
        HashMap<String, Object> map = new HashMap<>();
        map.put("Mobile",Mobile);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
    *
    * app更新
    * */
    public static void doVersion(String url, String VerSionType, HttpRequestInterfaces httpRequestInterface){
        // The key is sent with exactly this spelling and case, VerSionType; keys reach
        // http_PostAesKey as written, so changing a key's spelling or case changes what that call
        // receives.
        HashMap<String, Object> map = new HashMap<>();
        map.put("VerSionType",VerSionType);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }
    /*
     * 获取手机验证码
     * Mobile
     * */
    public static void getAuthCode(String url, String Mobile, HttpRequestInterfaces httpRequestInterface) {
        // A null Mobile is still stored, because HashMap accepts null values, so nothing here
        // stops a missing number from reaching http_PostAesKey.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Mobile",Mobile);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 登录
     * */
    public static void login(String url, String Mobile, String VDCode, HttpRequestInterfaces httpRequestInterface) {
        // Both values go into one map with no trimming or checking, so whatever strings the caller
        // passes, including null or empty ones, are what http_PostAesKey gets.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Mobile",Mobile);
        map.put("VDCode",VDCode);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 注册
     * */
    public static void register(String url, String Mobile, String Sex, HttpRequestInterfaces httpRequestInterface) {
        // Sex is a plain String, so its encoding is chosen by the caller; this method forwards it
        // as given under the key Sex.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Mobile",Mobile);
        map.put("Sex",Sex);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 获取已添加的服务
     * */
    public static void getAddServeData(String url, String UserNo, HttpRequestInterfaces httpRequestInterface) {
        // getAddServeData, getAllServeData, getInterestData and getInterestAll all build the same
        // one-key map from UserNo, so only the URL argument decides which request is made; passing
        // the wrong URL raises no error here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 获取所有服务项目
     * */
    public static void getAllServeData(String url, String UserNo, HttpRequestInterfaces httpRequestInterface) {
        // Same map as getAddServeData; only the URL separates the two.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 获取我的兴趣item的数据
     * */
    public static void getInterestData(String url, String UserNo, HttpRequestInterfaces httpRequestInterface) {
        // Same one-key UserNo map as the two methods above.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 兴趣item的删除
     * */
    public static void delInterestItem(String url, String UserNo, String ServiceItemNo, HttpRequestInterfaces httpRequestInterface) {
        // delInterestItem, delServeItem and addServe send the same two keys, UserNo and
        // ServiceItemNo, so the URL alone chooses between adding and removing.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("ServiceItemNo", ServiceItemNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 删除已添加服务
     * */
    public static void delServeItem(String url, String UserNo, String ServiceItemNo, HttpRequestInterfaces httpRequestInterface) {
        // Identical body to delInterestItem; keep the URL matched to the intended list.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("ServiceItemNo", ServiceItemNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 获取用户兴趣
     * */
    public static void getInterestAll(String url, String UserNo, HttpRequestInterfaces httpRequestInterface) {
        // Another UserNo-only request; its map is indistinguishable from getInterestData's.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     *
     * 设置接单信息，价格和单位
     * */

    public static void setServePic(String url, String UserNo, String ServiceItemNo, String Prince, String Unit, HttpRequestInterfaces httpRequestInterface) {
        // Price and unit travel as Strings under the keys Prince and Unit, so a price such as
        // "25.00" is sent as that exact text with no rounding or numeric check.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("ServiceItemNo", ServiceItemNo);
        map.put("Prince", Prince);
        map.put("Unit", Unit);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }


    //登录状态验证接口
    public static void loginValidate(String url, String Token, HttpRequestInterfaces httpRequestInterface) {
        // Only the Token value is sent, with no user number beside it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Token", Token);

        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    //提交个人兴趣服务
    public static void addServe(String url, String UserNo, String ServiceItemNo, HttpRequestInterfaces httpRequestInterface) {
        // Same key set as delServeItem; the operation performed depends on the URL.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("ServiceItemNo", ServiceItemNo);

        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    //提交个人信息
    public static void postPersonInfo(String url, String UserNo, String DefaultImg, String NickName, String Age, String Sign,String Sex, HttpRequestInterfaces httpRequestInterface) {
        // All six profile fields are put on every call, so a field the caller leaves null is still
        // present in the map as a null value rather than absent; Age is text, not a number.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("DefaultImg", DefaultImg);
        map.put("NickName", NickName);
        map.put("Age", Age);
        map.put("Sign", Sign);
        map.put("Sex", Sex);

        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    //上传头像
    public static void postHead(String url, String ImageStr, HttpRequestInterfaces httpRequestInterface) {
        // ImageStr goes straight to http_Post with no map, no key name and without
        // http_PostAesKey, so any wrapping the image needs must already be inside the string.
        YXHttpRequestsUtils.http_Post(url, ImageStr, httpRequestInterface);
    }


    /*
     * 朋友圈相关
     * */
    /*
     * 获取朋友圈列表
     * */
    public static void SelAllFCircle(String url, String UserNo, String pageIndex, String pageSize, HttpRequestInterfaces httpRequestInterface) {
        // pageIndex and pageSize are caller-formatted Strings, for example "1" and "10" for the
        // first page of ten; nothing here parses them or checks that they are positive.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     *获取个人朋友圈列表
     * */
    public static void loadPersonData(String url, String UserNo, String pageIndex, String pageSize, HttpRequestInterfaces httpRequestInterface) {
        // Sends the same three keys as SelAllFCircle; the URL picks whether the whole feed or one
        // user's posts come back.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 朋友圈点赞 FCircleNo,FUserNo
     * */
    public static void clickZan(String url, String FCircleNo, String FUserNo, HttpRequestInterfaces httpRequestInterface) {
        // Both ids go unchanged; addFComment sends this same FCircleNo and FUserNo pair plus a
        // CommentCon.
        HashMap<String, Object> map = new HashMap<>();
        map.put("FCircleNo", FCircleNo);
        map.put("FUserNo", FUserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 朋友圈删除 FCircleNo
     * */
    public static void deleteCircle(String url, String FCircleNo, HttpRequestInterfaces httpRequestInterface) {
        // Only FCircleNo is sent; no user number accompanies this request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("FCircleNo", FCircleNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 朋友圈评论 FCircleNo,FUserNo,CommentCon
     * */
    public static void addFComment(String url, String FCircleNo, String FUserNo, String CommentCon, HttpRequestInterfaces httpRequestInterface) {
        // CommentCon is stored as the raw text the caller gives, with no escaping or length limit
        // applied here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("FCircleNo", FCircleNo);
        map.put("FUserNo", FUserNo);
        map.put("CommentCon", CommentCon);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 朋友圈评论删除 FCommentNo,FCircleNo
     * */
    public static void deleteComment(String url, String FCommentNo, String FCircleNo, HttpRequestInterfaces httpRequestInterface) {
        // Both arguments are Strings, so swapping FCommentNo and FCircleNo at the call site
        // compiles cleanly but puts each id under the other's key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("FCommentNo", FCommentNo);
        map.put("FCircleNo", FCircleNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 朋友圈发表 UserNo,Content,Images
     * */
    public static void sendCircle(String url, String UserNo, String Content, List<HashMap> Images, HttpRequestInterfaces httpRequestInterface) {
        // Images goes in as one map value holding the whole list, not spread over separate keys;
        // the raw HashMap element type means the compiler checks nothing about each entry's
        // contents.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("Content", Content);
        map.put("Images", Images);

        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 发布活动
     * */
    public static void issue(String url, String UserNo, String ServiceItemName, String YQSex, String YQAge, String StartTime, String ActivityAddress, String XDCount, HttpRequestInterfaces httpRequestInterface) {
        // YQAge and XDCount are text, and StartTime is passed in whatever format the caller
        // builds, as nothing here parses or validates it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("ServiceItemName", ServiceItemName);
        map.put("YQSex", YQSex);
        map.put("YQAge", YQAge);
        map.put("StartTime", StartTime);
        map.put("ActivityAddress", ActivityAddress);
        map.put("XDCount", XDCount);
        map.put("JingDu", ""); //经度
        map.put("WeiDu", "");  //纬度

        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }


    /*
     * 发布赏金单
     * */
    public static void reward(String url, String UserNo, String ServiceItemNo, String ServiceType, String ServiceItemName, String StartTime, String Address1, String Address2, String TotalMoney, String Sex, String Age, String shichang, HttpRequestInterfaces httpRequestInterface) {
        // Eleven String values each get their own key; a TotalMoney of "100" is sent as that text,
        // and shichang keeps its lower-case key as written.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("ServiceItemNo", ServiceItemNo);
        map.put("ServiceType", ServiceType);
        map.put("ServiceItemName", ServiceItemName);
        map.put("StartTime", StartTime);
        map.put("Address1", Address1);
        map.put("Address2", Address2);
        map.put("TotalMoney", TotalMoney);
        map.put("Sex", Sex);
        map.put("Age", Age);
        map.put("shichang", shichang);

        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 取消赏金单//OrderNo取消的赏金单编号~Xs_UserNo取消的用户的编号
     * */
    public static void cancleFbReward(String url, String OrderNo, String Xs_UserNo, HttpRequestInterfaces httpRequestInterface) {
        // cancleFbReward, rewardApplyFor and acceptReward all send OrderNo and Xs_UserNo, so the
        // URL alone decides whether a bounty order is cancelled, applied for or accepted.
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderNo", OrderNo);
        map.put("Xs_UserNo", Xs_UserNo);

        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 获取所有的赏金单
     * */
    public static void matchting(String url, String UserNo, String pageIndex, String pageSize, String ServiceItemName, String Sex, String Age, HttpRequestInterfaces httpRequestInterface) {
        // The put order differs from the parameter order, but HashMap keeps no insertion order, so
        // the sequence of put calls has no effect on the map's contents or iteration.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("UserNo", UserNo);
        map.put("pageSize", pageSize);
        map.put("ServiceItemName", ServiceItemName);
        map.put("Sex", Sex);
        map.put("Age", Age);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);


    }

    /*
     * 获取个人信息 UserNo
     * */
    public static void getUserInfo(String url, String UserNo, HttpRequestInterfaces httpRequestInterface) {
        // Same one-key UserNo map as loadMyIndex and loadFenxiaoData; loadUserInfoYD differs by
        // also sending UserNoMe.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }



    /*
     * 认证信息的提交
     * */
    public static void authentication(String url, String UserNo, String TName, String TCard, String TPhoto1, String TPhoto2, String TPhoto3, HttpRequestInterfaces httpRequestInterface) {
        // The three photos are Strings the caller has already encoded; each lands under its
        // numbered key, so swapping two arguments swaps which key each image is stored under.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("TName", TName);
        map.put("TCard", TCard);
        map.put("TPhoto1", TPhoto1);
        map.put("TPhoto2", TPhoto2);
        map.put("TPhoto3", TPhoto3);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 获取商家列表
     * */
    public static void loadShopList(String url, String pageIndex, String pageSize, String ServiceType, String UserNo, HttpRequestInterfaces httpRequestInterface) {
        // Parameter order here is pageIndex, pageSize, ServiceType, UserNo, unlike SelAllFCircle
        // where UserNo comes first; all are Strings, so a caller who mixes up positions compiles
        // but sends values under the wrong keys.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("ServiceType", ServiceType);
        map.put("UserNo", UserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);

    }
    /*
     * 获取用户列表
     * */
    public static void loadUserListByShopXY(String url, String pageIndex, String pageSize, String UserNo, String ShopNo, HttpRequestInterfaces httpRequestInterface) {
        // Adds ShopNo to the usual paging keys and UserNo; as elsewhere, none of the values is
        // checked for null or format.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("UserNo", UserNo);
        map.put("ShopNo", ShopNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /**
     * Sends the same paging keys and UserNo as loadUserFocusList, plus Sex.
     */
    public static void loadNearbyList(String url, String pageIndex, String pageSize, String UserNo,String Sex, HttpRequestInterfaces httpRequestInterface) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("UserNo", UserNo);
        map.put("Sex", Sex);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }


    /*
     * 获取关注的人
     * */
    public  static void loadUserFocusList(String url, String pageIndex, String pageSize, String UserNo, HttpRequestInterfaces httpRequestInterface){
        // Paging plus UserNo, the same key set as loadCollectShopList; only the URL tells them
        // apart.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("UserNo", UserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }


    /*
    * 我的页面的参数显示
    * */
    public static void loadMyIndex(String url,String UserNo, HttpRequestInterfaces httpRequestInterface){
        // Builds just a UserNo map, like getUserInfo.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);

    }

    /*
    * 获取关注的商家
    * */
    public static void loadCollectShopList(String url,String pageIndex, String pageSize,String UserNo, HttpRequestInterfaces httpRequestInterface){
        // Identical keys to loadUserFocusList, so the URL must match the list wanted.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("UserNo", UserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);

    }
    /*
     * 获取用户信息
     * */
    public static void loadUserInfoYD(String url, String UserNo,String UserNoMe, HttpRequestInterfaces httpRequestInterface){
        // UserNo and UserNoMe are two separate user numbers and both are required positionally;
        // passing the same value twice is not rejected here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("UserNoMe", UserNoMe);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     *  用户下单
     * */
    public static void commitOrder(String url, String UserNo, String OrderReceiveUserNo, String ServiceItemNo, String ServiceType, String ServiceItemName, String Unit, String StartTime, String Address1, String Address2, String TotalMoney, String DeMoney, HttpRequestInterfaces httpRequestInterface) {
        // Eleven Strings go in unchanged; TotalMoney and DeMoney are both text, and this method
        // neither compares them nor derives one from the other.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("OrderReceiveUserNo", OrderReceiveUserNo);
        map.put("ServiceItemNo", ServiceItemNo);
        map.put("ServiceType", ServiceType);
        map.put("ServiceItemName", ServiceItemName);
        map.put("Unit", Unit);
        map.put("StartTime", StartTime);
        map.put("Address1", Address1);
        map.put("Address2", Address2);
        map.put("TotalMoney", TotalMoney);
        map.put("DeMoney", DeMoney);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);

    }
    /*
     * 获取我的订单
     * */
    public static void loadMyOrder(String url, String pageIndex, String pageSize, String UserNo, String OrderSendUserNo, String OrderReceiveUserNo, HttpRequestInterfaces httpRequestInterface) {
        // Both OrderSendUserNo and OrderReceiveUserNo keys are always present; a caller wanting
        // only one side can pass null, which HashMap stores as a null value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("UserNo", UserNo);
        map.put("OrderSendUserNo", OrderSendUserNo);
        map.put("OrderReceiveUserNo", OrderReceiveUserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);

    }

    /*
    *订单状态修改
    * */
    public static void changeOrderState(String url, String OrderNo, String OrderState, HttpRequestInterfaces httpRequestInterface){
        // OrderState is free text here; no set of allowed states is defined in this class, so the
        // caller passes the exact value.
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderNo", OrderNo);
        map.put("OrderState", OrderState);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 赏金单抢单
     * */
    public static void rewardApplyFor(String url, String OrderNo, String Xs_UserNo,HttpRequestInterfaces httpRequestInterface){
        // Same two keys as cancleFbReward and acceptReward.
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderNo", OrderNo);
        map.put("Xs_UserNo", Xs_UserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);

    }
    /*
     *支付
     * */
    public static void balancePay(String url, String OrderNo, String Money, String BillType, String BillAction, HttpRequestInterfaces httpRequestInterface){
        // Shares Money, BillType and BillAction with getOrderStr, but identifies the payment by
        // OrderNo where getOrderStr uses UserNo.
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderNo", OrderNo);
        map.put("Money", Money);
        map.put("BillType", BillType);
        map.put("BillAction", BillAction);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 支付接口
     * */
    public static void getOrderStr(String url,String UserNo, String Money, String BillType, String BillAction, HttpRequestInterfaces httpRequestInterface){
        // Money stays a String, so a value like "9.90" is sent exactly as written with no
        // conversion to a numeric type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("Money", Money);
        map.put("BillType", BillType);
        map.put("BillAction", BillAction);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /**
     * UserNo is the only key sent.
     */
    public static void loadFenxiaoData(String url,String UserNo,HttpRequestInterfaces httpRequestInterface){
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /**
     * Paging keys and UserNo plus BillType, which the caller supplies as text.
     */
    public static void loadFyrecordData(String url,String pageIndex, String pageSize,String UserNo,String BillType,HttpRequestInterfaces httpRequestInterface){
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("UserNo", UserNo);
        map.put("BillType", BillType);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }
    /**
     * BankCard is kept as a String, so a card number with leading zeros keeps them, which a
     * numeric type would drop.
     */
    public static void addBankCard(String url,String UserNo,String CardName, String BankCard,HttpRequestInterfaces httpRequestInterface){
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("CardName", CardName);
        map.put("BankCard", BankCard);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);

    }
    /**
     * The withdrawal is identified by UserBankNo and Money alone, with no UserNo key.
     */
    public static void withdrawCash(String url,String UserBankNo,String Money ,HttpRequestInterfaces httpRequestInterface){
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserBankNo", UserBankNo);
        map.put("Money", Money);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }
    /**
     * UserNo and ThatUserNo are both Strings; swapping them at the call site compiles and reverses
     * which user is placed under which key.
     */
    public static void attentionFriend(String url, String UserNo,String ThatUserNo,HttpRequestInterfaces httpRequestInterface){
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("ThatUserNo", ThatUserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /**
     * Sends only OrderNo.
     */
    public static void GetOrderById(String url, String OrderNo,HttpRequestInterfaces httpRequestInterface){
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderNo", OrderNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);

    }

    /**
     * 删除订单
     * @param url
     * @param OrderNo
     * @param httpRequestInterface
     */
    public static void deleteOrder(String url, String OrderNo,String OrderSendUserNo,String OrderReceiveUserNo,HttpRequestInterfaces httpRequestInterface){
        // Sends the sender and receiver user numbers alongside OrderNo, so all three must be
        // supplied even though only the order is named in the method's own comment.
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderNo", OrderNo);
        map.put("OrderSendUserNo", OrderSendUserNo);
        map.put("OrderReceiveUserNo", OrderReceiveUserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);

    }

    /**
     * Images is stored as a single list value, as in sendCircle; Ts_type and Zh_No are forwarded
     * unchanged.
     */
    public static void complain(String url,String UserNo,String Ts_type, String Zh_No,String Content, List<HashMap> Images,HttpRequestInterfaces httpRequestInterface){
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("Ts_type", Ts_type);
        map.put("Zh_No", Zh_No);
        map.put("Content", Content);
        map.put("Images", Images);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /*
     * 上传地理位置
     * */
    public static void postUserLocation(String url,String UserNo,String JingDu, String WeiDu, HttpRequestInterfaces httpRequestInterface){
        // Longitude and latitude arrive as caller-formatted text; nothing here checks their range
        // or number format.
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserNo", UserNo);
        map.put("JingDu", JingDu);
        map.put("WeiDu", WeiDu);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }


    /**
     * 智能识别身份证
     * 参数：image:图片的Base64
     *      type:身份证正面传入front，反面传入back
     */
    public static void aliDiscern(String url, String image,String type, HttpRequestInterfaces httpRequestInterface){
        // The type value is not compared with the two documented words here, so any other text is
        // forwarded as is.
        HashMap<String, Object> map = new HashMap<>();
        map.put("image", image);
        map.put("type", type);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);


    }

    /**
     * 取消活动
     * ActivityNo:取消活动编号
     * @param url
     * @param ActivityNo
     * @param httpRequestInterface
     */
    public static void cancleActivity(String url, String ActivityNo,HttpRequestInterfaces httpRequestInterface){
        // Only the activity number is sent, with no user number.
        HashMap<String, Object> map = new HashMap<>();
        map.put("ActivityNo", ActivityNo);

        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /**
     * 获取所有的服务类型
     * @param url
     * @param httpRequestInterface
     */
    public static void getServiceItemList(String url,HttpRequestInterfaces httpRequestInterface){
        // The map is left empty but still passed, so http_PostAesKey receives a non-null map with
        // no entries.
        HashMap<String, Object> map = new HashMap<>();
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);

    }

    /**
     * 赏金单获取列表
     * UserNo:	String	 	用户编号
     * Jd_flag:	String	 	是否接单 否0  是1
     * Order_type:	String	 	订单类型 自己0  别人1
     * @param url
     * @param pageIndex
     * @param pageSize
     * @param UserNo
     * @param Jd_flag
     * @param Order_type
     * @param httpRequestInterface
     */
    public static void getRewardList(String url,String pageIndex,String pageSize,String UserNo,String Jd_flag,String Order_type, HttpRequestInterfaces httpRequestInterface){
        // Flags are sent as the strings "0" or "1", so passing Boolean.toString(true) would send
        // "true" instead, which this method does not convert.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("UserNo", UserNo);
        map.put("Jd_flag", Jd_flag);
        map.put("Order_type", Order_type);

        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /**
     * 获取订单申请列表
     * pageIndex	String	 	页数
     * pageSize	String	 	每页的数量
     * OrderNo	String	 	The order no.
     * UserNo	String	 	The user no.
     * @param url
     * @param pageIndex
     * @param pageSize
     * @param OrderNo
     * @param UserNo
     * @param httpRequestInterface
     */
    public static void getSQlist(String url,String pageIndex, String pageSize,String OrderNo,String UserNo, HttpRequestInterfaces httpRequestInterface){
        // OrderNo and UserNo sit beside the paging keys; both are required positionally and
        // neither is checked.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("OrderNo", OrderNo);
        map.put("UserNo", UserNo);
        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }

    /**
     *接受赏金单
     * OrderNo	String	 	赏金单编号
     * Xs_UserNo	String	 	用户的编号
     * @param url
     * @param OrderNo
     * @param Xs_UserNo
     * @param httpRequestInterface
     *
     */
    public static void acceptReward(String url,String OrderNo,String Xs_UserNo,HttpRequestInterfaces httpRequestInterface){
        // Same keys as rewardApplyFor and cancleFbReward; only the URL makes this an accept.
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderNo", OrderNo);
        map.put("Xs_UserNo", Xs_UserNo);

        YXHttpRequestsUtils.http_PostAesKey(url, map, httpRequestInterface);
    }


}
