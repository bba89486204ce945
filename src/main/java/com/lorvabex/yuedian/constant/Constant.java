package com.lorvabex.yuedian.constant;

import android.Manifest;

/**
 * 常量
 */
public class Constant {

    /** 读写存储权限 */
    public static final String[] psd = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
