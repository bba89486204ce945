/*
 * Tap and long-press callbacks for the list item at a given position.
 */
package com.lorvabex.yuedian.interfaces;

public interface RecycleViewItemListener {
    void onItemClick(int position);

    boolean onItemLongClick(int position);
}
