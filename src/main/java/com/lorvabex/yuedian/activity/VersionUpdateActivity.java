/*
 * Update screen that downloads a new APK and hands it to the system installer. The caller passes
 * the version data under versionContent. Pressing the button while it reads 立即更新 checks the
 * network and the storage permission, then a worker thread streams the file into the app's files
 * folder. The worker only writes shared fields (progress and sizes) and sends codes to mHandler,
 * which updates the views on the main thread. When the stream ends, installApk refuses any file
 * whose package name or signatures differ from this app's, and the button switches to 开始安装 so
 * installing can be retried.
 */
package com.lorvabex.yuedian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.VersionContentBean;
import com.lorvabex.yuedian.constant.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class VersionUpdateActivity extends BaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_update_content)
    TextView mTvUpdateContent;
    @BindView(R.id.tv_version)
    TextView tv_speed_of_progress;     //下载进度百分比及完成提示
    @BindView(R.id.tv_speed_of_progress)
    TextView versionTips;           //下载提示 正在下载 发生异常
    @BindView(R.id.tv_apksizedown)
    TextView tv_apksizedown;
    @BindView(R.id.tv_apksizeall)
    TextView tv_apksizeall;
    @BindView(R.id.updatebar)
    ProgressBar updatebar;
    @BindView(R.id.rl_speed_of_progress)
    RelativeLayout rl_speed_of_progress;
    @BindView(R.id.upgrade_sure)
    Button upgrade_sure;
    /**
     * Written by the download thread and read by mHandler after each DOWN_UPDATE or APK_SIZE
     * message, so each value is set before its message is sent.
     */
    private int progress;// 下载进度
    private String downapksize;// 已经下载数据大小
    private String apksize;    // 总包大小
    private String mApkUrl;
    /**
     * Every download goes to this fixed file name in the app's own files folder (set in onCreate),
     * where no other app can replace it between the signature check and the install, replacing any
     * earlier download.
     */
    private String savePath;
    private String saveFileName;
    private boolean interceptFlag = false;  // 用于标识当前状态是否停止下载
    /**
     * Message codes for mHandler's what field; code 13 is also handled, as a request to run
     * downloadApk.
     */
    private static final int DOWN_UPDATE = 1;  // 下载中
    private static final int DOWN_OVER = 2;  //下载完成
    private static final int APK_SIZE = 11;  //获取包大小
    private static final int MESS_DOWN_IOEXEPTION = 3;  //下载发生异常

    /**
     * Request code handed to EasyPermissions and checked in onPermissionsDenied to name the
     * storage permission.
     */
    private static final int RC_STORAGE_PERM = 128;
    private Thread downLoadThread; // 下载线程
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    updatebar.setProgress(progress);
                    tv_speed_of_progress.setText(progress + "%");
                    tv_apksizedown.setText(downapksize + "M");

                    break;
                case DOWN_OVER:
                    // Installing is tried first, then the views switch so the same button can call
                    // installApk again if the installer was left.
                    installApk();
                    tv_speed_of_progress.setText("下载完成");
                    upgrade_sure.setText("开始安装");
                    upgrade_sure.setVisibility(View.VISIBLE);
                    rl_speed_of_progress.setVisibility(View.GONE);
                    break;
                case MESS_DOWN_IOEXEPTION:
                    // The button reappears still reading 立即更新, so a tap starts a fresh download.
                    versionTips.setText("更新失败，\n请尝试重新更新");
                    upgrade_sure.setVisibility(View.VISIBLE);
                    break;
                case APK_SIZE:
                    tv_apksizeall.setText(apksize + "M");
                    break;
                case 13:
                    downloadApk();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        ButterKnife.bind(this);
        // Taps outside the window do not close it; together with onKeyDown, this means the screen
        // can only be left through its button.
        setFinishOnTouchOutside(false);
        // The folder path ends in a slash, so saveFileName is a plain concatenation.
        savePath = getFilesDir() + "/";
        saveFileName = savePath + "YueDian.apk";
        initView();
    }

    private void initView() {

        // Expects the DataBean under versionContent, as StartPageActivity sends it; the URL is
        // kept for the download thread.
        Bundle bundle = getIntent().getExtras();
        VersionContentBean.DataBean versionContentBean = (VersionContentBean.DataBean) bundle.getSerializable("versionContent");
        mApkUrl = versionContentBean.getUrl();
        String mVersionCode = versionContentBean.getVerSionNum();//版本号
        mTvUpdateContent.setText("我们已经准备好了更流畅更稳定的V" + mVersionCode + "版本,敬请体验。");
    }

    @OnClick(R.id.upgrade_sure)
    public void onViewClicked() {
        // The button's own text is the state: 开始安装 after a finished download and 立即更新 before one;
        // any other text does nothing.
        String btn_content = upgrade_sure.getText().toString().trim();
        if ("开始安装".equals(btn_content)) {
            installApk();
        } else if ("立即更新".equals(btn_content)) {
            if (!CommonUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
            } else {
                setRequestSDPermission(Constant.psd);
            }

        }
    }

    /*
     * 申请读存储权限
     * */
    private void setRequestSDPermission(String[] permission) {

        // With the permission already held, the download starts at once; otherwise EasyPermissions
        // asks, and onPermissionsGranted performs the same steps.
        if (EasyPermissions.hasPermissions(VersionUpdateActivity.this, permission)) {
            upgrade_sure.setVisibility(View.GONE);
            rl_speed_of_progress.setVisibility(View.VISIBLE);
            versionTips.setText("正在下载，\n请耐心等待...");
            downloadApk();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.qx_hint), RC_STORAGE_PERM, permission);
        }

    }

    /**
     * 下载apk
     */
    private void downloadApk() {
        // mkdir only matters if the files folder is missing; each call starts a new thread and
        // overwrites downLoadThread.
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdir();
        }
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * 下载包线程
     */
    private Runnable mdownApkRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                URL url = new URL(mApkUrl);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                long size = 0;
                // A range starting at byte 0 asks for the whole file from its beginning.
                conn.setRequestProperty("range", "bytes=" + size + "-");
                conn.connect();

                // Total size in bytes, shown through APK_SIZE and also used as the divisor for
                // progress.
                int length = conn.getContentLength();
                apksize = formetFileSize(length);
                mHandler.sendEmptyMessage(APK_SIZE);
                InputStream is = conn.getInputStream();

                File ApkFile = new File(saveFileName);


                // FileOutputStream truncates the file, so each download replaces the previous one.
                FileOutputStream fos = new FileOutputStream(ApkFile);
                ApkFile.setReadable(true, false);    // 安装程序只能读, 不能改

                long count = 0;  //下载包大小
                byte buf[] = new byte[1024 * 20];
                do {
                    int numread = is.read(buf);
                    count += numread;
                    downapksize = formetFileSize(count);
                    // For 512000 of 1024000 bytes this gives 100*512000/1024000 = 50, plus 1, so
                    // 51 is shown; 100L keeps the product in long range for large files.
                    progress = (int) (100L * count / length) + 1;
                    mHandler.sendEmptyMessage(DOWN_UPDATE);      // 更新进度
                    // read returns -1 at the end of the stream, which posts DOWN_OVER and leaves
                    // the loop before anything more is written.
                    if (numread <= 0) {
                        mHandler.sendEmptyMessage(DOWN_OVER);    // 下载完成通知安装
                        break;
                    }
                    fos.write(buf, 0, numread);
                    // Reads 20 KB at a time with a 2 ms pause, sending one DOWN_UPDATE per chunk.
                    SystemClock.sleep(2);

                }
                while (!interceptFlag);    // interceptFlag 为 true 时停止下载
                fos.close();
                is.close();

            } catch (IOException e) {
                Logger.d(e.toString());
                e.printStackTrace();
                // Any IOException from connecting, reading or writing is shown to the user as a
                // failed update.
                mHandler.sendEmptyMessage(MESS_DOWN_IOEXEPTION);
            }
        }
    };


    /**
     * 安装
     */
    private void installApk() {
        File apkfile = new File(saveFileName);
        // With no file there is nothing to install, and the method returns without feedback.
        if (!apkfile.exists()) {
            return;
        }
        if (!isSignedAsThisApp(apkfile)) {
            // A file that fails the check is deleted, so the 开始安装 button cannot install it later.
            apkfile.delete();
            Toast.makeText(this, "更新失败，\n请尝试重新更新", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    //在新的任务栈中启动安装界面
        //vnd.android.package-archive 是 apk 安装包的 MIME 类型
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        startActivity(i);
    }

    /**
     * 安装包的包名与签名须与当前应用一致
     */
    private boolean isSignedAsThisApp(File apkfile) {
        // Reads the package name and signatures straight from the archive. It passes only if its
        // package name equals this app's and its signature array equals the installed one element
        // by element, in order; missing archive info, no signatures on either side, or a failed
        // lookup all return false.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 将字节数格式化为以 M 为单位的字符串
     */
    public String formetFileSize(long fileS) {
        String fileSizeString = "";
        double fileS1 = fileS;
        DecimalFormat df = new DecimalFormat("0.00");
        // 1048576 bytes make one M; for example, 1572864 bytes gives 1.50 and 5242880 gives 5.00.
        fileSizeString = df.format((fileS1 / 1048576));
        return fileSizeString;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Called by EasyPermissions once the request is granted; it repeats what
        // setRequestSDPermission does when the permission was already held.
        upgrade_sure.setVisibility(View.GONE);
        rl_speed_of_progress.setVisibility(View.VISIBLE);
        versionTips.setText("正在下载，\n请耐心等待...");
        downloadApk();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        String permissionName = "";
        if (requestCode == RC_STORAGE_PERM) {
            permissionName = "存储";
        }
        // A plain denial does nothing and leaves the button for another try; only a permanent
        // denial opens the dialog, named 存储 for this request code.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            OtherUtils.showAlertDialog(VersionUpdateActivity.this, permissionName);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results must reach EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, VersionUpdateActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {  // 屏蔽返回键
            // Returning false without calling super swallows the back key, so it cannot close this
            // screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
