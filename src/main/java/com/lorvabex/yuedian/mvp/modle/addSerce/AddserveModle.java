/*
 * Model layer for skill and interest management. Each method forwards its url and string arguments
 * unchanged to a static MyCallBack request helper and wraps the listener in an anonymous
 * HttpRequestInterfaces. That adapter maps RequestScuess to the operation-specific success
 * callback. It maps RequestFail to a shared failure callback: getFailed for AddserveListener, or
 * loadFailed for searchListener. The class holds no fields, and results arrive only through the
 * listener, never as a return value.
 */
package com.lorvabex.yuedian.mvp.modle.addSerce;

import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;
import com.lorvabex.yuedian.mvp.modle.search.searchListener;

/**
 * loadInterestAll, loadShopList, loadUserListByShopXY and postUserLocation are not declared in
 * IAddServe, so callers can reach them only through an AddserveModle reference.
 */
public class AddserveModle implements IAddServe {
    @Override
    public void getAddServe(String url, String UserNo, final AddserveListener listener) {
        // listener is final so the anonymous adapter can capture it; it is dereferenced only when
        // MyCallBack invokes one of the two callbacks.
        MyCallBack.getAddServeData(url, UserNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.getAddServeSuccess(result);
            }
            @Override
            public void RequestFail(String err) {
                listener.getFailed(err);
            }
        });
    }

    @Override
    public void getServe(String url, String UserNo, final AddserveListener listener) {
        // Uses MyCallBack.getAllServeData rather than getAddServeData, and reports through
        // getAllServeSuccess, so the listener can tell this response apart from getAddServe's.
        MyCallBack.getAllServeData(url, UserNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.getAllServeSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.getFailed(err);
            }
        });
    }

    @Override
    public void addServe(String url, String UserNo, String ServiceItemNo, final AddserveListener listener) {
        // The same MyCallBack.addServe helper is also used by addInterestItem; the two methods
        // differ only in which success callback fires.
        MyCallBack.addServe(url, UserNo, ServiceItemNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.addServeSuccess(result);
            }
            @Override
            public void RequestFail(String err) {
                listener.getFailed(err);
            }
        });
    }

    @Override
    public void delServeItem(String url, String UserNo, String ServiceItemNo, final AddserveListener listener) {
        MyCallBack.delServeItem(url, UserNo, ServiceItemNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.delServeSuccess(result);
            }
            @Override
            public void RequestFail(String err) {
                listener.getFailed(err);
            }
        });
    }

    /**
     * Prince and Unit are forwarded untouched.
     */
    @Override
    public void setServePic(String url, String UserNo, String ServiceItemNo, String Prince, String Unit, final AddserveListener listener) {
        MyCallBack.setServePic(url, UserNo, ServiceItemNo, Prince, Unit, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.setServePicSuccess(result);
            }
            @Override
            public void RequestFail(String err) {
                listener.getFailed(err);
            }
        });
    }

    @Override
    public void getInterestAll(String url, String UserNo, final AddserveListener listener) {
        MyCallBack.getInterestAll(url, UserNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.getAllInterestSuccess(result);
            }
            @Override
            public void RequestFail(String err) {
                listener.getFailed(err);
            }
        });
    }

    /**
     * Sends the same MyCallBack.getInterestAll request as getInterestAll, but adapts it for a
     * searchListener: success goes to loadInterestListSuccess and failure to loadFailed.
     */
    public void loadInterestAll(String url, String UserNo, final searchListener listener) {
        MyCallBack.getInterestAll(url, UserNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.loadInterestListSuccess(result);
            }
            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    @Override
    public void DelInterest(String url, String UserNo, String ServiceItemNo, final AddserveListener listener) {
        // Uses MyCallBack.delInterestItem, not delServeItem, and reports through
        // delInterestSuccess.
        MyCallBack.delInterestItem(url, UserNo, ServiceItemNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.delInterestSuccess(result);
            }
            @Override
            public void RequestFail(String err) {
                listener.getFailed(err);
            }
        });
    }

    @Override
    public void getMyInterest(String url, String UserNo, final AddserveListener listener) {
        // Fetches through MyCallBack.getInterestData, whereas getInterestAll uses
        // MyCallBack.getInterestAll; each has its own success callback.
        MyCallBack.getInterestData(url, UserNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.getMyInterestSuccess(result);
            }
            @Override
            public void RequestFail(String err) {
                listener.getFailed(err);
            }
        });
    }

    @Override
    public void addInterestItem(String url, String UserNo, String ServiceItemNo, final AddserveListener listener) {
        // Sends through MyCallBack.addServe, the same helper as addServe, and reports success
        // through addInterestSuccess instead of addServeSuccess.
        MyCallBack.addServe(url, UserNo, ServiceItemNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.addInterestSuccess(result);
            }
            @Override
            public void RequestFail(String err) {
                listener.getFailed(err);
            }
        });
    }

    /**
     * Page, PageSize and ServiceType are passed through as strings, with no parsing or range check
     * in this method.
     */
    public void loadShopList(String url, String Page, String PageSize, String ServiceType, String UserNo, final searchListener listener) {
        MyCallBack.loadShopList(url, Page, PageSize, ServiceType, UserNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.loadShopListSuccess(result);
            }
            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    /**
     * Success goes to loadUserListByShopXYSuccess; failures share loadFailed with the other
     * searchListener requests.
     */
    public void loadUserListByShopXY(String url, String pageIndex, String pageSize, String userNo, String ShopNo, final searchListener listener) {
        MyCallBack.loadUserListByShopXY(url, pageIndex, pageSize, userNo, ShopNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.loadUserListByShopXYSuccess(result);
            }

            @Override
            public void RequestFail(String err) {
                listener.loadFailed(err);
            }
        });
    }

    /**
     * Although not part of IAddServe, this reports through the AddserveListener, so location
     * failures share getFailed with the skill and interest requests.
     */
    public void postUserLocation(String url, String UserNo, String JingDu, String WeiDu, final AddserveListener listener) {
        MyCallBack.postUserLocation(url, UserNo, JingDu, WeiDu, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                listener.postLocationSuccess(result);
            }
            @Override
            public void RequestFail(String err) {
                listener.getFailed(err);
            }
        });
    }
}
