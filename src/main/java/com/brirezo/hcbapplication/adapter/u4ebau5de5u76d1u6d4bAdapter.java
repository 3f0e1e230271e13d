/*
 * RecyclerView adapter that shows u53c2u6570u76d1u63a7ResponseBean records in item_caoyejiance
 * rows with four text fields: 工序, 槽罐ID, 参数, and 结果 passed through MyUtils.Save3. Each view holder
 * installs its click handler once, when it is created. On a click, the handler looks up the record
 * at the holder's current layout position and passes it to the OnItemClickListener, if one was set
 * through setOnItemClickListener. The records list is held by reference, so any change to it needs
 * a matching notify call on this adapter before the rows reflect it.
 */
package com.brirezo.hcbapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirezo.hcbapplication.Bean.u53c2u6570u76d1u63a7ResponseBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.MyUtils;

import java.util.ArrayList;

public class u4ebau5de5u76d1u6d4bAdapter extends RecyclerView.Adapter<u4ebau5de5u76d1u6d4bAdapter.myViewHodler>{

    private ArrayList<u53c2u6570u76d1u63a7ResponseBean> records;
    private Context context;
    public u4ebau5de5u76d1u6d4bAdapter(Context context, ArrayList<u53c2u6570u76d1u63a7ResponseBean> records) {
        this.context = context;
        this.records = records;
    }
    @Override
    public myViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the row's XML layout params without
        // attaching the row twice.
        View view = LayoutInflater.from(context).inflate(R.layout.item_caoyejiance, parent, false);
        return new myViewHodler(view);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(myViewHodler myViewHodler, int i) {
        u53c2u6570u76d1u63a7ResponseBean bean = records.get(i);
        myViewHodler.caowei.setText(bean.get工序());
        myViewHodler.buwei.setText(bean.get槽罐ID());
        myViewHodler.xiangmu.setText(bean.get参数());
        // Only 结果 is passed through MyUtils.Save3; the other three fields are set as they are.
        myViewHodler.zhi.setText(MyUtils.Save3(bean.get结果()));
    }
    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached with a null records.
        return records == null ? 0 : records.size();
    }
    class myViewHodler extends RecyclerView.ViewHolder {
        private TextView caowei;
        private TextView buwei;
        private TextView xiangmu;
        private TextView zhi;

        public myViewHodler(View itemView) {
            super(itemView);
            caowei = itemView.findViewById(R.id.槽位);
            buwei = itemView.findViewById(R.id.部位);
            xiangmu = itemView.findViewById(R.id.项目);
            zhi = itemView.findViewById(R.id.值);
            // The handler is attached per holder, not per bind, so it reads the position at click
            // time via getLayoutPosition instead of capturing the bound index.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so a listener set after rows exist
                    // still receives their clicks, and clicks are ignored while it is null.
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(view, records.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    /**
     * Receives the clicked row view and the record at that row's current position.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, u53c2u6570u76d1u63a7ResponseBean goods);
    }
    private u4ebau5de5u76d1u6d4bAdapter.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(u4ebau5de5u76d1u6d4bAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
