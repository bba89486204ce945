/*
 * Builds one shop card view from the SearchBean.DataBean given to the constructor. getView
 * inflates the item layout only when no recycled view is passed in, caches the child views in a
 * ViewHolder stored as the view's tag, and then rebinds every field on each call. Each call sets
 * the distance text, up to three service labels, two images, the shop name and the star rating. It
 * also resets the click listener, which puts the same DataBean into a Bundle held by this item and
 * hands that Bundle to BaseUtils.readyGo with ShopInfoActivity.
 */
package com.lorvabex.yuedian.bean;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.lorvabex.yuedian.R;
import com.lorvabex.yuedian.Utils.BaseUtils;
import com.lorvabex.yuedian.Utils.OtherUtils;
import com.lorvabex.yuedian.activity.serach.ShopInfoActivity;

import java.util.List;

public class ImageCardItem extends BaseCardItem {

    /**
     * Created once per item and reused on every click, so each click overwrites the same
     * "searchBean" key instead of building a new Bundle.
     */
    private final Bundle mBundle;
    private static final String TAG = "ImageCardItem";
    private SearchBean.DataBean mDataBean;

    /**
     * The bean is kept as given and read again on every getView call, so later changes to it show
     * on the next bind.
     */
    public ImageCardItem(Context context,SearchBean.DataBean dataBean) {
        super(context);
        mDataBean=dataBean;
        mBundle = new Bundle();
	}

	@Override
	public View getView(View convertView, ViewGroup parent) {

        ViewHolder vh;
        // Child views are looked up only after a fresh inflate; a recycled convertView hands back
        // its holder from the tag, so findViewById runs once per view rather than once per bind.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_imagecard, null);
            vh.image = (ImageView) convertView.findViewById(R.id.iv_item_image);
            vh.rb = (RatingBar) convertView.findViewById(R.id.rb_item_search_info);
            vh.tv_label = (TextView) convertView.findViewById(R.id.tv_item_card_name);
            vh.itemCard = (LinearLayout) convertView.findViewById(R.id.ll_item_card);
            vh.tv_jl = (TextView) convertView.findViewById(R.id.tv_item_search_jl);
            vh.iv_ShopIcon = (ImageView) convertView.findViewById(R.id.iv_item_search_ShopIcon);

            vh.ll_service1 = (LinearLayout) convertView.findViewById(R.id.ll_item_search_interest1);
            vh.ll_service2 = (LinearLayout) convertView.findViewById(R.id.ll_item_search_interest2);
            vh.ll_service3 = (LinearLayout) convertView.findViewById(R.id.ll_item_search_interest3);

            vh.tv_service1 = (TextView) convertView.findViewById(R.id.tv_item_search_interest1);
            vh.tv_service2 = (TextView) convertView.findViewById(R.id.tv_item_search_interest2);
            vh.tv_service3 = (TextView) convertView.findViewById(R.id.tv_item_search_interest3);

            convertView.setTag(vh);
        } else vh = (ViewHolder) convertView.getTag();

        // Juli is treated as kilometres and scaled to metres; null makes Double.parseDouble throw
        // NullPointerException and non-numeric text makes it throw NumberFormatException.
        double v = Double.parseDouble(mDataBean.getJuli()) * 1000;
        // Example: "1.56" gives 1560.0, cast to 1560, shown as 1560/1000 = 1 km because integer
        // division drops the fraction; "0.25" gives 250 m. The cast truncates, so 0.9999 shows 999
        // m.
        if (((int) v)>=1000){
            vh.tv_jl.setText("距您"+((int) v)/1000+"km");
        }else {
            vh.tv_jl.setText("距您"+((int) v)+"m");
        }

        //获取服务项目
        List<ServiceItemBean> serviceItem = mDataBean.getServiceItem();
        // Only the first three entries fill the three fixed slots and further entries are ignored.
        // A reused card's slots are hidden first, so a null entry leaves its slot hidden.
        vh.ll_service1.setVisibility(View.GONE);
        vh.ll_service2.setVisibility(View.GONE);
        vh.ll_service3.setVisibility(View.GONE);
        // A null or empty list leaves all three slots hidden by the lines above.
        if (serviceItem!=null&&serviceItem.size()>0){
            ServiceItemBean serviceItemBean = serviceItem.get(0);
            if (serviceItemBean != null) {
                vh.ll_service1.setVisibility(View.VISIBLE);
                String serviceItemName = serviceItemBean.getServiceItemName();
                vh.tv_service1.setText(serviceItemName);
            }
            if (serviceItem.size()>1){
                ServiceItemBean suerviceItemBean1 = serviceItem.get(1);
                if (suerviceItemBean1 != null) {
                    vh.ll_service2.setVisibility(View.VISIBLE);
                    String serviceItemName = suerviceItemBean1.getServiceItemName();
                    vh.tv_service2.setText(serviceItemName);
                }
            }
            if (serviceItem.size()>2){
                ServiceItemBean serviceItemBean1 = serviceItem.get(2);
                if (serviceItemBean1 != null) {
                    vh.ll_service3.setVisibility(View.VISIBLE);
                    String serviceItemName = serviceItemBean1.getServiceItemName();
                    vh.tv_service3.setText(serviceItemName);
                }
            }
        }

        //获取图片icon
        String shopImage1 = mDataBean.getShopImage1();
        // The bean's image path is appended to a fixed media host; a null path becomes the literal
        // text null inside the URL.
        String url = "http://media.example/" + shopImage1;
        OtherUtils.getGlide(mContext, url, R.mipmap.icon_user_nor, vh.image);
        //设置店家icon
        String shopIcon = mDataBean.getShopIcon();
        url = "http://media.example/"+shopIcon;
        OtherUtils.getGlide(mContext,url,R.mipmap.icon_user_nor,vh.iv_ShopIcon);

        //查询信息
        String shopName = mDataBean.getShopName();
        vh.tv_label.setText(shopName);
        String pingji = mDataBean.getPingji();
        // Pingji must be whole-number text such as "4"; "4.5", empty text or null makes
        // Integer.parseInt throw and the bind stops here.
        vh.rb.setStar(Integer.parseInt(pingji));

        // Set on every bind so that a recycled view opens the item now bound, not the one it was
        // first inflated for.
        vh.itemCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*点击商家 进入商家详情  获取所有信息的shopInfo*/
                mBundle.putSerializable("searchBean",mDataBean);
                BaseUtils.readyGo(mContext,ShopInfoActivity.class,mBundle);
            }
        });

        return convertView;
	}

    /**
     * Static, so a holder keeps no reference to an outer item; there is one per inflated view,
     * retrieved through getTag.
     */
    public static class ViewHolder {
        ImageView up;
        ImageView left;
        ImageView right;
        ImageView down;
        TextView tv_jl;
        ImageView image;
        RatingBar rb;
        TextView tv_label;
        LinearLayout itemCard;

        ImageView iv_ShopIcon;
        LinearLayout ll_service1;
        LinearLayout ll_service2;
        LinearLayout ll_service3;
        TextView tv_service1;
        TextView tv_service2;
        TextView tv_service3;
    }
}
