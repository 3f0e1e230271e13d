/*
 * Binds record beans into item_neirong rows for a BaseQuickAdapter list. convert fills the time,
 * content and name views for each row, and shows an attachment image only when the bean has an
 * attachment. The stored context is used only by Glide to load that image.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.RxHttp;

import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class u5185u5bb9Adapter extends BaseQuickAdapter<u5185u90e8u6c9fu901au8bb0u5f55Bean, BaseViewHolder> {
    Context mContext;

    public u5185u5bb9Adapter(Context context, List<u5185u90e8u6c9fu901au8bb0u5f55Bean> list) {
        super(R.layout.item_neirong, list);
        this.mContext = context;
        // Registering img_per as a child click view sends taps on the attachment image to the
        // adapter's child click listener.
        addChildClickViewIds(R.id.img_per);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, u5185u90e8u6c9fu901au8bb0u5f55Bean record) {
        baseViewHolder.setText(R.id.time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(record.get发布日期()));
        baseViewHolder.setText(R.id.content, record.get内容());
        baseViewHolder.setText(R.id.name, record.get姓名());
        ImageView picsImageView = baseViewHolder.getView(R.id.img_per);
        // Holders are recycled, so both branches set visibility explicitly. A null attachment
        // hides the image with GONE; otherwise the image is loaded from the base image URL joined
        // with the attachment path.
        if (record.get附件() == null) {
            picsImageView.setVisibility(View.GONE);
        } else {
            picsImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(RxHttp.getInstance().getImgUrl() + record.get附件()).into(picsImageView);
        }
    }
}
