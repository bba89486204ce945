// Stand-in for BGAPhotoPicker's picker screen (the library cannot be had here): lists the pictures on the device and returns the chosen ones.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The pictures in the device's Pictures and DCIM folders (newest first), each with a box to tick;
 * "完成" returns the ticked ones. Taking a photo is not offered.
 */
public class BGAPhotoPickerActivity extends Activity {

    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";

    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMax;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** Where a taken photo would go; no camera is offered here. */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            // The directory is ignored here, so the picker never offers the camera. In the
            // library, passing a directory is what turns on the camera entry.
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            mIntent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** The list is short and loads at once, so there is nothing to pause. */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            // The flag is ignored. In the library it holds back image loading while the list
            // scrolls, but here onCreate decodes every thumbnail while it builds the rows.
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        ArrayList<String> photos = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        return photos == null ? new ArrayList<String>() : photos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMax = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        mSelected.addAll(getSelectedPhotos(getIntent()));
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        List<File> pictures = new ArrayList<>();
        // Only image files under these two public folders are listed, found by walking their
        // subfolders and matched by a .jpg, .jpeg or .png ending. They go into one list with no
        // albums. The library queries the device's media store instead, so pictures kept elsewhere
        // show up there but not here.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), pictures);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), pictures);
        Collections.sort(pictures, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File picture : pictures) {
            rows.addView(row(picture.getAbsolutePath()));
        }
        if (pictures.isEmpty()) {
            rows.addView(text("没有图片"));
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        setContentView(screen(this, "选择图片", scroll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(BGAPhotoPickerActivity.this, mSelected);
            }
        }));
    }

    private View row(final String path) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(12), dp(6), dp(12), dp(6));
        ImageView thumb = new ImageView(this);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setImageBitmap(decode(path, dp(64)));
        row.addView(thumb, new LinearLayout.LayoutParams(dp(64), dp(64)));
        CheckBox box = new CheckBox(this);
        box.setText(new File(path).getName());
        box.setChecked(mSelected.contains(path));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (!checked) {
                    mSelected.remove(path);
                } else if (mSelected.size() >= mMax) {
                    button.setChecked(false);
                    Toast.makeText(BGAPhotoPickerActivity.this, "最多只能选择" + mMax + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    mSelected.add(path);
                }
            }
        });
        row.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private TextView text(String s) {
        TextView view = new TextView(this);
        view.setText(s);
        view.setPadding(dp(16), dp(16), dp(16), dp(16));
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(f);
            }
        }
    }

    /** A small copy of the picture, about size pixels on its shorter side. */
    public static Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A title bar with the title and "完成", over the body. */
    static View screen(Activity activity, String title, View body, View.OnClickListener done) {
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(0xFF333333);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = new TextView(activity);
        name.setText(title);
        name.setTextColor(0xFFFFFFFF);
        name.setTextSize(17);
        name.setPadding(40, 0, 0, 0);
        bar.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView ok = new TextView(activity);
        ok.setText("完成");
        ok.setTextColor(0xFFFFFFFF);
        ok.setTextSize(15);
        ok.setPadding(40, 30, 40, 30);
        ok.setOnClickListener(done);
        bar.addView(ok);
        screen.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        screen.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return screen;
    }

    static void finishWith(Activity activity, ArrayList<String> selected) {
        activity.setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected));
        activity.finish();
    }
}
