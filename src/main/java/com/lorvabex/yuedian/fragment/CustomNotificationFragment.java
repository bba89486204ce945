/*
 * Lists the notifications held in the host HomeActivity's items in a MessageListView through a
 * TAdapter. This fragment acts as the adapter delegate and gives a single row type built by
 * CustomNotificationViewHolder. When the items are null or empty at creation, an error text is
 * shown instead of the list. A "refresh" string posted on EventBus shows the list again and hands
 * the current items to the adapter.
 */
package com.lorvabex.yuedian.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.demo.main.viewholder.CustomNotificationViewHolder;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.netease.nim.uikit.common.ui.listview.MessageListView;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomNotificationFragment extends BaseFragment implements TAdapterDelegate {


    private MessageListView listView;
    public TAdapter adapter;
    private TextView mTvErr;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View roodView = inflater.inflate(R.layout.system_notification_message_activity, null);
        // The adapter is built first because initListView sets it on the list.
        initAdapter();
        initListView(roodView);
        // This check stops a second registration, which EventBus rejects, when the view is
        // recreated, because unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return roodView;
    }


    private void initAdapter() {

        adapter = new TAdapter<>(getContext(), ((HomeActivity) getActivity()).items, this);
    }

    private void initListView(View roodView) {
        listView = (MessageListView) roodView.findViewById(R.id.messageListView);
        mTvErr = (TextView) roodView.findViewById(R.id.tv_err);
        listView.setMode(AutoRefreshListView.Mode.END);
        if (((HomeActivity) getActivity()).items == null || ((HomeActivity) getActivity()).items.size() == 0) {
            mTvErr.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // setOverScrollMode exists from SDK 9 on, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 9) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        listView.setAdapter(adapter);

    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return CustomNotificationViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(String s) {
        if ("refresh".equals(s)) {
            // With no items the error text stays visible; the list is shown only once items has at
            // least one entry.
            if (((HomeActivity) getActivity()).items.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                mTvErr.setVisibility(View.GONE);
                adapter.setData(((HomeActivity) getActivity()).items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, so the subscription lasts past a
        // destroyed view.
        EventBus.getDefault().unregister(this);
    }
}
