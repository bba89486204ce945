/*
 * Shows the current user's profile page inside HomeActivity. On every resume it asks Mypresenter
 * for the user info and the index counters, and the presenter hands back raw JSON strings through
 * the IMyView callbacks, which parse them with Gson and fill the bound views. Taps on the page's
 * rows open other activities, start a share or ask to exit. The fields mData and
 * mAuthenticationFlag keep the last good user info for later taps. Views, presenter and EventBus
 * subscription are set up in onCreateView and released in onDestroyView, and the loads started
 * from onResume rely on that earlier setup.
 */
package com.lorvabex.yuedian.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.lorvabex.yuedian.activity.HomeActivity;
import com.lorvabex.yuedian.activity.my.AddServeActivity;
import com.lorvabex.yuedian.activity.my.AuthenticationAcitivity;
import com.lorvabex.yuedian.activity.my.CollectActivity;
import com.lorvabex.yuedian.activity.my.DistributionActivity;
import com.lorvabex.yuedian.activity.my.FocusActivity;
import com.lorvabex.yuedian.activity.my.FriendActivity;
import com.lorvabex.yuedian.activity.my.InformActivity;
import com.lorvabex.yuedian.activity.my.SettingActivity;
import com.lorvabex.yuedian.activity.my.SysSettingActivity;
import com.lorvabex.yuedian.activity.my.WalletActivity;
import com.lorvabex.yuedian.base.BaseFragment;
import com.lorvabex.yuedian.bean.MyIndexBean;
import com.lorvabex.yuedian.bean.ShareContentBean;
import com.lorvabex.yuedian.bean.UserInfoBean;
import com.lorvabex.yuedian.mvp.presenter.Mypresenter;
import com.lorvabex.yuedian.mvp.view.IMyView;
import com.lorvabex.yuedian.setting.BaseApplication;
import com.lorvabex.yuedian.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment implements IMyView {


    @BindView(R.id.iv_my_authen)
    ImageView mIvAuthen;
    @BindView(R.id.iv_my_service)
    ImageView mIvService;
    @BindView(R.id.ll_my_sex_bg)
    LinearLayout mLlMySexBg;
    @BindView(R.id.tv_my_sign)
    TextView mTvMySign;
    @BindView(R.id.tv_my_age)
    TextView mTvMyAge;
    @BindView(R.id.iv_my_sex_icon)
    ImageView mIvMySexIcon;
    @BindView(R.id.tv_my_dl)
    TextView mTvDl;
    @BindView(R.id.iv_my_rz)
    ImageView mIvMyRz;
    @BindView(R.id.iv_my_xy)
    ImageView mIvMyXy;
    @BindView(R.id.tv_my_user_name)
    TextView mTvName;

    @BindView(R.id.iv_my_user_icon)
    CircleImageView mCivHead;

    @BindView(R.id.tv_my_xy_num)
    TextView mTvMyXyNum;
    @BindView(R.id.tv_my_gz_num)
    TextView mTvMyGzNum;
    @BindView(R.id.tv_my_sc_num)
    TextView mTvMyScNum;
    @BindView(R.id.tv_my_tz_num)
    TextView mTvMyTzNum;
    @BindView(R.id.iv_my_redDot)
    ImageView mRedDot;
    @BindView(R.id.ll_my_serve)
    LinearLayout ll_sevice;
    Unbinder unbinder;
    /**
     * Shared instance for getInstance: it is created lazily on the first call and then reused, so
     * every caller gets the same fragment object.
     */
    private static MyFragment MyFragment;
    private Mypresenter mMypresenter;
    /**
     * Authentication state text from the last successful setData. It is null until then and is
     * passed as-is to the authentication screen.
     */
    private String mAuthenticationFlag;
    /**
     * Last user-info payload whose state was "1". Until one arrives it is null, and the
     * system-settings screen then receives a null "data" extra.
     */
    private UserInfoBean.DataBean mData;

    public static MyFragment getInstance() {
        if (MyFragment == null) {

            MyFragment = new MyFragment();
        }
        return MyFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootVeiw = inflater.inflate(R.layout.fragment_my, null);
        // Binding must come before initUi, which touches mRedDot; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootVeiw);
        // Paired with the unregister in onDestroyView; registering the same object again without
        // it would make EventBus throw.
        EventBus.getDefault().register(this);
        // The presenter is attached before any load. initData in onResume depends on it, which
        // holds because onCreateView runs before onResume.
        mMypresenter = new Mypresenter();
        mMypresenter.attachView(this);
        initUi();
        return rootVeiw;
    }

    private void initData() {
        // With no network only a toast appears, and the views keep whatever an earlier load put
        // there.
        if (!CommonUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            mMypresenter.loadUserInfo();
            mMypresenter.loadMyIndex();

        }
    }

    /**
     * 每次进来时请求一遍数据
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initUi() {
        // Casts the host to HomeActivity, so the fragment only works inside that activity. If its
        // isAddFriend flag is already set when the view is built, the dot shows at once; otherwise
        // it keeps its layout default until a bus event arrives.
        if (((HomeActivity) getActivity()).isAddFriend) {
            mRedDot.setVisibility(View.VISIBLE);
        }

    }


    @OnClick({R.id.iv_my_mamera, R.id.iv_my_user_icon, R.id.ll_my_authentic, R.id.rl_my_collect, R.id.rl_my_setting, R.id.rl_my_focus, R.id.ll_my_friend, R.id.ll_my_wallet, R.id.ll_my_serve, R.id.ll_my_fx, R.id.ll_my_inform, R.id.ll_my_cancel})
    public void onViewClicked(View view) {
        // A fresh bundle is made for each tap, and only the cases that pass extras fill it.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            //分享
            case R.id.iv_my_mamera:

                // Sharing takes two steps: this only requests the content, and setShareContent
                // opens the share board when the reply comes back.
                mMypresenter.loadShareContent();
                break;

            //设置
            case R.id.iv_my_user_icon:
                readyGo(SettingActivity.class);
                break;

            //认证
            case R.id.ll_my_authentic:
                bundle.putString("authenState", mAuthenticationFlag);
                readyGo(AuthenticationAcitivity.class, bundle);
                break;

            //收藏
            case R.id.rl_my_collect:
                readyGo(CollectActivity.class);
                break;

            //系统设置
            case R.id.rl_my_setting:
                bundle.putSerializable("data", mData);
                readyGo(SysSettingActivity.class, bundle);
                break;


            //我关注的
            case R.id.rl_my_focus:
                readyGo(FocusActivity.class);
                break;

            //好友
            case R.id.ll_my_friend:
                // Opening friends clears the dot here, while the flag passed on is still read live
                // from HomeActivity.
                mRedDot.setVisibility(View.GONE);
                bundle.putBoolean("isAddFriend", ((HomeActivity) getActivity()).isAddFriend);
                readyGo(FriendActivity.class, bundle);
                break;
            //钱包
            case R.id.ll_my_wallet:
                readyGo(WalletActivity.class);
                break;
            //服务
            case R.id.ll_my_serve:
                readyGo(AddServeActivity.class);
                break;

            //分销
            case R.id.ll_my_fx:
                readyGo(DistributionActivity.class);
                break;

            //通知
            case R.id.ll_my_inform:
                readyGo(InformActivity.class);
                break;

            //取消退出
            case R.id.ll_my_cancel:
                showCancelMsg();
                break;


        }

    }

    private void share(String title, String content, String image, String url) {
        // The bitmap is made once, before the board opens, and reused as the thumbnail for
        // whichever target is tapped.
        Bitmap bitmap = CommonUtils.stringConvertBitmap(image);

        UMShareListener umShareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }


            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Only success gives feedback; start, error and cancel are silent.
                Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }


            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        };

        // Opens a board listing two targets; the board callback, not this chain, performs the
        // actual share.
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Branches on the tapped button's label: the two copy labels only toast,
                        // and any other entry, including both listed targets, shares the web link.
                        if (snsPlatform.mShowWord.equals("复制文本")) {

                            Toast.makeText(getContext(), "复制文本按钮", Toast.LENGTH_LONG).show();

                        } else if (snsPlatform.mShowWord.equals("复制链接")) {

                            Toast.makeText(getContext(), "复制链接按钮", Toast.LENGTH_LONG).show();
                        } else {
                            UMWeb web = new UMWeb(url);
                            web.setTitle(title);//标题
                            web.setDescription(content);//描述
                            web.setThumb(new UMImage(getContext(), bitmap));
                            // A second ShareAction sends the web card to the platform that was
                            // tapped and reports the outcome to umShareListener.
                            new ShareAction(getActivity()).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(umShareListener)
                                    .share();
                        }
                    }
                }).open();

    }

    //取消
    private void showCancelMsg() {
        CommonUtils.setDialog(getContext(), "提示", "是否退出?", "", "取消", "确定", new CommonUtils.DialogListener() {
            @Override
            public void DialogLeft() {

            }

            @Override
            public void DialogRight() {
                // Confirming only posts the string "6" on the default bus. This fragment's own
                // userEventBus ignores it, since it reacts only to the add-friend text.
                EventBus.getDefault().post("6");

            }
        });

    }

    /**
     * 在UI主线程中执行（主线程中有用）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(String str) {
        // Runs on the main thread, so touching the view is allowed. Only the add-friend text shows
        // the dot, and any other string on the bus is ignored.
        if ("添加好友".equals(str)) {
            mRedDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then the presenter is detached to mirror attachView, then the
        // bus registration made in onCreateView is dropped.
        unbinder.unbind();
        if (mMypresenter != null) {
            mMypresenter.detachView();
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void setData(String result) {
        try {
            // Malformed JSON is caught and logged. Only a state of "1" updates the cached data;
            // any other state shows the server message in a toast using the application context.
            UserInfoBean userInfoBean = OtherUtils.getGson().fromJson(result, UserInfoBean.class);
            if ("1".equals(userInfoBean.getState())) {
                mData = userInfoBean.getData();
                // The flag is stored before initView, because initView reads this field rather
                // than its argument for the icon check.
                mAuthenticationFlag = mData.getAuthenticationFlag();
                initView(mData);
            } else {
                Toast.makeText(BaseApplication.getContext(), userInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    private void initView(UserInfoBean.DataBean data) {
        mTvDl.setText(data.getShenFen());

        //如果是审核通过便显示彩色的图片，否则显示灰色图标
        if (TextUtils.equals("审核通过", mAuthenticationFlag)) {
            mIvAuthen.setImageResource(R.mipmap.my_rz2_icon);
            mIvService.setImageResource(R.mipmap.my_fw2_icon);
            ll_sevice.setEnabled(true);
        } else {
            mIvAuthen.setImageResource(R.mipmap.my_rz_icon);
            mIvService.setImageResource(R.mipmap.my_fw_icon);
            ll_sevice.setEnabled(false);
        }

        // The avatar address is a fixed host prefix plus the image name, handed to the loader with
        // R.mipmap.icon_user_nor and the target view.
        String url = "http://static.example/" + data.getDefaultImg();
        OtherUtils.getGlide(getContext(), url, R.mipmap.icon_user_nor, mCivHead);
        mTvName.setText(data.getNickName());
        mTvMySign.setText(data.getSign());
        // getAge and getReputation may be empty (a profile without an age) or not a plain integer:
        // then no age is shown, and no badge.
        int age = toInt(data.getAge(), -1);
        String sex = data.getSex();
        String rzFlag = data.getAuthenticationFlag();
        // Example: an age of " 25 " parses to 25 and shows as "25岁", while an empty or null age
        // gives -1 and an empty label.
        mTvMyAge.setText(age < 0 ? "" : age + "岁");

        // The badge threshold is 60: "60" shows it, "59" hides it, and a missing or non-numeric
        // reputation counts as 0 and hides it.
        if (toInt(data.getReputation(), 0) >= 60) {
            mIvMyXy.setVisibility(View.VISIBLE);
        } else {
            mIvMyXy.setVisibility(View.GONE);
        }

        // Any value other than these two leaves the background and icon as they were, from the
        // layout or an earlier load.
        if ("男".equals(sex)) {
            mLlMySexBg.setBackgroundResource(R.drawable.shape_sex_man_bg);
            mIvMySexIcon.setImageResource(R.mipmap.man_img);
        } else if ("女".equals(sex)) {
            mLlMySexBg.setBackgroundResource(R.drawable.shape_age_bg);
            mIvMySexIcon.setImageResource(R.mipmap.woman_img);
        }

        // Same test as the icon check above, but against the argument's own flag, which setData
        // copied into the field.
        if ("审核通过".equals(rzFlag)) {
            mIvMyRz.setVisibility(View.VISIBLE);
        } else {
            mIvMyRz.setVisibility(View.GONE);
        }
    }


    /**
     * Trims before parsing, so surrounding spaces are allowed. Null text raises
     * NullPointerException at trim and, like a non-integer, yields the fallback; for example
     * toInt("7x", 0) returns 0.
     */
    private static int toInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return otherwise;
        }
    }

    @Override
    public void setMyIndexData(String result) {
        try {
            MyIndexBean myIndexBean = OtherUtils.getGson().fromJson(result, MyIndexBean.class);
            // Counters are shown as the server's strings without conversion. A state other than
            // "1" toasts the message and keeps the old numbers.
            if ("1".equals(myIndexBean.getState())) {
                MyIndexBean.DataBean data = myIndexBean.getData();
                mTvMyXyNum.setText(data.getReputation());
                mTvMyGzNum.setText(data.getConcern_count());
                mTvMyScNum.setText(data.getCollect_count());
                mTvMyTzNum.setText(data.getNotice_count());


            } else {
                Toast.makeText(BaseApplication.getContext(), myIndexBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    //分享接口
    @Override
    public void setShareContent(String result) {
        try {
            ShareContentBean shareContentBean = OtherUtils.getGson().fromJson(result, ShareContentBean.class);
            if ("1".equals(shareContentBean.getState())) {
                ShareContentBean.DataBean data = shareContentBean.getData();
                // Passes the four fields straight to share, which opens the board; a state other
                // than "1" opens nothing.
                share(data.getTitle(), data.getContent(), data.getImage(), data.getUrl());

            } else {
                Toast.makeText(BaseApplication.getContext(), shareContentBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }


    @Override
    public void setFxData(String result) {

    }

    @Override
    public String getBillType() {
        return null;
    }
}
