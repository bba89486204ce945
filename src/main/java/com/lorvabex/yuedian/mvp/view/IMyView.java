/*
 * View contract for the personal page: it receives raw share, distribution earnings and index
 * data, and supplies the earnings type.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface IMyView extends IBaseView {
    void setShareContent(String response);//分分享内容
    void setFxData(String response);//分销收益
    void setMyIndexData(String response);
    String getBillType();  //收益类型
}
