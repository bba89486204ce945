/*
 * Splash screen that applies the saved sound and vibration choices to the NIM status-bar
 * notifications, fades in the logo, and asks the server for the latest version while the fade
 * runs. When the two-second fade ends, it either opens VersionUpdateActivity for a newer version
 * or routes onward. With no cached account it goes to login; otherwise it opens HomeActivity,
 * passing along any message from a tapped lock-screen or FCM notification. The static firstEnter
 * flag is shared by every instance in the process, so only the first launch plays the animation
 * and later launches route at once.
 */
package com.lorvabex.yuedian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.common.util.sys.SysInfoUtil;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.bean.VersionContentBean;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;

import java.util.ArrayList;
import java.util.Map;

public class StartPageActivity extends BaseActivity {

    @BindView(R.id.iv_start_page)
    ImageView mIvStartPage;
    /**
     * Static, so it outlives this activity; once initView clears it, onCreate routes immediately
     * and onResume no longer starts the animation.
     */
    private static boolean firstEnter = true; // 是否第一次进入
    private boolean isShakeOn;
    private boolean isSoundOn;
    /**
     * 为 true 时 onNewIntent 不再处理传入的 intent
     **/
    private boolean customSplash = false;
    /**
     * Filled only by a successful reply whose state is "1"; it stays null when the request was not
     * sent, failed, or could not be parsed, and onAnimationEnd reads null as "no answer yet".
     */
    private VersionContentBean.DataBean mData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        // 标记主任务正在启动
        DemoCache.setMainTaskLaunching(true);
        // Runs on every creation, before any routing, so notification ring and vibrate follow the
        // stored preferences.
        msgTs();
        // A restored instance gets an empty intent, so notification extras from the earlier launch
        // are not parsed again by onIntent.
        if (savedInstanceState != null) {
            setIntent(new Intent());
        }

        // On first entry, routing waits for the end of the animation; initView clears firstEnter
        // here, so onResume's check right after does not start it twice.
        if (!firstEnter) {
            onIntent();
        } else {
            initView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstEnter) {
            initView();
        }
    }


    /**
     * Both values default to true when unset; the value stored under isSoundOff becomes
     * config.ring and the one under isShakeOff becomes config.vibrate.
     */
    private void msgTs() {
        //获取存储到本地的布尔型的key值 如果没有isSoundOff 给true
        isSoundOn = (boolean) SharedPreferencesUtils.getParam(this, "isSoundOff", true);
        isShakeOn = (boolean) SharedPreferencesUtils.getParam(this, "isShakeOff", true);
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        config.ring = isSoundOn;
        config.vibrate = isShakeOn;
        //声音
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored before onIntent runs, because onIntent reads getIntent and must see the new
        // notification extras rather than the launch intent's.
        setIntent(intent);
        if (!customSplash) {
            onIntent();
        }
    }

    // 处理SDK自定义通知栏以及push点击事件
    private void onIntent() {
        //如果 没有登录 跳转到登录界面
        if (TextUtils.isEmpty(DemoCache.getAccount())) {
            // 若已经有其他的activity栈，不做额外处理
            if (!SysInfoUtil.stackResumed(this)) {
                // 跳转到登录
                readyGoThenKill(LoginActivity.class);
            }
        } else {

            // Lock-screen taps carry a list of IMMessage under the NIM notify key; FCM taps are
            // recognised by the mix-push service and carry a JSON payload instead.
            Intent intent = getIntent();
            if (intent != null) {
                // 点击锁屏消息
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    parseNotifyIntent(intent);
                    // parseNotifyIntent (and parseFCMNotifyIntent below) has already opened the home
                    // screen and finished this one, so the code below must not open it again.
                    return;
                } else if (NIMSDK.getMixPushService().isFCMIntent(intent)) {
                    // 点击FCM消息
                    parseFCMNotifyIntent(NIMSDK.getMixPushService().parseFCMPayload(intent));
                    return;
                }
            }
            // On a later entry with no intent there is nothing to route, so the screen just
            // closes; otherwise HomeActivity opens without extras.
            if (!firstEnter && intent == null) {
                finish();
            } else {
                showMainActivity(); // 直接进入主页面
            }
        }
    }


    // 解析锁屏通知
    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // With no list, or with several messages, HomeActivity opens without a target; otherwise
        // it gets the list under msgList and the first message under the notify key, the same key
        // parseFCMNotifyIntent uses.
        if (messages == null || messages.size() > 1) {
            showMainActivity(null);
        } else {
            Intent aitIntent = new Intent();
            aitIntent.putExtra("msgList", messages);
            aitIntent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages.get(0));
            showMainActivity(aitIntent);
        }
    }

    //解析第三方推送消息的intent
    private void parseFCMNotifyIntent(String payload) {
        // The payload is read as a JSON object of string values; sessionType holds the numeric
        // SessionTypeEnum value as text, which Integer.valueOf and typeOfValue turn back into the
        // enum.
        Map<String, String> messages = JSON.parseObject(payload, Map.class);
        String sessionId = messages.get("sessionID");
        String sessionType = messages.get("sessionType");
        // Missing either key still opens HomeActivity, just without a session to jump to.
        if (sessionId == null || sessionType == null) {
            showMainActivity(null);
            return;
        }
        int type = Integer.valueOf(sessionType);
        // An empty message with time 0 only names the session, by id and type, for HomeActivity to
        // open; it carries no content.
        IMMessage message = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(type), 0L);

        showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message));
    }

    // 解析定制推送消息通知
    private void parseNormalIntent(Intent intent) {
        showMainActivity(intent);
    }

    /**
     * firstEnter is cleared before anything else, so a later onCreate or onResume in this process
     * skips the animation.
     */
    private void initView() {
        //设置  是第一次不返回这个页面了
        firstEnter = false;
        // 界面展示的动画
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f); //透明度 0.3到1
        animation.setDuration(2000);
        // AnimationImpl starts the version request when the fade starts and decides where to go
        // when it ends.
        animation.setAnimationListener(new AnimationImpl());
        mIvStartPage.startAnimation(animation);
    }

    private void showMainActivity() {
        showMainActivity(null);
    }

    /**
     * Every exit to HomeActivity passes through here, so the splash always closes behind it;
     * extras may be null.
     */
    private void showMainActivity(Intent extras) {
        HomeActivity.start(StartPageActivity.this, extras);
        finish();
    }


    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so that no exit transition plays; this applies to every finish
        // of this screen, including the one in showMainActivity.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with setMainTaskLaunching(true) in onCreate, so the flag is cleared however this
        // screen ends.
        DemoCache.setMainTaskLaunching(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Clearing outState means a recreated instance restores nothing, yet onCreate still
        // receives a non-null bundle and resets its intent.
        super.onSaveInstanceState(outState);
        // 不保存任何界面状态
        outState.clear();
    }

    /**
     * Shows the splash background on the window and raises customSplash, after which onNewIntent
     * stores new intents without routing them.
     */
    private void showSplashView() {
        this.getWindow().setBackgroundDrawableResource(R.drawable.splash_bg);
        customSplash = true;
    }


    /**
     * Races the version request against the fade: the request starts with the animation, and its
     * result is read only when the fade ends.
     */
    private class AnimationImpl implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            mIvStartPage.setBackgroundResource(R.mipmap.lanunchlogo);
            doVersion();
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // A non-null mData means the request answered in time. Version strings are compared as
            // integers with the dots removed: server 1.0.2 gives 102, which is above this build's
            // 101, so the update screen opens; 1.0.1 gives 101, which is not greater, so routing
            // continues.
            if (mData != null) {
                String mVersionCode = mData.getVerSionNum();
                String versionCode = mVersionCode.replace(".", "");
                String verName = "1.0.1";
                verName = verName.replace(".", "");
                if (Integer.parseInt(versionCode) > Integer.parseInt(verName)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("versionContent", mData);
                    readyGo(VersionUpdateActivity.class, bundle);

                } else {
                    onIntent();
                }
            } else {
                // No usable answer yet, so the request is sent again with a progress bar, and the
                // decision moves into that callback.
                doVersion2();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Sends the request only when a network is available, otherwise only shows a toast. A reply
     * with state "1" fills mData; any other state shows the server's message, and a parse error is
     * logged, leaving mData null in both cases.
     */
    private void doVersion() {
        String url = "http://msapi1.example/SystemM/GetVerSions";
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            MyCallBack.doVersion(url, "Android", new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(String result) {
                    try {
                        VersionContentBean versionContentBean = OtherUtils.getGson().fromJson(result, VersionContentBean.class);
                        if ("1".equals(versionContentBean.getState())) {
                            mData = versionContentBean.getData();

                        } else {
                            Toast.makeText(StartPageActivity.this, versionContentBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.d(e.toString());
                    }

                }

                @Override
                public void RequestFail(String err) {
                    hideProgressBar();
                    Toast.makeText(StartPageActivity.this, err, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Same request as doVersion, but used after the fade has ended, so the success callback itself
     * makes the update-or-route choice with the same dot-stripped comparison. When the network is
     * down, the state is not "1" or the request fails, only a toast is shown and no routing starts
     * from here.
     */
    private void doVersion2() {
        String url = "http://msapi1.example/SystemM/GetVerSions";
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            // The progress bar appears only on this second attempt; both the success and the
            // failure callbacks hide it.
            showProgressBar();
            MyCallBack.doVersion(url, "Android", new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(String result) {
                    hideProgressBar();
                    try {
                        VersionContentBean versionContentBean = OtherUtils.getGson().fromJson(result, VersionContentBean.class);
                        if ("1".equals(versionContentBean.getState())) {
                            mData = versionContentBean.getData();
                            String mVersionCode = mData.getVerSionNum();
                            String versionCode = mVersionCode.replace(".", "");
                            String verName = "1.0.1";
                            verName = verName.replace(".", "");
                            if (Integer.parseInt(versionCode) > Integer.parseInt(verName)) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("versionContent", mData);
                                readyGo(VersionUpdateActivity.class, bundle);

                            } else {
                                onIntent();
                            }

                        } else {
                            Toast.makeText(StartPageActivity.this, versionContentBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.d(e.toString());
                    }


                }

                @Override
                public void RequestFail(String err) {
                    hideProgressBar();
                    Toast.makeText(StartPageActivity.this, err, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


}
