// Stand-in for NIM UIKit's list adapter delegate (NetEase's NIM UIKit was never published): which row holder shows each position.
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {
    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
