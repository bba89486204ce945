package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

/**
 * Order confirmation form. Every field is supplied as a string, including prices and the date.
 */
public interface ICommitOrderView extends IBaseView {
    String getOrderReceiveUserNo();//获取接受用户No
    String getSite();//服务地点
    String getYyDate();//预约日期
    String getItemNo();//项目编号(各项费用为查询到的项目编号)
    String getType();//类型编号
    String getUnit();//计算单位
    String getDj(); //获取单价
    String getDjSum(); //单价+各项费用 总和
    String getItemName(); //获取服务名称
    String getAddress2(); //获取地址
    void setUserInfo(String response);//订单数据
}
