/*
 * Lets the logged-in user change their password: the top bar's left icon closes the screen and its
 * right text submits. Submit checks the three fields locally, sends 工号, 原密码 and 新密码 through the
 * updatePassword API, and on success writes the new password into the stored usermodel JSON before
 * closing. The user object loaded in onCreate is shared by the click handler and the success
 * callback, so it must be loaded before any click.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private EditText 原密码, 新密码, 确认密码;
    private u7528u6237Bean user;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiugaimima);
        // Read once here; onClick reads its 工号, and the success path changes and re-saves this
        // same object.
        user = PubConst.getUser(this);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(this);
        top_center = findViewById(R.id.top_center);
        top_center.setText("修改密码");
        top_right = findViewById(R.id.top_right);
        top_right.setText("提交");
        top_right.setOnClickListener(this);
        原密码 = findViewById(R.id.原密码);
        新密码 = findViewById(R.id.新密码);
        确认密码 = findViewById(R.id.确认密码);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left:
                this.finish();
                break;
            case R.id.top_right:
                // Only emptiness is checked; whitespace-only input passes, and no length or
                // strength rule is applied.
                String 原密码String = 原密码.getText().toString();
                // final so the anonymous observer below can still read it when the request
                // returns.
                final String 新密码String = 新密码.getText().toString();
                if (TextUtils.isEmpty(原密码String)) {
                    PubConst.showToast(this, "原密码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(新密码String)) {
                    PubConst.showToast(this, "新密码不能为空");
                    return;
                }
                // The match uses exact equals, so one extra space makes the entries differ; 原密码 is
                // not compared with the cached user here, only sent.
                if (!新密码String.equals(确认密码.getText().toString())) {
                    PubConst.showToast(this, "两次输入的新密码不一致");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("工号", user.get工号());
                map.put("原密码", 原密码String);
                map.put("新密码", 新密码String);
                // The response is an Integer whose value onSuccess ignores, so any successful
                // response counts as a changed password.
                RxHttp.getInstance().getApi().updatePassword(map)
                        .compose(RxSchedulers.observableIO2Main(this))
                        .subscribe(new ProgressObserver<Integer>(this) {
                            @Override
                            public void onSuccess(Integer i) {
                                // 记住密码、自动登录用保存的密码
                                user.set密码(新密码String);
                                // The whole user is re-serialized with Gson and replaces the
                                // stored usermodel string, so every cached field is written back,
                                // not only 密码.
                                new SharedPreUtil(ChangePasswordActivity.this).setParam("usermodel", gson.toJson(user));
                                PubConst.showToast(ChangePasswordActivity.this, "修改成功");
                                ChangePasswordActivity.this.finish();
                            }

                            @Override
                            public void onFailure(Throwable t, String msg) {
                                // On failure the screen stays open with the typed values, so the
                                // user can correct them and submit again.
                                PubConst.showToast(ChangePasswordActivity.this, msg);
                            }
                        });
                break;
            default:
                break;
        }
    }
}
