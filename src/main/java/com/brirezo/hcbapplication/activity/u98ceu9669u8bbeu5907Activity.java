/*
 * Shows the risk identification records for one device. initView puts the "device" extra into a
 * request bean and sets up a vertical RecyclerView, then initData sends that bean to the server. A
 * non-empty result is kept in mList and shown through RiskAdapter with a slide-in animation, and
 * tapping a row opens the risk detail screen with that record. A null or empty result only shows a
 * toast.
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
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.Bean.u98ceu9669u8bc6u522bBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u8bbeu5907Adapter;
import com.brirezo.hcbapplication.adapter.RiskAdapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.MyUtils;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 风险识别-风险设备
 *
 */
public class u98ceu9669u8bbeu5907Activity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private u8bbeu5907Adapter deviceAdapter;
    private RiskAdapter riskAdapter;
    private u98ceu9669u8bc6u522bBean requestBean;
    private ImageView top_left;
    private TextView top_right;
    private TextView top_center;
    private u7528u6237Bean user;
    String deptStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fengxian);
        initView();
        // initView must run first, because it creates requestBean. Called earlier, initData would
        // send null.
        initData(requestBean);
    }

    private void initData(u98ceu9669u8bc6u522bBean bean) {


        RxHttp.getInstance().getApi().selectListFengxian(bean)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u98ceu9669u8bc6u522bBean>>(u98ceu9669u8bbeu5907Activity.this) {
                    @Override
                    public void onSuccess(List<u98ceu9669u8bc6u522bBean> list) {
                        // Both null and empty lists stop here, before any adapter is set, so the
                        // RecyclerView stays empty.
                        if (list == null || list.size() == 0) {
                            PubConst.showToast(u98ceu9669u8bbeu5907Activity.this, "没有数据");
                            return;
                        }
                        // mList is the same list handed to RiskAdapter, so a row's position in the
                        // click listener below indexes its record directly.
                        mList = list;
                        riskAdapter = new RiskAdapter(mList);
                        // Rows slide in from the left as they appear. These two calls come from
                        // the BaseQuickAdapter library.
                        riskAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft);
                        riskAdapter.setAnimationEnable(true);
                        mRecyclerView.setAdapter(riskAdapter);
                        riskAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                                Intent intent = new Intent(u98ceu9669u8bbeu5907Activity.this, u98ceu9669u8bc6u522bu8be6u60c5MainActivity.class);
                                Bundle bundle = new Bundle();
                                // The tapped record goes to the detail screen under the key
                                // "bean".
                                bundle.putSerializable("bean", mList.get(position));
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Request and server errors show the message supplied by ProgressObserver
                        // as a toast, and the list is left as it was.
                        PubConst.showToast(u98ceu9669u8bbeu5907Activity.this, errorMsg);
                    }
                });
    }

    //风险识别列表
    List<u98ceu9669u8bc6u522bBean> mList;

    private void initView() {
        user = PubConst.getUser(this);
        requestBean = new u98ceu9669u8bc6u522bBean();
        // The device string goes into the request unchanged, while the title shows it after
        // MyUtils.replaceBlank.
        String device = getIntent().getStringExtra("device");
        requestBean.set设备(device);
        deptStr = user.get部门();
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
        top_center = findViewById(R.id.top_center);
        top_center.setText(MyUtils.replaceBlank(device));

        mRecyclerView = findViewById(R.id.rv_list);
        // Tells RecyclerView that adapter content changes do not alter its own size, letting it
        // skip a full relayout when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
