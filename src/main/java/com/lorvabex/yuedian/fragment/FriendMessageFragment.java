/*
 * Shows incoming friend requests and lets the user accept or decline each one. loadRequests reads
 * the first 100 NIM system messages, keeps only add-friend verification requests and refills the
 * shared mItems list that the inner adapter reads. The agree and refuse buttons call onAck, which
 * sends the answer through FriendService. On success it stores the new status on the local system
 * message and reloads, so the row changes from buttons to a state label. A failure shows the error
 * code as a toast.
 */
package com.lorvabex.yuedian.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.listview.MessageListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请: 收到的加好友验证, 可同意或拒绝; 没有时显示空图.
 */
public class FriendMessageFragment extends BaseFragment {

    @BindView(R.id.messageListView)
    MessageListView mMessageListView;
    @BindView(R.id.message_fragment_list_view_container)
    FrameLayout mContainer;
    @BindView(R.id.iv_message_empty)
    ImageView mIvEmpty;

    Unbinder unbinder;
    /**
     * Cleared and refilled in place by loadRequests; the adapter reads it directly, so every
     * change must be followed by notifyDataSetChanged.
     */
    private final List<SystemMessage> mItems = new ArrayList<>();
    /**
     * Built when the fragment is constructed and attached to the list view in onCreateView.
     */
    private final RequestAdapter mAdapter = new RequestAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_friend_message, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mMessageListView.setAdapter(mAdapter);
        loadRequests();
        return rootView;
    }

    private void loadRequests() {
        // Cleared first so a reload after an ack does not add duplicates.
        mItems.clear();
        // Offset 0 with a limit of 100, so requests outside the first 100 stored system messages
        // are not shown.
        for (SystemMessage message : NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 100)) {
            Object attach = message.getAttachObject();
            // Drops other system messages, and also add-friend notices with any other event.
            if (attach instanceof AddFriendNotify
                    && ((AddFriendNotify) attach).getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                mItems.add(message);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty image appears only when no request passed the filter.
        mIvEmpty.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 同意或拒绝后记下这条申请的状态 */
    private void onAck(final SystemMessage message, final boolean agree) {
        NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), agree).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The status is saved locally so that after the reload this message no longer
                // reads as init and its buttons are hidden.
                NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(),
                        agree ? SystemMessageStatus.passed : SystemMessageStatus.declined);
                loadRequests();
            }

            @Override
            public void onFailed(int code) {
                // For example, a failure code of 500 shows "code:500".
                showErr("code:" + code);
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    private class RequestAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public SystemMessage getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the ID, since items have no stable key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView; every field below is reset on each bind, so a recycled row keeps
            // no text, visibility or listener from its last message.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_message, parent, false);
            final SystemMessage message = getItem(position);
            NimUserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
            ((TextView) view.findViewById(R.id.tv_friend_msg_name)).setText(
                    info == null || TextUtils.isEmpty(info.getName()) ? message.getFromAccount() : info.getName());
            ((TextView) view.findViewById(R.id.tv_friend_msg_content)).setText(
                    TextUtils.isEmpty(message.getContent()) ? "请求添加你为好友" : message.getContent());
            // Only messages still in init status count as pending and get buttons.
            boolean pending = message.getStatus() == SystemMessageStatus.init;
            View agree = view.findViewById(R.id.tv_friend_msg_agree);
            View refuse = view.findViewById(R.id.tv_friend_msg_refuse);
            TextView state = (TextView) view.findViewById(R.id.tv_friend_msg_state);
            agree.setVisibility(pending ? View.VISIBLE : View.GONE);
            refuse.setVisibility(pending ? View.VISIBLE : View.GONE);
            state.setVisibility(pending ? View.GONE : View.VISIBLE);
            // Set even when the label is hidden; any handled status other than passed reads as
            // refused.
            state.setText(message.getStatus() == SystemMessageStatus.passed ? "已同意" : "已拒绝");
            // New listeners on each bind capture this row's message, so a recycled view acks the
            // right request.
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAck(message, true);
                }
            });
            refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAck(message, false);
                }
            });
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super so the bound views are released with the fragment's view.
        unbinder.unbind();
    }
}
