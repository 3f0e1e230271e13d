/*
 * Lists video servers for the inside or outside network, lets a permitted user pick one, logs in
 * through the network SDK and opens the live-view screen. The server list is fetched on a worker
 * thread via PubConst.callWebService and delivered to the Handler, which replaces aList and
 * refreshes the adapter. A click copies the chosen server's address, port and credentials into
 * fields that the background LoginTask then reads. On success, the login handle and device info
 * are stored in NetSDKApplication for the next screen. The SDK is set up in onCreate and cleaned
 * up in onDestroy, with logouts on every resume and on destroy.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.Bean.u89c6u9891u76d1u63a7_u90e8u95e8Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u89c6u9891u76d1u63a7_u90e8u95e82Adapter;
import com.brirezo.hcbapplication.netsdk.DialogProgress;
import com.brirezo.hcbapplication.netsdk.IPLoginModule;
import com.brirezo.hcbapplication.netsdk.NetSDKApplication;
import com.brirezo.hcbapplication.netsdk.NetSDKLib;
import com.brirezo.hcbapplication.netsdk.ToolKits;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class u89c6u9891u76d1u63a7_u90e8u95e82Activity extends AppCompatActivity {

    private u7528u6237Bean user;
    private List<u89c6u9891u76d1u63a7_u90e8u95e8Bean> aList = new ArrayList<>();
    private ListView mListView;
    private int type;

    private TextView top_center;
    private ImageView top_left;
    private Switch top_right;

    public u89c6u9891u76d1u63a7_u90e8u95e82Adapter adapter;
    /**
     * Connection details of the last clicked server. They are written on the main thread just
     * before LoginTask.execute and read by doInBackground.
     */
    private String address;
    private String username;
    private String password;
    private String port;
    /**
     * true selects the inside-network ip/port and request label 0. The switch shows the opposite
     * state: checked means outside.
     */
    private boolean isInner;
    private Resources res;
    private DialogProgress mDialogProgress;
    private NetSDKApplication app;
    private IPLoginModule mLoginModule;
    private LoginTask loginTask = null;

    private Gson gson = new Gson();


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipingjiankong_bumen2);
        // The SDK is set up before any login module is used and is paired with cleanup in
        // onDestroy.
        NetSDKLib.getInstance().init();
        initView();
        app = (NetSDKApplication) getApplication();
        mDialogProgress = new DialogProgress(this);
        mLoginModule = new IPLoginModule();
        res = getResources();
        user = PubConst.getUser(this);
        // The request starts before the adapter is created. Its reply is handled on the main
        // thread after onCreate, when adapter is already set.
        initData();
        adapter = new u89c6u9891u76d1u63a7_u90e8u95e82Adapter(u89c6u9891u76d1u63a7_u90e8u95e82Activity.this, R.layout.item_shipinjiankong_bumen, aList);
        top_right.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    PubConst.showToast(u89c6u9891u76d1u63a7_u90e8u95e82Activity.this, "已切换到外网模式");
                    isInner = false;
                }else {
                    PubConst.showToast(u89c6u9891u76d1u63a7_u90e8u95e82Activity.this, "已切换到内网模式");
                    isInner = true;
                }
                // Refetches the list for the new mode. The updateView right after shows the
                // current list until the handler delivers the new one.
                initData();
                adapter.updateView(aList);
            }
        });
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, final int position, long id) {
                u89c6u9891u76d1u63a7_u90e8u95e8Bean bean = aList.get(position);
                // Access is granted when the user's 工号 equals one of two fixed values, or when the
                // bean's 负责人 text contains the user's 姓名 as a substring.
                if("05026957".equals(user.get工号()) || bean.get负责人().contains(user.get姓名()) || "700677".equals(user.get工号())  ){
                    PubConst.saveAppVisit(u89c6u9891u76d1u63a7_u90e8u95e82Activity.this,"工厂实况","视频监控",bean.get监控名称());
                    // The current network mode decides which ip/port pair is used for the login.
                    if(isInner){
                        address = bean.get内网ip();
                        port = bean.get内网port();
                    }else {
                        address = bean.get外网ip();
                        port = bean.get外网port();
                    }
                    username = bean.get账号();
                    password = bean.get密码();

                    // The server name goes into the task and is forwarded to the detail screen as
                    // "deptname".
                    loginTask = new LoginTask(bean.get监控名称());
                    loginTask.execute();

                }else {
                    PubConst.showToast(u89c6u9891u76d1u63a7_u90e8u95e82Activity.this, "您暂无权限查看这个监控");
                }
            }
        });

    }

    private void initView()  {
        mListView = findViewById(R.id.lv_shipingjiankong_bumen);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText("视频监控");
        top_right = findViewById(R.id.top_right);
        // Defaults to false, the outside network, when the extra is absent. The switch is then
        // shown checked.
        isInner = getIntent().getBooleanExtra("isInner", false);
        top_right.setChecked(!isInner);
    }

    private List<u89c6u9891u76d1u63a7_u90e8u95e8Bean> initData()
    {
        final Map<String, Object> params = new LinkedHashMap<>();
        // Label 0 asks for inside-network servers and 1 for outside ones.
        params.put("label", isInner ? 0 : 1);

        // 在子线程请求，应答由 handler 填入列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                PubConst.callWebService("getVideoServers", params, handler);
            }
        }).start();
        // Returns aList before any reply arrives. The callers ignore the value.
        return aList;
    }

    // 将网络SDK的登录错误码转换为提示文字
    public static String getErrorCode(Resources res, int errorCode) {
        switch (errorCode) {
            case -2147483548:
                return res.getString(R.string.NET_LOGIN_ERROR_PASSWORD);
            case -2147483547:
                return res.getString(R.string.NET_LOGIN_ERROR_USER);
            case -2147483546:
                return res.getString(R.string.NET_LOGIN_ERROR_TIMEOUT);
            case -2147483545:
                return res.getString(R.string.NET_LOGIN_ERROR_RELOGGIN);
            case -2147483544:
                return res.getString(R.string.NET_LOGIN_ERROR_LOCKED);
            case -2147483543:
                return res.getString(R.string.NET_LOGIN_ERROR_BLACKLIST);
            case -2147483542:
                return res.getString(R.string.NET_LOGIN_ERROR_BUSY);
            case -2147483541:
                return res.getString(R.string.NET_LOGIN_ERROR_CONNECT);
            case -2147483540:
                return res.getString(R.string.NET_LOGIN_ERROR_NETWORK);
            case -2147483562:
                return res.getString(R.string.NET_USER_FLASEPWD_TRYTIME);
            default:
                return res.getString(R.string.NET_ERROR);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    type = 0;
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u89c6u9891u76d1u63a7_u90e8u95e82Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u89c6u9891u76d1u63a7_u90e8u95e82Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1;
                    aList = gson.fromJson((String) msg.obj, new TypeToken<List<u89c6u9891u76d1u63a7_u90e8u95e8Bean>>(){}.getType());
                    // Gson yields null for an empty or "null" body. An empty list is put in its
                    // place so that the adapter and aList.get in onItemClick never get null.
                    if (aList == null) aList = new ArrayList<>();
                    adapter.updateView(aList);

                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling the pending login means its onPostExecute is not run against the closing
        // activity.
        if (null != loginTask) {
            loginTask.cancel(true);
        }
        if (null != mLoginModule) {
            // Logs out before the SDK cleanup below. The module reference is cleared afterwards.
            mLoginModule.logout();
            mLoginModule = null;
        }
        NetSDKLib.getInstance().cleanup();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Drops any session left from an earlier login each time the screen is shown, for example
        // after returning from the detail screen. mLoginModule is non-null here because it is set
        // in onCreate and only cleared in onDestroy.
        mLoginModule.logout();
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Shows a cancelable spinner and logs in off the main thread, then stores the session or shows
     * the mapped error on the main thread. Cancelling the dialog cancels the task, so
     * onPostExecute is skipped.
     */
    private class LoginTask extends AsyncTask<String, Void, Boolean> {
        private String deptname;

        public LoginTask(String deptname){
            this.deptname = deptname;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mDialogProgress.setMessage("登陆设备中...");
            mDialogProgress.setSpinnerType(ProgressDialog.STYLE_SPINNER);
            mDialogProgress.setCancelable(true);
            mDialogProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LoginTask.this.cancel(true);
                }
            });
            mDialogProgress.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Reads address, port, username and password from the activity fields rather than from
            // params, which is why execute() is called with no arguments.
            return mLoginModule.login(address, port, username, password);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mDialogProgress.dismiss();

            if (result) {
                // 保存登录句柄
                u89c6u9891u76d1u63a7_u90e8u95e82Activity.this.app.setLoginHandle(mLoginModule.getLoginHandle());

                // 保存设备信息
                u89c6u9891u76d1u63a7_u90e8u95e82Activity.this.app.setDeviceInfo(mLoginModule.getDeviceInfo());
                Intent intent = new Intent(u89c6u9891u76d1u63a7_u90e8u95e82Activity.this, u89c6u9891u76d1u63a7_u8be6u60c5Activity.class);
                intent.putExtra("deptname", deptname);
                startActivity(intent);
            } else {
                // On failure, the module's last error code is turned into text through
                // getErrorCode.
                ToolKits.showMessage(u89c6u9891u76d1u63a7_u90e8u95e82Activity.this,
                        getErrorCode(getResources(), mLoginModule.errorCode()));
            }
        }
    }
}
