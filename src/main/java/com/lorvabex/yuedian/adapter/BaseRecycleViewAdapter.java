/*
 * Base RecyclerView adapter that keeps the row data in one raw List, which subclasses read when
 * they create and bind rows.
 */
package com.lorvabex.yuedian.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类: 持有列表数据, 子类负责创建和绑定.
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List datas = new ArrayList();

    public List getDatas() {
        return datas;
    }

    public void setDatas(List datas) {
        this.datas = datas;
    }
}
