/*
 * Lists app access records whose 姓名 contains a search string, returning at most 100 rows with the
 * highest IDNO first. onCreate runs the search with an empty string, which matches every row with
 * a non-null 姓名. The button reruns it with the EditText contents. Results arrive through RxHttp's
 * selectListObjectRecord, and ShowData builds a fresh adapter for every non-empty result.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brirezo.hcbapplication.Bean.u8bbfu95eeu8bb0u5f55;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u5728u7ebfu4ebau6570Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

public class TrackActivity  extends AppCompatActivity {

    private Button btn;
    private EditText et;
    /*
     * 人员 Start
     * */
    private RecyclerView mRecyclerView;
    /**
     * Replaced by a new instance on every non-empty result rather than updated in place.
     */
    private u5728u7ebfu4ebau6570Adapter m在线人数Adapter;
    private List<u8bbfu95eeu8bb0u5f55> entities;
    /*
     * 人员 End
     * */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);

        // 各种Init
        initView();
        // An empty string turns the filter into like '%%', so the first screen shows the latest
        // 100 records for all names.
        getAllOnlineNum("");


    }

    /* 
     *  初始化Init统一管理
     * */
    private void initView() {
        // 人员
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        //  不需要调整Item的大小，所以设置true ,优化
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置为线性
        mRecyclerView.setLayoutManager(layoutManager);
        btn = (Button) findViewById(R.id.btn);
        et = (EditText) findViewById(R.id.et);
        btn.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the text at click time, so each tap searches whatever is currently typed.
                getAllOnlineNum(et.getText().toString());
            }
        });
    }


    /**
     *
     * 获取全部人员
     */
    private void getAllOnlineNum(String s_name) {
        // 单引号转义，防止拼接进SQL时被注入
        String sql ="SELECT TOP 100  *  FROM hcbStatics..掌上化成APP访问记录 where 姓名 like '%"+s_name.replace("'", "''")+"%' order by IDNO desc";
        // Single quotes in s_name are doubled before concatenation. For example, a'b becomes like
        // '%a''b%', which keeps the SQL string literal closed at the intended point.
        RxHttp.getInstance().getApi().selectListObjectRecord(sql)
                .compose(RxSchedulers.<List<u8bbfu95eeu8bb0u5f55>>observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u8bbfu95eeu8bb0u5f55>>(this) {
                    @Override
                    public void onSuccess(List<u8bbfu95eeu8bb0u5f55> response) {
                        // 这里写处理成功逻辑
                        if (response.size()>0){
                            // A non-empty result rebuilds the adapter with animation.
                            ShowData(response);
                        } else {
                            // An empty result removes the adapter, so a search with no matches
                            // clears the previous list instead of leaving stale rows.
                            mRecyclerView.setAdapter(null);
                        }

                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Failures only show the error text; the list keeps whatever it showed
                        // before.
                        PubConst.showToast(TrackActivity.this,errorMsg);
                    }
                });

    }

    /**
     *
     * 显示在线人员数据
     * @param response
     */
    private void ShowData(List<u8bbfu95eeu8bb0u5f55> response) {
        // The adapter is built directly on the response list, so the rows appear exactly as the
        // server ordered them.
        m在线人数Adapter =new u5728u7ebfu4ebau6570Adapter(response);

        //设置动画  默认时左滑动
        m在线人数Adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft);

        // 打开一开始的动画
        m在线人数Adapter.setAnimationEnable(true);
        // 开始执行设置给 mRecyclerView
        mRecyclerView.setAdapter(m在线人数Adapter);

    }
}
