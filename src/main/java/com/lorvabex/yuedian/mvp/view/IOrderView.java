/*
 * View contract that supplies the current user's number and receives the follow response.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface IOrderView extends IBaseView {
    String getuserNoMe();   //获取自己的NO
    void gzSuccess(String response);//关注成功
}
