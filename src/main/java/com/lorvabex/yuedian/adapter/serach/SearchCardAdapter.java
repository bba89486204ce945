/*
 * Feeds a StackCardsView with cards. appendItems and remove change the internal list and then call
 * notifyDataSetChanged, so the stack reads getCount and getView again. Each card draws itself
 * through its BaseCardItem.
 */
package com.lorvabex.yuedian.adapter.serach;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beyondsw.lib.widget.StackCardsView;
import com.lorvabex.yuedian.bean.BaseCardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * description：探索卡片的adapter, 每张卡片由它的 BaseCardItem 画出
 */
public class SearchCardAdapter extends StackCardsView.Adapter {

    private List<BaseCardItem> mItems = new ArrayList<>();

    //追加卡片: 复制传入的条目, 调用方会重用它的列表
    public void appendItems(List<BaseCardItem> items, Context context) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Removes by index, and later positions shift down: removing 0 from three cards makes the
        // old card 1 the new card 0.
        mItems.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mItems.get(position).getView(convertView, parent);
    }
}
