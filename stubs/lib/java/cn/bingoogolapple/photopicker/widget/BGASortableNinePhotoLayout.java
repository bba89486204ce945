// Stand-in for BGAPhotoPicker's photo grid (the library cannot be had here): the chosen photos with a delete mark each, then "+" while there is room.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import java.util.ArrayList;

/** Four to a row. Items are not dragged to sort here, so the delegate never hears of an exchange. */
public class BGASortableNinePhotoLayout extends GridLayout {

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private final ArrayList<String> mPhotos = new ArrayList<>();
    private int mMaxItemCount = 9;
    private Delegate mDelegate;

    /**
     * The layout's own bga_snpl_* attributes, such as the maximum count or the column count, are
     * ignored in this stub (the attrs go only to GridLayout), unlike the library, which reads
     * them; the grid here starts at four columns and nine photos.
     */
    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        refresh();
    }

    public int getMaxItemCount() {
        return mMaxItemCount;
    }

    public int getItemCount() {
        return mPhotos.size();
    }

    public ArrayList<String> getData() {
        return mPhotos;
    }

    public void setData(ArrayList<String> photos) {
        mPhotos.clear();
        if (photos != null) {
            mPhotos.addAll(photos);
        }
        refresh();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            mPhotos.addAll(photos);
        }
        refresh();
    }

    public void removeItem(int position) {
        mPhotos.remove(position);
        refresh();
    }

    /**
     * Every cell is rebuilt on each change, and each photo is decoded at once on the calling
     * thread, while the library loads photos through its image loader.
     */
    private void refresh() {
        removeAllViews();
        int size = dp(76);
        for (int i = 0; i < mPhotos.size(); i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(BGAPhotoPickerActivity.decode(mPhotos.get(i), size));
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mPhotos.get(position), mPhotos);
                    }
                }
            });
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(0xFFFFFFFF);
            delete.setBackgroundColor(0x99000000);
            delete.setGravity(Gravity.CENTER);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mPhotos.get(position), mPhotos);
                    }
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.RIGHT));
            addCell(cell, size);
        }
        if (mPhotos.size() < mMaxItemCount) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(0xFF999999);
            add.setBackgroundColor(0xFFEEEEEE);
            add.setGravity(Gravity.CENTER);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, mPhotos.size(), mPhotos);
                    }
                }
            });
            addCell(add, size);
        }
    }

    private void addCell(View cell, int size) {
        LayoutParams params = new LayoutParams();
        params.width = size;
        params.height = size;
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        addView(cell, params);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
