/*
 * Lists the user's NIM friends in a RecyclerView and opens the order page of a friend who is
 * tapped. onCreateView binds the views, sets up the adapter with no data, registers a
 * contact-change observer and then loads the list. Each later add, update or delete of a friend
 * reloads the whole list from FriendService, and onDestroyView unregisters the observer before
 * unbinding. Each row shows the NIM user name, or the raw account when there is no name.
 */
package com.lorvabex.yuedian.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.BaseUtils;
import com.lorvabex.yuedian.activity.nearby.SendOrderActivity;
import com.lorvabex.yuedian.base.BaseFragment;

import java.util.List;

/**
 * 好友列表: 云信的好友, 名字取自云信用户资料; 点好友打开他的派单页. 好友有变化时重新读.
 */
public class ContactsFragment extends BaseFragment {

    @BindView(R.id.rc_contacts)
    RecyclerView mRcContacts;
    @BindView(R.id.tv_contacts_empty)
    TextView mTvEmpty;

    Unbinder unbinder;
    /**
     * Created in onCreateView; loadFriends and the observer both depend on it, so the adapter must
     * exist before the observer is registered.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mRcContacts.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with null data; loadFriends supplies the list through setNewData.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_contact, null) {
            @Override
            protected void convert(BaseViewHolder helper, final String account) {
                NimUserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
                // Falls back to the account when the provider has no info yet or the name is
                // empty.
                helper.setText(R.id.tv_contact_name, info == null || TextUtils.isEmpty(info.getName()) ? account : info.getName());
                helper.getView(R.id.ll_contact_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openUser(account);
                    }
                });
            }
        };
        mRcContacts.setAdapter(mAdapter);
        // Passing true registers the observer; onDestroyView passes false with the same instance
        // to remove it.
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, true);
        // Called after ButterKnife.bind because it changes mTvEmpty's visibility.
        loadFriends();
        return rootView;
    }

    private void loadFriends() {
        List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        mAdapter.setNewData(accounts);
        // The empty hint is shown only when the returned list has no accounts.
        mTvEmpty.setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 云信账号是 "yx" 加小写的用户编号, 由此找回用户 */
    private void openUser(String account) {
        if (account.startsWith("yx")) {
            Bundle bundle = new Bundle();
            // For example, "yxab12" becomes "AB12"; accounts without the prefix open nothing.
            bundle.putString("userNo", account.substring(2).toUpperCase());
            BaseUtils.readyGo(getActivity(), SendOrderActivity.class, bundle);
        }
    }

    private final ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // Any change reloads the full account list instead of patching the adapter; blacklist
            // changes below leave the list untouched.
            loadFriends();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            loadFriends();
        }

        @Override
        public void onAddUserToBlackList(List<String> accounts) {
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> accounts) {
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbind clears the bound views, so the observer never calls
        // loadFriends on a dead view.
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, false);
        unbinder.unbind();
    }
}
