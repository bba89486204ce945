/*
 * Shows a list of image URLs in item_circle_img rows and loads each one with Glide into the row's
 * image view.
 */
package com.lorvabex.yuedian.adapter.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;

import java.util.List;

public class CircleItemAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Context mContext;

    public CircleItemAdapter(List<String> data, Context context) {
        super(R.layout.item_circle_img, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView iv_item = baseViewHolder.getView(R.id.iv_item_circle_img);
        // thumbnail(0.5f) requests the same URL at half the size alongside the full image.
        Glide.with(mContext)
                .load(s)
                .thumbnail(0.5f)//就是先显示这个缩略图,当原图加载完成后会显示原图,如果缩略图先加载完成
                //(比如第一次加载原图地址,下次加载就会直接使用缓存图片)就不会再显示原图
                .into(iv_item);
    }


}
