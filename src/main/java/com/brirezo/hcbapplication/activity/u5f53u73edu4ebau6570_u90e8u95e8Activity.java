/*
 * Lists departments with their on-shift counts in a RecyclerView and opens a detail screen for the
 * one tapped. initData reads the stored user JSON, then calls getAllDeptWorking without parameters
 * on a background thread. handler receives the reply on the main thread, hides the loading footer
 * and, on success, parses a JSON array into aList. ShowData builds the adapter from aList and
 * wires item clicks, which log the visit and start the detail activity with the department name
 * under the "bumen" key. aList is shared between the reply handler and the click listener, which
 * indexes it by adapter position.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.Bean.u90e8u95e8u5f53u73edu4ebau6570Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u5f53u73edu4ebau6570_u90e8u95e8Adapter;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;

import java.util.List;

/**
 * 当前班人数
 *
 */
public class u5f53u73edu4ebau6570_u90e8u95e8Activity extends AppCompatActivity {
    private ImageView top_left;
    private TextView top_right;
    private TextView top_center;
    private Gson gson = new Gson();
    private List<u90e8u95e8u5f53u73edu4ebau6570Bean> aList = null;
    u5f53u73edu4ebau6570_u90e8u95e8Adapter m当班人数_部门Adapter;
    private u7528u6237Bean user;
    private SharedPreUtil sharedPreUtil;
    private int type;
    private RecyclerView mRecyclerView;
    private LinearLayout loadmore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dangbanrenshu_bumen);
        initView();
        initData();
    }

    private void initView() {
        sharedPreUtil = new SharedPreUtil(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText("部门当班员工数");
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
        loadmore = (LinearLayout) findViewById(R.id.loadmore);
        // Tells RecyclerView that changes to the adapter's contents do not change the view's own
        // size, so it can skip relayout of itself on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        // The empty-string default stands for no stored user, in which case user stays null.
        String userJson = (String) sharedPreUtil.getParam("usermodel", "");
        if (!userJson.isEmpty()) {
            user = gson.fromJson(userJson, u7528u6237Bean.class);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
               // Passing null sends no parameters; the reply comes back through handler.
               PubConst.callWebService("getAllDeptWorking", null, handler);
            }
        }).start();
    }

    //json对象的解析
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Runs before the switch so the loading footer is hidden after every reply, success or
            // failure.
            loadmore.setVisibility(View.GONE);
            switch (msg.what) {
                case 0:
                    type = 0;
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u5f53u73edu4ebau6570_u90e8u95e8Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u5f53u73edu4ebau6570_u90e8u95e8Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1;
                    if (msg.obj == null) return;
                    aList = gson.fromJson(msg.obj.toString(), new TypeToken<List<u90e8u95e8u5f53u73edu4ebau6570Bean>>() {}.getType());
                    // An empty or null list skips ShowData, so no adapter is attached and the list
                    // stays blank.
                    if (aList != null && aList.size() > 0) {
                        ShowData();
                    }
                    break;
            }
        }
    };
    private void ShowData() {
        // A new adapter is built on each successful reply, replacing the previous one along with
        // its click listener.
        m当班人数_部门Adapter = new u5f53u73edu4ebau6570_u90e8u95e8Adapter(aList);
        m当班人数_部门Adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft);
        m当班人数_部门Adapter.setAnimationEnable(true);
        mRecyclerView.setAdapter(m当班人数_部门Adapter);
        m当班人数_部门Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes aList directly, which lines up because the adapter was built
                // from this same list.
                u90e8u95e8u5f53u73edu4ebau6570Bean bean = aList.get(position);
                // Records the visit with the tapped department before navigating.
                PubConst.saveAppVisit(u5f53u73edu4ebau6570_u90e8u95e8Activity.this, "工厂实况", "当班员工数",bean.get部门());
                Intent intent = new Intent(u5f53u73edu4ebau6570_u90e8u95e8Activity.this, u5f53u73edu4ebau6570_u90e8u95e8u8be6u60c5Activity.class);
                Bundle bundle = new Bundle();
                // The detail activity reads this "bumen" key for both its title and its request
                // parameter, so the two names must match.
                bundle.putString("bumen", bean.get部门());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
}
