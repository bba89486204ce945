/*
 * View contract for adding a service: callbacks take raw response strings to fill selector data,
 * refresh a photo by key, refresh other data and report a successful submit.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface IAddserveView extends IBaseView {

    void setAllDataAdapter(String response);  //展示所有选择器数据
    void RefreshPic(String fkey); //刷新照片
    void RefreshGlData(String response);//刷新GL
    void showAddServeSuccess(String response);//发送技能成功


}
