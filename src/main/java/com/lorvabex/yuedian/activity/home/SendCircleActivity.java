/*
 * Composes a post made of text and up to nine photos and submits it through SendCirclePresenter.
 * The nine-photo layout holds the chosen file paths. Its delegate callbacks open the photo picker,
 * after a storage and camera permission check, or the preview screen, and onActivityResult writes
 * the results back into the layout. On send, a text-only post goes straight to the presenter.
 * Otherwise each photo is compressed and base64-encoded on its own thread, then handed to
 * postPicture on the UI thread. getPostNum and getEtContent expose the count and the text through
 * ISendCircleView, and setData closes the screen on success.
 */
package com.lorvabex.yuedian.activity.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.mvp.presenter.SendCirclePresenter;
import com.lorvabex.yuedian.mvp.view.ISendCircleView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发表动态: 文字和最多九张图片; 图片逐张上传后再发表, 成功后回到朋友圈.
 */
public class SendCircleActivity extends BaseActivity implements ISendCircleView, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {

    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    @BindView(R.id.tv_NavTitle)
    TextView mTvNavTitle;
    @BindView(R.id.bt_ok)
    TextView mBtOk;
    @BindView(R.id.et_send_circle)
    EditText mEtSendCircle;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    private SendCirclePresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_circle);
        ButterKnife.bind(this);
        mPresenter = new SendCirclePresenter();
        mPresenter.attachView(this);
        mTvNavTitle.setText("发表动态");
        // This cap also limits how many more photos the picker allows.
        mPhotosSnpl.setMaxItemCount(9);
        mPhotosSnpl.setDelegate(this);
    }

    @OnClick({R.id.back, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_ok:
                send();
                break;
        }
    }

    private void send() {
        // Rejects a post that has no photos and whose text is empty after trimming.
        if (getPostNum() == 0 && TextUtils.isEmpty(mEtSendCircle.getText().toString().trim())) {
            Toast.makeText(this, "请填写内容或添加图片!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CommonUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressBar();
        // Text-only post: nothing to upload, so the presenter is asked to publish directly.
        if (getPostNum() == 0) {
            mPresenter.sendCircle();
            return;
        }
        // 压缩并转成 base64 在后台做, 上传回到主线程; 全部上传完由 presenter 发表.
        for (final String path : new ArrayList<>(mPhotosSnpl.getData())) {
            // One thread per photo, all running at the same time, so postPicture calls can arrive
            // in an order that differs from the layout's order.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = CompressHelper.getDefault(SendCircleActivity.this).compressToFile(new File(path));
                    final String content = CommonUtils.bitmaptoString(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    // The encoded string is passed back to the main thread so the presenter is
                    // always called from there, like the other calls in this activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.postPicture(content);
                        }
                    });
                }
            }).start();
        }
    }

    /** 正文按 unicode 转义发送, 朋友圈列表显示时再还原 */
    @Override
    public String getEtContent() {
        return CommonUtils.stringToUnicode(mEtSendCircle.getText().toString().trim());
    }

    @Override
    public int getPostNum() {
        // Current number of chosen photos, from 0 to 9; send uses 0 to take the text-only path.
        return mPhotosSnpl.getItemCount();
    }

    @Override
    public void setData(String result) {
        Toast.makeText(this, "发表成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(new File(Environment.getExternalStorageDirectory(), "/head/"))
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview starts with all current photos selected; the set that comes back replaces
        // the layout's data in onActivityResult.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotosSnpl.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            // Picker results are appended to the existing photos, while preview results replace
            // the whole list.
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (resultCode == RESULT_OK && requestCode == RC_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and re-run choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
