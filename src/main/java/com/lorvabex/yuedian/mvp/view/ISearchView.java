package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface ISearchView extends IBaseView {
    String getShopNo();
    /**
     * Receives the raw list response together with the int searchnum.
     */
    void setShopListData(String response, int searchnum);//通过用户编号获取设备列表信息
}
