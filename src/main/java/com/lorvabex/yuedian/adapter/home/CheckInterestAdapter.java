/*
 * Shows interest tags as colored rows, at most three of them, with the first, second and third
 * rows tinted yellow, blue and green.
 */
package com.lorvabex.yuedian.adapter.home;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;

import java.util.List;

/**
 *    标签适配器
 */
public class CheckInterestAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


     /**
      * Kept in step with the list handed to the base adapter so getItemCount can cap its size.
      */
     private List<String> mData;

    public CheckInterestAdapter(List<String> data) {
        super(R.layout.item_interest, data);
        this.mData = data;


    }

    /**
     * getItemCount reads mData, which the constructor and setNewData both set.
     */
    @Override
    public void setNewData(List<String> data) {
        super.setNewData(data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        LinearLayout item = baseViewHolder.getView(R.id.ll_item_interest);
        // Colors are picked by adapter position; positions past 2 match no case, which the
        // three-row cap keeps from being reached.
        int position = baseViewHolder.getAdapterPosition();
        switch (position){
            case 0:
                item.setBackgroundResource(R.color.text_yellow);
                break;
            case 1:
                item.setBackgroundResource(R.color.text_blue);
                break;
            case 2:
                item.setBackgroundResource(R.color.text_green);
                break;
        }
        baseViewHolder.setText(R.id.tv_item_interest,s);


    }


    @Override
    public int getItemCount() {
        int count = 0;
        if (mData!=null){
            // Caps the count at three: five tags give 3, two tags give 2, and a null list gives 0.
            count =  mData.size()>3?3:mData.size();
        }
        return count;
    }
}
