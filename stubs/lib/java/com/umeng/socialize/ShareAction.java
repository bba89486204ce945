// Stand-in for Umeng share's ShareAction (share service, cannot be had here): shows the share board; no platform is available to share to.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private ShareBoardlistener mBoardListener;
    private UMWeb mWeb;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    /** The share board: one row per platform; a click closes it and tells the board listener. */
    public void open() {
        // A plain dialog that lists platform names as text rows stands in for Umeng's board of
        // platform icons.
        LinearLayout rows = new LinearLayout(mActivity);
        rows.setOrientation(LinearLayout.VERTICAL);
        final AlertDialog board = new AlertDialog.Builder(mActivity).setTitle("分享到").setView(rows)
                .setNegativeButton("取消", null).create();
        int pad = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
        for (final SHARE_MEDIA media : mDisplayList) {
            final SnsPlatform platform = new SnsPlatform(media.showWord());
            TextView row = new TextView(mActivity);
            row.setText(platform.mShowWord);
            row.setTextSize(16);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    board.dismiss();
                    if (mBoardListener != null) {
                        mBoardListener.onclick(platform, media);
                    } else {
                        setPlatform(media).share();
                    }
                }
            });
            rows.addView(row);
        }
        board.show();
    }

    /** No share client is installed here, so the platform reports that it is not available. */
    public void share() {
        if (mPlatform == null || mWeb == null) {
            return;
        }
        Toast.makeText(mActivity, mPlatform.showWord() + "不可用, 未安装该应用", Toast.LENGTH_SHORT).show();
        if (mCallback != null) {
            // Only onError ever fires here. Umeng's onStart, onResult and onCancel are never
            // called, because no platform app is launched.
            mCallback.onError(mPlatform, new IllegalStateException(mPlatform.showWord() + " is not installed"));
        }
    }
}
