/*
 * Parses the bank card list answer: state and msg report the outcome, and data holds one DataBean
 * per card.
 */
package com.lorvabex.yuedian.bean;

import java.util.List;

/**
 * 银行卡列表 (/Bill/GetBankCardList)
 */
public class BankCardInfoBean {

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

    /**
     * One bank card, with its user-bank number, bank name and card number from the answer;
     * selected is false after parsing.
     */
    public static class DataBean {

        private String UserBankNo;
        private String BankName;
        private String BankCard;
        /** 只在本地用: 弹窗里是否选中 */
        private boolean selected;

        public String getUserBankNo() {
            return UserBankNo;
        }

        public String getBankName() {
            return BankName;
        }

        public String getBankCard() {
            return BankCard;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
