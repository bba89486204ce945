/*
 * Mutable message passed between the real-name steps. A sender fills only the fields of its own
 * step, so the others stay null, and a receiver reads msg first to know which fields are set.
 */
package com.lorvabex.yuedian.bean;

/**
 * 实名认证各步骤之间在 EventBus 上传递的消息: msg 说明是哪一步的哪个按钮,
 * 第一步带姓名和身份证号, 第二步带三张照片的地址.
 */
public class rzBean {

    private String msg;
    private String UserNmae;
    private String ID;
    /**
     * The three photo fields are independent: a sender that sets only two leaves the third null.
     */
    private String TPhoto1;
    private String TPhoto2;
    private String TPhoto3;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUserNmae() {
        return UserNmae;
    }

    public void setUserNmae(String userNmae) {
        UserNmae = userNmae;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTPhoto1() {
        return TPhoto1;
    }

    public void setTPhoto1(String TPhoto1) {
        this.TPhoto1 = TPhoto1;
    }

    public String getTPhoto2() {
        return TPhoto2;
    }

    public void setTPhoto2(String TPhoto2) {
        this.TPhoto2 = TPhoto2;
    }

    public String getTPhoto3() {
        return TPhoto3;
    }

    public void setTPhoto3(String TPhoto3) {
        this.TPhoto3 = TPhoto3;
    }
}
