/*
 * Parses the version-check answer: data gives the latest version number and its Url. DataBean is
 * Serializable so it can be passed on in an Intent or Bundle.
 */
package com.lorvabex.yuedian.bean;

import java.io.Serializable;

/**
 * 版本信息
 */
public class VersionContentBean {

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

    public static class DataBean implements Serializable {
        private String VerSionNum;
        private String Url;

        public String getVerSionNum() {
            return VerSionNum;
        }

        public String getUrl() {
            return Url;
        }
    }
}
