/*
 * Binds bill records to rows: it picks an icon by bill type, shows the amount with a sign and the
 * bill action, and reformats the creation time through CommonUtils.
 */
package com.lorvabex.yuedian.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.CommonUtils;
import com.lorvabex.yuedian.bean.FyRecordBean;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class FyRecordAdapter extends BaseQuickAdapter<FyRecordBean.DataBean, BaseViewHolder> {

    public FyRecordAdapter(List<FyRecordBean.DataBean> data) {
        super(R.layout.item_fy_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FyRecordBean.DataBean bean) {
        ImageView billTypeImg = baseViewHolder.getView(R.id.tv_item_fy_billType);
        // Switching on a null bill type throws NullPointerException; an unlisted type sets no
        // icon, so the view keeps its previous image.
        switch (bean.getBillType()) {
            case "提现":
                billTypeImg.setImageResource(R.mipmap.icon_tx);
                break;
            case "抽成":
                billTypeImg.setImageResource(R.mipmap.icon_cc);
                break;
            case "赚取":
                billTypeImg.setImageResource(R.mipmap.icon_zq);
                break;
            case "充值":
                billTypeImg.setImageResource(R.mipmap.icon_cz);
                break;
            case "消费":
                billTypeImg.setImageResource(R.mipmap.icon_xf);
                break;
            default:
                break;
        }
        // Only "消费" gets a minus sign and every other type gets a plus, so a money value of "20"
        // shows as "-20" or "+20".
        String jorj = bean.getBillType().equals("消费")?"-":"+";
        baseViewHolder.setText(R.id.tv_item_fy_money, jorj + bean.getMoney());
        baseViewHolder.setText(R.id.tv_item_fy_billAction, bean.getBillAction());
        TextView createTime = baseViewHolder.getView(R.id.tv_item_fy_createTime);
        Date date = null;
        try {
            // The "T" separator in the server time is replaced with a space so the text matches
            // the "yyyy-MM-dd HH:mm:ss" pattern before parsing.
            date = CommonUtils.stringToDate(CommonUtils.replaceString(bean.getCreateTime(),"T"," "), "yyyy-MM-dd HH:mm:ss");
            long dLong = CommonUtils.dateToLong(date);
            Logger.d(dLong);
            createTime.setText(CommonUtils.dateFormatConversion(dLong, 6));
        } catch (ParseException e) {
            // When parsing fails, the stack trace is printed and the time view keeps whatever text
            // it already had.
            e.printStackTrace();
        }
    }
}
