package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

/**
 * The four kinds listed for getServiceType line up with the matching, norMatching, reward and
 * issue success callbacks.
 */
public interface IHomeFragmentView extends IBaseView {

    void matchingSuccess(String response);//随机匹配成功
    void norMatchingSuccess(String response);//条件匹配成功
    void rewardSuccess(String response);//奖赏悬赏成功
    void issueSuccess(String response);//发布订单成功
    void ValidSuccess(String response);//未认证提示成功

    String getServiceType();//随机，条件，奖赏匹配，发布订单

    String getServiceItemNo();
    String getServiceItemName();//服务项目编号(新增的 1，KTV【KTV】 2，租赁【LZ】)【KT】代表KTV类

    String getSiteContent();//服务地点数据
    String getShichang();  //市场价
    String getCtContent();  //车型数据
    String getSexContent(); //性别数据
    String getTimeContent();//预约时间数据
    String getAgeContent(); //年龄数据
    String getPsonContent();//人数数据
    String getStartTime();//开始时间数据
    /**
     * The total price comes back as text, so parse it before doing arithmetic.
     */
    String getTotalMoney();//总价数据
    String getAddress();//获取当前地址
    String getAddress2();//获取重新定位的地址

}
