/*
 * Mutable holder pairing two public int fields with a URL string.
 */
package com.lorvabex.yuedian.bean;

/**
 * 图片信息类
 */
public class PhotoInfo {
    public int w;
    public int h;
    public String url;
}
