/*
 * Backs a chat-style list in which each row is a map holding the keys 评审人, 日期 and 意见. The
 * constructor reads the current user from PubConst once. A row whose 评审人 equals that user's 姓名 is
 * inflated from the right-hand layout, and every other row from the left-hand one.
 * getViewTypeCount and getItemViewType report these two row kinds, so the list only hands back a
 * recycled view for a row of the same side.
 */
package com.brirezo.hcbapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.LinkedHashMap;
import java.util.List;

//聊天消息列表适配器
public class ChatMsgViewAdapter extends BaseAdapter {
    private static final String TAG = "ChatMsgViewAdapter";
    /**
     * Read once in the constructor and not refreshed, so every side decision compares against this
     * snapshot.
     */
    private u7528u6237Bean user;
    private Context context;
    /**
     * getItemViewType returns these values, and they must stay within 0 to getViewTypeCount() - 1.
     */
    public interface IMsgViewType {
        int NOT_ME = 0;
        int ME = 1;
    }
    /**
     * Each map needs non-null 日期, 评审人 and 意见 values, because getView calls toString on all three.
     */
    private List<LinkedHashMap<String, Object>> data;
    private LayoutInflater mInflater;

    public ChatMsgViewAdapter(Context context, List<LinkedHashMap<String, Object>> data) {
        this.context=context;
        this.data = data;
        mInflater = LayoutInflater.from(context);
        user = PubConst.getUser(context);
    }
    public int getCount() {
        return data.size();
    }
    public LinkedHashMap<String, Object> getItem(int position) {
        return data.get(position);
    }
    public long getItemId(int position) {
        return position;
    }
    public int getViewTypeCount() {
        return 2;
    }
    public int getItemViewType(int position) {
        LinkedHashMap<String, Object> map = data.get(position);
        Object name =map.get("评审人");
        // equals is called on the user's name, so a missing 评审人 only yields NOT_ME, but a null 姓名
        // throws. Example: 姓名 "A" and 评审人 "A" gives ME (1); 评审人 "B" gives NOT_ME (0).
        return user.get姓名().equals(name) ? IMsgViewType.ME : IMsgViewType.NOT_ME;
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LinkedHashMap<String, Object> coder = data.get(position);
        Object name =coder.get("评审人");
        // Uses the same test as getItemViewType, so the layout chosen here matches the view type
        // the list used when it picked convertView.
        boolean Fme=user.get姓名().equals(name);
        if (convertView == null) {
            if (Fme) {
                // With a null parent, the inflated root loses the layout params declared in the
                // XML.
                convertView = mInflater.inflate(R.layout.chatting_item_msg_text_right, null);
            } else {
                convertView = mInflater.inflate(R.layout.chatting_item_msg_text_left, null);
            }
            holder = new ViewHolder();
            holder.isMe = Fme;
            holder.tvSendTime = (TextView) convertView
                    .findViewById(R.id.tv_sendtime);
            holder.tvUserName = (TextView) convertView
                    .findViewById(R.id.tv_username);
            holder.tvContent = (TextView) convertView
                    .findViewById(R.id.tv_chatcontent);
            convertView.setTag(holder);
        } else {
            // A reused view already carries its holder from first inflation, so the three
            // findViewById lookups are skipped.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvSendTime.setText(coder.get("日期").toString());
        holder.tvUserName.setText(coder.get("评审人").toString());
        holder.tvContent.setText(coder.get("意见").toString());
        return convertView;
    }

    static class ViewHolder {
        public boolean isMe=true;
        public TextView tvSendTime;
        public TextView tvUserName;
        public TextView tvContent;
    }
}
