package com.lorvabex.yuedian.setting;

/**
 * APP 版本控制类.
 */

public class APPRelease {

    /**
     * APP 版本
     */
    public final static String APPVERSION = "1.0.1";
}
