/*
 * Plain mutable holder for the comment box: the public fields are set directly, and fcircleNo
 * travels alongside them through its getter and setter.
 */
package com.lorvabex.yuedian.bean;

/**
 * 评论框的配置: 评论哪条动态 (circlePosition), 回复哪条评论 (commentPosition, 仅 REPLY).
 */
public class CommentConfig {

    public enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    private String fcircleNo;

    public String getFcircleNo() {
        return fcircleNo;
    }

    public void setFcircleNo(String fcircleNo) {
        this.fcircleNo = fcircleNo;
    }
}
