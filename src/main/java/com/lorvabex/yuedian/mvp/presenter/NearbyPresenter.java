/*
 * Loads pages of nearby users for INearbyView through NearbyModel, sending page+1 with 18 users
 * per page and the view's sex filter, and passes the result or the error back with the progress
 * bar hidden.
 */
package com.lorvabex.yuedian.mvp.presenter;

import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.nearby.NearbyListener;
import com.lorvabex.yuedian.mvp.modle.nearby.NearbyModel;
import com.lorvabex.yuedian.mvp.view.INearbyView;

public class NearbyPresenter extends BasePresenter<INearbyView>  implements NearbyListener{
    private  final NearbyModel mModel = new NearbyModel();

    public void loadNearbyList(int page){
        checkViewAttached();
        getMvpView().showProgressBar();
        mModel.loadNearbyList("http://api.backend.example/User/GetMeFujinUser",(page+1)+"","18",getMvpView().getUserNO(),getMvpView().getSex(),this);
    }

    @Override
    public void loadNearbyListSuccess(String result) {
        // Results that arrive when no view is attached are dropped.
        if (isViewAttached()){
            getMvpView().hideProgressBar();
            getMvpView().setNearbyListData(result);
        }
    }

    @Override
    public void loadFailed(String err) {
        if (isViewAttached()){
            getMvpView().hideProgressBar();
            getMvpView().showErr(err);
        }
    }
}
