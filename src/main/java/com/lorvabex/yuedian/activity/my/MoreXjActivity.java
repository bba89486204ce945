/*
 * Displays in a 5-column grid the users passed by the launching intent as a Serializable list
 * under "mXj_user", titled "我的下级". It makes no requests of its own, and its only action is the
 * back button, which finishes.
 */
package com.lorvabex.yuedian.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.adapter.my.MoreXjAdapter;
import com.lorvabex.yuedian.base.BaseActivity;
import com.lorvabex.yuedian.bean.FxBean;

import java.util.List;

public class MoreXjActivity extends BaseActivity {

    @BindView(R.id.rc_morexj)
    RecyclerView mRcMorexj;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morexj);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setNavTitle("我的下级");
        // The intent must carry extras. At runtime the cast only checks that the extra is a List,
        // so element types are not verified until the adapter reads them.
        List<FxBean.DataBean.XjUserBean> mXj_user = (List<FxBean.DataBean.XjUserBean>) getIntent().getExtras().getSerializable("mXj_user");
        mRcMorexj.setHasFixedSize(true);
        mRcMorexj.setLayoutManager(new GridLayoutManager(this, 5));
        MoreXjAdapter adapter = new MoreXjAdapter(mXj_user);
        mRcMorexj.setAdapter(adapter);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
