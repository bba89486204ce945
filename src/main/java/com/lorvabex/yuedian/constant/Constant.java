package com.lorvabex.yuedian.constant;

import android.Manifest;

/**
 * 常量
 */
public class Constant {

    /** 读写存储权限 */
    public static final String[] psd = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 相机权限, 拍照要把图片写到存储里, 所以带上读写存储 */
    public static final String[] pCAMERA = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 读写存储权限 (从相册选图) */
    public static final String[] pSTORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** 定位权限 */
    public static final String[] pLOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** 拨打电话权限 */
    public static final String[] pPHONE = {Manifest.permission.CALL_PHONE};
}
