/*
 * Marker view contract for the home screen; it adds nothing beyond the base view.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface IHomeView extends IBaseView{

}
