/*
 * Wraps a reply of state, message and a single DataBean, unlike the list-shaped replies in the
 * other beans. DataBean holds a Money string, one SjUserBean and a list of XjUserBean entries,
 * each carrying UserNo, NickName and DefaultImg strings. SjUserBean and XjUserBean have identical
 * fields but are distinct types, so one cannot be assigned to the other, and only XjUserBean
 * implements Serializable.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;
import java.util.List;

public class FxBean {

    private String state;
    private String msg;
    /**
     * A single object, not a list; null until setData runs.
     */
    private DataBean data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Money is a String, so any arithmetic needs parsing first and must handle null or text
         * that does not parse.
         */
        private String Money;
        /**
         * Holds exactly one SjUserBean or null, whereas xj_user can hold any number of entries.
         */
        private SjUserBean sj_user;
        /**
         * getXj_user returns this list itself, which may be null or empty, so check both before
         * iterating.
         */
        private List<XjUserBean> xj_user;

        public String getMoney() {
            return Money;
        }

        public void setMoney(String Money) {
            this.Money = Money;
        }

        public SjUserBean getSj_user() {
            return sj_user;
        }

        public void setSj_user(SjUserBean sj_user) {
            this.sj_user = sj_user;
        }

        public List<XjUserBean> getXj_user() {
            return xj_user;
        }

        public void setXj_user(List<XjUserBean> xj_user) {
            this.xj_user = xj_user;
        }

        public static class SjUserBean {

            private String UserNo;
            private String NickName;
            private String DefaultImg;

            public String getUserNo() {
                return UserNo;
            }

            public void setUserNo(String UserNo) {
                this.UserNo = UserNo;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getDefaultImg() {
                return DefaultImg;
            }

            public void setDefaultImg(String DefaultImg) {
                this.DefaultImg = DefaultImg;
            }
        }

        /**
         * Implements Serializable but declares no serialVersionUID, so Java derives one from the
         * class structure, and changing its members changes that id.
         */
        public static class XjUserBean implements Serializable{

            private String UserNo;
            private String NickName;
            private String DefaultImg;

            public String getUserNo() {
                return UserNo;
            }

            public void setUserNo(String UserNo) {
                this.UserNo = UserNo;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getDefaultImg() {
                return DefaultImg;
            }

            public void setDefaultImg(String DefaultImg) {
                this.DefaultImg = DefaultImg;
            }
        }
    }
}
