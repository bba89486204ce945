/*
 * View contract for the nearby list: it supplies a sex filter and receives the raw list data.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface INearbyView extends IBaseView{
    String getSex();       //获取性别
    void setNearbyListData(String response);//附近营业厅/包房列表数据
}
