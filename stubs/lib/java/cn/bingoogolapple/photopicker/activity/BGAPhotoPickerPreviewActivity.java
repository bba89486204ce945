// Stand-in for BGAPhotoPicker's preview screen (the library cannot be had here): shows the photos one at a time, each with a box to keep it.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/** "上一张"/"下一张" page through the photos; "完成" or back returns the ones still ticked, in their order. */
public class BGAPhotoPickerPreviewActivity extends Activity {

    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    private ArrayList<String> mPhotos;
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMax;
    private int mPosition;
    private ImageView mImage;
    private TextView mIndex;
    private CheckBox mKeep;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        /** Only the picker's camera would preview a photo just taken; none is taken here. */
        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (mPhotos == null) {
            mPhotos = new ArrayList<>();
        }
        mSelected.addAll(BGAPhotoPickerActivity.getSelectedPhotos(getIntent()));
        mMax = getIntent().getIntExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, mPhotos.size());
        mPosition = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);

        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        mImage = new ImageView(this);
        mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        body.addView(mImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // These two buttons are the only way to page, one photo per tap, and they stop at either
        // end. The library's preview swipes between photos instead.
        bar.addView(button("上一张", -1));
        mIndex = new TextView(this);
        mIndex.setGravity(Gravity.CENTER);
        bar.addView(mIndex, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("下一张", 1));
        body.addView(bar);
        mKeep = new CheckBox(this);
        mKeep.setText("选择");
        mKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                String photo = mPhotos.get(mPosition);
                if (!checked) {
                    mSelected.remove(photo);
                } else if (!mSelected.contains(photo) && mSelected.size() >= mMax) {
                    button.setChecked(false);
                    Toast.makeText(BGAPhotoPickerPreviewActivity.this, "最多只能选择" + mMax + "张图片", Toast.LENGTH_SHORT).show();
                } else if (!mSelected.contains(photo)) {
                    mSelected.add(photo);
                }
            }
        });
        body.addView(mKeep);
        setContentView(BGAPhotoPickerActivity.screen(this, "预览", body, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }));
        show();
    }

    private TextView button(String text, final int step) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setPadding(40, 30, 40, 30);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPosition + step >= 0 && mPosition + step < mPhotos.size()) {
                    mPosition += step;
                    show();
                }
            }
        });
        return view;
    }

    private void show() {
        if (mPhotos.isEmpty()) {
            return;
        }
        String photo = mPhotos.get(mPosition);
        mImage.setImageBitmap(BGAPhotoPickerActivity.decode(photo, getResources().getDisplayMetrics().widthPixels));
        mIndex.setText((mPosition + 1) + "/" + mPhotos.size());
        mKeep.setChecked(mSelected.contains(photo));
    }

    @Override
    public void onBackPressed() {
        ArrayList<String> kept = new ArrayList<>();
        for (String photo : mPhotos) {
            if (mSelected.contains(photo)) {
                kept.add(photo);
            }
        }
        BGAPhotoPickerActivity.finishWith(this, kept);
    }
}
