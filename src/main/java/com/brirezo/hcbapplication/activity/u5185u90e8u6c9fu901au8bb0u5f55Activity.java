/*
 * Composes and publishes one record. initView loads the logged-in user from the usermodel
 * preference, fills the 类别 spinner by 权限 and sets a default receiver from the entity_name extra or
 * from the user's 从属; each 类别 choice then resets the title, 发布范围 and receivers. The receiver state
 * lives in three places that must stay in step: the 接收人 text, 接收人工号 and selectedUser, updated
 * together by the category listener and by onActivityResult. Publishing validates the form, builds
 * a bean and calls insertCommurecord then insertAlarm in sequence.
 */
package com.brirezo.hcbapplication.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.brirezo.hcbapplication.utils.SharedPreUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class u5185u90e8u6c9fu901au8bb0u5f55Activity extends AppCompatActivity implements View.OnClickListener {

    private SharedPreUtil sharedPreUtil;
    /**
     * Left null when usermodel is empty, and initView calls get权限 on it unconditionally, so a
     * stored usermodel is required before this screen opens.
     */
    private u7528u6237Bean user;
    private Gson gson = new Gson();
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private TextView 有效期;
    private TextView 接收人;
    private Spinner 类别,发布范围,推送;
    private EditText 标题,内容,价值;
    /**
     * 接收人工号 holds the comma-joined job numbers that are sent; the 初始 values keep the default
     * receiver so categories can restore it.
     */
    private String 接收人工号,初始接收人工号;
    /**
     * 接收人姓名 is set from the default receiver and cleared by some categories, but the name text
     * sent as 接收人 is read from the 接收人 view, not from this field.
     */
    private String 接收人姓名,初始接收人姓名;
    private TextView 发布;

    /**
     * The current receivers; this list is passed to the picker and replaced by its result, and it
     * starts with the default receiver added in initView.
     */
    private List<u7528u6237> selectedUser= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neibugoutongjilu);
        initView();
        initTime();
        initData();
    }

    private void initView() {

        sharedPreUtil = new SharedPreUtil(this);
        String v = (String) sharedPreUtil.getParam("usermodel", "");
        if (!v.isEmpty()) {
            user = gson.fromJson(v, u7528u6237Bean.class);
        }

        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(this);

        top_center = findViewById(R.id.top_center);
        top_center.setText("内部沟通记录");

        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);

        类别 = findViewById(R.id.类别);
        String[] array ;
        // A 权限 of 60 or more gets the 类别 array. Lower values get 类别2.
        if(user.get权限()>=60){
            array = getResources().getStringArray(R.array.类别);
        }else{
            array = getResources().getStringArray(R.array.类别2);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, array);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        类别.setAdapter(adapter);
        // Each category presets the title, visibility scope and receivers
        类别.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // The title defaults to today's date in yyyy-MM-dd followed directly by the
                // category name.
                标题.setText(df.format(new Date())+类别.getSelectedItem());
                // Every selection resets the hint; only 交接班 replaces it below.
                内容.setHint("内容最多不超过1000字");
                // 安全隐患, 工作日志, 外出申请 and 合理化建议 restore the initial receiver. The other categories
                // clear every receiver field.
                if("安全隐患".equals(类别.getSelectedItem())){
                    // This branch and the other restore branches rebuild selectedUser with one new
                    // u7528u6237 for the default receiver, discarding anything picked earlier.
                    PubConst.setSpinnerItemSelectedByValue(发布范围,"全部可阅");
                    接收人.setText(初始接收人姓名);
                    接收人工号=初始接收人工号;
                    selectedUser.clear();
                    u7528u6237 user=new u7528u6237();
                    user.set姓名(初始接收人姓名);
                    user.set工号(初始接收人工号);
                    selectedUser.add(user);
                }else if("工作日志".equals(类别.getSelectedItem())){
                    // 工作日志 and 外出申请 differ from 安全隐患 only in scope, 部门可阅 instead of 全部可阅.
                    PubConst.setSpinnerItemSelectedByValue(发布范围,"部门可阅");
                    接收人.setText(初始接收人姓名);
                    接收人工号=初始接收人工号;
                    selectedUser.clear();
                    u7528u6237 user=new u7528u6237();
                    user.set姓名(初始接收人姓名);
                    user.set工号(初始接收人工号);
                    selectedUser.add(user);
                }else if("外出申请".equals(类别.getSelectedItem())){
                    PubConst.setSpinnerItemSelectedByValue(发布范围,"部门可阅");
                    接收人.setText(初始接收人姓名);
                    接收人工号=初始接收人工号;
                    selectedUser.clear();
                    u7528u6237 user=new u7528u6237();
                    user.set姓名(初始接收人姓名);
                    user.set工号(初始接收人工号);
                    selectedUser.add(user);
                }else if("交接班".equals(类别.getSelectedItem())){
                    // No local 用户 is declared in this branch, so user here is the logged-in user's
                    // field.
                    标题.setText(user.get姓名()+"班组群");
                    内容.setHint("请填写此群讨论的内容");
                    // 交接班 records get a fixed far expiry instead of a picked date.
                    有效期.setText("2050-12-31");
                    PubConst.setSpinnerItemSelectedByValue(发布范围,"全部可阅");
                    接收人.setText("");
                    接收人工号="";
                    接收人姓名="";
                    selectedUser.clear();
                }else if("任务安排".equals(类别.getSelectedItem())){
                    // 任务安排, 通知公告, 会议纪要, 岗位培训 and the final else all clear every receiver and
                    // differ only in the 发布范围 value chosen.
                    PubConst.setSpinnerItemSelectedByValue(发布范围,"部门可阅");
                    接收人.setText("");
                    接收人工号="";
                    接收人姓名="";
                    selectedUser.clear();
                }else if("通知公告".equals(类别.getSelectedItem())){
                    PubConst.setSpinnerItemSelectedByValue(发布范围,"全部可阅");
                    接收人.setText("");
                    接收人工号="";
                    接收人姓名="";
                    selectedUser.clear();
                }else if("会议纪要".equals(类别.getSelectedItem())){
                    // With 接收人可阅 the 发布 check needs a receiver, so after this reset one must be
                    // picked before publishing.
                    PubConst.setSpinnerItemSelectedByValue(发布范围,"接收人可阅");
                    接收人.setText("");
                    接收人工号="";
                    接收人姓名="";
                    selectedUser.clear();
                }else if("岗位培训".equals(类别.getSelectedItem())){
                    PubConst.setSpinnerItemSelectedByValue(发布范围,"接收人可阅");
                    接收人.setText("");
                    接收人工号="";
                    接收人姓名="";
                    selectedUser.clear();
                }else if("合理化建议".equals(类别.getSelectedItem())){
                    PubConst.setSpinnerItemSelectedByValue(发布范围,"全部可阅");
                    接收人.setText(初始接收人姓名);
                    接收人工号=初始接收人工号;
                    selectedUser.clear();
                    u7528u6237 user=new u7528u6237();
                    user.set姓名(初始接收人姓名);
                    user.set工号(初始接收人工号);
                    selectedUser.add(user);
                }else{
                    // Any label not matched above lands here with 部门可阅 and no receivers.
                    PubConst.setSpinnerItemSelectedByValue(发布范围,"部门可阅");
                    接收人.setText("");
                    接收人工号="";
                    接收人姓名="";
                    selectedUser.clear();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // 标题, 内容, 发布范围, 有效期 and 接收人 are looked up only after the 类别 listener is registered. This
        // works because the spinner delivers its first onItemSelected during layout, after
        // onCreate returns, so the views the listener uses are set by then. A call to them placed
        // before these lines would find them null.
        标题=findViewById(R.id.标题);

        内容=findViewById(R.id.内容);

        价值=findViewById(R.id.价值);

        发布范围=findViewById(R.id.发布范围);
        // This 上级可阅 holds only until the first onItemSelected, because every category branch
        // overwrites 发布范围.
        PubConst.setSpinnerItemSelectedByValue(发布范围,"上级可阅");

        有效期=findViewById(R.id.有效期);
        有效期.setOnClickListener(this);

        接收人=findViewById(R.id.接收人);

        Intent intent = getIntent();
        // When the extra is absent, the default receiver comes from the logged-in user's 从属 fields
        // instead.
        String entityname = intent.getStringExtra("entity_name");

        // This local 用户 shadows the field user, so the logged-in user must be read as this.user in
        // this block.
        u7528u6237 user=new u7528u6237();
        if(entityname!=null){
            // entity_name must hold at least three "_"-separated parts: index 1 is the receiver
            // name and index 2 the job number. Fewer parts throw ArrayIndexOutOfBoundsException.
            接收人姓名=entityname.split("_")[1];
            接收人工号=entityname.split("_")[2];
        }else {
            接收人姓名=this.user.get从属();
            接收人工号=this.user.get从属工号();
        }
        // These initial values are kept so categories that default to the initial receiver can
        // restore them after the user changes the selection.
        初始接收人工号=接收人工号;
        初始接收人姓名=接收人姓名;
        // selectedUser starts with exactly one entry, matching 接收人工号.
        user.set姓名(初始接收人姓名);
        user.set工号(接收人工号);
        selectedUser.add(user);
        // The 接收人 view is not filled here; its text is set only by the category listener or
        // onActivityResult.
        接收人.setOnClickListener(this);

        // 推送 has no listener; its value is read only at publish time.
        推送=findViewById(R.id.推送);

        发布=findViewById(R.id.发布);
        发布.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_left:
                finish();
                break;
            case R.id.有效期:
                // mapTime is filled by initTime in onCreate. This check only guards against a
                // click before that.
                if(mapTime!=null){
                    // Opens at the last date stored in mapTime, whose months are 1-based;
                    // showDatePicker subtracts one for the dialog.
                    showDatePicker(mapTime.get("year"),mapTime.get("month"),mapTime.get("day"));
                }
                break;
            case R.id.接收人:
                Intent intent=new Intent(this, u7528u6237u9009u62e9Activity.class);
                // The selected list is passed to the picker so it can show the current receivers.
                // The result replaces the list in onActivityResult.
                intent.putExtra("selectedUser", (Serializable) selectedUser);
                startActivityForResult(intent, 40);
                break;
            case R.id.发布:
                String 标题1 = 标题.getText().toString();
                if(TextUtils.isEmpty(标题1)){
                    PubConst.showToast(this,"标题不能为空");
                    return;
                }else{
                    // Either a title exactly equal to 交接班 or the 交接班 category triggers the
                    // two-receiver rule.
                    if(标题1.equals("交接班")||"交接班".equals(类别.getSelectedItem())){
                        // For 交接班, choosing the category empties selectedUser, and a pick adds the
                        // poster after the chosen users, so picking one colleague gives size 2 and
                        // passes, while publishing without a pick gives 0 and stops here.
                        if(selectedUser!=null&&selectedUser.size()<2){
                            PubConst.showToast(this,"交接班的接收人需两人以上");
                            return;
                        }
                    }
                }
                // Content is trimmed before the empty and length checks. The 1000 limit counts
                // Java chars.
                String 内容1 = 内容.getText().toString().trim();
                if(TextUtils.isEmpty(内容1)){
                    PubConst.showToast(this,"内容不能为空");
                    return;
                }else{
                    if(内容1.length()>1000){
                        PubConst.showToast(this,"内容不能超过1000字");
                        return;
                    }
                }
                // The scope is read as currently shown, which the category listener may have
                // preset.
                String 发布范围1=发布范围.getSelectedItem().toString();
                String 接收人1=接收人.getText().toString();
                // A receiver is required only when the scope is 接收人可阅. Other scopes may be sent
                // with none.
                if("接收人可阅".equals(发布范围1)){
                    if(TextUtils.isEmpty(接收人1)){
                        PubConst.showToast(this,"接收人不能为空");
                        return;
                    }
                }

                String price = 价值.getText().toString().trim();
                // An empty 价值 is sent as 0.
                if(TextUtils.isEmpty(price)){
                    price="0";
                }
                // Integer.parseInt below rejects decimals and values beyond int range, e.g. "1.5"
                // or "3000000000", which show 价值格式不正确 and stop the publish.
                u5185u90e8u6c9fu901au8bb0u5f55Bean bean=new u5185u90e8u6c9fu901au8bb0u5f55Bean();
                bean.set类别(类别.getSelectedItem().toString());
                // 从属 is always 0 here.
                bean.set从属(0);
                bean.set部门(user.get部门());
                // 工号 and 姓名 are the poster's; the receivers go into 接收人 and 接收人工号 further down.
                bean.set工号(user.get工号());
                bean.set姓名(user.get姓名());
                // Copies the poster's own 从属工号, whichever receivers were chosen.
                bean.set登录从属工号(user.get从属工号());
                bean.set标题(标题1);
                bean.set内容(内容1);
                try {
                    bean.set价值(Integer.parseInt(price));
                } catch (NumberFormatException e) {
                    PubConst.showToast(this,"价值格式不正确");
                    return;
                }
                // 发布日期 comes from the device clock at publish time.
                bean.set发布日期(new Date());
                // Reads the spinner again, giving the same value as 发布范围1.
                bean.set发布范围(发布范围.getSelectedItem().toString());
                String dateStr = 有效期.getText().toString();
                // An empty 有效期 leaves the bean's 有效期 unset.
                if(!TextUtils.isEmpty(dateStr)){
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // The date picker writes "yyyy-MM-dd " with a trailing space.
                        // parse(String) reads from the start and ignores trailing text, so that
                        // value still parses. Unparseable text shows the message and nothing is
                        // sent.
                        bean.set有效期(format.parse(dateStr));
                    } catch (ParseException e) {
                        PubConst.showToast(this,e.getMessage());
                        return;
                    }
                }
                // 推送 is sent as the spinner's displayed text.
                bean.set推送(推送.getSelectedItem().toString());
                // 接收人 carries the comma-joined names shown on screen and 接收人工号 the matching
                // comma-joined job numbers; after a reset both are empty.
                bean.set接收人(接收人1);
                bean.set接收人工号(接收人工号);
                // New records start with zero reads and likes and empty read and like lists.
                bean.set阅读(0);
                bean.set点赞(0);
                bean.set点赞列表("");
                bean.set阅读列表("");
                System.out.println("接收人姓名"+接收人.getText()+"接收人id"+接收人工号);
                // All validation has passed; this starts the two-step server sequence.
                insertCommurecord(bean);
                break;
        }
    }

    /**
     * Sends the bean through the insertCommurecord API; on failure it shows errorMsg and leaves
     * the form filled, so the user can publish again.
     */
    private void insertCommurecord(u5185u90e8u6c9fu901au8bb0u5f55Bean bean){
        RxHttp.getInstance().getApi().insertCommurecord(bean)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<u5185u90e8u6c9fu901au8bb0u5f55Bean>(this){
                    @Override
                    public void onSuccess(u5185u90e8u6c9fu901au8bb0u5f55Bean bean) {
                        // The alarm is sent with the bean returned by the server, not the one
                        // built locally. The screen closes only after both calls succeed. If the
                        // alarm fails, the record stays inserted and only the error is shown.
                        insertAlarm(bean);
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u5185u90e8u6c9fu901au8bb0u5f55Activity.this,errorMsg);
                    }
                });
    }

    /**
     * Second step; the returned String is ignored, and only success or failure matters.
     */
    private void insertAlarm(u5185u90e8u6c9fu901au8bb0u5f55Bean bean){
        RxHttp.getInstance().getApi().insertAlarm(bean)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<String>(this){
                    @Override
                    public void onSuccess(String bean) {
                        PubConst.showToast(u5185u90e8u6c9fu901au8bb0u5f55Activity.this,"发布成功");
                        u5185u90e8u6c9fu901au8bb0u5f55Activity.this.finish();
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u5185u90e8u6c9fu901au8bb0u5f55Activity.this,errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 40 must match the request code used when opening u7528u6237u9009u62e9Activity.
        if (requestCode == 40 && resultCode == RESULT_OK) {
            System.out.println("onActivityResult");
            // The picker's list fully replaces selectedUser, so removals made there take effect;
            // the picker must return an Intent with a selectedUser extra whenever it sets
            // RESULT_OK.
            selectedUser = (ArrayList<u7528u6237>) data.getSerializableExtra("selectedUser");
            // Only the category current at return time matters; switching to 交接班 afterwards clears
            // the list instead.
            if("交接班".equals(类别.getSelectedItem())){
                // For 交接班 the poster is appended after every selection, so the receiver list
                // always includes them in addition to the chosen users.
                selectedUser.add(new u7528u6237(user.get工号(),user.get姓名()));
            }
            // Names and job numbers are joined from the same list in the same order, so the nth
            // name matches the nth job number.
            接收人.setText(listToString(selectedUser,','));
            // Writes the 接收人工号 field instead of returning a value.
            listTo接收人(selectedUser,',');
        }
    }
    /**
     * Joins the 姓名 values of list with separator to build the 接收人 text.
     */
    private String listToString(List<u7528u6237> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).get姓名()).append(separator);
        }
        // Drops the trailing separator: ["A","B"] gives "A,B". An empty list gives "".
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }
    /**
     * Same join over 工号, written straight into 接收人工号 so the job numbers sent follow the selection;
     * users with 工号 A1 and B2 give "A1,B2".
     */
    private void listTo接收人(List<u7528u6237> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).get工号()).append(separator);
        }
        接收人工号=list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * The date the picker opens at, with 1-based months; null only before initTime runs.
     */
    private Map<String, Integer> mapTime;

    private void initTime(){
        Calendar c = Calendar.getInstance();
        // Created once and then reused, so calling initTime again would reset it to today's date.
        if(mapTime == null){
            mapTime = new LinkedHashMap<String,Integer>();
        }
        mapTime.put("year", c.get(Calendar.YEAR));
        // Calendar months are 0-based, so one is added here. The map always holds 1-based months,
        // e.g. 1 for January.
        mapTime.put("month", (c.get(Calendar.MONTH)+1));
        mapTime.put("day", c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Takes a 1-based month, as stored in mapTime; the dialog is given month - 1.
     */
    private void showDatePicker(int year, int month, int day){
        // Returns without a dialog if 有效期 has not been found yet, since the callback writes to it.
        if(有效期==null){
            return;
        }
        DatePickerDialog dateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Converts the picker's 0-based month back to the 1-based form kept in mapTime.
                // The picker then reopens at the last chosen date.
                month += 1;
                mapTime.put("year", year);
                mapTime.put("month", month);
                mapTime.put("day", dayOfMonth);
                // Zero-pads single digits so the text matches yyyy-MM-dd, e.g. month 3 becomes
                // "03".
                String months = month < 10 ? ("0" + month) : (month + "");
                String days = dayOfMonth < 10 ? ("0" + dayOfMonth) : (dayOfMonth + "");
                有效期.setText(year + "-" + months + "-" + days + " ");
            }
        }, year, month - 1, day);
        dateDialog.show();
    }

    private void initData() {

    }
}
