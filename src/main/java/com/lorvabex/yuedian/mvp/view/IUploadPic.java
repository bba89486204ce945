/*
 * View contract for photo upload and recognition: it supplies a default image, three photos, a
 * name and an ID value, and receives the raw recognition response.
 */
package com.lorvabex.yuedian.mvp.view;

import com.lorvabex.yuedian.mvp.contract.IBaseView;

public interface IUploadPic extends IBaseView {

    void setDiscernInfo(String response);
    String getDefaultImg();
    String getTPhoto1();
    String getTPhoto2();
    String getTPhoto3();
    String getTName();
    String getID();
}
