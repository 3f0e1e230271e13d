/*
 * Builds a list screen titled from the title extra: initView loads the cached user and wires the
 * views, then initData sends a request bean carrying only 登录工号 to selectHomeText. On success the
 * observer either toasts for an empty list or sets a new u5173u6ce8u7684u4ebaAdapter over the
 * rows; failures show errorMsg. initView must run first because initData reads user.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u5173u6ce8u7684u4ebaAdapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

/**
 * 关注的人: the posts of the people the user follows (Api.selectHomeText).
 */
public class u5173u6ce8u7684u4ebaActivity extends AppCompatActivity {

    private ListView mListView;
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private u7528u6237Bean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanzhuderen);
        initView();
        initData();
    }

    private void initView() {
        // Must be set before initData, which reads its 工号.
        user = PubConst.getUser(this);
        mListView = (ListView) findViewById(R.id.lv_guanzhuderen);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                u5173u6ce8u7684u4ebaActivity.this.onBackPressed();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        top_center.setText(getIntent().getStringExtra("title"));
        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        // Only 登录工号 is filled; every other field of the request bean keeps its default.
        u5185u90e8u6c9fu901au8bb0u5f55Bean bean = new u5185u90e8u6c9fu901au8bb0u5f55Bean();
        bean.set登录工号(user.get工号());
        RxHttp.getInstance().getApi().selectHomeText(bean)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>(this) {
                    @Override
                    public void onSuccess(List<u5185u90e8u6c9fu901au8bb0u5f55Bean> result) {
                        // An empty list only toasts and returns, so no adapter is set and the list
                        // stays blank.
                        if (result.size() == 0) {
                            PubConst.showToast(u5173u6ce8u7684u4ebaActivity.this, "暂无数据");
                            return;
                        }
                        // Each success creates a new adapter instead of updating an existing one.
                        mListView.setAdapter(new u5173u6ce8u7684u4ebaAdapter(u5173u6ce8u7684u4ebaActivity.this,
                                R.layout.item_guanzhuderen, result));
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u5173u6ce8u7684u4ebaActivity.this, errorMsg);
                    }
                });
    }
}
