// Stand-in for NIM UIKit's list adapter (NetEase's NIM UIKit was never published): the items, each shown by the holder class its delegate names.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TAdapter<T> extends BaseAdapter {

    private final Context context;
    private final TAdapterDelegate delegate;
    private final List<Class<? extends TViewHolder>> holderTypes = new ArrayList<>();
    private List<T> items;

    public TAdapter(Context context, List<T> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
    }

    public void setData(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends TViewHolder> type = delegate.viewHolderAtPosition(position);
        if (!holderTypes.contains(type)) {
            holderTypes.add(type);
        }
        // Types are numbered in the order their classes first appear, with no cap; UIKit's adapter
        // gives 0 once getViewTypeCount types are taken, and always 0 when that count is 1.
        return holderTypes.indexOf(type);
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TViewHolder holder;
        if (convertView == null) {
            try {
                holder = delegate.viewHolderAtPosition(position).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            holder.context = context;
            holder.view = holder.createView(context);
            holder.view.setTag(holder);
        } else {
            holder = (TViewHolder) convertView.getTag();
        }
        holder.position = position;
        holder.refresh(getItem(position));
        return holder.view;
    }
}
