/*
 * Declares only the publish and match requests. HomeModel's other calls are reached through the
 * concrete class, not through this interface.
 */
package com.lorvabex.yuedian.mvp.modle.home;

public interface IHomeModel {
    void issue(String url, String userNo, String ServiceItemName, String YQSex, String YQAge, String StartTime, String ActivityAddress, String XDCount, HomeListener listener);
    void matching(String url, String userNo, String pageIndex, String pageSize, String ServiceItemName, String YQSex, String YQAge,HomeListener listener);

}
