/*
 * View contract for submitting a join request; it supplies the order number.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

//申请加入（提交公会通道）

public interface ApplyForView extends IBaseView {
    String getOrder();//of.orderNo
}
