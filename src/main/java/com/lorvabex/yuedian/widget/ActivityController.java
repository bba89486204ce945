/*
 * Static registry of open activities plus a separate current-activity reference. Activities add
 * and remove themselves, and finishAll finishes every registered activity except the home
 * activity. Both the list and the current reference are process-wide static state shared by every
 * caller.
 */
package com.lorvabex.yuedian.widget;

import android.support.v4.app.FragmentActivity;

import com.lorvabex.yuedian.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityController {

    /**
     * Entries stay here until removeActivity is called; finishing an activity does not remove it.
     */
    private static List<FragmentActivity> mActivityList;

    public static FragmentActivity getmCurrentActivity() {
        return mCurrentActivity;
    }

    public static void setmCurrentActivity(FragmentActivity mCurrentActivity) {
        ActivityController.mCurrentActivity = mCurrentActivity;
    }

    /**
     * Only setmCurrentActivity changes this; addActivity and removeActivity leave it untouched.
     */
    private static FragmentActivity mCurrentActivity;

    static {
        mActivityList = new ArrayList<>();
    }

    /**
     * Duplicates are allowed, and since remove drops only the first match, adding twice needs two
     * removes.
     */
    public static void addActivity(FragmentActivity activity) {
        mActivityList.add(activity);
    }

    public static void removeActivity(FragmentActivity activity) {
        mActivityList.remove(activity);
    }

    public static void finishAll() {
        for (FragmentActivity activity : mActivityList) {
            // Skips activities already finishing and any HomeActivity so the home screen stays
            // open; the list itself is not cleared.
            if (!activity.isFinishing() && !(activity instanceof HomeActivity)) {
                activity.finish();
            }
        }
    }

}
