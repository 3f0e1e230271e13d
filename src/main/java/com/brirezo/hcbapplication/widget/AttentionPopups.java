/*
 * Popup that shows a RecyclerView of u8ba2u9605u8bb0u5f55Bean rows through AttentionsAdapter,
 * using the popup_depth layout that DepthPopup also uses. The listener must be set with
 * setListener before the user can tap a row, because the click handler calls it without a check.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brirezo.hcbapplication.Bean.u8ba2u9605u8bb0u5f55u8868Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.AttentionsAdapter;
import com.brirezo.hcbapplication.listener.DepthPopListener;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 关注的数类别下拉列表: one row per category (信息); a tap hands the row's position to the listener and closes.
 */
public class AttentionPopups extends BasePopupWindow {

    /**
     * Null until setListener is called.
     */
    private DepthPopListener listener;

    public AttentionPopups(Context context, List<u8ba2u9605u8bb0u5f55u8868Bean> list) {
        super(context);
        setContentView(R.layout.popup_depth);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AttentionsAdapter adapter = new AttentionsAdapter(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener runs before dismiss, while the popup is still showing. The position
                // indexes the list passed to the constructor.
                listener.ClickItem(position);
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setListener(DepthPopListener listener) {
        this.listener = listener;
    }
}
