package com.lorvabex.yuedian.mvp.modle.addSerce;

import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;
import com.lorvabex.yuedian.mvp.modle.search.searchListener;

/**
 * Each method forwards to one MyCallBack request and routes success to its own listener method.
 * Every failure goes to getFailed, or to loadFailed for the searchListener methods. Nothing is
 * parsed or retried here.
 */
public class AddserveModle implements IAddServe {
    @Override
    public void getAddServe(String type, String FlagNO, final AddserveListener listener) {
        MyCallBack.getAddServeData(type, FlagNO, new HttpRequestInterfaces() {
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
    public void getServe(String type, String UserNo, final AddserveListener listener) {
        MyCallBack.getAllServeData(type, UserNo, new HttpRequestInterfaces() {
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
    public void addServe(String type, String ServiceItemNo, String UserNo, final AddserveListener listener) {
        MyCallBack.addServe(type, ServiceItemNo, UserNo, new HttpRequestInterfaces() {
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
    public void delServeItem(String type, String ServiceItemNo, String UserNo, final AddserveListener listener) {
        MyCallBack.delServeItem(type, ServiceItemNo, UserNo, new HttpRequestInterfaces() {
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
     * Pic and FUserNo are forwarded untouched; UserNo comes before ServiceItemNo here, unlike
     * addServe.
     */
    @Override
    public void setServePic(String type, String UserNo, String ServiceItemNo, String Pic, String FUserNo, final AddserveListener listener) {
        MyCallBack.setServePic(type, UserNo, ServiceItemNo, Pic, FUserNo, new HttpRequestInterfaces() {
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
    public void getInterestAll(String type, String UserNo, final AddserveListener listener) {
        MyCallBack.getInterestAll(type, UserNo, new HttpRequestInterfaces() {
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
     * Not declared in IAddServe. Sends the same getInterestAll request but reports to a
     * searchListener, so callers need the concrete class.
     */
    public void loadInterestAll(String type, String UserNo, final searchListener listener) {
        MyCallBack.getInterestAll(type, UserNo, new HttpRequestInterfaces() {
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

    /**
     * Parameter names differ from the IAddServe declaration. Only position decides what reaches
     * delInterestItem: type, then the second argument, then the third.
     */
    @Override
    public void DelInterest(String type, String UserNo, String ServiceItemNo, final AddserveListener listener) {
        MyCallBack.delInterestItem(type, UserNo, ServiceItemNo, new HttpRequestInterfaces() {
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
    public void getMyInterest(String type, String UserNo, final AddserveListener listener) {
        MyCallBack.getInterestData(type, UserNo, new HttpRequestInterfaces() {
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

    /**
     * Sends MyCallBack.addServe, the same request addServe uses; only the listener method differs,
     * so the server can tell the two apart only by the arguments.
     */
    @Override
    public void addInterestItem(String type, String ServiceItemNo, String UserNo, final AddserveListener listener) {
        MyCallBack.addServe(type, ServiceItemNo, UserNo, new HttpRequestInterfaces() {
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
     * Not declared in IAddServe; Page and PageSize are strings passed through unchanged.
     */
    public void loadShopList(String type, String Page, String PageSize, String ServiceItemNo, String UserNo, final searchListener listener) {
        MyCallBack.loadShopList(type, Page, PageSize, ServiceItemNo, UserNo, new HttpRequestInterfaces() {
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
     * Reports to searchListener like loadShopList, so failures go to loadFailed, not getFailed.
     */
    public void loadUserListByShopXY(String type, String pageIndex, String pageSize, String userNo, String ShopNo, final searchListener listener) {
        MyCallBack.loadUserListByShopXY(type, pageIndex, pageSize, userNo, ShopNo, new HttpRequestInterfaces() {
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
     * Not declared in IAddServe. JingDu and WeiDu are forwarded as strings in that order, and
     * nothing here catches them being swapped.
     */
    public void postUserLocation(String type, String UserNo, String JingDu, String WeiDu, final AddserveListener listener) {
        MyCallBack.postUserLocation(type, UserNo, JingDu, WeiDu, new HttpRequestInterfaces() {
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
