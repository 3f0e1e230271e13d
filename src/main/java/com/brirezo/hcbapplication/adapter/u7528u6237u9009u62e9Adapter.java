/*
 * Shows a selectable list of users, one row per entry with 工号, 姓名 and a CheckBox. Rows are
 * recycled through a ViewHolder kept in the view tag. Checked state lives not in the views but in
 * the isChecks map keyed by 姓名. The adapter only reads that map, while callers change it through
 * getIsChecks and then redraw. refresh swaps the user list without touching the map, so a name
 * stays checked across lists.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirezo.hcbapplication.Bean.u7528u6237;
import com.brirezo.hcbapplication.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u7528u6237u9009u62e9Adapter extends ArrayAdapter<u7528u6237>{
    /**
     * Keyed by 姓名 alone, so two users sharing a name share one checked state. Nothing in this
     * class adds to it or removes from it.
     */
    private Map<String,u7528u6237> isChecks;//判断是否选择
    /**
     * Read by getCount and getItem and replaced by refresh, so it must never be null.
     */
    private List<u7528u6237> list;
    private int resourcetId;
    public u7528u6237u9009u62e9Adapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<u7528u6237> objects) {
        super(context, resource, objects);
        list = objects;
        resourcetId = resource;
        isChecks = new HashMap<String, u7528u6237>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public u7528u6237 getItem(int position) {
        return list.get(position);
    }

    /**
     * Only the list changes; selections in isChecks are kept and re-applied by name.
     */
    public void refresh(List<u7528u6237> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        u7528u6237 item = getItem(position);
        ViewHolder viewHolder = null;
        // The child views are inflated and looked up only for a new row. Recycled rows return
        // their holder through getTag.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(resourcetId,null);
            viewHolder = new ViewHolder();
            viewHolder.code = (TextView) convertView.findViewById(R.id.工号);
            viewHolder.name = (TextView) convertView.findViewById(R.id.姓名);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.选择);
            convertView.setTag(viewHolder);
        }
        else
            viewHolder = (ViewHolder) convertView.getTag();
        // The checked state is set both ways on every bind because a recycled CheckBox would
        // otherwise keep the previous user's state.
        if (isChecks.containsKey(item.get姓名()))
            viewHolder.checkBox.setChecked(true);// 设置CheckBox选中状态
        else
            viewHolder.checkBox.setChecked(false);// 设置CheckBox未选中状态
        viewHolder.code.setText(item.get工号());
        viewHolder.name.setText(item.get姓名());
        return convertView;
    }
    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder {
        public TextView code;
        public TextView name;
        public CheckBox checkBox;
    }
    /**
     * Returns the live map rather than a copy, so the caller's changes decide which rows show as
     * checked on the next getView.
     */
    public Map<String, u7528u6237> getIsChecks() {
        return isChecks;
    }

}
