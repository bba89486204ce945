/*
 * Lists the user's configured services, each row showing icon, name and price-plus-unit text, with
 * delete and settings actions. Delete passes the item number straight to
 * AddServePresenter.delServeItem. Settings opens a popup where the user picks one of three billing
 * units and enters a price. The adapter is itself the click listener for the unit options, and the
 * popup, its views, the unit index and the entered price live in adapter fields shared by all
 * rows. Those fields therefore refer to the most recently opened popup.
 */
package com.lorvabex.yuedian.adapter.my;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.bean.ServeBean;
import com.lorvabex.yuedian.mvp.presenter.AddServePresenter;

import java.util.List;

public class AddServeListAdapter extends BaseQuickAdapter<ServeBean.DataBean.ServiceItemBean, BaseViewHolder> implements View.OnClickListener {
    private Activity mContext;
    private AddServePresenter mPresenter;
    /**
     * Holds the popup from the latest showPoupWindow call; the OK handler dismisses whatever this
     * field holds at click time.
     */
    private PopupWindow mPop_gl;
    private ImageView mIv_xs;
    private ImageView mIv_cc;
    private ImageView mIv_day;
    private EditText mPrice;
    private String unit;
    /**
     * The selected unit index: 0 is hourly, 1 is per session and 2 is per day. It starts at 0 and
     * keeps its last value across popups.
     */
    private int type = 0;
    private TextView mContent;
    private String mPic;

    public AddServeListAdapter(List<ServeBean.DataBean.ServiceItemBean> data, Activity context, AddServePresenter presenter) {
        super(R.layout.add_servelist_item, data);
        mContext = context;
        mPresenter = presenter;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ServeBean.DataBean.ServiceItemBean Bean) {
        baseViewHolder.setText(R.id.tv_servelist_name, Bean.getServiceItemName());
        ImageView icon = baseViewHolder.getView(R.id.iv_item_gl_icon);
        OtherUtils.getGlide(mContext, "http://media.example/"+Bean.getServiceImg(), R.mipmap.icon_user_nor, icon);
        mContent = baseViewHolder.getView(R.id.tv_item_gl_content);
        // Price and unit are joined with no separator; for example, price "50" and unit "元 / 小时"
        // give "50元 / 小时".
        mContent.setText(Bean.getPrice() + Bean.getUnit());


        baseViewHolder.getView(R.id.tv_servelist_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPoupWindow(baseViewHolder, Bean);
            }
        });

        baseViewHolder.getView(R.id.tv_servelist_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.delServeItem(Bean.getServiceItemNo());
            }
        });
    }

    private void showPoupWindow(BaseViewHolder baseViewHolder, ServeBean.DataBean.ServiceItemBean homeBean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_serve_setting, null);
        RelativeLayout xs = (RelativeLayout) view.findViewById(R.id.rl_pop_gl_xs);
        RelativeLayout cc = (RelativeLayout) view.findViewById(R.id.rl_pop_gl_cc);
        RelativeLayout day = (RelativeLayout) view.findViewById(R.id.rl_pop_gl_t);
        LinearLayout ok = (LinearLayout) view.findViewById(R.id.ll_pop_gl_ok);
        mPrice = (EditText) view.findViewById(R.id.et_pop_gl_price);
        mIv_xs = (ImageView) view.findViewById(R.id.iv_pop_gl_xs);
        mIv_cc = (ImageView) view.findViewById(R.id.iv_pop_gl_cc);
        mIv_day = (ImageView) view.findViewById(R.id.iv_pop_gl_t);
        // The decimal-number input type brings up a numeric keyboard, but the text is still passed
        // on as entered, without being parsed.
        mPrice.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        // The three unit rows share the adapter's onClick, which tells them apart by view id.
        xs.setOnClickListener(this);
        cc.setOnClickListener(this);
        day.setOnClickListener(this);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPic = mPrice.getText().toString();
                // An empty price only shows a toast and leaves the popup open, so nothing is sent.
                if (TextUtils.isEmpty(mPic)) {
                    Toast.makeText(mContext, "请输入价格", Toast.LENGTH_SHORT).show();
                } else {
                    // Maps the index to the unit label sent with the price; for example, type 2
                    // gives "元 / 天".
                    switch (type) {
                        case 0:
                            unit = "元 / 小时";
                            break;
                        case 1:
                            unit = "元 / 场次";
                            break;
                        case 2:
                            unit = "元 / 天";
                            break;
                    }

                    // The popup is dismissed before the presenter call, so it is closed whatever
                    // the presenter does next.
                    mPop_gl.dismiss();

                    mPresenter.setServePic(homeBean.getServiceItemNo(), mPic, unit);
                }
            }
        });

        OtherUtils otherUtils = new OtherUtils(mContext);

        // mPop_gl is assigned here, after the OK listener was attached. The listener reads the
        // field only when clicked, and by then it already holds this popup.
        mPop_gl = otherUtils.show(view, view);
    }

    @Override
    public void onClick(View view) {
        // Each case records the unit index and marks only the tapped option's circle as selected,
        // clearing the other two. The ImageViews changed are those of the most recently shown
        // popup.
        switch (view.getId()) {
            case R.id.rl_pop_gl_cc:
                type = 1;
                mIv_xs.setBackgroundResource(R.mipmap.circle_nor);
                mIv_cc.setBackgroundResource(R.mipmap.circle_sel);
                mIv_day.setBackgroundResource(R.mipmap.circle_nor);
                break;
            case R.id.rl_pop_gl_t:
                type = 2;
                mIv_xs.setBackgroundResource(R.mipmap.circle_nor);
                mIv_cc.setBackgroundResource(R.mipmap.circle_nor);
                mIv_day.setBackgroundResource(R.mipmap.circle_sel);
                break;
            case R.id.rl_pop_gl_xs:
                type = 0;
                mIv_xs.setBackgroundResource(R.mipmap.circle_sel);
                mIv_cc.setBackgroundResource(R.mipmap.circle_nor);
                mIv_day.setBackgroundResource(R.mipmap.circle_nor);
                break;
            default:
                break;
        }
    }
}
