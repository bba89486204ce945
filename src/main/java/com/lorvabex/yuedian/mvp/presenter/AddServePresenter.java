/*
 * Drives the service and interest screens: each request method requires an attached view, shows
 * its progress bar (getGlData excepted), reads the user number from the view and hands a fixed
 * endpoint plus its arguments to one shared AddserveModle, with this presenter as the listener.
 * The AddserveListener callbacks below check that the view is still attached, hide the progress
 * bar where one was shown and forward the raw response string to the view without parsing it.
 * postLocationSuccess and getMyInterestSuccess are left empty.
 */
package com.lorvabex.yuedian.mvp.presenter;

import com.lorvabex.yuedian.base.BasePresenter;
import com.lorvabex.yuedian.mvp.modle.addSerce.AddserveListener;
import com.lorvabex.yuedian.mvp.modle.addSerce.AddserveModle;
import com.lorvabex.yuedian.mvp.view.IAddserveView;

public class AddServePresenter extends BasePresenter<IAddserveView> implements AddserveListener {
    /**
     * Created once in the constructor and reused for every request; each of its calls receives
     * this presenter as the callback target.
     */
    private final AddserveModle mAddserveModle;

    public AddServePresenter() {
        mAddserveModle = new AddserveModle();
    }

    @Override
    public void attachView(IAddserveView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * servicNo is passed through unchanged alongside the view's user number, which is read at call
     * time rather than cached.
     */
    public void addServeItem(String servicNo) {
        checkViewAttached();
        IAddserveView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/User/AddServiceItem";
        mAddserveModle.addServe(url, mvpView.getUserNO(), servicNo, this);
    }
    public void getServeData() {
        checkViewAttached();
        IAddserveView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/User/GetServiceAll";
        mAddserveModle.getAddServe(url, mvpView.getUserNO(), this);
    }
    /**
     * Shows no progress bar, unlike the other requests; getAllServeSuccess, which fills the
     * adapter, likewise leaves the progress bar untouched, so neither call leaves one stuck on
     * screen.
     */
    public void getGlData() {
        checkViewAttached();
        IAddserveView mvpView = getMvpView();
        String url = "http://api.service.example/User/GetService";
        mAddserveModle.getServe(url, mvpView.getUserNO(), this);
    }
    public void delServeItem(String serInm) {
        checkViewAttached();
        IAddserveView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/User/DelServiceItem";
        mAddserveModle.delServeItem(url, mvpView.getUserNO(), serInm, this);
    }
    /**
     * servicNo, Prince and Unit go to setServePic as given, with no check here for null or empty
     * values.
     */
    public void setServePic(String servicNo,String Prince,String Unit) {
        checkViewAttached();
        IAddserveView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/User/SetServiceItem";
        mAddserveModle.setServePic(url, mvpView.getUserNO(), servicNo, Prince,Unit,this);
    }
    public void getInterestData() {
        checkViewAttached();
        IAddserveView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/User/GetInterestAll";
        mAddserveModle.getInterestAll(url, mvpView.getUserNO(), this);
    }
    public void DelInterest(String serInm) {
        checkViewAttached();
        IAddserveView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/User/DelInterest";
        mAddserveModle.DelInterest(url, mvpView.getUserNO(), serInm, this);
    }
    public void addInterestItem(String serInm) {
        checkViewAttached();
        IAddserveView mvpView = getMvpView();
        mvpView.showProgressBar();
        String url = "http://api.service.example/User/AddInterest";
        mAddserveModle.addServe(url, mvpView.getUserNO(), serInm, this);
    }

    @Override
    public void addServeSuccess(String restul) {
        // Callbacks use isViewAttached instead of checkViewAttached as the request methods do, so
        // a reply that lands after the view is detached is dropped silently.
        if (isViewAttached()) {
            IAddserveView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showAddServeSuccess(restul);
        }
    }

    @Override
    public void getAddServeSuccess(String restul) {
        if (isViewAttached()) {
            IAddserveView mvpView = getMvpView();
            mvpView.hideProgressBar();
            // getAddServeSuccess and getAllInterestSuccess both hand their result to setData, so
            // the view gets one entry point for services and interests and must tell them apart
            // itself.
            mvpView.setData(restul);

        }
    }

    @Override
    public void getAllServeSuccess(String restul) {
        if (isViewAttached()) {
            IAddserveView mvpView = getMvpView();
            mvpView.setAllDataAdapter(restul);

        }
    }

    @Override
    public void delServeSuccess(String restul) {
        if (isViewAttached()) {
            IAddserveView mvpView = getMvpView();
            mvpView.hideProgressBar();
            // Both deletion callbacks refresh through RefreshGlData with the raw response rather
            // than removing a row themselves.
            mvpView.RefreshGlData(restul);

        }
    }

    @Override
    public void getAllInterestSuccess(String restul) {
        if (isViewAttached()) {
            IAddserveView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.setData(restul);

        }
    }

    @Override
    public void delInterestSuccess(String restul) {
        if (isViewAttached()) {
            IAddserveView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.RefreshGlData(restul);

        }
    }

    @Override
    public void addInterestSuccess(String restul) {
        if (isViewAttached()) {
            IAddserveView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showAddServeSuccess(restul);
        }
    }

    /**
     * Empty, so a reply arriving here neither hides the progress bar nor reaches the view.
     */
    @Override
    public void postLocationSuccess(String restul) {

    }
    @Override
    public void getMyInterestSuccess(String restul) {

    }

    @Override
    public void setServePicSuccess(String restul) {
        if (isViewAttached()) {
            IAddserveView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.RefreshPic(restul);
        }
    }

    /**
     * The only failure callback in this presenter: it hides the progress bar and passes info to
     * showErr.
     */
    @Override
    public void getFailed(String info) {
        if (isViewAttached()) {
            IAddserveView mvpView = getMvpView();
            mvpView.hideProgressBar();
            mvpView.showErr(info);
        }
    }
}
