/*
 * Edits one record received as the Serializable "bean" extra. It fills two text fields from the
 * record and checks the input when the confirm button is pressed. It then sends the changed record
 * to updateCommurecord. On success it returns the new title and content with RESULT_OK and closes.
 * A single onClick serves both the back image and the confirm button by switching on the view id.
 */
package com.brirezo.hcbapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

public class u6211u7684u53d1u5e03u4feeu6539Activity extends AppCompatActivity implements View.OnClickListener {

    private EditText 标题;
    private EditText 内容;
    private TextView 确定修改;

    /**
     * Holds the record rebuilt from the intent extras; the caller gets the edits only through the
     * result extras, not through this object.
     */
    private u5185u90e8u6c9fu901au8bb0u5f55Bean bean;

    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodefabuxiugai);
        initView();
        initData();
    }

    private void initView() {

        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(this);

        top_center = (TextView) findViewById(R.id.top_center);
        top_center.setText("我的发布修改");

        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);


        标题 = (EditText) findViewById(R.id.标题);
        内容 = (EditText) findViewById(R.id.内容);
        
        确定修改 = (TextView) findViewById(R.id.确定修改);
        确定修改.setOnClickListener(this);

    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();

        // Requires the starting intent to carry a bundle with key "bean" holding this bean type;
        // the cast relies on it.
        bean = (u5185u90e8u6c9fu901au8bb0u5f55Bean) bundle.getSerializable("bean"); //强制转换后接收数据

        标题.setText(bean.get标题());
        内容.setText(bean.get内容());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                // Closing without setResult leaves the result as RESULT_CANCELED, so the list
                // screen keeps its old values.
                finish();
                break;
            case R.id.确定修改:

                // Trimming makes whitespace-only input count as empty; the trimmed text is also
                // what gets saved.
                String title = 标题.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    PubConst.showToast(u6211u7684u53d1u5e03u4feeu6539Activity.this, "标题不能为空");
                    return;
                }

                String content = 内容.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    PubConst.showToast(u6211u7684u53d1u5e03u4feeu6539Activity.this, "内容不能为空");
                    return;
                }

                // Counts UTF-16 chars of the trimmed text: 1000 passes, 1001 is rejected before
                // any request.
                if (content.length() > 1000) {
                    PubConst.showToast(u6211u7684u53d1u5e03u4feeu6539Activity.this, "内容不能超过1000字");
                    return;
                }

                // The local record is changed before the request; if the request fails, nothing is
                // returned to the caller, so the list keeps its old values.
                bean.set标题(title);
                bean.set内容(content);
                updateCommurecord(bean);

                break;
        }
    }


    private void updateCommurecord(final u5185u90e8u6c9fu901au8bb0u5f55Bean bean) {
        RxHttp.getInstance().getApi().updateCommurecord(bean)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<Integer>(this) {
                    @Override
                    public void onSuccess(Integer integer) {

                        // The returned Integer is not checked; any successful response counts as a
                        // saved edit.
                        PubConst.showToast(u6211u7684u53d1u5e03u4feeu6539Activity.this,"修改成功");

                        Intent intent = new Intent();
                        // The keys "标题result" and "内容result" must match what the list screen reads
                        // in onActivityResult.
                        intent.putExtra("标题result", bean.get标题());
                        intent.putExtra("内容result", bean.get内容());
                        setResult(RESULT_OK, intent);
                        finish();


                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u6211u7684u53d1u5e03u4feeu6539Activity.this, errorMsg);
                    }
                });
    }

}
