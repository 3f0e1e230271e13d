/*
 * BaseQuickAdapter that binds one u90e8u95e8u5f53u73edu4ebau6570Bean per row of its layout. Each
 * row shows the get部门 value and the get人数 value followed by 人, plus an online count that appears
 * only when the bean has entities.
 */
package com.brirezo.hcbapplication.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.Bean.u90e8u95e8u5f53u73edu4ebau6570Bean;
import com.brirezo.hcbapplication.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class u5f53u73edu4ebau6570_u90e8u95e8Adapter extends BaseQuickAdapter<u90e8u95e8u5f53u73edu4ebau6570Bean, BaseViewHolder> {

    public u5f53u73edu4ebau6570_u90e8u95e8Adapter(List<u90e8u95e8u5f53u73edu4ebau6570Bean> mList) {
        super(R.layout.item_dangbanrenshu_bumennew, mList);
        // Registers the 在线人数 view for child clicks, so taps on it reach the adapter's child-click
        // listener separately from item clicks.
        addChildClickViewIds(R.id.在线人数);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, u90e8u95e8u5f53u73edu4ebau6570Bean entity) {
        holder.setText(R.id.部门, entity.get部门());
        holder.setText(R.id.上班人数, entity.get人数() + "人");
        // A null or empty entities list hides the view; otherwise it reads 在线 plus the list size
        // plus 人, so three entities give 在线3人. Visibility is set on both paths because a recycled
        // holder may carry the other state.
        if (entity.getEntities() != null && entity.getEntities().size() > 0) {
            holder.setText(R.id.在线人数, "在线" + entity.getEntities().size() + "人");
            holder.getView(R.id.在线人数).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.在线人数).setVisibility(View.GONE);
        }
    }
}
