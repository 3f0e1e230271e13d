/*
 * Shows one button per area, checks the signed-in user's department and 权限 level for the tapped
 * area, then logs in to that area's device on a background task and opens the detail screen.
 * onClick fills the shared address and password fields and starts a LoginTask, whose
 * doInBackground reads those fields through the shared IPLoginModule. On success the login handle
 * and device info are handed to NetSDKApplication before the next activity starts. The SDK library
 * is initialised in onCreate before any login and cleaned up in onDestroy only after the module
 * has logged out, and onResume logs out again each time the screen comes back into view.
 */
package com.brirezo.hcbapplication.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.netsdk.DialogProgress;
import com.brirezo.hcbapplication.netsdk.IPLoginModule;
import com.brirezo.hcbapplication.netsdk.NetSDKApplication;
import com.brirezo.hcbapplication.netsdk.NetSDKLib;
import com.brirezo.hcbapplication.netsdk.ToolKits;
import com.brirezo.hcbapplication.utils.PubConst;

public class u89c6u9891u76d1u63a7_u90e8u95e8Activity extends AppCompatActivity {
    /**
     * Port and username are the same for every device; only address and password change per
     * button.
     */
    private String port = "37777";
    /**
     * Written by onClick just before a LoginTask starts and read later by that task on its worker
     * thread, so the values always belong to the most recent permitted tap.
     */
    private String address;
    private String username = "admin";
    private String password;
    private NetSDKApplication app;
    /**
     * Replaced on every permitted tap, so onDestroy can cancel only the latest task.
     */
    LoginTask loginTask = null;
    private IPLoginModule mLoginModule;
    private DialogProgress mDialogProgress;
    private Resources res;
    private u7528u6237Bean user;
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    /**
     * Read from the "isInner" extra, false when the extra is absent.
     */
    private boolean isInner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipinjiankong);
        // The SDK must be initialised before the login module is used; onDestroy pairs this with
        // cleanup.
        NetSDKLib.getInstance().init(); //初始化sdk库
        initView();
        app = (NetSDKApplication) this.getApplication();
        mDialogProgress = new DialogProgress(this);
        mLoginModule = new IPLoginModule();
        res = this.getResources();
        // onClick reads this user's department and 权限 without a null check, so a user must be
        // available here.
        user = PubConst.getUser(this);
        isInner = getIntent().getBooleanExtra("isInner",false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling a pending login first means AsyncTask will not call its onPostExecute, so the
        // detail screen cannot be started after this activity is gone.
        if (loginTask != null) {
            loginTask.cancel(true);
        }
        // Logout runs before SDK cleanup so the session is closed while the library is still
        // initialised; nulling the field marks the module as released.
        if ( mLoginModule != null) {
            mLoginModule.logout();
            mLoginModule = null;
        }

        NetSDKLib.getInstance().cleanup(); //清理sdk库
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and again every time the user returns, for example back from the
        // detail screen, so the previous device session is closed before another tap logs in.
        // mLoginModule is always set in onCreate, so it is non-null here.
        mLoginModule.logout();
        super.onResume();
    }

    @Override  //标题点击事件
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    //初始化标题彩值
    private void initView(){
        // The left icon acts as back, and the right slot is made INVISIBLE so it keeps its layout
        // space but shows nothing.
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText("视频监控");
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
    }

    /**
     * Every case follows one sequence: check access against the area's owning department, show a
     * toast and stop if refused, otherwise set the device address and password and start a
     * LoginTask labelled with the area name, which the detail screen receives as "deptname".
     * Several areas, such as 锅炉, 新锅炉, 纯水二车间, 酸库 and 环保车间, are checked against 环保一车间 rather than a
     * department of their own name. A view id not listed here does nothing.
     */
    public void onClick(View view) {
        // quanxian is unboxed inside checkPermission, so a null 权限 would throw
        // NullPointerException there.
        Integer quanxian = user.get权限();
        String deptname = user.get部门();
        switch (view.getId()){
            case R.id.硝酸铵钙二期:
                if (!checkPermission("环保二车间", deptname, quanxian)) {
                    PubConst.showToast(this, "您暂无权限浏览");
                    return;
                }
                address = "192.168.2.244";
                password = "DEVICE_PASSWORD_1";
                loginTask = new LoginTask("硝酸铵钙二期");
                loginTask.execute();
                break;
            case R.id.锅炉:
                if (!checkPermission("环保一车间", deptname, quanxian)) {
                    PubConst.showToast(this, "您暂无权限浏览");
                    return;
                }
                address = "192.168.176.119";
                password = "DEVICE_PASSWORD_1";
                loginTask = new LoginTask("锅炉");
                loginTask.execute();
                break;
            case R.id.新锅炉:
                if (!checkPermission("环保一车间", deptname, quanxian)) {
                    PubConst.showToast(this, "您暂无权限浏览");
                    return;
                }
                address = "192.168.176.244";
                password = "DEVICE_PASSWORD_1";
                loginTask = new LoginTask("新锅炉");
                loginTask.execute();
                break;
            case R.id.腐蚀一车间:
                if (!checkPermission("腐蚀一车间", deptname, quanxian)) {
                    PubConst.showToast(this, "您暂无权限浏览");
                    return;
                }
                address = "192.168.2.251";
                password = "DEVICE_PASSWORD_2";
                loginTask = new LoginTask("腐蚀一车间");
                loginTask.execute();
                break;
            case R.id.腐蚀五车间:
                if (!checkPermission("腐蚀五车间", deptname, quanxian)) {
                    PubConst.showToast(this, "您暂无权限浏览");
                    return;
                }
                address = "192.168.175.199";
                password = "DEVICE_PASSWORD_1";
                loginTask = new LoginTask("腐蚀五车间");
                loginTask.execute();
                break;
            case R.id.腐蚀四车间监控一:
                if (!checkPermission("腐蚀四车间", deptname, quanxian)) {
                    PubConst.showToast(this, "您暂无权限浏览");
                    return;
                }
                address = "192.168.175.98";
                password = "DEVICE_PASSWORD_1";
                loginTask = new LoginTask("腐蚀四车间监控一");
                loginTask.execute();
                break;
            case R.id.腐蚀四车间监控二:
                if (!checkPermission("腐蚀四车间", deptname, quanxian)) {
                    PubConst.showToast(this, "您暂无权限浏览");
                    return;
                }
                address = "192.168.175.99";
                password = "DEVICE_PASSWORD_1";
                loginTask = new LoginTask("腐蚀四车间监控二");
                loginTask.execute();
                break;
            case R.id.腐蚀四车间监控三:
                if (!checkPermission("腐蚀四车间", deptname, quanxian)) {
                    PubConst.showToast(this, "您暂无权限浏览");
                    return;
                }
                address = "192.168.175.100";
                password = "DEVICE_PASSWORD_1";
                loginTask = new LoginTask("腐蚀四车间监控三");
                loginTask.execute();
                break;
            case R.id.纯水二车间:
                if (!checkPermission("环保一车间", deptname, quanxian)) {
                    PubConst.showToast(this, "您暂无权限浏览");
                    return;
                }
                address = "192.168.175.244";
                password = "DEVICE_PASSWORD_2";
                loginTask = new LoginTask("纯水二车间");
                loginTask.execute();
                break;
            case R.id.酸库:
                if (!checkPermission("环保一车间", deptname, quanxian)) {
                    PubConst.showToast(this, "您暂无权限浏览");
                    return;
                }
                address = "192.168.2.108";
                password = "DEVICE_PASSWORD_1";
                loginTask = new LoginTask("酸库");
                loginTask.execute();
                break;
            case R.id.安环科:
                if (!checkPermission("安环科", deptname, quanxian)) {
                    PubConst.showToast(this, "您暂无权限浏览");
                    return;
                }
                password = "DEVICE_PASSWORD_1";
                loginTask = new LoginTask("安环科");
                loginTask.execute();
                break;
            case R.id.化成车间:
                if (!checkPermission("化成车间", deptname, quanxian)) {
                    PubConst.showToast(this, "您暂无权限浏览");
                    return;
                }
                address = "192.168.2.247";
                password = "DEVICE_PASSWORD_1";
                loginTask = new LoginTask("化成车间");
                loginTask.execute();
                break;
            case R.id.环保车间:
                if (!checkPermission("环保一车间", deptname, quanxian)) {
                    PubConst.showToast(this, "您暂无权限浏览");
                    return;
                }
                address = "192.168.2.245";
                password = "DEVICE_PASSWORD_1";
                loginTask = new LoginTask("环保车间");
                loginTask.execute();
                break;
        }
    }

    //本部门权限≥900，安环科/设备科/技术科权限≥300，其他部门权限≥1500 可浏览
    private boolean checkPermission(String targetDept, String deptname, Integer quanxian) {
        // Returns true at once for a member of targetDept with at least 900. Otherwise, since &&
        // binds tighter than ||, the next test reads (department is none of 安环科, 设备科, 技术科) ||
        // quanxian < 300: those three departments pass with 300 or more, everyone else needs 1500.
        // Example: a 腐蚀一车间 user with 800 asking for 腐蚀一车间 fails the first test, enters the second
        // as an outside department and gets 800 >= 1500, false; a 设备科 user with 300 skips both and
        // gets true.
        if (targetDept.equals(deptname) && quanxian >= 900) {
            return true;
        }
        if (!"安环科".equals(deptname) && !"设备科".equals(deptname) && !"技术科".equals(deptname)
                || quanxian < 300) {
            return quanxian >= 1500;
        }
        return true;
    }

    /**
     * Logs in off the UI thread while a cancelable spinner is shown; deptname is only carried
     * through to the detail screen, and the device target is taken from the activity's address and
     * password fields rather than from execute's arguments.
     */
    private class LoginTask extends AsyncTask<String, Void, Boolean> {

        private String deptname;

        public LoginTask(String deptname) {
            this.deptname = deptname;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialogProgress.setMessage("登陆设备中...");
            mDialogProgress.setSpinnerType(ProgressDialog.STYLE_SPINNER);
            mDialogProgress.setCancelable(true);
            // Backing out of the dialog cancels the task with interruption, after which AsyncTask
            // calls onCancelled instead of onPostExecute, so no screen opens and no error is
            // shown.
            mDialogProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    cancel(true);
                }
            });
            mDialogProgress.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Blocks the worker thread until the login call returns; onPostExecute then reads the
            // handle, device info or error code from the same module.
            return mLoginModule.login(address, port, username, password);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the UI thread, and the dialog is dismissed for both outcomes.
            mDialogProgress.dismiss();
            if (result) {
                // The handle and device info are stored in the application object before the next
                // activity starts, so they are in place when it opens.
                app.setLoginHandle(mLoginModule.getLoginHandle()); //设置登录句柄
                app.setDeviceInfo(mLoginModule.getDeviceInfo()); //设置设备信息
                Intent viewIntent = new Intent(u89c6u9891u76d1u63a7_u90e8u95e8Activity.this, u89c6u9891u76d1u63a7_u8be6u60c5Activity.class);
                viewIntent.putExtra("deptname",deptname);
                startActivity(viewIntent);
            } else {
                // On failure the module's last error code is turned into a user-facing message by
                // getErrorCode.
                ToolKits.showMessage(u89c6u9891u76d1u63a7_u90e8u95e8Activity.this, getErrorCode(u89c6u9891u76d1u63a7_u90e8u95e8Activity.this.getResources(), mLoginModule.errorCode()));
            }
        }
    }

    //登录错误码转换为提示信息
    public static String getErrorCode(Resources res, int nError) {
        // Starts from the generic NET_ERROR string and replaces it only for the listed SDK codes;
        // any other value keeps the generic text. Static and given Resources, so it needs no
        // activity instance.
        String szErrorInfo = res.getString(R.string.NET_ERROR);
        switch (nError) {
            case -2147483548:
                szErrorInfo = res.getString(R.string.NET_LOGIN_ERROR_PASSWORD);
                break;
            case -2147483547:
                szErrorInfo = res.getString(R.string.NET_LOGIN_ERROR_USER);
                break;
            case -2147483546:
                szErrorInfo = res.getString(R.string.NET_LOGIN_ERROR_TIMEOUT);
                break;
            case -2147483545:
                szErrorInfo = res.getString(R.string.NET_LOGIN_ERROR_RELOGGIN);
                break;
            case -2147483544:
                szErrorInfo = res.getString(R.string.NET_LOGIN_ERROR_LOCKED);
                break;
            case -2147483543:
                szErrorInfo = res.getString(R.string.NET_LOGIN_ERROR_BLACKLIST);
                break;
            case -2147483542:
                szErrorInfo = res.getString(R.string.NET_LOGIN_ERROR_BUSY);
                break;
            case -2147483541:
                szErrorInfo = res.getString(R.string.NET_LOGIN_ERROR_CONNECT);
                break;
            case -2147483540:
                szErrorInfo = res.getString(R.string.NET_LOGIN_ERROR_NETWORK);
                break;

            case -2147483562:
                szErrorInfo = res.getString(R.string.NET_USER_FLASEPWD_TRYTIME);
                break;
            default:
                break;
        }

        return szErrorInfo;
    }


}
