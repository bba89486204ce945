// Stand-in for the NIM demo's custom notification row (NetEase's NIM demo is not published here): the notice's text, sender (the name NIM has for the account) and time.
package com.netease.nim.demo.main.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class CustomNotificationViewHolder extends TViewHolder {

    private TextView content;
    private TextView from;

    @Override
    protected View createView(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        content = new TextView(context);
        content.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        content.setTextSize(15);
        from = new TextView(context);
        from.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        from.setTextSize(12);
        row.addView(content);
        row.addView(from);
        return row;
    }

    @Override
    protected void refresh(Object item) {
        CustomNotification notification = (CustomNotification) item;
        content.setText(notification.getContent());
        NimUserInfo sender = NimUIKit.getUserInfoProvider().getUserInfo(notification.getFromAccount());
        String name = sender == null || sender.getName() == null ? notification.getFromAccount() : sender.getName();
        from.setText(name + "  " + DateFormat.format("yyyy-MM-dd HH:mm", notification.getTime()));
    }
}
