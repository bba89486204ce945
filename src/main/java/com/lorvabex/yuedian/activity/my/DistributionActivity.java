/*
 * Shows the user's referral earnings screen: the earned amount, the upline user, a grid of
 * downline users, and bill and share actions. onCreate binds the views, attaches the activity to a
 * Mypresenter, sets up a five-column grid and, when the network is available, asks the presenter
 * for the referral data. setFxData parses that JSON into an FxBean, fills in the amount, and shows
 * or hides the upline and downline sections. It also keeps the downline list in mXj_user so the
 * "more" button can pass it on. The share button asks the presenter for share content;
 * setShareContent parses it and opens a share board, and the chosen platform receives a web link
 * with a title, description and thumbnail.
 */
package com.lorvabex.yuedian.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.adapter.my.DisAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.FxBean;
import com.lorvabex.yuedian.bean.ShareContentBean;
import com.lorvabex.yuedian.mvp.presenter.Mypresenter;
import com.lorvabex.yuedian.mvp.view.IMyView;
import com.lorvabex.yuedian.setting.BaseApplication;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.io.Serializable;
import java.util.List;

/* 赚钱分销页面
* */
public class DistributionActivity extends BaseActivity implements IMyView {

    @BindView(R.id.bt_ok)
    TextView mBtOk;
    @BindView(R.id.rc_dis)
    RecyclerView mRvDis;
    @BindView(R.id.tv_dis_money)
    TextView mTvDisMoney;
    @BindView(R.id.civ_dis_head)
    CircleImageView mCivDisHead;
    @BindView(R.id.tv_dis_name)
    TextView mTvDisName;
    @BindView(R.id.ll_dis_sj)
    LinearLayout mLlDisSj;
    @BindView(R.id.ll_dis_xj)
    LinearLayout mLlDisXj;

    private DisAdapter mAdapter;
    private Mypresenter mMypresenter;
    /**
     * Downline list from the last successful setFxData; it stays null until then and is handed to
     * MoreXjActivity as a serializable extra.
     */
    private List<FxBean.DataBean.XjUserBean> mXj_user;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);
        ButterKnife.bind(this);
        mMypresenter = new Mypresenter();
        mMypresenter.attachView(this);
        initView();
        initData();
    }

    private void initData() {
        // Without a network no request is made, and nothing here retries it later.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mMypresenter.loadFenxiaoData();
        }
    }

    private void initView() {
        setNavTitle("赚钱");
        // The toolbar's OK button is relabelled as the bill entry; its click opens
        // FyRecordActivity.
        mBtOk.setText("账单");

        mRvDis.setHasFixedSize(true);
        // Five columns: for example, seven downline users fill one full row and two cells of a
        // second row.
        mRvDis.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new DisAdapter(null);
        mRvDis.setAdapter(mAdapter);
    }

    @OnClick({R.id.back, R.id.bt_ok, R.id.ll_dis_more_xj, R.id.ll_dis_share})
    public void onViewClicked(View view) {
        // One Bundle serves every branch; only the bill and more-downline cases put extras in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_ok:
                // Passes the commission label under the billType key to FyRecordActivity.
                bundle.putString("billType", "抽成");
                readyGo(FyRecordActivity.class, bundle);
                break;
            case R.id.ll_dis_more_xj:
                // The cast relies on the list Gson built being serializable, since Gson fills List
                // fields with an ArrayList; before any data arrives, the extra is null.
                bundle.putSerializable("mXj_user", (Serializable) mXj_user);
                readyGo(MoreXjActivity.class, bundle);


                break;
            case R.id.ll_dis_share:
                // Sharing waits for the server: the board opens only after setShareContent
                // receives a successful reply.
                mMypresenter.loadShareContent();
                break;
        }
    }

    @Override
    public void setMyIndexData(String result) {

    }

    // 获取数据后 设置分销界面时需要的数据
    @Override
    public void setFxData(String result) {
        Logger.d(result);

        try {
            FxBean fxBean = OtherUtils.getGson().fromJson(result, FxBean.class);
            // Only state "1" fills the screen; any other state shows the server's msg.
            if ("1".equals(fxBean.getState())) {
                FxBean.DataBean data = fxBean.getData();
                mTvDisMoney.setText(data.getMoney());

                FxBean.DataBean.SjUserBean sj_user = data.getSj_user();
                mXj_user = data.getXj_user();
                // A missing nickname means there is no upline, so the whole upline row is hidden
                // instead of showing empty text.
                if (sj_user.getNickName() == null) {
                    mLlDisSj.setVisibility(View.GONE);
                } else {
                    mLlDisSj.setVisibility(View.VISIBLE);
                    // The avatar address is a fixed image host followed by defaultImg, with the
                    // default user icon as the placeholder.
                    OtherUtils.getGlide(this, "http://images.example/" + sj_user.getDefaultImg(), R.mipmap.icon_user_nor, mCivDisHead);
                    mTvDisName.setText(sj_user.getNickName());
                }
                // The downline section appears only when the list has at least one entry. An
                // absent or empty list hides it; for example, size 0 leaves the grid's earlier
                // rows in place but hidden.
                if (mXj_user != null && mXj_user.size() > 0) {
                    mLlDisXj.setVisibility(View.VISIBLE);
                    mAdapter.setNewData(mXj_user);
                } else {
                    mLlDisXj.setVisibility(View.GONE);
                }

            } else {
                Toast.makeText(this, fxBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is only logged, and the screen stays as it was.
            e.printStackTrace();
            Logger.d(e.toString());
        }

    }

    @Override
    public String getBillType() {
        return null;
    }

    // 获取分享内容 设置分享界面时需要的数据
    @Override
    public void setShareContent(String result) {
        try {
            ShareContentBean shareContentBean = OtherUtils.getGson().fromJson(result, ShareContentBean.class);
            // Only state "1" opens the share board; otherwise only the server's msg is shown.
            if ("1".equals(shareContentBean.getState())) {
                ShareContentBean.DataBean data = shareContentBean.getData();
                share(data.getTitle(), data.getContent(), data.getImage(), data.getUrl());
            } else {
                Toast.makeText(BaseApplication.getContext(), shareContentBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    // 分享
    private void share(final String title, final String content, final String image, final String url) {
        // The image string is converted to a Bitmap once, before the board opens, so every
        // platform choice reuses the same thumbnail.
        final Bitmap bitmap = CommonUtils.stringConvertBitmap(image);

        // Only a successful share gives feedback; start, error and cancel are silent.
        final UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(DistributionActivity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        };
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
                        // Entries labelled copy text or copy link only show a toast; every other
                        // entry builds the web share.
                        if (snsPlatform.mShowWord.equals("复制文本")) {
                            Toast.makeText(DistributionActivity.this, "复制文本按钮", Toast.LENGTH_LONG).show();
                        } else if (snsPlatform.mShowWord.equals("复制链接")) {
                            Toast.makeText(DistributionActivity.this, "复制链接按钮", Toast.LENGTH_LONG).show();
                        } else {
                            UMWeb web = new UMWeb(url);
                            web.setTitle(title);//标题
                            web.setDescription(content);//描述
                            UMImage thumb = new UMImage(DistributionActivity.this, bitmap);


                            web.setThumb(thumb);  //缩略图
                            // A second ShareAction performs the actual share to the platform
                            // picked on the board and reports through umShareListener.
                            new ShareAction(DistributionActivity.this).withMedia(web)
                                    .setPlatform(shareMedia)
                                    .setCallback(umShareListener)
                                    .share();
                        }

                    }

                }).open();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mMypresenter != null) {
            // Drops the view that was attached to the presenter in onCreate.
            mMypresenter.detachView();
        }
    }
}
