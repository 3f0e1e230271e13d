/*
 * ArrayAdapter that renders u5185u90e8u6c9fu901au8bb0u5f55Bean posts with publish time, author
 * name, read count, like count, comment count and trimmed content. Counts are turned into text
 * with toString, and each row is inflated fresh from the layout id given to the constructor.
 */
package com.brirezo.hcbapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class u5173u6ce8u7684u4ebaAdapter extends ArrayAdapter {
    private final int resourceId;
    public u5173u6ce8u7684u4ebaAdapter(Context context, int textViewResourceId,
                                       List<u5185u90e8u6c9fu901au8bb0u5f55Bean> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // getItem returns Object here, so the cast is needed and fails for any other element type.
        u5185u90e8u6c9fu901au8bb0u5f55Bean Bean = (u5185u90e8u6c9fu901au8bb0u5f55Bean) getItem(position);
        @SuppressLint("ViewHolder") View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
        TextView time = (TextView) view.findViewById(R.id.发出时间);
        // Uses the same yyyy-MM-dd HH:mm pattern, in the default time zone, as u516cu544aAdapter.
        time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Bean.get发布日期()));
        TextView name = (TextView) view.findViewById(R.id.姓名);
        name.setText(Bean.get姓名());
        TextView read = (TextView) view.findViewById(R.id.阅读);
        // 阅读 and 点赞 are dereferenced without a null check, so both must be present, while a null
        // 评论 falls back to "0".
        read.setText(Bean.get阅读().toString());
        TextView star = (TextView) view.findViewById(R.id.like_num);
        star.setText(Bean.get点赞().toString());
        TextView huifu = (TextView) view.findViewById(R.id.comment_num);
        huifu.setText(Bean.get评论()==null?"0":Bean.get评论().toString());
        TextView content = (TextView) view.findViewById(R.id.内容);
        // A null 内容 shows as empty. Otherwise leading and trailing whitespace is removed, so "
        // ok\n" is displayed as "ok".
        content.setText(Bean.get内容()==null?"":Bean.get内容().trim());
        return view;
    }
}
