/*
 * Lets the signed-in user write a study note against a training plan and submit it as a training
 * record. A plan number can come from three places: typed into the number field and looked up when
 * the field loses focus, scanned as a QR code and returned to onActivityResult, or passed in a
 * "result" extra at launch. All three go through 获取培训计划, which fills the subject, purpose,
 * lecturer and content views from the server or clears them. The top-right button checks the
 * subject and reflection, builds a record from the form and the user loaded in initView, and hands
 * it to 插入培训记录, which closes the screen on success.
 */
package com.brirezo.hcbapplication.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u57f9u8badu8ba1u5212Bean;
import com.brirezo.hcbapplication.Bean.u57f9u8badu8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.Date;

public class u5b66u4e60u7b14u8bb0Activity extends AppCompatActivity implements View.OnClickListener {

    private Gson gson = new Gson();
    /**
     * Loaded once in initView. On submit it supplies the department, name and employee number, and
     * the name is reused as the record's 输入者.
     */
    private u7528u6237Bean user;
    private Spinner 类别;
    private EditText 主题;
    private TextView 目的;
    private TextView 讲师;
    private TextView 内容;
    private EditText 感想;
    private SharedPreUtil sharedPreUtil;
    private EditText 培训编号;
    private ImageView 扫描;
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuexibiji);
        initView();

    }

    private void initView() {
        sharedPreUtil = new SharedPreUtil(this);
        // Must be loaded here, before any tap on the submit button, because onClick reads its
        // fields without a null check.
        user = PubConst.getUser(this);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(this);
        top_center = findViewById(R.id.top_center);
        top_center.setText("学习笔记");
        top_right = findViewById(R.id.top_right);
        top_right.setText("提交");
        top_right.setOnClickListener(this);

        培训编号 =  findViewById(R.id.培训编号);
        // The listener uses 主题, 目的, 讲师 and 内容, which are assigned further down. This still works
        // because the callback only runs after the view loses focus, and by then initView has
        // returned.
        培训编号.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acting only on focus loss means one lookup when the user leaves the field, not
                // one per keystroke.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(培训编号.getText().toString()))
                        获取培训计划(培训编号.getText().toString());
                    else {
                        // An emptied number field also wipes the plan details, so the form never
                        // shows an old plan next to a blank number.
                        培训编号.setText("");
                        主题.setText("");
                        目的.setText("");
                        讲师.setText("");
                        内容.setText("");
                    }
                }
            }
        });

        类别 = findViewById(R.id.类别);
        主题 =  findViewById(R.id.主题);
        目的 = findViewById(R.id.目的);
        讲师 = findViewById(R.id.讲师);
        内容 = findViewById(R.id.内容);
        感想 = findViewById(R.id.感想);
        扫描 = findViewById(R.id.扫描);
        扫描.setOnClickListener(this);

        // Another screen can open this one with a plan already chosen. Without the extra, the form
        // starts blank.
        String result = getIntent().getStringExtra("result");
        if(result != null){
            获取培训计划(result);
        }
    }

    private void 获取培训计划(String id) {
        // Input that does not parse as a number, such as "abc", throws here, shows the not-found
        // toast and returns without any request.
        try{Double.parseDouble(id);}
        catch(Exception e){
            PubConst.showToast(this, "没有找到对应的培训计划！");
            return;}
        String sql = "select * from HcbPerson..培训计划 where 计划编号  = " + id;
        RxHttp.getInstance().getApi().selectJson(sql, 2).compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<String>(this) {
                    @Override
                    public void onSuccess(String result) {
                        // The server reports no match either as null or as the literal text
                        // "null". Both cases clear every plan field and show the invalid-number
                        // toast.
                        if (result != null && !result.equals("null")) {
                            u57f9u8badu8ba1u5212Bean bean = PubConst.getGson().fromJson(result, u57f9u8badu8ba1u5212Bean.class);
                            // The number field is rewritten from the returned plan, so it holds
                            // the same value that submit will later parse.
                            培训编号.setText(String.valueOf(bean.get计划编号()));
                            主题.setText(bean.get主题());
                            讲师.setText(bean.get讲师());
                            目的.setText(bean.get目的());
                            内容.setText(bean.get内容());
                        } else {
                            培训编号.setText("");
                            主题.setText("");
                            目的.setText("");
                            讲师.setText("");
                            内容.setText("");
                            PubConst.showToast(u5b66u4e60u7b14u8bb0Activity.this, "输入的编号无效");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        PubConst.showToast(u5b66u4e60u7b14u8bb0Activity.this, msg);
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // On API 23 and later, camera access must be granted at runtime. If it is missing,
            // request code 1 routes the user's answer to onRequestPermissionsResult, which opens
            // the scanner once access is granted. Older versions open the scanner directly.
            case R.id.扫描:
                // 申请权限
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // 检查权限
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // 申请CAMERA权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        Intent intent = new Intent(this, CaptureActivity.class);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.top_left:
                this.finish();
                break;
            // Checks run in order, and the first failure shows a toast and returns, so nothing is
            // sent.
            case R.id.top_right:
                String 主题String = 主题.getText().toString() ;
                if(TextUtils.isEmpty(主题String)){
                    PubConst.showToast(this, "主题不能为空");
                    return;
                }
                // The reflection is trimmed before its length is measured, and the length must
                // fall in 20..1000 characters inclusive. For example, 19 characters is rejected,
                // 20 passes, and 1001 is rejected.
                String 感想String = 感想.getText().toString().trim();
                if(TextUtils.isEmpty(感想String)){
                    PubConst.showToast(this, "内容不能为空");
                    return;
                }
                if(感想String.length()> 1000){
                    PubConst.showToast(this, "感想不能超过1000字");
                    return;
                }
                if(感想String.length()< 20){
                    PubConst.showToast(this, "感想不能少于20字");
                    return;
                }
                String 类别String = 类别.getSelectedItem().toString();
                String 培训编号String = 培训编号.getText().toString();
                u57f9u8badu8bb0u5f55Bean 培训记录 = new u57f9u8badu8bb0u5f55Bean();
                培训记录.set类别(类别String);
                // The plan number is optional: an empty field leaves it unset. Text that is not an
                // integer stops the submission, while "12" is stored as 12.
                if(!TextUtils.isEmpty(培训编号String)) {
                    try {
                        培训记录.set计划编号(Integer.parseInt(培训编号String));
                    } catch (NumberFormatException e) {
                        PubConst.showToast(this, "输入的编号无效");
                        return;
                    }
                }
                培训记录.set主题(主题String);
                培训记录.set部门(user.get部门());
                培训记录.set姓名(user.get姓名());
                培训记录.set工号(user.get工号());
                // Sign-in time and entry date both take the device clock at the moment of
                // submission.
                培训记录.set签到时间(new Date());
                培训记录.set内容(感想String);
                培训记录.set输入者(user.get姓名());
                培训记录.set输入日期(new Date());
                插入培训记录(培训记录);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the camera request made in onClick. An empty grant array, which Android
        // uses when the request is interrupted, counts as denied.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, 1);
            } else {
                //提示用户手动打开权限
                Toast.makeText(this, "请打开相机权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a reply without extras is ignored, and the form stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }
        // Only result type 1 is handled. Its string goes through the same numeric check and lookup
        // as typed input.
        int type = extras.getInt("result_type");
        switch (type) {
            case 1:
                String result = extras.getString("result_string");
                获取培训计划(result);
                break;
            default:
                break;
        }

    }
    /**
     * The server replies with an Integer. Exactly 1 is treated as success and closes the screen;
     * any other value keeps the form open so the user can retry. Request errors show the message
     * from the observer.
     */
    private void 插入培训记录(u57f9u8badu8bb0u5f55Bean bean) {
        RxHttp.getInstance().getApi()
                .TrainingRecordInsert(bean)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<Integer>(this) {
                    @Override
                    public void onSuccess(Integer i) {
                        if(i == 1){
                            PubConst.showToast(u5b66u4e60u7b14u8bb0Activity.this, "提交成功");
                            u5b66u4e60u7b14u8bb0Activity.this.finish();
                        } else {
                            PubConst.showToast(u5b66u4e60u7b14u8bb0Activity.this, "提交失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        PubConst.showToast(u5b66u4e60u7b14u8bb0Activity.this, msg);
                    }
                });

    }
}
