package com.lorvabex.yuedian.bean;

/**
 * 上传图片的结果, the same answer as personHeadBean: data.ImageUrl is the image's path on the server.
 */
public class PictureBean extends personHeadBean {
}
