/*
 * Parses the counts for the My page: state and msg report the outcome, and data holds the
 * reputation plus the follow, favourite and notice counts.
 */
package com.lorvabex.yuedian.bean;

/**
 * 我的页面的统计 (/User/MyIndex): 信誉, 关注数, 收藏数, 通知数.
 */
public class MyIndexBean {

    private String msg;
    private String state;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every count arrives as a String, so a caller that shows or compares them must handle null or
     * non-numeric values itself.
     */
    public static class DataBean {
        private String Reputation;
        private String concern_count;
        private String collect_count;
        private String notice_count;

        public String getReputation() {
            return Reputation;
        }

        public String getConcern_count() {
            return concern_count;
        }

        public String getCollect_count() {
            return collect_count;
        }

        public String getNotice_count() {
            return notice_count;
        }
    }
}
