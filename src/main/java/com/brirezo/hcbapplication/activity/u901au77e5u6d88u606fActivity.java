/*
 * Lists notification messages for the logged-in user in two tabs, unread and read. onCreate loads
 * the unread list, and each tab click recolors both tabs and reloads through initData with the
 * matching flag. initData builds a request bean from the stored user, empties the list on screen,
 * and on success replaces the shared list and the adapter with the server result. Tapping an item
 * updates that message's read count, reader list and receive date on the local object, then opens
 * the detail screen with it. In the unread tab the tapped item is also dropped from the list.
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

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u4e8bu4ef6u63d0u9192Bean;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.NotificationMessageAdapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 通知消息主界面
 */
public class u901au77e5u6d88u606fActivity extends AppCompatActivity {

    private TextView unreadTab;
    private TextView readTab;
    private ListView mListView;
    private TextView top_center;
    private String title;
    private u7528u6237Bean user;
    private TextView top_right;
    private ImageView top_left;
    private Gson gson = new Gson();
    /**
     * This is the same list object the current adapter was built with, so clearing it empties what
     * the ListView shows.
     */
    List<u5185u90e8u6c9fu901au8bb0u5f55Bean> sList = new ArrayList<>();
    NotificationMessageAdapter adapter;
    /**
     * Stays true until the first successful response, whichever tab issued it. Only that first
     * response is checked for being empty.
     */
    boolean isFirstClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongzhixiaoxi);
        initView();

        // initView must run first, because initData reads the user's name and number from the user
        // field it sets.
        initData(false);
    }

    private void initView() {
        user = PubConst.getUser(this);
        mListView = findViewById(R.id.lv_tongzhixiaoxi);
        unreadTab = findViewById(R.id.未读);
        readTab = findViewById(R.id.已读);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        unreadTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readTab.setTextColor(getResources().getColor(R.color.colorAccent));
                readTab.setBackgroundColor(getResources().getColor(R.color.white));
                unreadTab.setTextColor(getResources().getColor(R.color.white));
                unreadTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                initData(false);
            }
        });
        readTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unreadTab.setTextColor(getResources().getColor(R.color.colorAccent));
                unreadTab.setBackgroundColor(getResources().getColor(R.color.white));
                readTab.setTextColor(getResources().getColor(R.color.white));
                readTab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                initData(true);
            }
        });
        top_center = findViewById(R.id.top_center);
        title = getIntent().getStringExtra("title");
        top_center.setText(title);
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }

    /**
     * 访问网络获得数据
     */
    private void initData(boolean isread) {
        u4e8bu4ef6u63d0u9192Bean requestBean = new u4e8bu4ef6u63d0u9192Bean();
        // The read and unread requests differ only in this receive time, which is set to now. The
        // unread request leaves it unset.
        if (isread) {//如果是查看已读
            requestBean.set接收时间(new Date());
        }
        requestBean.set接收人(user.get姓名());
        requestBean.set接收人工号(user.get工号());

        // adapter is null until a result has been shown, so on the first load there is nothing to
        // clear.
        if (adapter != null) {
            sList.clear();
            adapter.notifyDataSetChanged();
        }
        RxHttp.getInstance().getApi().getAlarmAll(requestBean)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>(u901au77e5u6d88u606fActivity.this) {
                    @Override
                    public void onSuccess(List<u5185u90e8u6c9fu901au8bb0u5f55Bean> result) {
                        //第一次进来的时候，先验证是否有未读信息
                        if (isFirstClick) {
                            isFirstClick = false;
                            // An empty first result shows a toast and returns before any adapter
                            // is made, leaving the list blank. Later empty results go through and
                            // install an empty adapter.
                            if (result.size() == 0) {
                                PubConst.showToast(u901au77e5u6d88u606fActivity.this, "您暂无收到通知消息");
                                return;
                            }
                        }

                        sList = result;
                        adapter = new NotificationMessageAdapter(u901au77e5u6d88u606fActivity.this, R.layout.item_news, sList);
                        mListView.setAdapter(adapter);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            //在未读列表中点击了这条通知消息，就从列表中删除此条信息
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // result is the same list object as sList and the adapter's data,
                                // so position indexes the tapped row, even after earlier removals.
                                u5185u90e8u6c9fu901au8bb0u5f55Bean alarmNew = result.get(position);
                                alarmNew.set阅读(alarmNew.get阅读() + 1);
                                //修改阅读列表
                                String reader = alarmNew.get阅读列表() == null ? "" : alarmNew.get阅读列表();
                                // The reader list is a comma-separated string with a trailing
                                // comma, such as "A,B,". Prefixing a comma gives ",A,B,", so a
                                // name matches only as a whole entry, and a repeat tap by the same
                                // user does not add it twice.
                                if (!("," + reader).contains("," + user.get姓名() + ",")) {
                                    reader = reader + user.get姓名() + ",";
                                    alarmNew.set阅读列表(reader);
                                }
                                //如果当前用户是接收人，设置接收日期
                                if (alarmNew.get接收日期() == null && alarmNew.get接收人() != null) {
                                    if (("," + alarmNew.get接收人() + ",").contains("," + user.get姓名() + ",")) {
                                        alarmNew.set接收日期(new Date());
                                    }
                                }
                                //传递过去
                                Intent intent = new Intent(u901au77e5u6d88u606fActivity.this, u901au77e5u6d88u606fu8be6u60c5Activity.class);
                                Bundle bundle = new Bundle();
                                // The bean carries the changes made above to the detail screen.
                                bundle.putSerializable("bean", alarmNew);
                                intent.putExtras(bundle);
                                startActivity(intent);

                                // Only the unread tab drops the item, so a message just opened
                                // leaves that list at once, while the read tab keeps it.
                                if (!isread) {
                                    result.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u901au77e5u6d88u606fActivity.this, errorMsg);
                    }
                });
    }

}
