/*
 * Lets the signed-in user view and edit their profile: nickname, age, sex, signature, interests
 * and head image. SettingPresenter loads the profile, saves it and uploads the head image, and
 * reports back through the ISettingView callbacks; the activity exposes its form values to it
 * through the ISettingView getters. Fields start read-only and are unlocked one at a time when
 * tapped. A new head image goes through camera or gallery, then a square crop, then compression
 * into mHeadImg before upload. The file names used across these steps live in mImageName and mName
 * and survive recreation through the saved state.
 */
package com.lorvabex.yuedian.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.nanchen.compresshelper.CompressHelper;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.Utils.SharedPreferencesUtils;
import com.lorvabex.yuedian.Utils.SoftHideKeyBoardUtil;
import com.lorvabex.yuedian.adapter.my.SettingAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.bean.InterestBean;
import com.lorvabex.yuedian.bean.UserInfoBean;
import com.lorvabex.yuedian.bean.personHeadBean;
import com.lorvabex.yuedian.constant.Constant;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;
import com.lorvabex.yuedian.mvp.presenter.SettingPresenter;
import com.lorvabex.yuedian.mvp.view.ISettingView;
import com.lorvabex.yuedian.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, ISettingView {


    /**
     * Request code passed to EasyPermissions for both the camera and the storage requests;
     * onPermissionsDenied picks its label from it.
     */
    private static final int RC_CAMERA_PERM = 123;
    @BindView(R.id.iv_setting_icon)
    CircleImageView mIvSettingIcon;
    @BindView(R.id.et_setting_name)
    EditText mEtName;
    @BindView(R.id.et_setting_sex)
    EditText mEtSex;
    @BindView(R.id.et_setting_age)
    EditText mEtAge;
    @BindView(R.id.et_setting_mobie)
    TextView mTvMobie;
    @BindView(R.id.et_setting_signature)
    EditText mEtSignature;
    @BindView(R.id.rv_setting)
    RecyclerView mRvSetting;
    private SettingAdapter mSettingAdapter;
    private InputMethodManager mInputMethodManager;
    private SettingPresenter mPersenter;
    /**
     * Profile as last loaded from the server; it stays null until getUserInfoSuccess succeeds, and
     * both isChange and the sex-edit branch test for that.
     */
    private UserInfoBean.DataBean mPersonInfo;

    /**
     * Timestamp-based file name chosen when a camera capture or gallery pick starts; the camera
     * photo and the crop output are both written under mPath with this name.
     */
    private String mImageName;
    /**
     * Copy of mImageName taken when the crop starts; the crop result (request 1012) is read back
     * from this name.
     */
    private String mName;
    /**
     * Encoded form of the compressed, cropped head image, returned by getDefaultImg.
     */
    private String mHeadImg;
    /**
     * External storage root as a string; camera and crop files are written directly under it.
     */
    private String mPath = Environment.getExternalStorageDirectory() + "";
    private List<InterestBean.DataBean> mData = new ArrayList<>();
    /**
     * Server-relative path of the current head image, first the loaded profile's and then the
     * uploaded one's; getHeadPng returns it.
     */
    private String mImageUrl = "";
    /**
     * Set only after a successful head upload, so isChange treats a new head image as an unsaved
     * change.
     */
    private boolean isChangeHead = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        SoftHideKeyBoardUtil.assistActivity(this);
        ButterKnife.bind(this);
        mPersenter = new SettingPresenter();
        mPersenter.attachView(this);
        // The camera or crop may outlive this screen: their file names come back with it.
        if (savedInstanceState != null) {
            mImageName = savedInstanceState.getString("mImageName");
            mName = savedInstanceState.getString("mName");
        }
        // initView calls getUserInfo, so it must run after the presenter is attached above.
        initView();
        initUtil();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Interests are reloaded on every resume, so the grid shows edits made in InterestAcitvity
        // when the user returns.
        initData();
    }


    private void initUtil() {
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initView() {
        setNavTitle("个人设置");
        mRvSetting.setHasFixedSize(true);
        // Five interest tags per row; the adapter starts with no data until initData fills it.
        mRvSetting.setLayoutManager(new GridLayoutManager(this, 5));
        mSettingAdapter = new SettingAdapter(null, this);
        mRvSetting.setAdapter(mSettingAdapter);
        mPersenter.getUserInfo();
        // All editable fields start non-focusable so taps reach onViewClicked; initEt unlocks one
        // field at a time.
        mEtName.setFocusable(false);
        mEtAge.setFocusable(false);
        mEtSignature.setFocusable(false);
        mEtSex.setFocusable(false);
    }

    private void initData() {
        // Without a network only a toast is shown, and the interest grid keeps whatever it showed
        // before.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
        } else {
            String userNo = (String) SharedPreferencesUtils.getParam(this, "UserNo", "");
            MyCallBack.getInterestData("http://api.example/User/GetInterest", userNo, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(String result) {
                    try {
                        InterestBean interestBean = OtherUtils.getGson().fromJson(result, InterestBean.class);
                        // State "1" shows the returned interests, "-1" hides the grid, and any
                        // other state shows the server message.
                        if ("1".equals(interestBean.getState())) {
                            mRvSetting.setVisibility(View.VISIBLE);
                            mData = interestBean.getData();
                            mSettingAdapter.setNewData(mData);
                        } else if ("-1".equals(interestBean.getState())) {
                            mRvSetting.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(SettingActivity.this, interestBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        Logger.d(e.toString());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    Toast.makeText(SettingActivity.this, err, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    @OnClick({R.id.back, R.id.bt_ok, R.id.et_setting_age, R.id.et_setting_name, R.id.rl_setting_xq, R.id.et_setting_sex, R.id.et_setting_signature, R.id.iv_setting_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                isChange();
                break;
            case R.id.bt_ok:
                showMsg();
                break;
            case R.id.et_setting_age:
                initEt(mEtAge);
                break;
            case R.id.rl_setting_xq:
                readyGo(InterestAcitvity.class);
                break;
            case R.id.et_setting_name:
                initEt(mEtName);
                break;
            case R.id.et_setting_sex:
                // Sex can't be edited before the profile has loaded, because isAuthentication
                // reads mPersonInfo.
                if (mPersonInfo == null) {
                    break;
                }
                if (!isAuthentication()) {
                    initEt(mEtSex);
                } else {
                    Toast.makeText(this, "审核中和审核通过都不可以修改性别", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.et_setting_signature:
                initEt(mEtSignature);
                break;
            case R.id.iv_setting_icon:
                setUserHeadPic();
                break;

        }
    }

    /**
     * True when the profile's authentication flag is either the pending-review or the approved
     * value; in both cases the sex field stays locked.
     */
    private boolean isAuthentication() {
        String authenticationFlag = mPersonInfo.getAuthenticationFlag();
        if ("审核中".equals(authenticationFlag) || "审核通过".equals(authenticationFlag)) {
            return true;
        }
        return false;
    }

    /**
     * Makes the field editable, focuses it, forces the soft keyboard up and moves the cursor to
     * the end of the existing text.
     */
    private void initEt(EditText view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.findFocus();
        mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        view.setSelection(view.getText().length());
    }

    /**
     * Confirm dialog for the OK button: cancelling only closes the dialog, while confirming asks
     * the presenter to save the profile.
     */
    private void showMsg() {
        CommonUtils.setDialog(this, "提示", "是否修改个人资料?", "", "取消", "确定", new CommonUtils.DialogListener() {
            @Override
            public void DialogLeft() {

            }

            @Override
            public void DialogRight() {
                mPersenter.postUserInfo();
            }
        });
    }


    /**
     * 设置头像
     */
    private void setUserHeadPic() {
        // Dialog offering gallery (type 2, storage permission) or camera (type 1, camera
        // permission); each choice dismisses the dialog after starting its request.
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View layoutID = getLayoutInflater().inflate(R.layout.headpic_dialog_layout, null);
        layoutID.findViewById(R.id.rL_LocalSelectPic).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setRequestCameraPermission(2, Constant.pSTORAGE);
                mDialog.dismiss();
            }

        });
        layoutID.findViewById(R.id.rL_Camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRequestCameraPermission(1, Constant.pCAMERA);
                mDialog.dismiss();
            }
        });
        mDialog.setView(layoutID, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        // Sizing is done after show(); both widths come from the display width, e.g. a 1080 px
        // display gives 900 in params and 720 in the setLayout call.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);

    }


    /**
     * When a permission is missing it only requests it and returns; onPermissionsGranted just
     * logs, so the user has to tap the choice again after granting.
     */
    private void setRequestCameraPermission(int type, String[] permission) {
        if (!EasyPermissions.hasPermissions(this, permission)) {
            EasyPermissions.requestPermissions(this, getString(R.string.qx_hint), RC_CAMERA_PERM, permission);
        } else {
            if (type == 1) {
                // The camera writes its full-size photo to mPath/mImageName, and onActivityResult
                // reads the same file back for request 1011.
                mImageName = CommonUtils.dateFormatConversion(System.currentTimeMillis(), 8) + ".png";
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mPath, mImageName)));
                startActivityForResult(intent, 1011);
            } else if (type == 2) {
                // The gallery branch also picks a fresh name, because the crop step writes its
                // output under mImageName.
                mImageName = CommonUtils.dateFormatConversion(System.currentTimeMillis(), 8) + ".png";
                Intent getImage = new Intent(Intent.ACTION_PICK, null);
                getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(getImage, 1010);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Logger.d("权限被允许");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        String str = "";
        if (requestCode == RC_CAMERA_PERM) {
            str = "相机";
        }
        // Only a permanent denial shows a dialog; an ordinary denial does nothing beyond the
        // system prompt.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            OtherUtils.showAlertDialog(this, str);
        }
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity can still find the camera and crop files when their
        // results arrive.
        outState.putString("mImageName", mImageName);
        outState.putString("mName", mName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1010: the gallery pick returns a content URI, which goes straight to the crop.
                case 1010:
                    if (data != null) {
                        Uri uri = data.getData();
                        startPhotoZoom(uri, 300);
                    }
                    break;
                // 1011: the camera result carries no URI of its own, so the photo is found again
                // by mImageName.
                case 1011:
                    if (CommonUtils.isExistsSdCard()) {
                        File file = new File(mPath, mImageName);
                        Uri photouri = Uri.fromFile(file);
                        startPhotoZoom(photouri, 300);
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法保存图片", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // 1012: the crop output is read from the name kept in mName, compressed, encoded
                // into mHeadImg and then uploaded.
                case 1012:
                    File file1 = new File(Environment.getExternalStorageDirectory(), mName);
                    setBitmapToString(zipBitMap(file1.getAbsolutePath()));

                    // The upload runs even when decoding gave null; in that case mHeadImg keeps
                    // its previous value.
                    PostHeadImage();
                    break;

            }
        }
    }

    private void PostHeadImage() {
        mPersenter.PostHeadImage();
    }

    @SuppressLint("SdCardPath")
    private void startPhotoZoom(Uri uri, int iSize) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", iSize);
        intent.putExtra("outputY", iSize);
        intent.putExtra("return-data", false);
        // Camera photo and crop output share mImageName, so for a camera shot the crop overwrites
        // the original file; mName records the name for the 1012 handler.
        mName = mImageName;
        File file = new File(mPath, mName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (Build.VERSION.SDK_INT >= 3) {
            Uri uri1 = Uri.fromFile(file);
            //设置指定URI
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri1);
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, 1012);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions so it can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * ISettingView getters: they give the presenter the encoded head image, the trimmed form texts
     * and the head image path.
     */
    @Override
    public String getDefaultImg() {
        return mHeadImg;
    }

    @Override
    public String getNickName() {
        return mEtName.getText().toString().trim();
    }

    @Override
    public String getAge() {
        return mEtAge.getText().toString().trim();
    }

    @Override
    public String getSign() {
        return mEtSignature.getText().toString().trim();
    }

    @Override
    public String getHeadPng() {
        return mImageUrl;
    }

    @Override
    public String getUserSex() {
        return mEtSex.getText().toString().trim();
    }

    /**
     * Save response: state "1" closes the screen, and any other state shows a failure toast and
     * keeps the edits.
     */
    @Override
    public void postUserInfoSuccess(String result) {
        try {
            JSONObject object = JSONObject.parseObject(result);
            String state = object.getString("state");
            if ("1".equals(state)) {
                finish();
            } else {
                Toast.makeText(this, "设置失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    /**
     * Head-upload response: on state "1" the returned path replaces mImageUrl, the avatar is
     * reloaded from the server and isChangeHead marks the profile as changed.
     */
    @Override
    public void setData(String restul) {
        try {
            personHeadBean personHeadBean = OtherUtils.getGson().fromJson(restul, personHeadBean.class);
            if ("1".equals(personHeadBean.getState())) {
                isChangeHead = true;
                mImageUrl = personHeadBean.getData().getImageUrl();
                OtherUtils.getGlide(this, "http://web.example/" + mImageUrl, R.mipmap.icon_user_nor, mIvSettingIcon);
                Toast.makeText(this, personHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, personHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    @Override
    public void getUserInfoSuccess(String result) {
        try {
            UserInfoBean mUserInfoBean = OtherUtils.getGson().fromJson(result, UserInfoBean.class);
            if ("1".equals(mUserInfoBean.getState())) {
                mPersonInfo = mUserInfoBean.getData();
                setPsonUi(mPersonInfo);
            } else {
                Toast.makeText(this, mUserInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.d(e.toString());
        }
    }

    private void setPsonUi(UserInfoBean.DataBean data) {
        // Starts mImageUrl from the loaded profile, so getHeadPng returns the existing path until
        // an upload replaces it.
        mImageUrl = data.getDefaultImg();
        OtherUtils.getGlide(this, "http://web.example/" + data.getDefaultImg(), R.mipmap.icon_user_nor, mIvSettingIcon);
        mEtName.setText(data.getNickName());
        // Age is appended to an empty string to turn it into text for the field.
        mEtAge.setText(data.getAge() + "");
        mEtSignature.setText(data.getSign());
        mEtSex.setText(data.getSex());
        mTvMobie.setText(data.getMobile());
    }

    /**
     * A null bitmap leaves mHeadImg untouched.
     */
    public void setBitmapToString(Bitmap bitmap) {
        if (bitmap != null) {
            mHeadImg = CommonUtils.bitmaptoString(bitmap);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching pairs with attachView in onCreate.
        if (mPersenter != null) {
            mPersenter.detachView();
        }

    }

    /**
     * Back-button handler. With no loaded profile it just finishes; otherwise a new head image or
     * any trimmed field that differs from the loaded profile brings up the save prompt.
     */
    public void isChange() {
        if (mPersonInfo != null) {
            if (isChangeHead || !(getNickName().equals(mPersonInfo.getNickName())) || !(getAge().equals(mPersonInfo.getAge())) || !(getUserSex().equals(mPersonInfo.getSex())) || !(getSign().equals(mPersonInfo.getSign()))) {
                showHint();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Unlike showMsg, cancelling here discards the edits by finishing; confirming saves, and
     * postUserInfoSuccess closes the screen on success.
     */
    private void showHint() {
        CommonUtils.setDialog(this, "提示", "是否修改个人资料?", "", "取消", "确定", new CommonUtils.DialogListener() {
            @Override
            public void DialogLeft() {
                finish();
            }

            @Override
            public void DialogRight() {
                mPersenter.postUserInfo();
            }
        });
    }

    /**
     * 压缩图片
     */
    public Bitmap zipBitMap(String srcPath) {
        File newFile = CompressHelper.getDefault(this).compressToFile(new File(srcPath));
        Bitmap bitmap = BitmapFactory.decodeFile(newFile.getAbsolutePath());

        return bitmap;
    }
}
