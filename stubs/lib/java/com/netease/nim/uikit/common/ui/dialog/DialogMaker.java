// Stand-in for NIM UIKit's progress dialog helper (NetEase's NIM UIKit was never published).
package com.netease.nim.uikit.common.ui.dialog;

public class DialogMaker {

    /** Nothing in the app shows one through this helper, so there is none to close. */
    public static void dismissProgressDialog() {
    }
}
