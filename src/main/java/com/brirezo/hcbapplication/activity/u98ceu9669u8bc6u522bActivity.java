/*
 * Lists every device that has at least one risk record and opens that device's risks on tap.
 * onCreate wires the title bar, then runs one unfiltered query. Its success callback reduces the
 * records to distinct device names in devices. Only when that list is non-empty does it build
 * deviceAdapter over the same list. Because the adapter and the click listener share devices, a
 * tapped position maps straight to the name passed on as the "device" extra.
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
import com.brirezo.hcbapplication.Bean.u98ceu9669u8bc6u522bBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u8bbeu5907Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 风险识别：有风险记录的设备，点击进入该设备的风险
 */
public class u98ceu9669u8bc6u522bActivity extends AppCompatActivity {

    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private RecyclerView mRecyclerView;
    private u8bbeu5907Adapter deviceAdapter;
    /**
     * Distinct device names in the order first seen; this is also the adapter's data list.
     */
    private List<String> devices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fengxian);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText("风险识别");
        top_right = findViewById(R.id.top_right);
        // INVISIBLE hides the right-hand button but keeps its space in the bar.
        top_right.setVisibility(View.INVISIBLE);
        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 不指定设备：全部风险记录
        RxHttp.getInstance().getApi().selectListFengxian(new u98ceu9669u8bc6u522bBean())
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u98ceu9669u8bc6u522bBean>>(this) {
                    @Override
                    public void onSuccess(List<u98ceu9669u8bc6u522bBean> list) {
                        // contains keeps only the first occurrence, so records for devices A, B, A
                        // yield [A, B]; a null device name is kept once as well.
                        for (u98ceu9669u8bc6u522bBean bean : list) {
                            if (!devices.contains(bean.get设备()))
                                devices.add(bean.get设备());
                        }
                        // With no records nothing is bound, the list stays empty and a toast says
                        // there is no data.
                        if (devices.size() == 0) {
                            PubConst.showToast(u98ceu9669u8bc6u522bActivity.this, "没有数据");
                            return;
                        }
                        deviceAdapter = new u8bbeu5907Adapter(devices);
                        mRecyclerView.setAdapter(deviceAdapter);
                        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                                // The next screen receives only the device name, not the records
                                // already loaded here.
                                Intent intent = new Intent(u98ceu9669u8bc6u522bActivity.this, u98ceu9669u8bbeu5907Activity.class);
                                intent.putExtra("device", devices.get(position));
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        PubConst.showToast(u98ceu9669u8bc6u522bActivity.this, msg);
                    }
                });
    }
}
