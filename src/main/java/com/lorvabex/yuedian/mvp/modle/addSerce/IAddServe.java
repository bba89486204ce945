package com.lorvabex.yuedian.mvp.modle.addSerce;

/**
 * 技能管理 接口
 */

public interface IAddServe {
    /**
     * Methods return nothing; results arrive only through the AddserveListener. Several
     * AddserveModle requests are not declared here.
     */
    void getAddServe(String type,String FlagNO, AddserveListener listener);
    void getServe(String type, String UserNo, AddserveListener listener);
    void addServe(String type,String ServiceItemNo, String UserNo, AddserveListener listener);
    void delServeItem(String type,String ServiceItemNo, String UserNo,AddserveListener listener);
    void setServePic(String type,String UserNo, String ServiceItemNo, String Pic, String FUserNo,AddserveListener listener);
    void getMyInterest(String type,String UserNo,AddserveListener listener);
    void getInterestAll(String type,String UserNo,AddserveListener listener);
    void addInterestItem(String type,String ServiceItemNo,String UserNo,AddserveListener listener);
    void DelInterest(String type,String ServiceItemNo,String UserNo,AddserveListener listener);
}
