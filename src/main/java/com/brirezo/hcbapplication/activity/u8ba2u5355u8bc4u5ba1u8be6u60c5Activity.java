/*
 * Shows one order awaiting review and its review comment thread, and lets the current user post a
 * comment or record a decision. onCreate runs initView first because it reads the order ID from
 * the Intent and wires the views. Only then do init and initChatData run, since both build their
 * SQL from id. init fetches the order row into result and fills the summary, while initChatData
 * fetches the comment rows into chatData and creates mAdapter. send and insertOne add a comment
 * through an insert and append it locally; saveOne, reached through the decision dialog, updates
 * the order's 批准, 批准时间 and 状态 columns.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u7528u6237;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.ChatMsgViewAdapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public class u8ba2u5355u8bc4u5ba1u8be6u60c5Activity extends AppCompatActivity implements View.OnClickListener {
    private TextView top_center, top_right, 发送;
    private ImageView top_left;
    /**
     * Current user from PubConst; its 姓名 is written as 评审人 and is checked before a decision is
     * saved.
     */
    private u7528u6237Bean user;

    private ListView mListView;
    private TextView 订单摘要;
    private EditText 内容;
    /**
     * Order ID taken from the Intent; every query uses id.intValue(), so a value like 1005.0
     * becomes 1005 in the SQL.
     */
    private Double id;

    /**
     * Order row from init; it is null until that query succeeds and is read only by initData.
     */
    private LinkedHashMap<String, Object> result;
    /**
     * Comment rows; the same list object is handed to mAdapter, so adding to it and calling
     * notifyDataSetChanged shows the new row.
     */
    private List<LinkedHashMap<String, Object>> chatData;

    /**
     * Stays null until initChatData succeeds; insertOne relies on that to know whether the thread
     * has been loaded.
     */
    private ChatMsgViewAdapter mAdapter;
    private List<u7528u6237> selectedUser = new ArrayList<u7528u6237>();
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdanpingshenxiangqing);

        // Must run before the two queries: it sets id and the view fields that both queries and
        // their callbacks use.
        initView();

        init();

        initChatData();
    }

    private void initView() {
        user = PubConst.getUser(this);

        mListView = (ListView) findViewById(R.id.lv_dingdanpingshenxiangqing);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(this);

        top_center = (TextView) findViewById(R.id.top_center);
        top_center.setText("待评审订单详情");

        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setText("评审决议");
        top_right.setOnClickListener(this);

        订单摘要 = (TextView) findViewById(R.id.订单摘要);

        内容 = (EditText) findViewById(R.id.内容);

        发送 = (TextView) findViewById(R.id.发送);
        发送.setOnClickListener(this);

        // The extra is parsed as a double, so both "12" and "12.0" are accepted. A missing extra
        // makes parseDouble throw, and a non-numeric one throws NumberFormatException.
        id = Double.parseDouble(getIntent().getStringExtra("ID"));
    }

    private void init() {
        // The ID is concatenated as an integer, so the query matches the single order with that
        // ID.
        String sql = "SELECT * FROM HcbStorage..订单记录表 where ID = " + id.intValue();

        RxHttp.getInstance().getApi().selectObject(
                sql
        ).compose(RxSchedulers.<LinkedHashMap<String, Object>>observableIO2Main(this))
                .subscribe(new ProgressObserver<LinkedHashMap<String, Object>>(this) {

                    @Override
                    public void onSuccess(LinkedHashMap<String, Object> entity) {
                        // Kept so initData, called right after, can build the summary from it.
                        result = entity;

                        initData();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        PubConst.showToast(u8ba2u5355u8bc4u5ba1u8be6u60c5Activity.this,msg);
                    }
                });
    }

    private void initChatData() {
        String sql = "SELECT * FROM HcbStorage..订单评审记录 where 订单号 = " + id.intValue();

        RxHttp.getInstance().getApi().selectListObject(
                sql
        ).compose(RxSchedulers.<List<LinkedHashMap<String, Object>>>observableIO2Main(this))
                .subscribe(new ProgressObserver<List<LinkedHashMap<String, Object>>>(this) {

                    @Override
                    public void onSuccess(List<LinkedHashMap<String, Object>> entity) {
                        chatData = entity;

                        // The adapter is created only here, after the rows arrive, which is why
                        // insertOne must check mAdapter for null.
                        mAdapter = new ChatMsgViewAdapter(u8ba2u5355u8bc4u5ba1u8be6u60c5Activity.this, chatData);
                        mListView.setAdapter(mAdapter);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        PubConst.showToast(u8ba2u5355u8bc4u5ba1u8be6u60c5Activity.this,msg);
                    }
                });
    }

    private void initData() {
        // Each missing column shows as an empty string through Objects.toString, with two
        // exceptions. ID must be present and numeric, and "1005.0" shows as 1005. A non-null 交货日期
        // keeps only its first ten characters, so it must be at least that long.
        订单摘要.setText(
                "订单号：" + Double.valueOf(result.get("ID").toString()).intValue()
                        + "，品名：" + Objects.toString(result.get("品名"), "")
                        + "，类型：" + Objects.toString(result.get("类型"), "")
                        + "\n规格：" + Objects.toString(result.get("规格"), "")
                        + "，单价：" + Objects.toString(result.get("单价"), "")
                        + "，数量：" + Objects.toString(result.get("数量"), "")
                        + "\n电压：" + Objects.toString(result.get("电压规格"), "")
                        + "，比容：" + Objects.toString(result.get("比容下限"), "") + "—" + Objects.toString(result.get("比容上限"), "")
                        + "，厚度：" + Objects.toString(result.get("厚度规格"), "")
                        + "\n客户：" + Objects.toString(result.get("客户"), "")
                        + "\n交货日期：" + (result.get("交货日期") == null ? "" : result.get("交货日期").toString().substring(0,10))
        );
    }

    @Override
    public void onClick(View v) {
        // Each case ends with break, so a click runs only its own action.
        switch (v.getId()){
            case R.id.发送: {
                send();
            }
            break;
            case R.id.top_right:{
                initMaterialDialog();
            }
            break;
            case R.id.top_left: {
                finish();
            }break;
        }
    }

    private void initMaterialDialog() {
        // Preselected index -1 means no item starts checked; confirming without a pick passes null
        // text, which the callback ignores.
        new MaterialDialog.Builder(this).title("评审决议").positiveText("确认")
                .items(new String[]{
                        "同意",
                        "不同意",
                }).itemsCallbackSingleChoice(
                -1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view,
                                               int which, CharSequence text) {
                        //未选中任何项时text为null
                        if(text != null){
                            // Passes the chosen label, "同意" or "不同意", which saveOne turns into the
                            // new order state.
                            saveOne(text.toString());
                        }
                        // Returning true lets the dialog accept the selection.
                        return true;
                    }
                }).show();
    }

    private void send() {
        // The text is trimmed, so a comment of only spaces counts as empty and nothing is sent.
        String contString = 内容.getText().toString().trim();
        if (contString.length() > 0) {
            // Local copy of the comment with the fields the insert writes. It is appended to
            // chatData only after the server confirms the insert, never before.
            LinkedHashMap<String, Object> entity = new LinkedHashMap<String, Object>();
            entity.put("日期", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            entity.put("评审人", user.get姓名());
            entity.put("意见", contString);

            insertOne(entity);
        }
    }

    private void insertOne(final LinkedHashMap<String, Object> entity) {
        //单引号转义，避免拼接的SQL出错
        String sql = "insert into HcbStorage..订单评审记录 (订单号,评审人,意见,日期) values ("
                +
                id.intValue() + ", '"
                + user.get姓名() + "', '"
                + String.valueOf(entity.get("意见")).replace("'", "''") + "', '"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                + "')";

        RxHttp.getInstance().getApi().insert(
                sql
        ).compose(RxSchedulers.<Integer>observableIO2Main(this))
                .subscribe(new ProgressObserver<Integer>(this) {

                    // The returned row count is not looked at; any success clears the input box
                    // and scrolls, whether or not the thread was loaded.
                    @Override
                    public void onSuccess(Integer count) {
                        //添加到聊天记录中（聊天记录已加载时）
                        if (mAdapter != null) {
                            // mAdapter is only assigned after chatData, so chatData is non-null
                            // whenever this branch runs.
                            chatData.add(entity);

                            mAdapter.notifyDataSetChanged();
                        }

                        //清空文本框
                        内容.setText("");

                        //滚动到最底端
                        mListView.setSelection(mListView.getCount() - 1);
                    }
                    @Override
                    public void onFailure(Throwable e, String msg) {
                        PubConst.showToast(u8ba2u5355u8bc4u5ba1u8be6u60c5Activity.this,msg);
                    }
                });
    }

    private void saveOne(final String content) {
        // Only the user whose 姓名 equals the fixed name in this check may record a decision. Anyone
        // else gets a toast and no update is sent.
        if (!"张三".equals(user.get姓名())) {
            PubConst.showToast(this,"您暂无权限评审决议");
        } else {
            // "同意" sets the order to "执行中"; any other label, which here means "不同意", sets "未批准".
            String state = "同意".equals(content) ? "执行中" : "未批准";

            // Writes the approver's name, the current time in yyyy-MM-dd HH:mm:ss and the new
            // state onto the order row with this ID.
            String sql = "update HcbStorage..订单记录表 set 批准 = '"
                    + user.get姓名()
                    + "', 批准时间 = '"
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                    + "', 状态 = '"
                    + state
                    + "' where ID = "
                    + id.intValue();
            RxHttp.getInstance().getApi().update(
                    sql
            ).compose(RxSchedulers.<Integer>observableIO2Main(this))
                    .subscribe(new ProgressObserver<Integer>(this) {

                        // The affected-row count is not checked, so the toast appears for any
                        // successful call.
                        @Override
                        public void onSuccess(Integer entity) {
                            //提示
                            PubConst.showToast(u8ba2u5355u8bc4u5ba1u8be6u60c5Activity.this,"评审成功");
                        }
                        @Override
                        public void onFailure(Throwable e, String msg) {
                            PubConst.showToast(u8ba2u5355u8bc4u5ba1u8be6u60c5Activity.this,msg);
                        }
                    });
        }
    }
}
