package com.lorvabex.yuedian.adapter.viewholder;

import android.view.View;
import android.view.ViewStub;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.widget.MultiImageView;

/**
 * 图片动态: the view stub becomes the image grid.
 */
public class ImageViewHolder extends CircleViewHolder {

    // No initializer: initSubView sets it from the super constructor.
    public MultiImageView multiImageView;

    public ImageViewHolder(View itemView) {
        super(itemView, TYPE_IMAGE);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        multiImageView = (MultiImageView) viewStub.inflate().findViewById(R.id.multiImagView);
    }
}
