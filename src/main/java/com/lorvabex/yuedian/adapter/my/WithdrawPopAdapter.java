/*
 * Lists bank cards in a popup, each row showing the bank name with the card's last four digits and
 * a checkbox that mirrors the bean's selected flag. Tapping a row makes that card the only
 * selected one, redraws the list and posts the chosen bean on the default EventBus.
 */
package com.lorvabex.yuedian.adapter.my;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.bean.BankCardInfoBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WithdrawPopAdapter extends BaseQuickAdapter<BankCardInfoBean.DataBean, BaseViewHolder> {

    public WithdrawPopAdapter(List<BankCardInfoBean.DataBean> data) {
        super(R.layout.item_withdraw_pop, data);
    }

    @Override
    public void setNewData(List<BankCardInfoBean.DataBean> data) {
        // Only delegates to the base adapter and adds no behaviour.
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankCardInfoBean.DataBean bean) {
        String bankCard = bean.getBankCard();
        // Keeps the last four characters, so "6222001234" becomes "1234". The card number must
        // have at least four characters, or substring throws StringIndexOutOfBoundsException.
        String card = bankCard.substring(bankCard.length() - 4, bankCard.length());
        baseViewHolder.setText(R.id.tv_with_pop_bankName,bean.getBankName()+"("+card+")");
        CheckBox cb = baseViewHolder.getView(R.id.cb_item_withdraw);
        final int position = baseViewHolder.getAdapterPosition();
        final List<BankCardInfoBean.DataBean> data = getData();
        boolean selected = data.get(position).getSelected();
        // The checkbox is set from the flag on every bind, so its state always comes from the
        // data; the row click, not the checkbox, changes that flag.
        cb.setChecked(selected);
        baseViewHolder.getView(R.id.ll_item_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BankCardInfoBean.DataBean bean : data) {
                    bean.setSelected(false);
                }
                BankCardInfoBean.DataBean bean1 = data.get(position);
                bean1.setSelected(true);
                notifyDataSetChanged();
                // The posted object is the list's own bean, now flagged as selected, so
                // subscribers receive the same instance the adapter keeps.
                EventBus.getDefault().post(bean1);
            }
        });
    }
}
