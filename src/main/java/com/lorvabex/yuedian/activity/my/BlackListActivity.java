/*
 * Lists the accounts on the NIM FriendService blacklist and lets each one be removed after a
 * confirm dialog. loadBlackList reads the list from the service, gives it to the quick adapter,
 * and shows or hides the empty label. Each row shows the account's NIM display name and a remove
 * button. Confirming the dialog calls removeFromBlackList, and on success the whole list is read
 * again from the service instead of being edited in place.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.base.BaseActivity;

import java.util.List;

/**
 * 黑名单: 云信黑名单里的账号, 每个都可以移出(同派单页的移除).
 */
public class BlackListActivity extends BaseActivity {

    @BindView(R.id.rc_black)
    RecyclerView mRcBlack;
    @BindView(R.id.tv_black_empty)
    TextView mTvEmpty;

    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        setNavTitle("黑名单");
        mRcBlack.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; loadBlackList fills it right after the adapter is attached.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_black, null) {
            @Override
            protected void convert(BaseViewHolder helper, final String account) {
                helper.setText(R.id.tv_black_name, displayName(account));
                // The listener is set again on every bind, so a recycled row always removes the
                // account it currently shows.
                helper.getView(R.id.tv_black_remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showYcBlackHint(account);
                    }
                });
            }
        };
        mRcBlack.setAdapter(mAdapter);
        loadBlackList();
    }

    private void loadBlackList() {
        List<String> accounts = NIMClient.getService(FriendService.class).getBlackList();
        mAdapter.setNewData(accounts);
        // The empty label is visible only when the blacklist has no accounts.
        mTvEmpty.setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 云信用户资料里的名字, 没有名字时显示账号 */
    private String displayName(String account) {
        NimUserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        // Falls back to the raw account when NIM has no user info for it or the name is empty.
        return info == null || TextUtils.isEmpty(info.getName()) ? account : info.getName();
    }

    private void showYcBlackHint(final String account) {
        // The left button ("取消") does nothing; only the right button ("确定") goes on to remove the
        // account.
        CommonUtils.setDialog(this, "提示", getResources().getString(R.string.yc_hint), "", "取消", "确定",
                new CommonUtils.DialogListener() {
                    @Override
                    public void DialogLeft() {
                    }

                    @Override
                    public void DialogRight() {
                        friendYc(account);
                    }
                });
    }

    private void friendYc(String account) {
        NIMClient.getService(FriendService.class).removeFromBlackList(account).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Toast.makeText(BlackListActivity.this, "移除成功", Toast.LENGTH_SHORT).show();
                // Reloading from the service drops the removed row and shows the empty label if it
                // was the last one.
                loadBlackList();
            }

            @Override
            public void onFailed(int code) {
                // A failure reports only the numeric NIM code, and the list stays unchanged.
                Toast.makeText(BlackListActivity.this, "code:" + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
