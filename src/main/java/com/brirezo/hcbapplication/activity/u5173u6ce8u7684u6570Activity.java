/*
 * Shows the signed-in user's followed numbers and lets them filter the list by category. onCreate
 * reads the user first, then fetches that user's categories into spinnerList. Only when that list
 * is non-empty does LoadData fetch the rows and bind them to the ListView. Tapping the header
 * opens an AttentionPopups built over spinnerList; its ClickItem callback reloads the rows
 * filtered by the chosen category. Tapping a row opens u5173u6ce8u7684u6570u56feu5f62Activity,
 * passing the row's ID, 名称, 标签名称 and, when present, 工艺 as extras.
 */
package com.brirezo.hcbapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.Bean.u8ba2u9605u8bb0u5f55u8868Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u5173u6ce8u7684u6570Adapter;
import com.brirezo.hcbapplication.listener.DepthPopListener;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.widget.AttentionPopups;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class u5173u6ce8u7684u6570Activity extends AppCompatActivity implements DepthPopListener {
    private ListView mListView;
    private u5173u6ce8u7684u6570Adapter adapter;
    private Gson gson = new Gson();
    //记录操作人员信息
    private u7528u6237Bean user;
    //查询所有
    private List<Map<String, Object>> resultAll = new ArrayList<>();
    /**
     * Null until the category request succeeds, which stops show类别Pop from opening the popup.
     * ClickItem reads it by the position the popup reports, so the popup and this list share one
     * order.
     */
    private List<u8ba2u9605u8bb0u5f55u8868Bean> spinnerList;
    private TextView top_center;
    private ImageView top_left, top_right_img;
    /**
     * Holds the currently chosen category text. ClickItem compares against it to skip reloading
     * the same category, and show类别Pop anchors the popup to it.
     */
    private TextView top_right;
    private String title;
    private View right_lin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanzhudeshu);
        // initView must run first because it sets user, and initHomeNumberType sends that user's
        // 工号.
        initView();
        initHomeNumberType();
    }

    private void initView() {
        user = PubConst.getUser(this);
        mListView = findViewById(R.id.lv_guanzhudeshu);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        top_center = findViewById(R.id.top_center);
        title = getIntent().getStringExtra("title");
        top_center.setText(title);

        // The header row, its icon and its text all open the same popup, so a tap anywhere in that
        // corner behaves the same.
        right_lin = findViewById(R.id.right_lin);
        right_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show类别Pop();
            }
        });
        top_right_img = findViewById(R.id.top_right_img);
        top_right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show类别Pop();
            }
        });
        top_right = findViewById(R.id.top_right);
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show类别Pop();
            }
        });
    }

    AttentionPopups mAttentionPopup;

    private void show类别Pop() {
        // Before the category request returns, or when it returns an empty list, a tap only shows
        // a toast.
        if (spinnerList != null && spinnerList.size() != 0) {
            mAttentionPopup = new AttentionPopups(u5173u6ce8u7684u6570Activity.this, spinnerList);
            mAttentionPopup
                    .setPopupGravity(Gravity.BOTTOM)
                    .showPopupWindow(top_right);
            // Every call builds a new popup over the current spinnerList; the listener is attached
            // right after it is shown.
            mAttentionPopup.setListener(u5173u6ce8u7684u6570Activity.this);
        } else {
            PubConst.showToast(u5173u6ce8u7684u6570Activity.this, "您还没有关注的数");
        }
    }

    private void initHomeNumberType() {
        u8ba2u9605u8bb0u5f55u8868Bean bean = new u8ba2u9605u8bb0u5f55u8868Bean();
        bean.set工号(user.get工号());
        RxHttp.getInstance().getApi()
                .selectHomeNumberType(bean)
                .compose(RxSchedulers.observableIO2Main(u5173u6ce8u7684u6570Activity.this))
                .subscribe(new ProgressObserver<List<u8ba2u9605u8bb0u5f55u8868Bean>>(this) {
                    @Override
                    public void onSuccess(List<u8ba2u9605u8bb0u5f55u8868Bean> result) {
                        //装入集合
                        spinnerList = result;
                        // With no categories the rows are never requested, so the list stays empty
                        // and the popup cannot open.
                        if (spinnerList.size() < 1) {
                            PubConst.showToast(u5173u6ce8u7684u6570Activity.this, "您暂无关注任何数据");
                        } else {
                            //请求接口
                            u8ba2u9605u8bb0u5f55u8868Bean bean = new u8ba2u9605u8bb0u5f55u8868Bean();
                            bean.set工号(user.get工号());
                            LoadData(bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u5173u6ce8u7684u6570Activity.this, errorMsg);
                    }
                });
    }

    private void LoadData(final u8ba2u9605u8bb0u5f55u8868Bean bean) {
        RxHttp.getInstance().getApi()
                .selectHomeNumberAll(bean)
                .compose(RxSchedulers.<List<Map<String, Object>>>observableIO2Main(u5173u6ce8u7684u6570Activity.this))
                .subscribe(new ProgressObserver<List<Map<String, Object>>>(this) {
                    @Override
                    public void onSuccess(final List<Map<String, Object>> result) {
                        // An empty result still goes on to build an adapter, so rows from an
                        // earlier load are removed rather than left on screen.
                        if (result.size() == 0) {
                            PubConst.showToast(u5173u6ce8u7684u6570Activity.this, "暂无数据");
                        }
                        // The old adapter is emptied before it is replaced. Each load makes a new
                        // adapter and a new click listener.
                        if (adapter != null) {
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                        }
                        adapter = new u5173u6ce8u7684u6570Adapter(u5173u6ce8u7684u6570Activity.this, R.layout.item_guanzhudeshu, result);
                        mListView.setAdapter(adapter);
                        // The listener captures this call's result, so a clicked position always
                        // indexes the rows currently shown.
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                Intent intent = new Intent(u5173u6ce8u7684u6570Activity.this, u5173u6ce8u7684u6570u56feu5f62Activity.class);
                                intent.putExtra("ID", result.get(position).get("ID").toString());
                                intent.putExtra("名称", result.get(position).get("名称").toString());
                                intent.putExtra("标签名称", result.get(position).get("标签名称").toString());
                                // 工艺 is added only when the row has it. The chart screen treats a
                                // missing or empty 工艺 as the KPI case and any other value as the
                                // tech case.
                                if (result.get(position).get("工艺") != null) {
                                    intent.putExtra("工艺", result.get(position).get("工艺").toString());
                                }
                                Log.e("跳关注的数详情KPI",  new Gson().toJson(result.get(position)));
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u5173u6ce8u7684u6570Activity.this, errorMsg);
                    }
                });
    }

    @Override
    public void ClickItem(int position) {
        String s = spinnerList.get(position).get信息();
        // Picking the category already shown does nothing, so choosing the same item twice in a
        // row sends only one request. Otherwise the label changes and the rows reload, filtered by
        // that category's ID as 归属 and its 信息 as 表名.
        if (!s.equals(top_right.getText())) {
            top_right.setText(s);
            u8ba2u9605u8bb0u5f55u8868Bean bean = new u8ba2u9605u8bb0u5f55u8868Bean();
            bean.set工号(user.get工号());
            bean.set归属(spinnerList.get(position).getID());
            bean.set表名(spinnerList.get(position).get信息());
            LoadData(bean);
        }
    }

}
