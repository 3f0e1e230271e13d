/*
 * RecyclerView adapter that shows one row per u53c2u6570u76d1u63a7ResponseBean from the list
 * passed to the constructor, filling four text views from the bean and reporting taps through an
 * optional listener. onCreateViewHolder inflates the row and the holder looks up its views once,
 * then onBindViewHolder copies the bean at the given position into them. The adapter keeps the
 * caller's list reference, so changes the caller makes to that list show only after the adapter is
 * notified. A tap is handed to the listener most recently stored by setOnItemClickListener, or
 * ignored if none is set.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirezo.hcbapplication.Bean.u53c2u6570u76d1u63a7ResponseBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.MyUtils;

import java.util.List;

public class u5728u7ebfu76d1u63a7Adapter extends RecyclerView.Adapter<u5728u7ebfu76d1u63a7Adapter.myViewHodler> {
    private List<u53c2u6570u76d1u63a7ResponseBean> aList;
    private Context context;

    public u5728u7ebfu76d1u63a7Adapter(Context context, List<u53c2u6570u76d1u63a7ResponseBean> aList) {
        this.context = context;
        this.aList = aList;
    }

    @NonNull
    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView while the RecyclerView itself does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_canshujiankong, viewGroup, false);
        return new myViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler myViewHodler, int position) {
        u53c2u6570u76d1u63a7ResponseBean bean = aList.get(position);
        myViewHodler.caowei.setText(bean.get工序());
        myViewHodler.buwei.setText(bean.get槽罐ID());
        myViewHodler.xiangmu.setText(bean.get参数());
        // Only the result is passed through MyUtils.Save3 before display; the other three fields
        // are shown exactly as the bean returns them.
        myViewHodler.jieguo.setText(MyUtils.Save3(bean.get结果()));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives; binding and
        // clicks still index aList directly.
        return aList == null ? 0 : aList.size();
    }

    /**
     * Not static, so the click handler can read aList and onItemClickListener from the enclosing
     * adapter.
     */
    class myViewHodler extends RecyclerView.ViewHolder {

        private TextView caowei;
        private TextView buwei;
        private TextView xiangmu;
        private TextView jieguo;

        public myViewHodler(@NonNull View itemView) {
            super(itemView);
            caowei = (TextView) itemView.findViewById(R.id.槽位);
            buwei = (TextView) itemView.findViewById(R.id.部位);
            xiangmu = (TextView) itemView.findViewById(R.id.项目);
            jieguo = (TextView) itemView.findViewById(R.id.结果);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so a listener set after rows were created
                    // still receives the taps.
                    if (onItemClickListener != null) {//注意判断是否位null
                        // getLayoutPosition gives the row's current place in the layout, which is
                        // used to fetch the bean that was tapped.
                        onItemClickListener.OnItemClick(v, aList.get(getLayoutPosition()));
                    }
                }
            });

        }
    }

    public interface OnItemClickListener {
        /**
         * 写一个点击条目的抽象方法
         *
         */
        void OnItemClick(View view, u53c2u6570u76d1u63a7ResponseBean item);
    }

    /**
     * Null until setOnItemClickListener is called; only one listener is held, and a later call
     * replaces the earlier one.
     */
    private OnItemClickListener onItemClickListener;


    /**
     * 给外界注册条目点击事件的方法
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
