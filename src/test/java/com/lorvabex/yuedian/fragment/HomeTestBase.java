package com.lorvabex.yuedian.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.activity.OrderTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab's publish and match panel, and its lists. */
public abstract class HomeTestBase extends OrderTestBase {

    /** Picks a choice of the panel (the item list comes with the home screen, so it may still be on its way). */
    protected void choose(String idName, String text) {
        assertTrue(host.waitFor(() -> {
            host.click(idName);
            try {
                host.clickText(text);
                return true;
            } catch (IllegalArgumentException notListedYet) {
                host.back();
                return false;
            }
        }, 10000));
    }

    protected int rows(String idName) {
        return ((RecyclerView) host.find(idName, 1)).getAdapter().getItemCount();
    }

    /** Pushes the list up until the next page's rows are there (a push on a list not at its end scrolls it). */
    protected void pushUp(String layout, String list, int rows) {
        assertTrue(host.waitFor(() -> {
            host.drag(layout, -3000);
            return host.requestsAnswered(10000) && rows(list) >= rows;
        }, 15000));
        assertEquals(rows, rows(list));
    }

    /** Binds the row that shows that view to the data at another position, as the list does when it reuses the row. */
    protected View rebind(String list, View shown, int position) {
        RecyclerView rows = (RecyclerView) host.find(list, 1);
        RecyclerView.ViewHolder holder = rows.findContainingViewHolder(shown);
        rows.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected boolean panelShown() {
        return host.top().findViewById(R.id.sv_home_panel).isShown();
    }
}
