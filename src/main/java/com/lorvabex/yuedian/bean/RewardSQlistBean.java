/*
 * Applicant list for a reward order: state and msg report the outcome, and data holds one DataBean
 * per applicant.
 */
package com.lorvabex.yuedian.bean;

import java.util.List;

/**
 * 悬赏单的申请人列表 (/Order/GetXuanShangShenQingList): state "-1" 表示还没有人申请.
 */
public class RewardSQlistBean {

    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** 一个申请人 */
    public static class DataBean {
        private String Xs_UserNo;
        private String NickName;
        private String DefaultImg;
        private String Sex;
        private String Age;
        /**
         * An int, so it is 0 when the answer omits it, while the String fields stay null in that
         * case.
         */
        private int Reputation;
        private String AuthenticationFlag;

        public String getXs_UserNo() {
            return Xs_UserNo;
        }

        public String getNickName() {
            return NickName;
        }

        public String getDefaultImg() {
            return DefaultImg;
        }

        public String getSex() {
            return Sex;
        }

        public String getAge() {
            return Age;
        }

        public int getReputation() {
            return Reputation;
        }

        public String getAuthenticationFlag() {
            return AuthenticationFlag;
        }
    }
}
