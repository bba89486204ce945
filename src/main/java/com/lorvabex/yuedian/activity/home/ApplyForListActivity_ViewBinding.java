/*
 * Connects ApplyForListActivity's three view fields and its back button to views found under a
 * source view, and clears them again in unbind.
 */
package com.lorvabex.yuedian.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.widget.pull.SwipyRefreshLayout;

public class ApplyForListActivity_ViewBinding implements Unbinder {
    private ApplyForListActivity target;

    private View backView;

    @UiThread
    public ApplyForListActivity_ViewBinding(ApplyForListActivity target) {
        // Uses the window's decor view as the source, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyForListActivity_ViewBinding(final ApplyForListActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife throws if the id is missing or the view has another type; the quoted text
        // only names the field in that error.
        target.mRvApplyFor = Utils.findRequiredViewAsType(source, R.id.rv_applyFor, "field 'mRvApplyFor'", RecyclerView.class);
        target.mIvApplyForEmpty = Utils.findRequiredViewAsType(source, R.id.tv_applyFor_empty, "field 'mIvApplyForEmpty'", ImageView.class);
        target.mSr = Utils.findRequiredViewAsType(source, R.id.sr_applyFor, "field 'mSr'", SwipyRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops rapid repeated taps, so finish() is not called twice for
        // one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyForListActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvApplyFor = null;
        target.mIvApplyForEmpty = null;
        target.mSr = null;

        // Removing the listener drops its reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
