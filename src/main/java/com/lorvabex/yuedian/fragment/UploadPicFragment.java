/*
 * Runs the ID-photo step of an identity check with three image slots: card front, card back and a
 * handheld photo. A tapped slot opens the camera, the shot is cropped, and the cropped file is
 * compressed and sent through UploadPicPresenter. Camera and crop hand off through activity
 * results 1011 and 1012, which both use the file named by mImageName. The presenter's reply
 * arrives in setData, which stores the image URL in the shared rzBean and, for the front, requests
 * card recognition answered in setDiscernInfo. "Next" posts the bean over EventBus only after
 * three uploads and a name and ID match.
 */
package com.lorvabex.yuedian.fragment;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonSyntaxException;
import com.nanchen.compresshelper.CompressHelper;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.my.AuthenticationAcitivity;
import com.lorvabex.yuedian.base.BaseFragment;
import com.lorvabex.yuedian.bean.DiscernBean;
import com.lorvabex.yuedian.bean.personHeadBean;
import com.lorvabex.yuedian.bean.rzBean;
import com.lorvabex.yuedian.constant.Constant;
import com.lorvabex.yuedian.mvp.presenter.UploadPicPresenter;
import com.lorvabex.yuedian.mvp.view.IUploadPic;
import com.lorvabex.yuedian.setting.BaseApplication;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class UploadPicFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks
        , IUploadPic {

    /**
     * Request code passed to EasyPermissions; onPermissionsDenied checks it to name the camera in
     * the dialog.
     */
    private static final int RC_CAMERA_PERM = 128;
    /**
     * Cached instance behind getInstance, so every call after the first returns the same fragment
     * object.
     */
    private static UploadPicFragment mUploadPicFragment;
    @BindView(R.id.iv_upload_pic_zm)
    ImageView mIvUploadPicZm;
    @BindView(R.id.iv_upload_pic_fm)
    ImageView mIvUploadPicFm;
    @BindView(R.id.iv_upload_pic_sc)
    ImageView mIvUploadPicSc;
    @BindView(R.id.bt_upLoad_last)
    Button mBtUpLoadLast;
    @BindView(R.id.bt_upLoad_next)
    Button mBtUpLoadNext;

    /**
     * File name shared by the camera shot and its crop, both written under mPath; it is replaced
     * on each tap that has camera permission, so results 1011 and 1012 read the photo started
     * last.
     */
    private String mImageName;
    private UploadPicPresenter mPicPresenter;
    /**
     * Slot of the last tapped image (1, 2 or 3). It is set on each tap, read later by corp and
     * copied to mUploadType when the upload starts.
     */
    private int mCamearType;
    /**
     * Collects the uploaded image URLs per slot and is posted whole over EventBus when "next"
     * succeeds.
     */
    private rzBean mBean;
    /**
     * External storage root as a string; the camera and the crop both write mImageName here.
     */
    private String mPath = Environment.getExternalStorageDirectory() + "";
    /**
     * Counts the slots that hold an uploaded photo. "Next" needs all 3.
     */
    private int count;
    /** The slot whose photo is being uploaded, kept as the upload starts (mCamearType follows taps). */
    private int mUploadType;
    /**
     * Card number and name from recognizing the front photo; they stay null until recognition
     * succeeds, which blocks "next".
     */
    private String mCardnum, mCardName;
    Unbinder unbinder;

    public static UploadPicFragment getInstance() {
        if (mUploadPicFragment == null) {
            mUploadPicFragment = new UploadPicFragment();
        }

        return mUploadPicFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_upload_pic, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Each view creation builds a fresh presenter and bean and clears the count and card data,
        // so the reused singleton starts the step empty.
        mPicPresenter = new UploadPicPresenter();
        mPicPresenter.attachView(this);
        mBean = new rzBean();
        count = 0;
        mCardnum = null;
        mCardName = null;
        return rootView;
    }

    @OnClick({R.id.iv_upload_pic_zm, R.id.iv_upload_pic_fm, R.id.iv_upload_pic_sc, R.id.bt_upLoad_next
            , R.id.bt_upLoad_last})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_pic_zm://点击证件正面
                setRequestCameraPermission(1, Constant.pCAMERA);
                break;
            case R.id.iv_upload_pic_fm://点击证件反面
                setRequestCameraPermission(2, Constant.pCAMERA);
                break;
            case R.id.iv_upload_pic_sc://点击手持照片
                setRequestCameraPermission(3, Constant.pCAMERA);
                break;
            case R.id.bt_upLoad_next://点击下一步
                // Count is recomputed in setData from which slot URLs are set, so this needs all
                // three slots filled.
                if (count < 3) {
                    Toast.makeText(getActivity(), "请上传照片!", Toast.LENGTH_SHORT).show();
                } else {
                    if (!CommonUtils.isNetworkAvailable(getContext())) {
                        Toast.makeText(getActivity(), "当前网络不可用", Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(mCardnum)&&!TextUtils.isEmpty(mCardName)) {
                        // Compares the recognized card with what the user entered in the host; the
                        // cast means the host must be AuthenticationAcitivity.
                        if (mCardnum.equals(((AuthenticationAcitivity)getActivity()).getID()) && mCardName.equals
                                (((AuthenticationAcitivity)getActivity()).getTName())) {
                            showProgressBar();
                            mBean.setMsg("上传证件照片下一步");
                            // Posts the bean carrying all three URLs, tagged with the step
                            // message.
                            EventBus.getDefault().post(mBean);
                        } else {
                            Toast.makeText(getActivity(), "输入信息和证件信息不匹配", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getActivity(), "无法识别身份证信息", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.bt_upLoad_last://点击上一步
                // A fresh bean holding only the message is posted, so going back carries no photo
                // data.
                rzBean bean = new rzBean();
                bean.setMsg("上传证件照片上一步");
                EventBus.getDefault().post(bean);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mPicPresenter != null) {
            mPicPresenter.detachView();
        }
    }

    /**
     * These IUploadPic getters supply no values here: each returns null, and getDefaultImg returns
     * an empty string.
     */
    @Override
    public String getTName() {
        return null;
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    public String getTPhoto1() {
        return null;
    }

    @Override
    public String getTPhoto2() {
        return null;
    }

    @Override
    public String getTPhoto3() {
        return null;
    }

    @Override
    public String getDefaultImg() {
        return "";
    }

    public void setRequestCameraPermission(int type, String[] permission) {

        // Stored first so that corp picks the crop ratio and onActivityResult picks the upload
        // slot for this tap.
        mCamearType = type;
        // Without permission the camera is not opened, and granting it only logs in
        // onPermissionsGranted, so the user must tap the slot again.
        if (EasyPermissions.hasPermissions(getContext(), permission)) {
            //权限已授予
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The name is built from the current time plus ".png", and the camera writes its
            // full-size shot to that file under mPath.
            mImageName = CommonUtils.dateFormatConversion(System.currentTimeMillis(), 8) + ".png";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mPath, mImageName)));
            startActivityForResult(intent, 1011);
        } else {
            // 动态申请权限
            EasyPermissions.requestPermissions(this, getString(R.string.hint), RC_CAMERA_PERM, permission);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Logger.d("权限被允许");
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        String permissionTitle = "";
        if (requestCode == RC_CAMERA_PERM) {
            permissionTitle = "相机";
        }
        // Only a permanent denial shows the alert dialog; an ordinary denial shows nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            OtherUtils.showAlertDialog(getActivity(), permissionTitle);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(resultCode);
        // Cancelled camera or crop results are ignored, which leaves the slot unchanged.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == 1011) {
                if (CommonUtils.isExistsSdCard()) {
                    File file = new File(mPath, mImageName);
                    // The crop reads this file and writes its output back to the same path.
                    corp(Uri.fromFile(file));
                } else {
                    Toast.makeText(getActivity(), "未找到存储卡，无法保存图片", Toast.LENGTH_SHORT).show();
                }
            }
            if (requestCode == 1012) {
                // Reads the cropped file from the storage root, the same directory that mPath
                // names.
                File file = new File(Environment.getExternalStorageDirectory(), mImageName);
                Bitmap bitmap = zipBitMap(file.getAbsolutePath());
                mUploadType = mCamearType;
                // The compressed bitmap is turned into a string by CommonUtils and sent, and the
                // reply arrives in setData.
                mPicPresenter.postIDPic(CommonUtils.bitmaptoString(bitmap));
            }
        }
    }

    //裁剪图片
    private void corp(Uri uri) {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//设置允许裁剪
        // The handheld photo is portrait, cropped 3:4 to 300x400, while both card sides are
        // landscape, cropped 4:3 to 400x300.
        if (mCamearType == 3) {
            intent.putExtra("aspectX", 3);//设置宽高比例
            intent.putExtra("aspectY", 4);
            intent.putExtra("outputX", 300);//裁剪后的宽高
            intent.putExtra("outputY", 400);
        } else {
            intent.putExtra("aspectX", 4);//设置宽高比例
            intent.putExtra("aspectY", 3);
            intent.putExtra("outputX", 400);//裁剪后的宽高
            intent.putExtra("outputY", 300);
        }
        File file = new File(mPath, mImageName);
        if (Build.VERSION.SDK_INT >= 3) {
            // The crop output overwrites the camera file, which result 1012 then reads.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

        }

        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);
        // With return-data false, the image comes back only through the output file and not inside
        // the result intent.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 1012);


    }

    @Override
    public void setData(String restul) {
        try {
            personHeadBean personHeadBean = OtherUtils.getGson().fromJson(restul, personHeadBean.class);
            // Only state "1" counts as success; any other state shows the server message and
            // changes nothing.
            if ("1".equals(personHeadBean.getState())) {
                String imageUrl = personHeadBean.getData().getImageUrl();
                switch (mUploadType) {
                    case 1:
                        // Only the front image is sent for recognition, and its answer fills
                        // mCardnum and mCardName in setDiscernInfo.
                        mPicPresenter.aliDiscern(imageUrl, "正面");
                        mBean.setTPhoto1(imageUrl);
                        // The returned value is appended to a fixed media base URL to display the
                        // uploaded image in its slot.
                        OtherUtils.getGlide(getContext(), "https://media.example/" + imageUrl, R.mipmap.icon_user_nor, mIvUploadPicZm);
                        break;
                    case 2:
                        mBean.setTPhoto2(imageUrl);
                        OtherUtils.getGlide(getContext(), "https://media.example/" + imageUrl, R.mipmap.icon_user_nor, mIvUploadPicFm);
                        break;
                    case 3:
                        mBean.setTPhoto3(imageUrl);
                        OtherUtils.getGlide(getContext(), "https://media.example/" + imageUrl, R.mipmap.icon_user_nor, mIvUploadPicSc);
                        break;
                }
                // Derived from which URLs are set, so a re-upload does not over-count: front and
                // handheld set, then front again, gives 1+0+1 = 2.
                count = (mBean.getTPhoto1() != null ? 1 : 0) + (mBean.getTPhoto2() != null ? 1 : 0) + (mBean.getTPhoto3() != null ? 1 : 0);
            } else {
                Toast.makeText(BaseApplication.getContext(), personHeadBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setDiscernInfo(String result) {
        try {
            DiscernBean discernBean = OtherUtils.getGson().fromJson(result, DiscernBean.class);
            // A failed recognition keeps any earlier card values and only shows the message.
            if ("1".equals(discernBean.getState())) {
                DiscernBean.DataBean data = discernBean.getData();
                mCardnum = data.getNum();
                mCardName = data.getName();
            } else {
                Toast.makeText(getActivity(), discernBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    //压缩图片
    public Bitmap zipBitMap(String path) {
        // CompressHelper writes a smaller copy to a new file, which is then decoded back into a
        // Bitmap.
        File newFile = CompressHelper.getDefault(getContext()).compressToFile(new File(path));
        return BitmapFactory.decodeFile(newFile.getAbsolutePath());
    }

}
