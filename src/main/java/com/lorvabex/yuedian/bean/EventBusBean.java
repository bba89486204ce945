package com.lorvabex.yuedian.bean;

/**
 * 首页发布/匹配面板的事件: type 5 匹配活动, 6 发布活动, 7 发布悬赏, 成功后列表页改为 1 再发回;
 * flag 为 1 表示按条件匹配.
 */
public class EventBusBean {

    private int type;
    private int flag;

    public EventBusBean(int type, int flag) {
        this.type = type;
        this.flag = flag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }
}
