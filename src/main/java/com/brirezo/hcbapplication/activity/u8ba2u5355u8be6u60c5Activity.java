/*
 * Shows one order row fetched by ID and lets the user change its price, quantity and delivery date
 * while its 状态 reads "待审核". onCreate wires the views and reads the ID extra, initTime seeds
 * mapTime with today, and init queries the row and passes the column map to initData, which fills
 * the fields. A tap on 交货日期 opens a date picker seeded from mapTime and writes the choice back to
 * both the map and the field. The save button runs saveOne, which builds an update from the
 * current field text, and the top-right button forwards the same ID to
 * u8ba2u5355u65b0u589eu518du6b21Activity.
 */
package com.brirezo.hcbapplication.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class u8ba2u5355u8be6u60c5Activity extends AppCompatActivity implements View.OnClickListener {
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private u7528u6237Bean user;
    private EditText 客户,品名,单价,数量,发货地,厚度规格,规格,电压规格,比容上限,比容下限,客户牌号,状态;
    private TextView 保存,交货日期;
    private String s客户全称;
    private Gson gson = new Gson();
    /**
     * Holds year, 1-based month and day; initTime fills it with today and every picker selection
     * overwrites it, so reopening the picker starts at the previous choice.
     */
    private Map<String,Integer> mapTime;
    private List<u7528u6237> selectedUser = new ArrayList<>();
    /**
     * Column-name-to-value map of the loaded row; it stays null until the query in init succeeds,
     * and initData reads every field from it.
     */
    private LinkedHashMap<String, Object> result;
    /**
     * Parsed from the "ID" string extra, so "57" becomes 57.0; the SQL in init and saveOne uses
     * intValue() to get back 57.
     */
    private Double ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingdanxiangqing);
        initView();
        // initTime must run before any tap on 交货日期, because onClick opens the picker only when
        // mapTime is non-null.
        initTime();
        init();
    }

    private void initView(){
        user = PubConst.getUser(this);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(this);

        top_center = findViewById(R.id.top_center);
        top_center.setText("订单详情");

        top_right = findViewById(R.id.top_right);
        top_right.setText("再次下单");
        top_right.setOnClickListener(this);

        客户 = findViewById(R.id.客户);
        品名 = findViewById(R.id.品名);
        单价 = findViewById(R.id.单价);
        数量 = findViewById(R.id.数量);
        交货日期 = findViewById(R.id.交货日期);
        交货日期.setOnClickListener(this);
        发货地 = findViewById(R.id.发货地);
        规格 = findViewById(R.id.规格);
        电压规格 = findViewById(R.id.电压规格);
        比容上限 = findViewById(R.id.比容上限);
        比容下限 = findViewById(R.id.比容下限);
        厚度规格 = findViewById(R.id.厚度规格);
        客户牌号 = findViewById(R.id.客户牌号);
        状态 = findViewById(R.id.状态);
        保存 = findViewById(R.id.保存);
        保存.setOnClickListener(this);

        ID = Double.parseDouble(getIntent().getStringExtra("ID"));
    }

    private void init(){
        // The integer ID selects a single row; the observer's type shows the reply arrives as a
        // LinkedHashMap keyed by column name.
        String sql = "SELECT * FROM HcbStorage..订单记录表 where ID = " + ID.intValue();
        RxHttp.getInstance().getApi()
                .selectObject(sql)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<LinkedHashMap<String, Object>>(this) {
                    @Override
                    public void onSuccess(LinkedHashMap<String, Object> linkedHashMap) {
                        // Stored before initData runs, because initData reads each column from
                        // this field.
                        result = linkedHashMap;
                        initData();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u8ba2u5355u8be6u60c5Activity.this,errorMsg);
                    }
                });
    }

    private void initData(){
        // Each field shows an empty string when its column is null and the value's toString()
        // otherwise.
        客户.setText(result.get("客户") == null ? "":result.get("客户").toString());
        品名.setText(result.get("品名") == null ? "":result.get("品名").toString());
        单价.setText(result.get("单价") == null ? "":result.get("单价").toString());
        数量.setText(result.get("数量") == null ? "":result.get("数量").toString());
        // Keeps only the first ten characters, the same length as the yyyy-MM-dd text the picker
        // writes.
        交货日期.setText(result.get("交货日期") == null ? "":result.get("交货日期").toString().substring(0,10));
        发货地.setText(result.get("发货地") == null ? "":result.get("发货地").toString());
        规格.setText(result.get("规格") == null ? "":result.get("规格").toString());
        电压规格.setText(result.get("电压规格") == null ? "":result.get("电压规格").toString());
        比容上限.setText(result.get("比容上限") == null ? "":result.get("比容上限").toString());
        比容下限.setText(result.get("比容下限") == null ? "":result.get("比容下限").toString());
        厚度规格.setText(result.get("厚度规格") == null ? "":result.get("厚度规格").toString());
        客户牌号.setText(result.get("客户牌号") == null ? "":result.get("客户牌号").toString());
        状态.setText(result.get("状态") == null ? "":result.get("状态").toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.top_right://再次下单
                Intent intent = new Intent(this,u8ba2u5355u65b0u589eu518du6b21Activity.class);
                // The ID goes on as a Double extra, not as the string form it arrived in.
                intent.putExtra("ID",ID);
                startActivity(intent);
                break;
            case R.id.交货日期:
                if(null != mapTime) {
                    showDatePicker(mapTime.get("year"), mapTime.get("month"), mapTime.get("day"));
                }
                break;

            case R.id.保存://修改保存
                // Saving needs the displayed 状态 text to be exactly "待审核"; any other text,
                // including an empty field after a failed load, only shows a toast.
                if("待审核".equals(状态.getText().toString())){
                    saveOne();
                }else{
                    PubConst.showToast(this,"无法再修改订单信息");
                }
                break;
        }
    }

    //当状态为   待审核 再修改保存   sql update
    private void saveOne() {
        String s单价;
        String s数量;
        // Both numbers are checked first, so bad input stops the save before any request is sent.
        try {
            s单价 = numberLiteral(单价.getText().toString());
            s数量 = numberLiteral(数量.getText().toString());
        } catch (NumberFormatException e) {
            PubConst.showToast(this, "单价或数量格式不正确");
            return;
        }
        // Numbers go in as bare literals or null, the date is quoted with each single quote
        // doubled, and 状态 is always rewritten to 待审核.
        String sql = "update HcbStorage..订单记录表 set 单价 = " + s单价 +
                ", 交货日期 = '" + 交货日期.getText().toString().replace("'", "''") + "', 状态 = '待审核', 数量 = " + s数量
                + " where ID = " + ID.intValue();
        RxHttp.getInstance().getApi()
                .update(sql)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<Integer>(this) {
                    @Override
                    public void onSuccess(Integer integer) {
                        // Sets the field to the status the update just wrote, so the save button
                        // stays usable.
                        状态.setText("待审核");
                        PubConst.showToast(u8ba2u5355u8be6u60c5Activity.this, "保存成功");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u8ba2u5355u8be6u60c5Activity.this, errorMsg);
                    }
                });
    }

    /**
     * Turns field text into an SQL number: empty text gives null, otherwise the trimmed text is
     * parsed and printed without exponent, e.g. " 1E+3 " becomes "1000". Non-numeric text throws
     * NumberFormatException, which saveOne catches.
     */
    private String numberLiteral(String text) {
        if (TextUtils.isEmpty(text)) {
            return "null";
        }
        return new BigDecimal(text.trim()).toPlainString();
    }

    //内部沟通 提交 sql   insert
    private void insertAlarm(u5185u90e8u6c9fu901au8bb0u5f55Bean bean){
        RxHttp.getInstance().getApi()
                .insertAlarm(bean)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<String>(this) {
                    @Override
                    public void onSuccess(String string) {
                        PubConst.showToast(u8ba2u5355u8be6u60c5Activity.this,"发布成功");
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u8ba2u5355u8be6u60c5Activity.this, errorMsg);
                    }
                });
    }

    private void initTime() {
        Calendar calendar = Calendar.getInstance();
        if (null == mapTime) {
            mapTime = new LinkedHashMap<>();
        }

        mapTime.put("year", calendar.get(Calendar.YEAR));
        // Calendar months run from 0, so one is added here and showDatePicker takes it off again.
        mapTime.put("month", calendar.get(Calendar.MONTH) + 1);
        mapTime.put("day", calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void showDatePicker(int year, int month, int day) {
        if (交货日期 == null) {
            return;
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mapTime.put("year",year);
                mapTime.put("month",month + 1);
                mapTime.put("day",dayOfMonth);

                // Month and day are padded to two digits, e.g. month index 2 and day 5 give "03"
                // and "05"; the text ends with a trailing space.
                String strMonth = month + 1 < 10 ? "0" + (month + 1) : month + 1 + "";
                String strDay = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
                交货日期.setText(year + "-" + strMonth + "-" + strDay + " ");
            }
        },year,month-1,day);
        datePickerDialog.show();
    }

}
