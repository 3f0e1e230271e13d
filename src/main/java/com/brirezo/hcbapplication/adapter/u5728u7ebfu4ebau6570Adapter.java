/*
 * Binds u8bbfu95eeu8bb0u5f55 visit records into item_onlines rows, each showing a name, a visit
 * time and an IP address, with no click handling or value formatting.
 */
package com.brirezo.hcbapplication.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.Bean.u8bbfu95eeu8bb0u5f55;
import com.brirezo.hcbapplication.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class u5728u7ebfu4ebau6570Adapter extends BaseQuickAdapter<u8bbfu95eeu8bb0u5f55, BaseViewHolder> {

    public u5728u7ebfu4ebau6570Adapter(List<u8bbfu95eeu8bb0u5f55> list) {
        super(R.layout.item_onlines, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, u8bbfu95eeu8bb0u5f55 visitRecordBean) {
        // Values are set as returned, and a null shows as empty text.
        baseViewHolder.setText(R.id.姓名, visitRecordBean.get姓名());
        baseViewHolder.setText(R.id.时间, visitRecordBean.get访问时间());
        baseViewHolder.setText(R.id.位置, visitRecordBean.getIp());
    }
}
