/*
 * Picks recipients from the full user list and returns them to the caller. The caller's current
 * selection arrives in the selectedUser extra and is loaded into the adapter's check map, keyed by
 * 姓名. Tapping a row toggles its key. 确定 builds an ArrayList of the loaded users whose 姓名 is
 * checked and returns it with RESULT_OK, and the back arrow finishes without a result.
 */
package com.brirezo.hcbapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirezo.hcbapplication.Bean.u7528u6237;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u7528u6237u9009u62e9Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收人选择：勾选用户后点"确定"，以 selectedUser 返回 ArrayList<用户>
 */
public class u7528u6237u9009u62e9Activity extends AppCompatActivity implements View.OnClickListener {

    private ListView listView;
    private u7528u6237u9009u62e9Adapter adapter;
    /**
     * Holds the server list once it has loaded; 确定 walks this list, so confirming before the load
     * finishes returns nobody.
     */
    private List<u7528u6237> users = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yonghuxuanze);

        ImageView top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(this);
        TextView top_center = findViewById(R.id.top_center);
        top_center.setText("选择接收人");
        TextView top_right = findViewById(R.id.top_right);
        top_right.setText("确定");
        top_right.setOnClickListener(this);

        adapter = new u7528u6237u9009u62e9Adapter(this, R.layout.item_yonghuxuanze, users);
        // 已选的接收人预先勾上
        for (u7528u6237 u : (List<u7528u6237>) getIntent().getSerializableExtra("selectedUser")) {
            // Keys are 姓名, so two users with the same name are checked and unchecked together, and
            // the map keeps only the last one put.
            adapter.getIsChecks().put(u.get姓名(), u);
        }
        listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                u7528u6237 u = adapter.getItem(position);
                if (adapter.getIsChecks().containsKey(u.get姓名())) {
                    adapter.getIsChecks().remove(u.get姓名());
                } else {
                    adapter.getIsChecks().put(u.get姓名(), u);
                }
                // Redraws the rows so that each row's check mark follows the map.
                adapter.notifyDataSetChanged();
            }
        });

        RxHttp.getInstance().getApi().getUserAll()
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u7528u6237>>(this) {
                    @Override
                    public void onSuccess(List<u7528u6237> result) {
                        // The field is reassigned, not just handed to the adapter, because onClick
                        // reads it when it builds the result.
                        users = result;
                        adapter.refresh(users);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u7528u6237u9009u62e9Activity.this, errorMsg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.top_right:
                ArrayList<u7528u6237> selectedUser = new ArrayList<>();
                // The result follows server order, not tap order, and preselected names missing
                // from the loaded list are dropped; for example, with A preselected and B tapped
                // in a list [B, A, C], the result is [B, A].
                for (u7528u6237 u : users) {
                    if (adapter.getIsChecks().containsKey(u.get姓名())) {
                        selectedUser.add(u);
                    }
                }
                Intent data = new Intent();
                data.putExtra("selectedUser", selectedUser);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
