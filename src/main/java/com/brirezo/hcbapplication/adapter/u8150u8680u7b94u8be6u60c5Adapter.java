/*
 * Subclass that keeps a typed list of its own and serves getCount and getItem from it.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;

import com.brirezo.hcbapplication.Bean.u8150u8680u7b94u8be6u60c5Bean;

import java.util.List;

/**
 * 腐蚀箔详情: 最新腐蚀箔's rows, read from its own list field so updateView can swap in the longer list after a
 * load-more.
 */
public class u8150u8680u7b94u8be6u60c5Adapter extends u6700u65b0u8150u8680u7b94Adapter {

    private List<u8150u8680u7b94u8be6u60c5Bean> list;

    public u8150u8680u7b94u8be6u60c5Adapter(Context context, int resourceId, List<u8150u8680u7b94u8be6u60c5Bean> objects) {
        // The raw List cast lets the typed list pass the parent's constructor, which is declared
        // with a different element type.
        super(context, resourceId, (List) objects);
        list = objects;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public u8150u8680u7b94u8be6u60c5Bean getItem(int position) {
        return list.get(position);
    }

    public void updateView(List<u8150u8680u7b94u8be6u60c5Bean> list) {
        // Only this field changes; the list given to the parent constructor stays as it was.
        this.list = list;
        notifyDataSetChanged();
    }
}
