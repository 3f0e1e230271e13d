/*
 * Lists the equipment of one workshop and opens process monitoring for the machine the user taps.
 * The workshop name arrives in the "tech" extra and serves as both the screen title and the
 * department filter of the query; the rows are bound to the list as equipment-record beans. A tap
 * logs the visit and starts u8fc7u7a0bu76d1u6d4bActivity with the machine's name, department,
 * product and users. Taps are refused for 退火车间.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.Bean.u8bbeu5907u6863u6848Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u5de5u827au8bbeu5907u5217u8868Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u5de5u827au8bbeu5907u5217u8868Activity extends AppCompatActivity {

    public u5de5u827au8bbeu5907u5217u8868Adapter adapter;
    private ListView mListView;
    private List<u8bbeu5907u6863u6848Bean> aList = null;
    /**
     * Set once in initView from the launching intent. It is null if the extra is missing.
     */
    private String tech;
    private u7528u6237Bean user;
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdankehu);
        initView();
        initData();
    }

    private void initView() {
        user = PubConst.getUser(this);
        // Read before the title is set and before initData, which puts it into the query.
        tech = getIntent().getStringExtra("tech");
        mListView = (ListView) findViewById(R.id.lv_dingdankehu);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText(tech);
        top_right = findViewById(R.id.top_right);
        // Hidden because this screen has no right-hand action. INVISIBLE keeps its space, so the
        // title stays centred.
        top_right.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        // 单引号转义，防止SQL注入
        String sql = "select 名称,使用部门,产品 ,使用人 from hcbBase..设备档案 where 系统 = 名称 and 归属 = '0' and 使用部门 = '" + String.valueOf(tech).replace("'", "''") + "' order by 名称";
        // Returns the rows of this department whose 系统 equals their 名称 and whose 归属 is '0',
        // ordered by name, as equipment-record beans.
        RxHttp.getInstance().getApi().selectListObjectnew(sql).compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u8bbeu5907u6863u6848Bean>>(this) {
                    @Override
                    public void onSuccess(List<u8bbeu5907u6863u6848Bean> result) {
                        aList = result;
                        // An empty result leaves the list without an adapter or a tap handler.
                        if (aList.size() < 1) return;
                        adapter = new u5de5u827au8bbeu5907u5217u8868Adapter(u5de5u827au8bbeu5907u5217u8868Activity.this, R.layout.item_shipinjiankong_bumen, aList);
                        mListView.setAdapter(adapter);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                u8bbeu5907u6863u6848Bean bean = aList.get(position);
                                // For 退火车间, a tap only shows the data-invalid toast: no visit is
                                // logged and no screen opens.
                                if(tech.equals("退火车间")){
                                    PubConst.showToast(u5de5u827au8bbeu5907u5217u8868Activity.this, "数据无效");
                                    return;
                                }
                                // The visit is logged before navigating, under module "过程监测", with
                                // the workshop and machine name.
                                PubConst.saveAppVisit(u5de5u827au8bbeu5907u5217u8868Activity.this, "过程监测",tech,bean.get名称().toString());
                                Intent intent = new Intent(u5de5u827au8bbeu5907u5217u8868Activity.this, u8fc7u7a0bu76d1u6d4bActivity.class);
                                // The next screen receives the machine's identity under the keys
                                // mac, dept, product and users.
                                intent.putExtra("mac", bean.get名称());
                                intent.putExtra("dept", bean.get使用部门());
                                intent.putExtra("product", bean.get产品());
                                intent.putExtra("users", bean.get使用人());
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        PubConst.showToast(u5de5u827au8bbeu5907u5217u8868Activity.this, msg);
                    }
                });

    }

    private boolean checkPermission(String equipmentName, String userName, Integer power) {

        if (power >= 2000) return true;

        Map<String, Object> properties = new HashMap<>();
        properties.put("equipmentName", equipmentName);
        String json = PubConst.callWebService("getChargeByEquipment", properties, handler);
        List<Map<String, String>> aList = gson.fromJson(json, new TypeToken<List<Map<String, String>>>() {
        }.getType());
        if (aList != null && aList.size() > 0) {
            String useMen = aList.get(0).get("使用人");
            String[] men = useMen.split(" ");
            for (String name : men) {
                if (userName.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Created without an explicit Looper while the activity is being constructed, so it is bound
     * to the main thread and can show toasts. A message with what 0 shows its text with a prefix,
     * or a connection-failure toast when the text is empty. Other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u5de5u827au8bbeu5907u5217u8868Activity.this, "过程监测Fragment：" + msg.obj);
                    } else
                        PubConst.showToast(u5de5u827au8bbeu5907u5217u8868Activity.this, "连接失败");
                    break;
                default:
                    break;
            }
        }
    };
}
