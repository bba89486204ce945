/*
 * Shows a two-tab friends screen that swaps a contacts fragment and a friend-message fragment into
 * the single fl_friend container, with the current tab kept in type. On creation it registers an
 * observer on the NIM SDK's system-message stream. That observer shows the badge view mTvRedDot
 * when a friend-verification request arrives while the message tab is not showing, and onDestroy
 * unregisters the same observer. Switching to the message tab hides the badge and posts "消除红点" on
 * the default EventBus for other subscribers. Tapping the tab that is already selected does
 * nothing, so a fragment is replaced only on a real switch.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.fragment.ContactsFragment;
import com.lorvabex.yuedian.fragment.FriendMessageFragment;

import org.greenrobot.eventbus.EventBus;

public class FriendActivity extends BaseActivity {

    @BindView(R.id.fl_friend)
    FrameLayout mFlFriend;
    @BindView(R.id.tv_friend_list)
    TextView mTvList;
    @BindView(R.id.friend_sq)
    TextView mSq;
    @BindView(R.id.tv_friend_redDot)
    TextView mTvRedDot;

    private int type = 0;//0：好友列表，1：好友消息

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        ButterKnife.bind(this);
        // The observer field is initialised when the activity is constructed, so it is non-null
        // here, and the same instance is passed again with false in onDestroy to unregister it.
        registerSystemObserver(true);
        initView();
    }

    private void initView() {
        // The launching intent must carry an extras bundle, because getExtras() returns null
        // otherwise and this call would throw; only the isAddFriend flag is optional and defaults
        // to false.
        boolean isAddFriend = getIntent().getExtras().getBoolean("isAddFriend", false);
        if (isAddFriend) {
            mTvRedDot.setVisibility(View.VISIBLE);
        } else {
            mTvRedDot.setVisibility(View.GONE);
        }
        // Starts in the state matching type = 0: the list tab is styled as selected and the
        // contacts fragment is shown.
        selList();
        getFirdenListFragment();
    }

    private void getFirdenListFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragment fl_friend holds and adds a fresh instance, so a tab's
        // fragment state is not kept across switches; commitAllowingStateLoss avoids an
        // IllegalStateException if this runs after state was saved.
        transaction.replace(R.id.fl_friend, new ContactsFragment());
        transaction.commitAllowingStateLoss();
    }

    public void getMessageList() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fl_friend, new FriendMessageFragment());
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.back, R.id.friend_sq, R.id.tv_friend_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.friend_sq:
                // The guard skips both the restyle and the fragment swap when the message tab is
                // already active.
                if (type != 1) {
                    type = 1;
                    selSq();
                    getMessageList();
                    EventBus.getDefault().post("消除红点");
                }
                break;
            case R.id.tv_friend_list:
                if (type != 0) {
                    type = 0;
                    selList();
                    getFirdenListFragment();
                }
                break;
        }
    }

    private void selList() {
        mTvList.setBackgroundResource(R.drawable.shape_friend_list_sel_bg);
        mTvList.setTextColor(getResources().getColor(R.color.text_violet2));
        mSq.setBackgroundResource(R.drawable.shape_friend_sq_nor_bg);
        mSq.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Besides restyling both tabs, this hides the badge, since opening the message tab is what
     * clears it.
     */
    private void selSq() {
        mTvList.setBackgroundResource(R.drawable.shape_friend_list_bg);
        mTvList.setTextColor(getResources().getColor(R.color.white));
        mSq.setBackgroundResource(R.drawable.shape_friend_sq_bg);
        mSq.setTextColor(getResources().getColor(R.color.text_violet2));
        mTvRedDot.setVisibility(View.GONE);
    }

    /**
     * Only attachments of type AddFriendNotify with the event RECV_ADD_FRIEND_VERIFY_REQUEST
     * matter; every other system message is ignored. This only ever makes the badge visible, and
     * selSq is where it is hidden again.
     */
    Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage systemMessage) {
            Object attach = systemMessage.getAttachObject();
            AddFriendNotify attachData = attach instanceof AddFriendNotify ? (AddFriendNotify) attach : null;
            if (attachData != null) {
                if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                    if (type != 1) {
                        mTvRedDot.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    private void registerSystemObserver(boolean register) {
        NIMClient.getService(SystemMessageObserver.class)
                .observeReceiveSystemMsg(systemMessageObserver, register);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerSystemObserver(false);
    }
}
