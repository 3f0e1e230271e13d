/*
 * Lets the logged-in user submit today's health status and shows their list of daily results.
 * onCreate wires the title bar and the list, then initData asks the server for every record
 * matching the user's 工号, 姓名 and 部门 and shows them in a new adapter. The submit item checks the
 * text and sends a record stamped with the current date. When the server replies 1, it clears the
 * box and calls initData again so the new entry appears.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirezo.hcbapplication.Bean.PersonHealthBean;
import com.brirezo.hcbapplication.Bean.u65e5u7ed3u679cBean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u5458u5de5u5065u5eb7Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.Date;
import java.util.List;

/**
 * 员工健康：填报今日健康状况，列出本人每日的结果
 */
public class u5458u5de5u5065u5eb7Activity extends AppCompatActivity implements View.OnClickListener {

    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private EditText 结果;
    private RecyclerView mRecyclerView;
    /**
     * Read once in onCreate from PubConst.getUser; newBean reads it for both the query and the
     * insert, so it must be set before initData runs.
     */
    private u7528u6237Bean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuangongjiankang);
        // Loaded before initData is called at the end of onCreate, because newBean reads fields
        // from it.
        user = PubConst.getUser(this);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(this);
        top_center = findViewById(R.id.top_center);
        top_center.setText("员工健康");
        top_right = findViewById(R.id.top_right);
        top_right.setText("提交");
        top_right.setOnClickListener(this);
        结果 = findViewById(R.id.结果);
        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();
    }

    /**
     * Builds the identity part shared by the list query and the insert, with 工号, 姓名 and 部门 copied
     * from the current user; only the submit path adds 日期 and 结果.
     */
    private PersonHealthBean newBean() {
        PersonHealthBean bean = new PersonHealthBean();
        bean.set工号(user.get工号());
        bean.set姓名(user.get姓名());
        bean.set部门(user.get部门());
        return bean;
    }

    private void initData() {
        RxHttp.getInstance().getApi().PersonHealthAll(newBean())
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u65e5u7ed3u679cBean>>(this) {
                    @Override
                    public void onSuccess(List<u65e5u7ed3u679cBean> list) {
                        // Every success builds a new adapter instead of updating the old one, so a
                        // reload after a submit redraws the list from the server's full result.
                        mRecyclerView.setAdapter(new u5458u5de5u5065u5eb7Adapter(u5458u5de5u5065u5eb7Activity.this, list));
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        PubConst.showToast(u5458u5de5u5065u5eb7Activity.this, msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left:
                this.finish();
                break;
            case R.id.top_right:
                // Trimming makes a box that holds only spaces count as empty, so it is rejected
                // below.
                String 结果String = 结果.getText().toString().trim();
                if (TextUtils.isEmpty(结果String)) {
                    PubConst.showToast(this, "健康状况不能为空");
                    return;
                }
                PersonHealthBean bean = newBean();
                bean.set日期(new Date());
                bean.set结果(结果String);
                RxHttp.getInstance().getApi().PersonHealthInsert(bean)
                        .compose(RxSchedulers.observableIO2Main(this))
                        .subscribe(new ProgressObserver<Integer>(this) {
                            @Override
                            public void onSuccess(Integer i) {
                                // Only a returned count of exactly 1 counts as success; any other
                                // value leaves the text box and the list as they were, with no
                                // message.
                                if (i == 1) {
                                    PubConst.showToast(u5458u5de5u5065u5eb7Activity.this, "提交成功");
                                    结果.setText("");
                                    // Reloads from the server so the list includes the entry just
                                    // inserted.
                                    initData();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t, String msg) {
                                PubConst.showToast(u5458u5de5u5065u5eb7Activity.this, msg);
                            }
                        });
                break;
            default:
                break;
        }
    }
}
