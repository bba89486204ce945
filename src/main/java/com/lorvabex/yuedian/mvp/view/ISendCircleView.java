/*
 * View contract for posting: it supplies the text content and the number of attached files.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface ISendCircleView extends IBaseView{
    String getEtContent();  //获取发表的文字内容
    int getPostNum(); //获取发表文件数量
}
