/*
 * Fetches the user's groups with selectHomeMyGroups, using a query built from the user's login
 * fields. The groups are shown in a RecyclerView through u73edu7ec4Adapter with a slide-in
 * animation. Tapping a row opens u73edu7ec4u8be6u60c5Activity with that record as the Serializable
 * "bean" extra. The detail screen is started without a result, so this list never changes after it
 * loads. initView sets user before initData uses it.
 */
package com.brirezo.hcbapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u73edu7ec4Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class u6211u7684u73edu7ec4Activity extends AppCompatActivity {

    /**
     * Stays null until the server returns a non-empty list.
     */
    u73edu7ec4Adapter m班组Adapter;
    private RecyclerView mRecyclerView;

    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;

    private u7528u6237Bean user;
    private u5185u90e8u6c9fu901au8bb0u5f55Bean bean;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banzu);
        initView();
        initData();
    }

    private void initView() {

        user = PubConst.getUser(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        // Tells RecyclerView that its own size does not depend on the adapter contents, so changes
        // to the items don't force a relayout of the view itself.
        mRecyclerView.setHasFixedSize(true);
        // A LinearLayoutManager with no orientation argument lays the rows out vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                u6211u7684u73edu7ec4Activity.this.onBackPressed();
            }
        });

        top_center = (TextView) findViewById(R.id.top_center);
        top_center.setText("我的班组");

        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);

    }

    private void initData() {

        //查询内部沟通
        u5185u90e8u6c9fu901au8bb0u5f55Bean bean = new u5185u90e8u6c9fu901au8bb0u5f55Bean();

        bean.set登录工号(user.get工号());
        bean.set登录权限(user.get权限());
        bean.set登录从属(user.get从属());

        //查询内部沟通 集合
        RxHttp.getInstance().getApi().selectHomeMyGroups(bean)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>(this) {
                    @Override
                    public void onSuccess(final List<u5185u90e8u6c9fu901au8bb0u5f55Bean> result) {

                        // On an empty list, no adapter is attached and the RecyclerView stays
                        // blank.
                        if (result.size() == 0) {
                            PubConst.showToast(u6211u7684u73edu7ec4Activity.this, "您暂无班组");
                            return;
                        }

                        m班组Adapter = new u73edu7ec4Adapter(result);

                        // The animation type alone is not enough; setAnimationEnable(true) turns
                        // it on for items as they first appear.
                        m班组Adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft);
                        m班组Adapter.setAnimationEnable(true);

                        mRecyclerView.setAdapter(m班组Adapter);

                        // The position indexes result, the list the adapter was built from, so row
                        // and record line up as long as that list is not changed.
                        m班组Adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {

                                u5185u90e8u6c9fu901au8bb0u5f55Bean bean = result.get(position);

                                Intent intent = new Intent(u6211u7684u73edu7ec4Activity.this, u73edu7ec4u8be6u60c5Activity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", bean);
                                intent.putExtras(bundle);
                                // startActivity rather than startActivityForResult: nothing is
                                // sent back from the detail screen.
                                startActivity(intent);

                            }
                        });

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u6211u7684u73edu7ec4Activity.this, errorMsg);
                    }
                });
    }
}
