/*
 * Shows a swipeable list of u603bu6392u53e3Bean rows. Each row has five text values, a tap area
 * that opens u8f66u8f86u8c03u5ea6_u8be6u60c5Activity, and pin, refund and delete buttons in its
 * swipe menu. getCount, getItem, the buttons and updateView all work on the adapter's own list
 * field. Each edit to that list is followed by notifyDataSetChanged and by closing the row's menu.
 * Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.brirezo.hcbapplication.Bean.u603bu6392u53e3Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.activity.u8f66u8f86u8c03u5ea6_u8be6u60c5Activity;
import com.brirezo.hcbapplication.netsdk.ToolKits;

import java.util.List;

//车辆调度记录Adapter
public class VehicleDispatchRecordAdapter extends ArrayAdapter {
    /**
     * Used to inflate rows, start the detail activity and show toasts.
     */
    private Context context;
    private final int resourceId;
    /**
     * The list the buttons change in place. It is the constructor's list until updateView replaces
     * it.
     */
    public List<u603bu6392u53e3Bean> list;

    public VehicleDispatchRecordAdapter(Context context, int textViewResourceId, List<u603bu6392u53e3Bean> objects) {
        super(context, textViewResourceId, objects);
        this.context=context;
        resourceId = textViewResourceId;
        list=objects;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public u603bu6392u53e3Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the list reference and redraws, so later button presses edit the new list.
     */
    public void updateView(List<u603bu6392u53e3Bean> newlist){
        list=newlist;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // View lookups run only when a new row is inflated; a recycled row takes its holder back
        // from the tag.
        if(convertView == null) {
            viewHolder = new ViewHolder();
            view= LayoutInflater.from(context).inflate(resourceId, null);
            // The holder field names differ from the view ids they bind. What each view shows is
            // set by the getters below, e.g. applyTime shows get流量().
            viewHolder.applyTime = (TextView) view.findViewById(R.id.瞬时流量);
            viewHolder.workContent = (TextView) view.findViewById(R.id.COD);
            viewHolder.applicant = (TextView) view.findViewById(R.id.氨氮);
            viewHolder.receiver = (TextView) view.findViewById(R.id.PH);
            viewHolder.status = (TextView) view.findViewById(R.id.六价铬);

            viewHolder.pinTopButton=(Button) view.findViewById(R.id.置顶);
            viewHolder.refundButton=(Button) view.findViewById(R.id.退单);
            viewHolder.deleteButton=(Button) view.findViewById(R.id.删除);
            viewHolder.swipeMenuLayout=(SwipeMenuLayout)view.findViewById(R.id.swipeMenuLayout);
            viewHolder.llContent=(LinearLayout)view.findViewById(R.id.llContent);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        u603bu6392u53e3Bean t= getItem(position);
        viewHolder.applyTime.setText(t.get流量());
        viewHolder.workContent.setText(t.getCOD());
        viewHolder.applicant.setText(t.get氨氮());
        viewHolder.receiver.setText(t.getPH());
        viewHolder.status.setText(t.get六价铬());
        // All listeners are set again on every bind. This replaces the ones a recycled row kept
        // from its earlier position.
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,u8f66u8f86u8c03u5ea6_u8be6u60c5Activity.class);
                context.startActivity(intent);
            }
        });
        // A final copy lets the anonymous listeners reach this row's swipe menu.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.pinTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pinning moves the item to index 0. Removing it and then inserting at the front
                // shifts the items that were above it down by one: the item at 3 goes to 0, and
                // the items at 0–2 move to 1–3.
                u603bu6392u53e3Bean up=getItem(position);
                list.remove(up);
                list.add(0,up);
                notifyDataSetChanged();
                finalViewHolder.swipeMenuLayout.quickClose();
                ToolKits.showMessage(context,"置顶成功");
            }
        });
        viewHolder.refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                u603bu6392u53e3Bean refund=getItem(position);
                // Sets the text shown in the status view, then removes and reinserts the same item
                // at its own position. The order stays the same and only that text changes.
                refund.set六价铬("申请中");
                list.remove(refund);
                list.add(position,refund);
                notifyDataSetChanged();
                finalViewHolder.swipeMenuLayout.quickClose();
                ToolKits.showMessage(context,"退单成功");
            }
        });
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time. notifyDataSetChanged then rebinds
                // the rows, so the rows after it get listeners with their new positions.
                list.remove(position);
                notifyDataSetChanged();
                finalViewHolder.swipeMenuLayout.quickClose();
                ToolKits.showMessage(context,"删除成功");
            }
        });
        return view;
    }
    /**
     * Caches a row's views so that recycled rows skip findViewById.
     */
    class ViewHolder{
        TextView applyTime;
        TextView workContent;
        TextView applicant;
        TextView receiver;
        TextView status;

        SwipeMenuLayout swipeMenuLayout;
        Button pinTopButton;
        Button refundButton;
        Button deleteButton;
        LinearLayout llContent;
    }
}
