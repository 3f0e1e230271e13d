/*
 * Shows u65e5u7ed3u679cBean records in a RecyclerView, each row pairing a day with its result, and
 * forwards row taps to an optional listener. The view holder finds both text views once when it is
 * created, and onBindViewHolder only fills them. The click handler reads the bean at the holder's
 * current position from the same records list, so records must still match what is displayed.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirezo.hcbapplication.Bean.u65e5u7ed3u679cBean;
import com.brirezo.hcbapplication.R;

import java.util.List;

public class u5458u5de5u5065u5eb7Adapter  extends RecyclerView.Adapter<u5458u5de5u5065u5eb7Adapter.myViewHodler>{
    private Context context;
    private List<u65e5u7ed3u679cBean> records;
    /**
     * This stays null until setOnItemClickListener is called, and taps are ignored while it is
     * null.
     */
    private OnItemClickListener onItemClickListener;


    public u5458u5de5u5065u5eb7Adapter(Context context, List<u65e5u7ed3u679cBean> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false, so RecyclerView adds the view itself while the parent's layout
        // params still apply.
        View view= LayoutInflater.from(context).inflate(R.layout.item_personhealth, viewGroup,false);
        return new myViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler myViewHodler, int i) {
        u65e5u7ed3u679cBean personsEntity =records.get(i);
        myViewHodler.dayView.setText(personsEntity.get日());
        myViewHodler.resultView.setText(personsEntity.get结果());

    }

    @Override
    public int getItemCount() {
        // Null records give zero rows instead of an exception.
        return records == null ? 0 :records.size();
    }

    //添加设置点击事件的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //创建返回ViewHolder的一个内部类
    class myViewHodler extends RecyclerView.ViewHolder{
         private  TextView dayView;
         private  TextView resultView;

        public myViewHodler(@NonNull View itemView) {
            super(itemView);
            dayView=itemView.findViewById(R.id.日);
            resultView=itemView.findViewById(R.id.结果);
            // One listener is set per holder when it is created, so it survives rebinding. It
            // looks up the bean at click time through getLayoutPosition rather than holding on to
            // the bound item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(v, records.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    //创建一个点击事件的接口，使用时直接new ，重写即可
     public interface OnItemClickListener {
        /**
         * Receives the tapped row view and the bean at that row's position.
         */
        void OnItemClick(View view, u65e5u7ed3u679cBean goods);
    }
}
