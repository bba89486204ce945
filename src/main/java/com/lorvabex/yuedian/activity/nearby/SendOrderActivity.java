/*
 * Shows another user's profile, given by the "userNo" intent extra, and lets the viewer send them
 * a booking order, chat, follow, add or remove them as a friend, report them or blacklist them.
 * onCreate attaches an OrderPresenter and asks it for the profile. The JSON answer arrives in
 * setData, which fills both lists and the header and stores the user's NIM account in mWyYaccid,
 * which most buttons need. Friend and blacklist state are read live from the NIM FriendService,
 * and a contact observer, registered in onCreate and removed in onDestroy, keeps the friend icons
 * current. Follow toggles go through the presenter, and their result comes back in gzSuccess.
 */
package com.lorvabex.yuedian.activity.nearby;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyEditDialog;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.BaseUtils;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.activity.home.FriendsCircleActivity;
import com.lorvabex.yuedian.activity.order.ComplainActivity;
import com.lorvabex.yuedian.adapter.nearby.SeedOrderAdapter;
import com.lorvabex.yuedian.adapter.nearby.SeedOrderAdapter2;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.OrderUserInfoYDBean;
import com.lorvabex.yuedian.bean.ShopBean;
import com.lorvabex.yuedian.bean.YdServiceItemBean;
import com.lorvabex.yuedian.mvp.presenter.OrderPresenter;
import com.lorvabex.yuedian.mvp.view.IOrderView;
import com.lorvabex.yuedian.nim.SessionHelper;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * des:发送约单页面
 */
public class SendOrderActivity extends BaseActivity implements IOrderView,View.OnClickListener{

    /**
     * Lists the user's service items through SeedOrderAdapter, which starts empty and is filled in
     * setData.
     */
    @BindView(R.id.rc_seedOrder)
    RecyclerView mRcSeedOrder;

    /**
     * Lists the shops taken from the service items (mShopBeanList) through SeedOrderAdapter2.
     */
    @BindView(R.id.rc2_seedOrder)
    RecyclerView mRc2SeedOrder;

    @BindView(R.id.bt_seed_order_ok)
    Button mBtOK;

    @BindView(R.id.iv_seedOrder_msg)
    ImageView mIvMsg;

    @BindView(R.id.iv_seedOrder_addHy)
    ImageView mIvAddHy;

    @BindView(R.id.iv_seedOrder_deleteHy)
    ImageView mIvDeleteHy;

    @BindView(R.id.iv_seedOrder_zan)
    ImageView mIvZan;

    @BindView(R.id.iv_seedOrder_icon)
    CircleImageView mIvIcon;

    @BindView(R.id.iv_seedOrder_name)
    TextView mIvName;

    @BindView(R.id.tv_seedOrder_sign)
    TextView mTvSign;

    @BindView(R.id.ll_seedOrder_sexBg)
    LinearLayout mLlSexBg;

    @BindView(R.id.iv_seedOrder_sex)
    ImageView mIvrSex;

    @BindView(R.id.tv_seedOrder_age)
    TextView mTvAge;

    @BindView(R.id.iv_seedOrder_rz)
    ImageView mIvRz;

    @BindView(R.id.iv_seedOrder_xy)
    ImageView mIvXy;

    @BindView(R.id.iv_seedOrder_err)
    ImageView mIvErr;

    /**
     * Attached in onCreate and detached in onDestroy; the answer to loadUserInfoYD comes back in
     * setData and the answer to attentionFriend in gzSuccess.
     */
    private OrderPresenter mPresenter;
    private SeedOrderAdapter mAdapter;
    /**
     * Service items from the last successful profile answer; null until then; whether it is empty
     * decides if the order button opens CommitOrderActivity.
     */
    private List<YdServiceItemBean> mServiceItemData;
    /**
     * Parsed profile, null until setData succeeds; it is sent whole to CommitOrderActivity, and
     * its follow flag is read by friendLh and updated by gzSuccess.
     */
    private OrderUserInfoYDBean.DataBean mData;
    /**
     * Number of the user being shown, read from the intent extras with "" as the default when the
     * key is absent.
     */
    private String mUserNo;
    /**
     * NIM account of the shown user; it stays null until setData succeeds, and onViewClicked
     * ignores most taps while it is null.
     */
    private String mWyYaccid;
    private SeedOrderAdapter2 mSeedOrderAdapter2;
    /**
     * Shop entries built from service items that have a shop name; setData adds to this list and
     * does not clear it first.
     */
    private List<ShopBean> mShopBeanList = new ArrayList<>();
    /**
     * True when the shown user number equals the viewer's own stored "UserNo"; computed once in
     * initView and used to stop actions aimed at oneself.
     */
    private boolean isSelf = true;
    /**
     * The report popup, kept so that onClick can dismiss it; null until showPopupWindow first
     * runs.
     */
    private PopupWindow mPopCheck;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: views must be bound before initView touches them, and the presenter
        // must be attached before initData triggers the load whose answer updates those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seed_order);
        ButterKnife.bind(this);
        mPresenter = new OrderPresenter();
        mPresenter.attachView(this);
        initView();
        initData();
        registerObserver(true);
    }

    private void initView() {
        // The user number must be read before the isSelf comparison below and before the presenter
        // asks for it through getUserNO.
        mUserNo = getIntent().getExtras().getString("userNo", "");
        mRcSeedOrder.setLayoutManager(new LinearLayoutManager(this));
        mRcSeedOrder.setHasFixedSize(true);
        // Both adapters start with no data; setData later supplies the lists through setNewData.
        mAdapter = new SeedOrderAdapter(null);
        mRcSeedOrder.setAdapter(mAdapter);
        mRc2SeedOrder.setLayoutManager(new LinearLayoutManager(this));
        mRc2SeedOrder.setHasFixedSize(true);
        mSeedOrderAdapter2 = new SeedOrderAdapter2(null);
        mRc2SeedOrder.setAdapter(mSeedOrderAdapter2);
        String myUserNo = (String) SharedPreferencesUtils.getParam(this, "UserNo", "");
        // For example, stored "1001" and extra "1001" make isSelf true, which blocks ordering,
        // chatting, following, adding and reporting.
        isSelf = myUserNo.equals(mUserNo);
    }

    private void initData() {
        // When offline, only a toast is shown and nothing is retried, so mWyYaccid stays null and
        // only back and the circle page respond.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.loadUserInfoYD();
        }
    }

    /**
     * Passing true adds friendDataChangedObserver and passing false removes it; onCreate and
     * onDestroy call it as a pair.
     */
    private void registerObserver(boolean register) {
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
    }

    @OnClick({R.id.bt_seed_order_ok,R.id.iv_seedOrder_camera,R.id.iv_seedOrder_msg,R.id.iv_seedOrder_zan,R.id.iv_seedOrder_addHy,R.id.iv_seedOrder_deleteHy,R.id.ll_seedOrder,R.id.iv_seedOrder_back})
    public void onViewClicked(View view) {
        // Until the profile has brought the account (mWyYaccid), only back and the circle page work.
        if (mWyYaccid == null && view.getId() != R.id.iv_seedOrder_back && view.getId() != R.id.ll_seedOrder) {
            return;
        }
        // One bundle is shared by the cases; only the order and circle cases fill it.
        Bundle bundle=new Bundle();
        switch (view.getId()) {
            // Checks run in this order: self, then blacklist, then whether the user offers
            // services; only when all three pass is the profile sent to CommitOrderActivity.
            case R.id.bt_seed_order_ok:
                /**
                 * 不能向自己发送约单
                 */
                if (isSelf) {
                    Toast.makeText(SendOrderActivity.this, "不能向自己发送约单!", Toast.LENGTH_SHORT).show();
                } else {

                if (isBlack()) {
                    Toast.makeText(SendOrderActivity.this, "您已将对方加入黑名单，无法发送约单!", Toast.LENGTH_SHORT).show();
                } else {
                    if (mServiceItemData != null && mServiceItemData.size() > 0) {
                        bundle.putSerializable("data",mData);
                        readyGo(CommitOrderActivity.class, bundle);
                    } else {
                        Toast.makeText(SendOrderActivity.this, "该用户没有提供约单服务!", Toast.LENGTH_SHORT).show();
                    }
                   }
                }
                break;
            // Unlike the order button, chat checks the blacklist before checking for self; the
            // chat icon itself is only visible for friends (see isMyFriend).
            case R.id.iv_seedOrder_msg:
                if (isBlack()) {
                    Toast.makeText(SendOrderActivity.this, "您已将对方加入黑名单，无法发送消息!", Toast.LENGTH_SHORT).show();
                } else {
                    /**
                     * 不能向自己发送消息
                     */
                    if (isSelf) {
                        Toast.makeText(SendOrderActivity.this, "不能给自己发送消息!", Toast.LENGTH_SHORT).show();
                    } else {
                        onChat();
                    }
                }
                break;
            case R.id.iv_seedOrder_zan:
                if (isBlack()) {
                    Toast.makeText(SendOrderActivity.this, "您已将对方加入黑名单，无法关注对方!", Toast.LENGTH_SHORT).show();
                } else {
                    /**
                     * 不能关注自己
                     */
                    if (isSelf) {
                        Toast.makeText(SendOrderActivity.this, "不能给关注自己!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The presenter sends a toggle; gzSuccess reads the server message to
                        // learn whether the user is now followed.
                        mPresenter.attentionFriend();
                    }
                }
                break;
            case R.id.iv_seedOrder_deleteHy:
                // Removal goes straight to its own network check and confirmation dialog, with no
                // self or blacklist check.
                onRemoveFriend();
                break;
            case R.id.iv_seedOrder_addHy:
                if (isBlack()) {
                    Toast.makeText(SendOrderActivity.this, "您已将对方加入黑名单，无法加好友!", Toast.LENGTH_SHORT).show();
                } else {
                    if (isSelf){
                        Toast.makeText(SendOrderActivity.this, "不能添加自己为好友!", Toast.LENGTH_SHORT).show();
                    }else {
                        addFriend();
                    }
                }
                break;
            case R.id.ll_seedOrder:
                // This case works even before the profile has loaded, because it needs only
                // mUserNo.
                bundle.putBoolean("isPerson",true);
                bundle.putString("userNo",mUserNo);
                readyGo(FriendsCircleActivity.class,bundle);
                break;
            case R.id.iv_seedOrder_camera:
                /**
                 * 不能投诉自己
                 */
                if (isSelf) {
                    Toast.makeText(SendOrderActivity.this, "不能投诉自己!", Toast.LENGTH_SHORT).show();
                } else {
                    showPopupWindow();
                }
                break;
            case R.id.iv_seedOrder_back:
                finish();
                break;
        }

    }

    private void showPopupWindow() {
        // The popup is built again on each call, so its first row's label ("移除" or "拉黑") shows the
        // blacklist state at that moment.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_jubao, null);
        LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.ll1_popCheck);
        LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.ll2_popCheck);
        LinearLayout ll3 = (LinearLayout) view.findViewById(R.id.ll3_popCheck);
        TextView lh = (TextView) view.findViewById(R.id.tv_lh);
        if (isBlack()){
            lh.setText("移除");
        }else {
            lh.setText("拉黑");
        }
        // The rows' clicks are handled by this activity's onClick, which is why the class
        // implements View.OnClickListener.
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);

        OtherUtils otherUtils = new OtherUtils(this);
        // The window returned by OtherUtils.show is stored so that each popup row can close it.
        mPopCheck = otherUtils.show(view, view);
    }

    @Override
    public void onClick(View v) {
        // The first row toggles the blacklist through a confirmation dialog, the second opens
        // ComplainActivity with an empty order number and type "用户", and the third only closes the
        // popup.
        Bundle bundle=new Bundle();
        switch (v.getId()) {
            case R.id.ll1_popCheck:
                // The popup is closed before the confirmation dialog opens, so the two never show
                // together.
                mPopCheck.dismiss();
                if (isBlack()) {
                    showYcBlackHint();
                } else {
                    showAddBlackHint();
                }
                break;
            case R.id.ll2_popCheck:
                mPopCheck.dismiss();
                bundle.putString("mOrderNo","");
                bundle.putString("mUserNo",mUserNo);
                bundle.putString("Ts_type","用户");
                BaseUtils.readyGo(SendOrderActivity.this, ComplainActivity.class, bundle);
                break;
            case R.id.ll3_popCheck:
                mPopCheck.dismiss();
                break;

        }
    }

    private void showYcBlackHint() {
        // The right button ("确定") removes the user from the blacklist, and the left button ("取消")
        // does nothing.
        CommonUtils.setDialog(this, "提示",
                getResources().getString(R.string.yc_hint), "", "取消", "确定",
                new CommonUtils.DialogListener() {
                    @Override
                    public void DialogLeft() {
                    }

                    @Override
                    public void DialogRight() {
                        friendYc(mWyYaccid);
                    }
                });
    }

    private void showAddBlackHint() {
        // The right button ("确定") adds the user to the blacklist, and the left button does
        // nothing.
        CommonUtils.setDialog(this, "提示",
                getResources().getString(R.string.lh_hint), "", "取消", "确定",
                new CommonUtils.DialogListener() {
                    @Override
                    public void DialogLeft() {
                    }

                    @Override
                    public void DialogRight() {
                        friendLh(mWyYaccid);
                    }
                });
    }

    private void friendYc(String wyYaccid) {
        // On success the page closes; a failure shows the raw result code, and an exception is
        // ignored, so the user sees no message for it.
        NIMClient.getService(FriendService.class).removeFromBlackList(wyYaccid).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Toast.makeText(SendOrderActivity.this, "移除成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(SendOrderActivity.this, "code:" + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    private void friendLh(String wyYaccid) {
        // On success this also unfollows and then closes the page; a failure shows a fixed
        // message, and an exception is ignored.
        NIMClient.getService(FriendService.class).addToBlackList(wyYaccid).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Toast.makeText(SendOrderActivity.this, "拉黑成功", Toast.LENGTH_SHORT).show();
                // Unfollows through the same toggle as the follow icon (only when followed), then
                // closes the page straight away.
                if ("1".equals(mData.getGuanZhuFlag())) mPresenter.attentionFriend();
                finish();
            }

            @Override
            public void onFailed(int i) {
                Toast.makeText(SendOrderActivity.this, "拉黑失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    private void onChat() {
        // Opens a one-to-one NIM chat with the user's account; onViewClicked has already made sure
        // mWyYaccid is set.
        SessionHelper.startP2PSession(SendOrderActivity.this, mWyYaccid);
    }

    private void addFriend() {
        // Looks up the account's NIM user info asynchronously first, and only an existing user
        // moves on to the verification dialog.
        NimUIKit.getUserInfoProvider().getUserInfoAsync(mWyYaccid, new SimpleCallback<NimUserInfo>() {

            @Override
            public void onResult(boolean success, NimUserInfo result, int code) {
                if (success) {
                    if (result == null) {
                        EasyAlertDialogHelper.showOneButtonDiolag(SendOrderActivity.this, R.string.user_not_exsit,
                                R.string.user_tips, R.string.ok, false, null);
                    } else {
                        onAddFriendByVerify();
                    }
                } else if (code == 408) {
                    Toast.makeText(SendOrderActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                } else if (code == 1000) {
                    Toast.makeText(SendOrderActivity.this, "on exception", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SendOrderActivity.this, "on failed:" + code, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void onAddFriendByVerify() {
        // 验证请求
        final EasyEditDialog requestDialog = new EasyEditDialog(SendOrderActivity.this);
        // The request message can be at most 32 characters long.
        requestDialog.setEditTextMaxLength(32);
        requestDialog.setTitle(getString(R.string.add_friend_verify_tip));
        requestDialog.addNegativeButtonListener(R.string.cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestDialog.dismiss();
            }
        });
        requestDialog.addPositiveButtonListener(R.string.send, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is closed before its text is read, and this path always passes
                // addDirectly=false, so the request sent is always VERIFY_REQUEST.
                requestDialog.dismiss();
                String msg = requestDialog.getEditMessage();
                doAddFriend(msg, false);
            }
        });
        requestDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        requestDialog.show();
    }

    /**
     * 添加好友
     */
    private void doAddFriend(String msg, boolean addDirectly) {
        // The network and self checks run again here because the request goes straight to NIM; the
        // self check compares NIM accounts, while isSelf compares app user numbers.
        if (!NetworkUtil.isNetAvailable(SendOrderActivity.this)) {
            Toast.makeText(SendOrderActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(mWyYaccid)
                && mWyYaccid
                .equals(DemoCache.getAccount())) {
            Toast.makeText(SendOrderActivity.this, "不能加自己为好友", Toast.LENGTH_SHORT).show();
            return;
        }
        VerifyType type;
        if (addDirectly) {
            type = VerifyType.DIRECT_ADD;
        } else {
            type = VerifyType.VERIFY_REQUEST;
        }

        // The progress bar is hidden in onSuccess and onFailed, but onException only calls
        // DialogMaker.dismissProgressDialog.
        showProgressBar();
        // Copied into a final local so that the anonymous callback can choose the right success
        // message.
        final VerifyType verifyType = type;
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(mWyYaccid, type, msg)).setCallback(
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        hideProgressBar();
                        // After a verify request the user is not yet a friend, so the add icon
                        // stays visible until the observer reports the change.
                        isMyFriend();
                        if (VerifyType.DIRECT_ADD == verifyType) {
                            Toast.makeText(SendOrderActivity.this, "添加好友成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SendOrderActivity.this, "添加好友请求发送成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        hideProgressBar();
                        if (code == 408) {
                            Toast.makeText(SendOrderActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SendOrderActivity.this, "on failed:" + code, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }

    private void onRemoveFriend() {
        // Checks the network before asking for confirmation; the delete itself only runs from
        // doOkAction.
        if (!NetworkUtil.isNetAvailable(SendOrderActivity.this)) {
            Toast.makeText(SendOrderActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        EasyAlertDialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(SendOrderActivity.this,
                getString(R.string.remove_friend), getString(R.string.remove_friend_tip), true,
                new EasyAlertDialogHelper.OnDialogActionListener() {

                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        // 删除好友
                        showProgressBar();
                        NIMClient.getService(FriendService.class).deleteFriend(mWyYaccid)
                                .setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        hideProgressBar();
                                        // Switches the icons back to "add" and hides chat, since
                                        // the account is no longer a friend.
                                        isMyFriend();
                                        Toast.makeText(SendOrderActivity.this, R.string.remove_friend_success,
                                                Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        hideProgressBar();
                                        if (code == 408) {
                                            Toast.makeText(SendOrderActivity.this, R.string.network_is_not_available,
                                                    Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(SendOrderActivity.this, "on failed:" + code,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        DialogMaker.dismissProgressDialog();
                                    }
                                });
                    }
                });
        dialog.show();
    }

    @Override
    public void setData(String result) {
        try {
            // Only JsonSyntaxException is caught below; a state other than "1" shows the server's
            // msg and leaves every field unchanged.
            OrderUserInfoYDBean orderUserInfoYDBean = OtherUtils.getGson().fromJson(result, OrderUserInfoYDBean.class);
            if ("1".equals(orderUserInfoYDBean.getState())) {
                mData = orderUserInfoYDBean.getData();
            // Setting the account unlocks the buttons in onViewClicked, and isMyFriend needs it
            // right away to choose which friend icons to show.
            mWyYaccid = mData.getWYYaccid();
                    isMyFriend();
                mServiceItemData = mData.getServiceItem();
                // With no service items, the order button is hidden and the error image is shown;
                // the header is still filled by initUi below.
                if (mServiceItemData == null || mServiceItemData.size() == 0) {
                    mBtOK.setVisibility(View.GONE);
                    mIvErr.setVisibility(View.VISIBLE);
                } else {
                    mAdapter.setNewData(mServiceItemData);
                    mBtOK.setVisibility(View.VISIBLE);
                    mIvErr.setVisibility(View.GONE);
                    // For example, three items where one has an empty shop name give two
                    // ShopBeans, each holding a shop name, a distance and an image.
                    for (int i = 0; i < mServiceItemData.size(); i++) {
                        String shopName = mServiceItemData.get(i).getShopName();
                        String juli = mServiceItemData.get(i).getJuli();
                        String serviceImg = mServiceItemData.get(i).getServiceImg();
                        if (!TextUtils.isEmpty(shopName)) {
                                ShopBean shopBean = new ShopBean();
                            shopBean.setShopName(shopName);
                            shopBean.setJuli(juli);
                            shopBean.setServiceImg(serviceImg);
                            mShopBeanList.add(shopBean);
                            }

                        }


                        mSeedOrderAdapter2.setNewData(mShopBeanList);
                    }
                    // Runs for both empty and non-empty service lists, as long as state is "1".
                    initUi(mData);
                }
                else {
                Toast.makeText(SendOrderActivity.this, orderUserInfoYDBean.getMsg(), Toast.LENGTH_SHORT).show();
            }


        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }
    /**
     * All four contact events only re-check friendship for the shown account; the account lists
     * passed in are ignored.
     */
    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> account) {
            isMyFriend();
        }

        @Override
        public void onDeletedFriends(List<String> account) {
            isMyFriend();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            isMyFriend();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            isMyFriend();
        }
    };

    public void isMyFriend() {
        // A friend gets the remove and chat icons and loses the add icon; anyone else gets only
        // the add icon.
        if (NIMClient.getService(FriendService.class).isMyFriend(mWyYaccid)) {
            mIvAddHy.setVisibility(View.GONE);
            mIvDeleteHy.setVisibility(View.VISIBLE);
            mIvMsg.setVisibility(View.VISIBLE);
        } else {
            mIvMsg.setVisibility(View.GONE);
            mIvAddHy.setVisibility(View.VISIBLE);
            mIvDeleteHy.setVisibility(View.GONE);
        }
    }
    public boolean  isBlack(){
        // Scans the whole NIM blacklist for mWyYaccid and keeps looping after a match; the result
        // is read fresh on each call, not cached.
        List<String> accounts=NIMClient.getService(FriendService.class).getBlackList();
        boolean Isaccounts=false;
        for (String account:accounts){
            if (mWyYaccid.equals(account)){
                Isaccounts=true;
            }
        }
        return Isaccounts;

    }

    private void initUi(OrderUserInfoYDBean.DataBean data) {
        // A follow flag of "1" shows the followed icon (dz_icon); any other value shows the
        // unfollowed one.
        String guanZhuFlag = data.getGuanZhuFlag();
        if ("1".equals(guanZhuFlag)) {
            mIvZan.setImageResource(R.mipmap.dz_icon);
        } else {
            mIvZan.setImageResource(R.mipmap.cancel_gz_img);
        }
        // The avatar path from the profile is added to a fixed base address, with icon_user_nor as
        // the fallback image.
        OtherUtils.getGlide(this, "http://msweb1.app.example/" + data.getDefaultImg(), R.mipmap.icon_user_nor, mIvIcon);
        mIvName.setText(data.getNickName());
        mTvSign.setText(data.getSign());
        String sex = data.getSex();
        String rzFlag = data.getAuthenticationFlag();
        mTvAge.setText(data.getAge() + "岁");
        if (!TextUtils.isEmpty(data.getReputation())){
            // The reputation icon shows at 60 or above: 75 shows it and 59 hides it; an empty
            // value leaves the layout's default visibility.
            if (Integer.parseInt(data.getReputation())>=60){
                mIvXy.setVisibility(View.VISIBLE);
            }else {
                mIvXy.setVisibility(View.GONE);
            }
        }
        // Any sex other than "男" or "女" leaves the layout's default background and icon.
        if ("男".equals(sex)) {
            mLlSexBg.setBackgroundResource(R.drawable.shape_sex_man_bg);
            mIvrSex.setImageResource(R.mipmap.man_img);
        } else if ("女".equals(sex)) {
            mLlSexBg.setBackgroundResource(R.drawable.shape_age_bg);
            mIvrSex.setImageResource(R.mipmap.woman_img);
        }
        // Only the exact status "审核通过" shows the verified badge.
        if ("审核通过".equals(rzFlag)) {
            mIvRz.setVisibility(View.VISIBLE);
        } else {
            mIvRz.setVisibility(View.GONE);
        }
    }

    @Override
    public String getUserNO() {
        // Returns the shown user's number, as required by IOrderView.
        return mUserNo;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 重写onDestory
     * 在销毁的时候调用mpresenter的detachView()
     * 防止mvp内存泄露问题
     */
    @Override
    protected void onDestroy() {
        // Detaching the presenter and removing the observer keeps late callbacks from reaching a
        // destroyed activity.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        registerObserver(false);
    }

    @Override
    public String getuserNoMe() {
        // Reads the viewer's own number from preferences on every call, with "" when none is
        // stored.
        return (String) SharedPreferencesUtils.getParam(this, "UserNo", "");
    }

    @Override
    public void gzSuccess(String result) {
        // The follow request is a toggle, so the result is read from the message: "取消关注成功" means
        // now unfollowed (hollow icon, flag "0"), and any other success message means followed
        // (flag "1"). Any exception, such as a parse error, is only logged.
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            if ("1".equals(jsonObject.getString("state"))) {
                String msg = jsonObject.getString("msg");
                if ("取消关注成功".equals(msg)) {
                    mIvZan.setImageResource(R.mipmap.cancel_gz_img);
                } else {
                    mIvZan.setImageResource(R.mipmap.dz_icon);
                }
                mData.setGuanZhuFlag("取消关注成功".equals(msg) ? "0" : "1");
            } else {
                Toast.makeText(SendOrderActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }
}
