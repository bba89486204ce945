/*
 * Declares the nine skill and interest requests that AddserveModle implements. Every method takes
 * the url and user number as strings, returns nothing and delivers the server response through the
 * AddserveListener passed as the last argument.
 */
package com.lorvabex.yuedian.mvp.modle.addSerce;

/**
 * 技能管理 接口
 */

public interface IAddServe {
    void getAddServe(String url,String UserNo, AddserveListener listener);
    void getServe(String url, String UserNo, AddserveListener listener);
    void addServe(String url,String UserNo, String ServiceItemNo, AddserveListener listener);
    void delServeItem(String url,String UserNo, String ServiceItemNo,AddserveListener listener);
    void setServePic(String url,String UserNo, String ServiceItemNo, String Prince, String Unit,AddserveListener listener);
    void getMyInterest(String url,String UserNo,AddserveListener listener);
    void getInterestAll(String url,String UserNo,AddserveListener listener);
    void addInterestItem(String url,String UserNo,String ServiceItemNo,AddserveListener listener);
    void DelInterest(String url,String UserNo,String ServiceItemNo,AddserveListener listener);
}
