/*
 * List adapter for the latest monitoring rows, where each bean field goes to a view whose ID
 * differs from the field name.
 */
package com.brirezo.hcbapplication.adapter;

import com.brirezo.hcbapplication.Bean.u53c2u6570u76d1u63a7ResponseBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.MyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 监控Adapter：最新监控数据列表，每行显示工序、槽罐ID、参数和结果
 */
public class u76d1u63a7Adapter extends BaseQuickAdapter<u53c2u6570u76d1u63a7ResponseBean, BaseViewHolder> {

    public u76d1u63a7Adapter(List<u53c2u6570u76d1u63a7ResponseBean> data) {
        super(R.layout.item_canshujiankong, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, u53c2u6570u76d1u63a7ResponseBean item) {
        // 槽位 shows 工序 and 部位 shows 槽罐ID; the view IDs do not match the field names, so check both
        // when editing the layout.
        holder.setText(R.id.槽位, item.get工序());
        holder.setText(R.id.部位, item.get槽罐ID());
        holder.setText(R.id.项目, item.get参数());
        // The raw 结果 passes through MyUtils.Save3 before it is shown.
        holder.setText(R.id.结果, MyUtils.Save3(item.get结果()));
    }
}
