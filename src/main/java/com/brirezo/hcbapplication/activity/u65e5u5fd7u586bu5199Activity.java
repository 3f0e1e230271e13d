/*
 * Lets the user write today's work log. The user is read from JSON stored in shared preferences.
 * The getWorkRecord web call fetches any existing record; its first entry fills the text box and
 * supplies the id. Send posts department, name, code, content and that id to saveWorkRecord.
 * Results come back as Handler messages: handler fills the editor, and handler2 only shows errors.
 * Success of a send is judged from the string callWebService returns.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirezo.hcbapplication.Bean.u5de5u4f5cu65e5u5fd7Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class u65e5u5fd7u586bu5199Activity extends AppCompatActivity {

    private TextView rizhi_title;
    private EditText rizhi_comment;
    private TextView rizhi_send;

    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;

    private Gson gson = new Gson();
    private u7528u6237Bean user;

    /**
     * Set to 0 by a what==0 message and to 1 by a what==1 message in either handler.
     */
    private int type;
    private List<u5de5u4f5cu65e5u5fd7Bean> aList = null;

    /**
     * Null until getWorkRecord returns a non-empty list; send reads its id, or sends an empty
     * string while it is null.
     */
    private u5de5u4f5cu65e5u5fd7Bean bean;

    private SharedPreUtil sharedPreUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rizhitianxie);

        initView();
        initData();

    }

    private void initView() {

        sharedPreUtil = new SharedPreUtil(this);
        // With the empty default and no stored JSON, user stays null, and initData and send both
        // dereference it.
        String json = (String) sharedPreUtil.getParam("usermodel", "");

        if (!json.isEmpty()) {
            user = gson.fromJson(json, u7528u6237Bean.class);
        }

        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                u65e5u5fd7u586bu5199Activity.this.onBackPressed();
            }
        });

        top_center = (TextView) findViewById(R.id.top_center);
        top_center.setText("日志填写");

        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);

        rizhi_title = (TextView) findViewById(R.id.rizhi_title);
        // SimpleDateFormat with no locale uses the device default, so EEEE gives the full weekday
        // name in that language.
        rizhi_title.setText(new SimpleDateFormat("yyyy年MM月dd日  EEEE").format(new Date()));

        rizhi_comment = (EditText) findViewById(R.id.rizhi_comment);

        rizhi_send = (TextView) findViewById(R.id.rizhi_send);
        rizhi_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content = rizhi_comment.getText().toString();
                // Whitespace-only text is rejected, but the untrimmed text is what gets sent.
                if (content.trim().equals("")) {
                    PubConst.showToast(u65e5u5fd7u586bu5199Activity.this, "日志内容为空，不能提交");
                    return;
                }

                String result;

                // LinkedHashMap keeps insertion order, so the parameters are iterated in the order
                // they are put here.
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("deptname", user.get部门());
                map.put("user_name", user.get姓名());
                map.put("user_code", user.get工号());
                map.put("WorkRecordContent", content);
                map.put("id", bean==null ? "" : bean.getId());

                // The returned string decides success; handler2 is also passed and receives the
                // failure or success message.
                result = PubConst.callWebService("saveWorkRecord", map, handler2);

                // Success is a non-null reply containing "成功"; any other reply, including an error
                // text, is shown as-is.
                if (result != null && result.contains("成功")) {
                    PubConst.showToast(u65e5u5fd7u586bu5199Activity.this, "提交成功");
                    u65e5u5fd7u586bu5199Activity.this.finish();
                } else {
                    PubConst.showToast(u65e5u5fd7u586bu5199Activity.this, result);
                }

            }
        });
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_code", user.get工号());
        // The return value is ignored; the record arrives later in handler as a what==1 message.
        PubConst.callWebService("getWorkRecord", map, handler);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 means failure, with an optional message String in obj; what 1 means success,
            // with a JSON list in obj.
            switch (msg.what) {
                case 0:
                    type = 0; //0连接失败
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u65e5u5fd7u586bu5199Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u65e5u5fd7u586bu5199Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1; //1连接成功
                    if (msg.obj != null) {
                        // The TypeToken keeps the List element type that erasure would lose, so
                        // Gson builds beans, not maps.
                        aList = gson.fromJson(msg.obj.toString(), new TypeToken<List<u5de5u4f5cu65e5u5fd7Bean>>() {
                        }.getType());
                        if (aList != null && aList.size() > 0) {

                            // Only the first record is used; it prefills the editor and supplies
                            // the id for the next save.
                            bean = aList.get(0);

                            rizhi_comment.setText(bean.get内容());
                        }
                    }
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    type = 0; //0连接失败
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u65e5u5fd7u586bu5199Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u65e5u5fd7u586bu5199Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1; //1连接成功
                    break;
            }
        }
    };

}
