/*
 * Login screen: on start it pings a host to set NetSDKApplication.is外网, then loads any saved user
 * record from shared preferences. With no record it shows the privacy popup. With a remembered,
 * logged-in record it refills the fields and submits them at once. The login button checks both
 * fields and calls ClickLogin, which posts account and password through RxHttp. On success the
 * returned record is saved back as JSON under "usermodel" and MainActivity opens, except on the
 * external network when the record's 外网 flag is not true.
 */
package com.brirezo.hcbapplication.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.listener.PhoneListener;
import com.brirezo.hcbapplication.netsdk.NetSDKApplication;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.MyUtils;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;
import com.brirezo.hcbapplication.widget.PrivacyPop;

/**
 * Serves as the click listener for the login and privacy views and as the PhoneListener given to
 * PrivacyPop.
 */
public class u767bu5f55Activity extends Activity implements View.OnClickListener, PhoneListener {
    private Gson gson = new Gson();
    private SharedPreUtil sharedPreUtil;

    private EditText et_account, et_pwd;
    private CheckBox isAgree, isRemember;
    private TextView login_privacy, login_login;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are ignored there.
     */
    private static final int Permission_OK = 9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);

        // The ping runs synchronously, so onCreate waits for it; ClickLogin reads the stored
        // result later to decide whether the 外网 flag is required.
        NetSDKApplication.is外网 = isExternalNetwork();

        sharedPreUtil = new SharedPreUtil(this);

        et_account = (EditText) findViewById(R.id.login_account);
        et_pwd = (EditText) findViewById(R.id.login_pwd);
        isRemember = (CheckBox) findViewById(R.id.login_rember);
        isAgree = (CheckBox) findViewById(R.id.login_agree);

        login_privacy = (TextView) findViewById(R.id.login_privacy);
        login_login = (TextView) findViewById(R.id.login_login);
        login_login.setOnClickListener(this);
        login_privacy.setOnClickListener(this);

        // Must come after the views are bound, because initUser fills them and may call
        // ClickLogin, which reads them.
        initUser();
    }

    /**
     * Reached only when no saved record exists; outside taps don't close it, and registering this
     * activity lets its Phone callback tick the agree box.
     */
    private void showHelp() {
        PrivacyPop help = new PrivacyPop(this);
        help.setOutSideDismiss(false);
        help.showPopupWindow();
        help.setListener(this);
    }

    /**
     * 安卓6.0版本的定位权限申请
     **/
    private void mayRequestPermission() {
        //6.0以下不需要申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //请求多个权限
            String[] permission = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            //先检查
            int check1 = ContextCompat.checkSelfPermission(this, permission[0]);
            // The request is skipped only if both location permissions are granted; if either is
            // missing, both are requested together.
            int check2 = ContextCompat.checkSelfPermission(this, permission[1]);
            //是否被允许
            if (check1 != PackageManager.PERMISSION_GRANTED || check2 != PackageManager.PERMISSION_GRANTED) {
                //弹出申请的框
                ActivityCompat.requestPermissions(this, permission, Permission_OK);
            } else {
                //说明允许了权限
                initUser();
            }
        } else {
            //6.0以下说明不需要动态申请权限 可以直接进行下一步
            initUser();
        }
    }

    /**
     * 请求权限的回调 第一个参数是我们自己写的唯一识别码
     **/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, so a grant of coarse location alone counts as success;
        // on refusal both dialog buttons finish the activity, one after opening this app's
        // settings page.
        if (requestCode == Permission_OK) {  //匹配是我们刚刚申请的权限码 说明是这里的回调
            //这里只检查返回数组里的第一个权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //拿到这个权限后 进行下一步操作
                initUser();
            } else {

                //如果不允许 弹框 进设置界面进行手动打开
                MyUtils.getConfirm(u767bu5f55Activity.this, "提示", "只有获取定位权限，才能正常使用")
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //去进入系统的设置界面
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A package URI with this app's name makes the settings screen
                                // open this app's own details page.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create()
                        .show();
            }
        }
    }

    /**
     * Returns at once below Android 8.0, where canRequestPackageInstalls does not exist; otherwise
     * opens the settings page only while the app may not yet request installs.
     */
    private void canRequestPackageInstalls() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        if (!isHasInstallPermissionWithO(this))
            startInstallPermissionSettingActivity(this);
    }

    //    未知应用安装权限
    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        // A null context is read as having no install permission.
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        //8.0 引导用户开启允许未知来源应用安装权限
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }
        context.startActivity(intent);
        PubConst.showToast(context, "请打开未知应用安装权限");
    }

    //    读取已保存的用户信息
    private void initUser() {
        // Holds the JSON written by onSuccess; an empty result means no login has succeeded yet.
        String json = (String) sharedPreUtil.getParam("usermodel", "");
        if (!json.isEmpty()) {
            u7528u6237Bean userBean = gson.fromJson(json, u7528u6237Bean.class);
            // Account and password are restored only when remember was saved as true, but both
            // checkboxes always take the saved flags.
            if (userBean.is记住密码()) {
                et_account.setText(userBean.get工号());
                et_pwd.setText(userBean.get密码());
            }
            isRemember.setChecked(userBean.is记住密码());
            isAgree.setChecked(userBean.is同意协议());
            // Auto-login needs both flags; since remember being true means the fields were just
            // filled, ClickLogin sends the saved account and password, and the agree box was set
            // from the saved flag above.
            if (userBean.is记住密码() && userBean.is登录状态()) {
                ClickLogin();
            }
        } else {
            showHelp();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_login:
                // Account is checked first, so with both fields empty only the account toast
                // shows.
                if (et_account.getText().toString().isEmpty()) {
                    PubConst.showToast(u767bu5f55Activity.this, "工号不能为空");
                } else {
                    if (et_pwd.getText().toString().isEmpty()) {
                        PubConst.showToast(u767bu5f55Activity.this, "密码不能为空");
                    } else {
                        ClickLogin();
                    }
                }
                break;
            case R.id.login_privacy:
                startActivity(new Intent(u767bu5f55Activity.this, WebActivity.class));
                break;
        }
    }

    /**
     * Because the agreement check sits here, both the button path and auto-login stop with a toast
     * while the box is unticked.
     */
    private void ClickLogin() {
        if (!isAgree.isChecked()) {
            PubConst.showToast(u767bu5f55Activity.this, "请先同意用户隐私协议");
            return;
        }
        System.out.println("登录网络：" + NetSDKApplication.is外网);
        u7528u6237Bean model = new u7528u6237Bean();
        model.set工号(et_account.getText().toString());
        model.set密码(et_pwd.getText().toString());
        // The request bean carries only the two typed fields; the bean returned by the server is
        // what gets saved.
        RxHttp.getInstance().getApi().login(model).compose(RxSchedulers.<u7528u6237Bean>observableIO2Main(u767bu5f55Activity.this))
                .subscribe(new ProgressObserver<u7528u6237Bean>(u767bu5f55Activity.this) {
                    @Override
                    public void onSuccess(u7528u6237Bean bean) {
                        // The server record is stored with local flags laid over it: remember
                        // follows the checkbox, while logged-in and agreed are forced true, which
                        // lets initUser auto-login next launch when remember is ticked.
                        bean.set记住密码(isRemember.isChecked());
                        bean.set登录状态(true);
                        bean.set同意协议(true);
                        sharedPreUtil.setParam("usermodel", gson.toJson(bean));
                        // The record is saved before this check, so its flags are stored whichever
                        // branch runs.
                        if (NetSDKApplication.is外网) {
                            // A null 外网 value counts as no access; only an explicit true opens
                            // MainActivity and finishes this screen.
                            if (bean.get外网() != null && bean.get外网()) {
                                Intent intent = new Intent(u767bu5f55Activity.this, MainActivity.class);
                                u767bu5f55Activity.this.startActivity(intent);
                                u767bu5f55Activity.this.finish();
                            } else {
                                PubConst.showToast(u767bu5f55Activity.this, "您暂无外网访问权限");
                            }
                        } else {
                            Intent intent = new Intent(u767bu5f55Activity.this, MainActivity.class);
                            u767bu5f55Activity.this.startActivity(intent);
                            u767bu5f55Activity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // Shows the message ProgressObserver hands over for the failure.
                        PubConst.showToast(u767bu5f55Activity.this, msg);
                    }
                });
    }

    // 内网地址 ping 不通时视为外网
    private boolean isExternalNetwork() {
        // Starting at 0 means that if exec or waitFor throws, the method returns false and the
        // device is treated as internal.
        int exitCode = 0;
        try {
            // -c 1 sends one probe and -w 1 caps the run at about one second; the host comes from
            // PubConst.local.
            Process process = Runtime.getRuntime().exec("ping -c 1 -w 1 " + PubConst.local("192.168.175.3"));
            exitCode = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("启动网络：" + exitCode);
        // ping exits 0 only when a reply arrives; any other code, such as 1 for no reply or 2 for
        // an error, returns true.
        return !(exitCode == 0);
    }

    /**
     * The phone string is ignored; the callback alone is taken as acceptance and ticks the agree
     * box.
     */
    @Override
    public void Phone(String phone) {
        isAgree.setChecked(true);
    }
}
