package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface ISearchView extends IBaseView {
    String getShopNo();
    /**
     * Receives the raw list response together with the load type.
     */
    void setShopListData(String response, int type);//通过用户编号获取设备列表信息
}
