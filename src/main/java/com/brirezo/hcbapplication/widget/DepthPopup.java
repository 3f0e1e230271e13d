/*
 * Same list popup as AttentionPopups, but fed with u90e8u95e8Bean rows through DepthAdapter.
 * Unlike AttentionPopups it does not close on a tap, so the host decides whether to dismiss it
 * after a selection.
 */
package com.brirezo.hcbapplication.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brirezo.hcbapplication.Bean.u90e8u95e8Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.DepthAdapter;
import com.brirezo.hcbapplication.listener.DepthPopListener;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 单级下拉列表: one row per 考核对象; a tap hands the row's position to the listener.
 */
public class DepthPopup extends BasePopupWindow {

    /**
     * Must be set before the first tap, because the click handler calls it without a check.
     */
    private DepthPopListener listener;

    public DepthPopup(Context context, List<u90e8u95e8Bean> list) {
        super(context);
        setContentView(R.layout.popup_depth);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Row positions match indexes in the list given to the constructor.
        DepthAdapter adapter = new DepthAdapter(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // No dismiss here: the popup stays open after a selection until the host or the
                // user closes it.
                listener.ClickItem(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setListener(DepthPopListener listener) {
        this.listener = listener;
    }
}
