/*
 * Lists app access records using a SQL text sent through RxHttp's selectList统计List call.
 * RxSchedulers moves the result onto the main thread, and ProgressObserver delivers it to
 * onSuccess or onFailure. On success a new adapter is built; an empty or null result clears the
 * list instead. The search button reruns the same query filtered by the name typed into the text
 * field. An empty name gives the unfiltered query.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.Bean.u7edfu8ba1Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u7edfu8ba1Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

public class u7edfu8ba1Activity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private EditText 姓名;
    private TextView 查询;
    private TextView top_center;
    private ImageView top_left;
    private u7528u6237Bean user;
    private u7edfu8ba1Adapter m统计Adapter;
    List<u7edfu8ba1Bean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongji);

        initView();
        initData("");
    }

    private void initData(String name) {
        // The default query takes the newest 100 rows by IDNO, with no name filter.
        String sql = "select TOP 100 * from hcbStatics..掌上化成APP访问记录 order by IDNO desc";
        // A null or empty name keeps the default query; any other text, even blank spaces, filters
        // by an exact name match.
        if (name != null && !name.equals("")) {
             // escape single quotes so the name stays inside the SQL string literal
             sql = "select TOP 100 * from hcbStatics..掌上化成APP访问记录 where 姓名 = '" + name.replace("'", "''") + "' order by IDNO desc";
        }
        RxHttp.getInstance().getApi().selectList统计List(sql)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u7edfu8ba1Bean>>(this) {
                    @Override
                    public void onSuccess(List<u7edfu8ba1Bean> ml) {
                        // A null or empty result removes the adapter, so rows from an earlier
                        // search are not left on screen.
                        if (ml == null || ml.size() == 0) {
                            PubConst.showToast(u7edfu8ba1Activity.this, "没有数据");
                            mRecyclerView.setAdapter(null);
                        } else {
                            mList = ml;
                            // Every success builds a fresh adapter, so the slide-in animation
                            // plays again for the new rows.
                            m统计Adapter = new u7edfu8ba1Adapter(mList);
                            m统计Adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft);
                            m统计Adapter.setAnimationEnable(true);
                            mRecyclerView.setAdapter(m统计Adapter);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        // On failure the current list is left as it is, and only the message is
                        // shown.
                        PubConst.showToast(u7edfu8ba1Activity.this, msg);
                    }
                });
    }

    private void initView() {
        user = PubConst.getUser(this);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        查询 = (TextView) findViewById(R.id.查询);
        姓名 = (EditText) findViewById(R.id.姓名);
        查询.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The field's text is passed as typed; clearing it and searching brings back the
                // unfiltered top 100.
                initData(姓名.getText().toString());
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        top_center.setText("app统计");
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        // The RecyclerView's own size does not change with its content, so new data does not
        // trigger a fresh layout measurement.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
