/*
 * Loads data for a search screen through an AddserveModle, with this presenter as the
 * searchListener. Each load method shows the view's progress bar and sends the view's user number.
 * Each success callback hides the bar and passes the raw result string on. Interest results and
 * the user list by shop share setData, shop lists go to setShopListData, and any failure ends in
 * loadFailed.
 */
package com.lorvabex.yuedian.mvp.presenter;

import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.addSerce.AddserveModle;
import com.lorvabex.yuedian.mvp.modle.search.searchListener;
import com.lorvabex.yuedian.mvp.view.ISearchView;

public class SearchPresenter extends BasePresenter<ISearchView> implements searchListener {

    private final AddserveModle mAddserveModle;
    /**
     * Type of the most recent loadShopList call, handed to the view with the next shop list
     * result.
     */
    private int mType;


    public SearchPresenter() {
        mAddserveModle = new AddserveModle();

    }

    public void loadInterestList() {
        checkViewAttached();
        getMvpView().showProgressBar();
         mAddserveModle.loadInterestAll("http://api.sample-host.example/User/GetInterestAll", getMvpView().getUserNO(), this);
    }


    public void loadShopList(int page, int type,String ServiceType) {
        mType = type;
        checkViewAttached();
        getMvpView().showProgressBar();
        // page + 1 is added as an int before the string concatenation, so page 0 is sent as "1"
        // and page 2 as "3", with ten items per page.
        mAddserveModle.loadShopList("http://api.sample-host.example/Shop/GetShopList", page + 1 + "", "10", ServiceType, getMvpView().getUserNO(), this);
    }

    public void loadUserListByShopXY() {
        checkViewAttached();
        getMvpView().showProgressBar();
        // Always requests page "1" with eight items, and also sends the view's shop number.
        mAddserveModle.loadUserListByShopXY("http://api.sample-host.example/Shop/GetUserListByShopXY", "1", "8", getMvpView().getUserNO(), getMvpView().getShopNo(),this);
    }


    @Override
    public void loadInterestListSuccess(String result) {
        if(isViewAttached()){
            ISearchView view=getMvpView();
            view.hideProgressBar();
            view.setData(result);
        }
    }

    @Override
    public void loadShopListSuccess(String result) {
        if(isViewAttached()){
            ISearchView view=getMvpView();
            view.hideProgressBar();
            view.setShopListData(result,mType);
        }
    }

    @Override
    public void loadFailed(String err) {
        if(isViewAttached()){
            ISearchView view=getMvpView();
            view.hideProgressBar();
            view.showErr(err);
        }
    }

    @Override
    public void loadUserListByShopXYSuccess(String result) {
        if(isViewAttached()){
            ISearchView view=getMvpView();
            view.hideProgressBar();
            view.setData(result);
        }
    }
}
