/*
 * Looks up FriendMessageFragment's message list, its container and its empty image by id in the
 * given root view. Each lookup throws if its id is missing or the view has the wrong type. unbind
 * clears the three fields and the stored target.
 */
package com.lorvabex.yuedian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.listview.MessageListView;
import com.lorvabex.yuedian.R;

public class FriendMessageFragment_ViewBinding implements Unbinder {
    private FriendMessageFragment target;

    @UiThread
    public FriendMessageFragment_ViewBinding(FriendMessageFragment target, View source) {
        this.target = target;

        target.mMessageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'mMessageListView'", MessageListView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.message_fragment_list_view_container, "field 'mContainer'", FrameLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_message_empty, "field 'mIvEmpty'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendMessageFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageListView = null;
        target.mContainer = null;
        target.mIvEmpty = null;
    }
}
