/*
 * Main screen. A bottom RadioGroup switches between the home area in this layout and tab
 * fragments, each added on first use and later only hidden and shown. The home area holds the
 * activity and reward list fragments and a form whose public getters (IHomeView) supply the fields
 * those lists publish and match with. Its item picker is filled from the service item list
 * HomePresenter loads. EventBus strings and EventBusBean objects tie it to the fragments. NIM
 * observers, registered in onCreate and removed in onDestroy, collect custom notifications and
 * friend requests for other screens.
 */
package com.lorvabex.yuedian.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.activity.home.FriendsCircleActivity;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.EventBusBean;
import com.lorvabex.yuedian.bean.ServiceItemBean;
import com.lorvabex.yuedian.constant.Constant;
import com.lorvabex.yuedian.fragment.ActivityFragment;
import com.lorvabex.yuedian.fragment.CustomNotificationFragment;
import com.lorvabex.yuedian.fragment.MyFragment;
import com.lorvabex.yuedian.fragment.NearbyFragment;
import com.lorvabex.yuedian.fragment.OrderFragment;
import com.lorvabex.yuedian.fragment.RewardFragment;
import com.lorvabex.yuedian.fragment.SearchFragment;
import com.lorvabex.yuedian.mvp.presenter.HomePresenter;
import com.lorvabex.yuedian.mvp.view.IHomeView;
import com.netease.nim.demo.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 主页: the bottom tab bar; each tab's fragment is added once, then hidden and shown.
 * The EventBus string "6" logs out; "我是发起者"/"我是服务者" open the orders tab.
 * 首页: the activity and reward lists, and the panel whose fields the two lists publish and match with.
 */
public class HomeActivity extends BaseActivity implements IHomeView, EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the location permission, checked again in onPermissionsGranted.
     */
    private static final int RC_LOCATION = 1030;
    /**
     * First choice in each picker and the default for the saved filter labels.
     */
    private static final String ANY = "不限";
    private static final String[] SEXES = {ANY, "男", "女"};
    private static final String[] AGES = {ANY, "18-25", "26-35", "36-45", "46以上"};

    /**
     * Publish and match panel, toggled by tv_home_publish and closed after a successful publish or
     * match.
     */
    @BindView(R.id.sv_home_panel)
    View mSvHomePanel;
    @BindView(R.id.tv_home_item)
    TextView mTvHomeItem;
    @BindView(R.id.tv_home_sex)
    TextView mTvHomeSex;
    @BindView(R.id.tv_home_age)
    TextView mTvHomeAge;
    @BindView(R.id.et_home_time)
    EditText mEtHomeTime;
    @BindView(R.id.et_home_site)
    EditText mEtHomeSite;
    @BindView(R.id.et_home_address2)
    EditText mEtHomeAddress2;
    @BindView(R.id.et_home_person)
    EditText mEtHomePerson;
    @BindView(R.id.et_home_hours)
    EditText mEtHomeHours;
    @BindView(R.id.et_home_money)
    EditText mEtHomeMoney;

    /**
     * Switches the home list between the activity and reward fragments.
     */
    @BindView(R.id.rg_home_top)
    RadioGroup mRgHomeTop;

    /**
     * Bottom tab bar, looked up by hand in onCreate rather than bound.
     */
    private RadioGroup mRgTab;
    /**
     * Tab fragment currently shown, or null while the home tab is up; showTab compares against it
     * to skip switches that change nothing.
     */
    private Fragment mShown;
    /**
     * Created in initHomeTab and detached in onDestroy.
     */
    private HomePresenter mHomePresenter;
    /** 服务项目, 来自 /User/ServiceItemList */
    private List<ServiceItemBean> mServiceItems = new ArrayList<>();

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward and removes the
        // screens above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binding comes before initHomeTab because initHomeTab reads the bound views right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initHomeTab();
        // 首页的朋友圈入口: 所有人的动态
        findViewById(R.id.tv_home_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPerson", false);
                bundle.putString("userNo", getUserNO());
                readyGo(FriendsCircleActivity.class, bundle);
            }
        });
        // showTab runs on every change, including ones made from code through check(), such as the
        // orders event.
        mRgTab = (RadioGroup) findViewById(R.id.rg_home_tab);
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // Clears notifications left from an earlier session and starts listening for new ones.
        registerNoticeObservers(true);
    }

    /** The fragment of a tab, or null for a tab that has none yet (首页 is this screen's own). */
    private Fragment tabFragment(int checkedId) {
        // Four tabs return singletons from getInstance. The message tab keeps its own instance in
        // mMessageFragment, made on first selection. Any other id, including rb_home, gives null.
        switch (checkedId) {
            case R.id.rb_nearby:
                return NearbyFragment.getInstance();
            case R.id.rb_search:
                return SearchFragment.getInstance();
            case R.id.rb_order:
                return OrderFragment.getInstance();
            case R.id.rb_my:
                return MyFragment.getInstance();
            case R.id.rb_message:
                if (mMessageFragment == null) {
                    mMessageFragment = new CustomNotificationFragment();
                }
                return mMessageFragment;
            default:
                return null;
        }
    }

    private void showTab(int checkedId) {
        // The home area (ll_home_tab) is visible only for rb_home; tab fragments draw in
        // fl_home_content.
        findViewById(R.id.ll_home_tab).setVisibility(checkedId == R.id.rb_home ? View.VISIBLE : View.GONE);
        Fragment next = tabFragment(checkedId);
        // E.g. selecting home while already home (null to null) does nothing. Going from home to
        // nearby hides nothing and adds or shows NearbyFragment.
        if (next == mShown) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mShown != null) {
            transaction.hide(mShown);
        }
        // isAdded chooses show over add, so each fragment is added once and keeps its state
        // between visits.
        if (next != null && next.isAdded()) {
            transaction.show(next);
        } else if (next != null) {
            transaction.add(R.id.fl_home_content, next);
        }
        // The orders tab can be asked for while another screen is on top (after this one is stopped).
        transaction.commitAllowingStateLoss();
        // Set even when next is null, so returning home records that no fragment is showing.
        mShown = next;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Logout: clears the saved UserNo, Token and WYYaccid and the DemoCache account, then
        // hands over to LoginActivity through readyGoThenKill.
        if ("6".equals(event)) {
            SharedPreferencesUtils.setParam(this, "UserNo", "");
            SharedPreferencesUtils.setParam(this, "Token", "");
            SharedPreferencesUtils.setParam(this, "WYYaccid", "");
            DemoCache.setAccount("");
            readyGoThenKill(LoginActivity.class);
        } else if ("我是发起者".equals(event) || "我是服务者".equals(event)) {
            // check() fires the tab listener, which switches to the orders tab through showTab.
            mRgTab.check(R.id.rb_order);
        } else if ("消除红点".equals(event)) {
            // Clears the friend-request flag that other screens read for their red dots.
            isAddFriend = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate set up; until then the NIM observers and EventBus hold references
        // to this activity.
        registerNoticeObservers(false);
        EventBus.getDefault().unregister(this);
        if (mHomePresenter != null) {
            mHomePresenter.detachView();
        }
        super.onDestroy();
    }

    //////////////////////////////////////////////首页////////////////////////////////////////////////////

    private void initHomeTab() {
        // 上次匹配成功的条件
        mTvHomeItem.setText((String) SharedPreferencesUtils.getParam(this, "ct", ANY));
        mTvHomeSex.setText((String) SharedPreferencesUtils.getParam(this, "sex", ANY));
        mTvHomeAge.setText((String) SharedPreferencesUtils.getParam(this, "age", ANY));
        // 活动和悬赏两个列表都先加上, 发布和匹配的事件才都有人接
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_home_list, ActivityFragment.getInstance())
                .add(R.id.fl_home_list, RewardFragment.getInstance())
                .hide(RewardFragment.getInstance())
                .commitNow();
        // Both lists stay added and only visibility flips, so each keeps its scroll position and
        // loaded data.
        mRgHomeTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rb_home_reward shows the activity list.
                Fragment shown = checkedId == R.id.rb_home_reward ? RewardFragment.getInstance() : ActivityFragment.getInstance();
                Fragment hidden = checkedId == R.id.rb_home_reward ? ActivityFragment.getInstance() : RewardFragment.getInstance();
                // commitNow applies at once, so the EventBus post that follows check() in
                // onPanelClicked reaches a list that is already visible.
                getSupportFragmentManager().beginTransaction().hide(hidden).show(shown).commitNow();
            }
        });
        // Attached before any request, so results come back through setData.
        mHomePresenter = new HomePresenter();
        mHomePresenter.attachView(this);
        // Offline, the service items are not requested and the item picker offers only 不限.
        if (CommonUtils.isNetworkAvailable(this)) {
            mHomePresenter.getLabelList();
        }
        // Reported on every creation; permission is requested first if needed.
        reportLocation();
    }

    @OnClick({R.id.tv_home_publish, R.id.tv_home_item, R.id.tv_home_sex, R.id.tv_home_age,
            R.id.bt_home_match, R.id.bt_home_activity, R.id.bt_home_reward})
    public void onPanelClicked(View view) {
        // Item, sex and age open pickers. The three buttons first switch the top list, then post
        // match (5, 1), publish activity (6, 0) or publish reward (7, 0).
        switch (view.getId()) {
            case R.id.tv_home_publish:
                mSvHomePanel.setVisibility(mSvHomePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_home_item:
                // Index 0 is 不限, followed by the service item names in list order, e.g. two loaded
                // items give three choices.
                String[] names = new String[mServiceItems.size() + 1];
                names[0] = ANY;
                for (int i = 0; i < mServiceItems.size(); i++) {
                    names[i + 1] = mServiceItems.get(i).getServiceItemName();
                }
                choose("项目", names, mTvHomeItem);
                break;
            case R.id.tv_home_sex:
                choose("性别", SEXES, mTvHomeSex);
                break;
            case R.id.tv_home_age:
                choose("年龄", AGES, mTvHomeAge);
                break;
            case R.id.bt_home_match:
                mRgHomeTop.check(R.id.rb_home_activity);
                EventBus.getDefault().post(new EventBusBean(5, 1));
                break;
            case R.id.bt_home_activity:
                mRgHomeTop.check(R.id.rb_home_activity);
                EventBus.getDefault().post(new EventBusBean(6, 0));
                break;
            case R.id.bt_home_reward:
                mRgHomeTop.check(R.id.rb_home_reward);
                EventBus.getDefault().post(new EventBusBean(7, 0));
                break;
            default:
                break;
        }
    }

    /**
     * Only the label text changes; chosenItem and the getters read the selection back from that
     * text.
     */
    private void choose(String title, final String[] items, final TextView target) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        target.setText(items[which]);
                    }
                })
                .show();
    }

    /** 列表页发布或匹配成功后把事件改为 1 发回: 关闭面板 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanelEvent(EventBusBean eventBusBean) {
        // This screen also receives its own 5, 6 and 7 posts here; only type 1, the lists' reply
        // after success, acts.
        if (eventBusBean.getType() == 1) {
            mSvHomePanel.setVisibility(View.GONE);
            // Hides the keyboard that the panel's text fields may have left open.
            CommonUtils.hideSoftInput(this, mSvHomePanel);
        }
    }

    /** 查看活动或悬赏回来 (requestCode 和 resultCode 都是 1020, flag 为 "活动" 或 "悬赏"): 重新加载那个列表 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Detach followed by attach rebuilds the chosen list fragment's view; any flag other than
        // 悬赏 picks the activity list.
        if (requestCode == 1020 && resultCode == 1020 && data != null) {
            Fragment list = "悬赏".equals(data.getStringExtra("flag")) ? RewardFragment.getInstance() : ActivityFragment.getInstance();
            getSupportFragmentManager().beginTransaction().detach(list).attach(list).commitNowAllowingStateLoss();
        }
    }

    /** 服务项目列表 */
    @Override
    public void setData(String result) {
        // State "1" replaces mServiceItems with the array in data; any other state shows msg as a
        // toast. Parse errors are only logged and the previous list is kept.
        try {
            JSONObject object = JSONObject.parseObject(result);
            if ("1".equals(object.getString("state"))) {
                // The TypeToken carries the generic List<ServiceItemBean> type past erasure so
                // Gson builds the right element objects.
                mServiceItems = OtherUtils.getGson().fromJson(object.getString("data"),
                        new TypeToken<List<ServiceItemBean>>() {
                        }.getType());
            } else {
                Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 上报当前位置, 附近的人按它算距离 */
    private void reportLocation() {
        // Without the permission it only asks and returns; onPermissionsGranted calls back in here
        // once access is granted.
        if (!EasyPermissions.hasPermissions(this, Constant.pLOCATION)) {
            EasyPermissions.requestPermissions(this, "需要定位权限才能找到附近的人，请允许", RC_LOCATION, Constant.pLOCATION);
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Sends the first cached fix from an enabled provider, longitude before latitude; with no
        // cached fix nothing is sent and no fresh fix is requested.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                mHomePresenter.PostUserLocation(location.getLongitude(), location.getLatitude());
                return;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Checked again because the callback also fires when only part of the requested location
        // permissions was granted.
        if (requestCode == RC_LOCATION && EasyPermissions.hasPermissions(this, Constant.pLOCATION)) {
            reportLocation();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /** 选中的服务项目, 没选为 null */
    private ServiceItemBean chosenItem() {
        // Matched against the item label's text, so 不限 or a name not in the list gives null.
        for (ServiceItemBean item : mServiceItems) {
            if (item.getServiceItemName().equals(getCtContent())) {
                return item;
            }
        }
        return null;
    }

    public String getCtContent() {
        // Raw label text, 不限 included; the edit-text getters below trim their values.
        return mTvHomeItem.getText().toString();
    }

    public String getSexContent() {
        return mTvHomeSex.getText().toString();
    }

    public String getAgeContent() {
        return mTvHomeAge.getText().toString();
    }

    public String getTimeContent() {
        return mEtHomeTime.getText().toString().trim();
    }

    public String getSiteContent() {
        return mEtHomeSite.getText().toString().trim();
    }

    public String getPsonContent() {
        return mEtHomePerson.getText().toString().trim();
    }

    public String getServiceItemNo() {
        // Each call looks the item up again; null while no real item is chosen.
        return chosenItem() == null ? null : chosenItem().getServiceItemNo();
    }

    public String getServiceType() {
        return chosenItem() == null ? null : chosenItem().getServiceType();
    }

    public String getServiceItemName() {
        return chosenItem() == null ? null : chosenItem().getServiceItemName();
    }

    public String getStartTime() {
        // Same field as getTimeContent; likewise getAddress returns the site field.
        return getTimeContent();
    }

    public String getAddress() {
        return getSiteContent();
    }

    public String getAddress2() {
        return mEtHomeAddress2.getText().toString().trim();
    }

    public String getTotalMoney() {
        return mEtHomeMoney.getText().toString().trim();
    }

    public String getShichang() {
        return mEtHomeHours.getText().toString().trim();
    }

    // ---- 通知和好友申请: 消息页、通知页和我的页读这里 ----

    /** 收到的自定义通知, 新的在前; 这一次登录内有效 */
    public static List<CustomNotification> items = new ArrayList<>();
    /** 有没看过的好友申请(我的页和好友页的红点), 打开好友申请时清掉 */
    public boolean isAddFriend;
    /** 消息页 */
    private CustomNotificationFragment mMessageFragment;

    private void registerNoticeObservers(boolean register) {
        if (register) {
            // Only registering clears the static list, so after unregistering it still holds this
            // session's notifications for readers.
            items.clear();
        }
        // The same final observer objects are passed with false to undo the registration made with
        // true.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, register);
    }

    private final Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage systemMessage) {
            Object attach = systemMessage.getAttachObject();
            // Only incoming friend-verification requests set the flag and post 添加好友 for the red
            // dots; other system messages are ignored.
            if (attach instanceof AddFriendNotify
                    && ((AddFriendNotify) attach).getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                isAddFriend = true;
                EventBus.getDefault().post("添加好友");
            }
        }
    };

    private final Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            // Inserted at index 0 so the newest comes first; "refresh" tells subscribed screens to
            // redraw.
            items.add(0, notification);
            EventBus.getDefault().post("refresh");
        }
    };
}
