/*
 * Lets the user file a complaint with trimmed text, up to three photos, or both, against the
 * target number taken from the intent extras. Photos chosen through the nine-photo grid are
 * compressed, decoded into mBitmapList and kept position-for-position with the grid through add,
 * delete, reorder and preview. On submit with photos, each bitmap is encoded to Base64 on its own
 * worker thread and handed to mHandler on the main thread, which uploads it with postPicture. Each
 * successful upload adds an image URL entry to mMaps and raises count; when count equals the photo
 * count, complain() posts the text, type, target number and mMaps. With text but no photos,
 * complain() is called directly.
 */
package com.lorvabex.yuedian.activity.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonSyntaxException;
import com.nanchen.compresshelper.CompressHelper;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bc.MyCallBack;
import com.lorvabex.yuedian.bean.PictureBean;
import com.lorvabex.yuedian.interfaces.HttpRequestInterfaces;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 投诉 页面
 */


public class ComplainActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    /**
     * Grid of chosen photos, capped at three in initView; its delegate callbacks below keep
     * mBitmapList in step with it.
     */
    @BindView(R.id.snpl_ts)
    BGASortableNinePhotoLayout mSnplTs;
    @BindView(R.id.et_complain_content)
    EditText mEtContent;
    private String mOrderNo;
    private String mUserNo;
    private String mTs_type;
    private String Zh_No;
    /**
     * One map per uploaded image, holding key "Image" with the server's URL, added in the order
     * upload responses succeed and passed to complain().
     */
    private List<HashMap> mMaps = new ArrayList<>();
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = 1;
    private FileInputStream mFileInputStream;
    private List<Bitmap> mBitmapList = new ArrayList<>();
    private String mBase64Content;

    /**
     * Created on the main thread with the default looper, so handleMessage runs there even though
     * the messages come from the encoding threads.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1004 carries one Base64 image string; each photo produces one such message.
            if (msg.what == 1004) {
                //上传图片
                postPicture((String) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setNavTitle("投诉");
        // Missing keys fall back to an empty string.
        Bundle bundle = getIntent().getExtras();
        mOrderNo = bundle.getString("mOrderNo", "");
        mUserNo = bundle.getString("mUserNo", "");
        mTs_type = bundle.getString("Ts_type", "");
        // The user number wins when present, otherwise the order number is used; for example an
        // empty mUserNo and mOrderNo "A1" give "A1".
        Zh_No = TextUtils.isEmpty(mUserNo) ? mOrderNo : mUserNo;
        //总个数
        mSnplTs.setDelegate(this);
        // The picker's maxChooseCount is derived from this cap.
        mSnplTs.setMaxItemCount(3);
    }

    @OnClick({R.id.back, R.id.bt_complain_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_complain_ok:
                // Blank text counts as empty because getEtContent trims it, so spaces with no
                // photos only show the warning toast.
                if (mBitmapList.size() > 0 || !TextUtils.isEmpty(getEtContent())) {
                    if (mBitmapList.size() != 0) {
                        //检查网络情况
                        if (!CommonUtils.isNetworkAvailable(this)) {
                            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showProgressBar();
                        // Each submission counts and collects its own uploads.
                        count = 0;
                        mMaps.clear();
                        // One thread per photo, so the encodes run in parallel and their uploads
                        // may finish in any order; mMaps follows response order, not grid order.
                        for (int i = 0; i < mBitmapList.size(); i++) {
                            final Bitmap bitmap = mBitmapList.get(i);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //转成base64
                                    String content = CommonUtils.bitmaptoString(bitmap);
                                    mBase64Content = content;
                                    Message message = new Message();
                                    message.what = 1004;
                                    message.obj = content;
                                    mHandler.sendMessage(message);
                                }
                            }).start();

                        }
                    } else {
                        //直接投诉
                        complain();
                        return;
                    }
                } else {
                    Toast.makeText(this, "必须填写投诉内容或图片!", Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
        }
    }

    /**
     * Counts this submission's successful uploads. complain() is sent only when this reaches
     * mBitmapList.size(). If any upload fails or returns a non-"1" state, the count never gets
     * there and nothing is sent from postPicture until the next submission.
     */
    private int count = 0;

    /**
     * 上传图片 操作
     */
    private void postPicture(String base64Content) {
        // Sends one Base64 image; the reply is parsed into PictureBean and state "1" means the
        // image was stored and a URL returned.
        MyCallBack.postHead("http://api.example/Upload/UploadImage", base64Content, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                try {
                    PictureBean pictureBean = OtherUtils.getGson().fromJson(result, PictureBean.class);
                    if ("1".equals(pictureBean.getState())) {
                        count++;
                        HashMap hashMap = new HashMap();
                        hashMap.put("Image", pictureBean.getData().getImageUrl());
                        mMaps.add(hashMap);
                        // For example with three photos, the third successful reply brings count
                        // to 3 and triggers the complaint.
                        if (count == mBitmapList.size()) {
                            //直接投诉
                            complain();
                        }
                    } else {
                        hideProgressBar();
                        Toast.makeText(ComplainActivity.this, pictureBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed reply hides the progress bar and is only logged, with no toast.
                    hideProgressBar();
                    e.printStackTrace();
                    Logger.d(e.toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                hideProgressBar();
                Toast.makeText(ComplainActivity.this, err, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 投诉
     */
    private void complain() {
        // Checked again here because complain() is reached both directly from the button and after
        // the last upload.
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressBar();
        // Sends getUserNO(), the complaint type from the extras, Zh_No, the trimmed text and the
        // collected image entries.
        MyCallBack.complain("http://api.example/Order/TouSuUO", getUserNO(), mTs_type, Zh_No, getEtContent(), mMaps, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(String result) {
                Logger.d(result);
                hideProgressBar();
                // The progress bar is already hidden before parsing, so a parse error leaves the
                // screen usable and is only logged.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    // State "1" closes the screen with a thank-you toast; any other state shows
                    // the server's msg and keeps the form.
                    if ("1".equals(jsonObject.getString("state"))) {
                        finish();
                        Toast.makeText(ComplainActivity.this, "感谢您的反馈!我们会认真处理!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ComplainActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d(e.toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                hideProgressBar();
                Toast.makeText(ComplainActivity.this, err, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Trimmed, so whitespace-only input is treated as no text by the submit check.
     */
    private String getEtContent() {
        return mEtContent.getText().toString().trim();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the add cell goes through the permission wrapper rather than opening the picker
        // directly.
        choicePhotoWrapper();
    }

    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        // Storage is needed for the camera folder and the chosen files, camera for taking a new
        // photo.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are written to a "head" folder under external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "/head/");
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mSnplTs.getMaxItemCount() - mSnplTs.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            // After a grant, EasyPermissions calls this method again through the annotation; a
            // denial reaches onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The same position is removed from both lists so later indices still match.
        mSnplTs.removeItem(position);
        mBitmapList.remove(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens a preview where photos can be deselected; the returned selection replaces both
        // lists in onActivityResult.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mSnplTs.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // mBitmapList follows the layout's move, so it stays aligned with the photos shown.
        mBitmapList.add(toPosition, mBitmapList.remove(fromPosition));
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == RC_CHOOSE_PHOTO) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted, onPermissionsDenied
        // and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks are appended to the grid and to mBitmapList in the same order, so indices stay
        // aligned.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);

            mSnplTs.addMoreData(selectedPhotos);
            for (int i = 0; i < selectedPhotos.size(); i++) {
                mBitmapList.add(zipBitMap(selectedPhotos.get(i)));
            }

        } else if (requestCode == RC_PHOTO_PREVIEW) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);

            // Photos deselected in the preview disappear from both the grid and the bitmap list
            // here.
            mSnplTs.setData(selectedPhotos);
            // 预览返回后图片列表被整体替换
            mBitmapList.clear();
            for (int i = 0; i < selectedPhotos.size(); i++) {
                mBitmapList.add(zipBitMap(selectedPhotos.get(i)));
            }
        }
    }

    /**
     * Compresses the picture into a new file with CompressHelper's default settings and decodes
     * that smaller file, which runs on the main thread once per photo.
     */
    public Bitmap zipBitMap(String path) {
        File newFile = CompressHelper.getDefault(this).compressToFile(new File(path));
        return BitmapFactory.decodeFile(newFile.getAbsolutePath());

    }


}
