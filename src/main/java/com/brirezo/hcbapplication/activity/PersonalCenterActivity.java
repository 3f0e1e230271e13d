/*
 * Shows the signed-in user's profile fields and offers four actions through gerenzhongxin_onClick,
 * each of which is logged with PubConst.saveAppVisit before it runs. The update check calls
 * PubConst.callWebService on a worker thread. handler1 then takes the reply on the main thread,
 * parses it with Gson, and shows either the upgrade dialog or an up-to-date toast. The help action
 * opens HelpPop, which hands the chosen number back through Phone. Phone stores that number in
 * phoneNum before calling CallPhone, so onRequestPermissionsResult can dial the same number once
 * CALL_PHONE is granted.
 */
package com.brirezo.hcbapplication.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.app.updater.AppUpdater;
import com.brirezo.hcbapplication.Bean.NewVersionBean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.listener.PhoneListener;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.widget.HelpPop;

import java.util.List;

/**
 * Implements PhoneListener so that HelpPop can deliver the number the user picks straight into
 * Phone.
 */
public class PersonalCenterActivity extends AppCompatActivity implements  PhoneListener {
    private TextView 工号, 姓名, 部门, 职务, 工种, 出生日期, 进厂日期;
    private TextView versionName;
    private TextView top_right;
    private ImageView top_left;
    private TextView top_center;
    /**
     * Loaded once in onCreate. initView dereferences it without a null check, so it must be
     * non-null by then.
     */
    private u7528u6237Bean user;
    /**
     * Written by Phone and read later by onRequestPermissionsResult, because the permission answer
     * arrives asynchronously and no longer has the original argument.
     */
    private String  phoneNum;

    private Gson gson = new Gson();
    private int type;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there looks up views
        // in this layout.
        setContentView(R.layout.activity_gerenzhongxin);
        // 获取当前用户
        this.user = PubConst.getUser(this);
        //  初始化数据
        this.initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 一个返回和头部控制
        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        // 设置标题
        top_center.setText("个人中心与帮助");
        top_right = (TextView) findViewById(R.id.top_right);
        // 不显示
        top_right.setVisibility(View.INVISIBLE);


        // 一个个赋值给TextView页面
        System.out.println("user测试" + user.toString());
        // Each profile TextView is looked up and filled from the matching getter on user, in a
        // fixed one-to-one pairing.
        工号 = (TextView) findViewById(R.id.工号);
        工号.setText(user.get工号());
        姓名 = (TextView) findViewById(R.id.姓名);
        姓名.setText(user.get姓名());
        部门 = (TextView) findViewById(R.id.部门);
        部门.setText(user.get部门());
        职务 = (TextView) findViewById(R.id.职务);
        职务.setText(user.get职务());
        工种 = (TextView) findViewById(R.id.工种);
        工种.setText(user.get工种());
        出生日期 = (TextView) findViewById(R.id.出生日期);
        if (user.get出生日期() != null) {
            // Keeps only the first ten characters. A non-null value shorter than ten characters
            // would throw StringIndexOutOfBoundsException here.
            出生日期.setText(user.get出生日期().substring(0, 10));
        }
        进厂日期 = (TextView) findViewById(R.id.进厂日期);
        if (user.get进厂日期() != null) {
            进厂日期.setText(user.get进厂日期().substring(0, 10));
        }

        versionName = (TextView) findViewById(R.id.versionName);
        // Prefixes the installed version name with a fixed label, so the footer always reflects
        // the running build.
        versionName.setText("掌上办公 " + PubConst.getAppVersionName(this));
    }

    /**
     * 点击监听事件
     *
     * @param view
     */
    public void gerenzhongxin_onClick(View view) {
        Intent intent;
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_dialog, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);
        final AlertDialog mDialog = alertDialog.create();
        TextView yesLayout = (TextView) dialogView.findViewById(R.id.dialog_yes);
        TextView noLayout = (TextView) dialogView.findViewById(R.id.dialog_no);
        TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
        // Dispatches on the clicked view's id; ids other than these four fall to default and do
        // nothing. Each branch records the visit before it acts.
        switch (view.getId()) {
            case R.id.检测更新:
                PubConst.saveAppVisit(this, "日常任务", "个人中心与帮助", "检测更新");
                // Returns at once; the outcome is shown later by handler1 once the web service
                // replies.
                checkNewVersion();
                break;
            case R.id.反馈与帮助:
                PubConst.saveAppVisit(this, "日常任务", "个人中心与帮助", "反馈与帮助");
                showHelp();
                break;
            case R.id.修改密码:
                PubConst.saveAppVisit(this, "日常任务", "个人中心与帮助", "修改密码");
                intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.隐私政策:
                PubConst.saveAppVisit(this, "日常任务", "个人中心与帮助", "隐私政策");
                intent = new Intent(this,WebActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //根据Handler返回Msg.What判断 App版本更新功能
    @SuppressLint("HandlerLeak")
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the service reply as JSON text, and what 0 carries an optional error
            // message.
            switch (msg.what) {
                case 1:
                    // A null payload ends handling silently, with no toast, so the user sees no
                    // response to the tap.
                    if(msg.obj==null)
                        return;
                    String jsonData = msg.obj.toString();
                    // The reply is parsed as a JSON array, and only its first element is used as
                    // the latest version.
                    List<NewVersionBean> list = gson.fromJson(jsonData,
                            new TypeToken<List<NewVersionBean>>(){}.getType());
                    // An empty or null list shows nothing at all, not even the up-to-date toast.
                    if(list!=null && list.size()>0){
                        NewVersionBean newVersion = list.get(0);
                        // 版本号 is parsed as an integer and compared with the installed version
                        // code. For example, a server value "12" against a local code 11 opens the
                        // dialog, while "11" gives the up-to-date toast. A non-numeric value
                        // throws NumberFormatException.
                        if(Integer.parseInt(newVersion.get版本号())> PubConst.getAppVersionCode(PersonalCenterActivity.this)){
                            showNewVersionDialog(newVersion);
                        }else{
                            Toast.makeText(PersonalCenterActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 0:
                    // Assumes the payload is a String; the toast is skipped when it is null or
                    // empty.
                    String msgStr = (String)msg.obj;
                    if(!TextUtils.isEmpty(msgStr)){
                        PubConst.showToast( PersonalCenterActivity.this, msgStr);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //根据Handler返回Msg.What判断
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    type = 0;
                    if(!TextUtils.isEmpty((String)msg.obj)){
                        PubConst.showToast( PersonalCenterActivity.this, (String)msg.obj);
                    }else{
                        PubConst.showToast( PersonalCenterActivity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1;
                    break;
                default:
                    break;
            }
        }
    };

    /*
     *  检查更新方法
     */
    private void checkNewVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Called with null parameters. The reply is routed to handler1, whose
                // handleMessage runs on the thread that created it.
                PubConst.callWebService("getAppVersion", null, handler1);
            }
        }).start();
    }

    /**
     * 更新版本对话框
     *
     * @param newVersion
     */
    private void showNewVersionDialog(NewVersionBean newVersion) {
        // A final copy is kept so the anonymous button listeners below can capture it.
        final NewVersionBean newV = newVersion;
        final androidx.appcompat.app.AlertDialog.Builder alertDialog = new  androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle("是否升级到" + newVersion.get版本名称() + "版本？");
        alertDialog.setIcon(R.mipmap.logo);
        // Replaces the two-character sequence backslash-n in 更新内容 with real line breaks. For
        // example, text stored as a\nb displays on two lines.
        alertDialog.setMessage("安装包大小：" + newVersion.get版本大小() + "M\n\n" + newVersion.get更新内容().replace("\\n", "\n"));

        //按钮点击事件，有三个按钮：应用内升级、浏览器内升级、暂不升级
        alertDialog.setPositiveButton("应用内升级", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                PubConst.showToast( PersonalCenterActivity.this, "后台正在下载安装包");
                if(newV!=null){
                    System.out.println("版本"+newV.get下载地址());
                }
                // Starts the download with 下载地址 no matter whether the update is forced.
                AppUpdater  appUpdater = new AppUpdater(PersonalCenterActivity.this,newV.get下载地址());
                appUpdater.start();
                // AlertDialog buttons dismiss their dialog when clicked. For a forced update
                // (是否强制更新 == 1), a new dialog is therefore built from the same builder and shown
                // again, which keeps the user in the prompt.
                if (newV.get是否强制更新() == 1) {
                    alertDialog.create().show();
                }
            }
        });

        alertDialog.setNegativeButton("浏览器内升级", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PubConst.showToast( PersonalCenterActivity.this,"跳转浏览器下载安装包");
                // Opens 下载地址 through ACTION_VIEW, leaving the download to whichever app handles
                // the link.
                Uri uri = Uri.parse(newV.get下载地址());
                Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                if (newV.get是否强制更新() == 1) {
                    alertDialog.create().show();
                }
            }
        });

        alertDialog.setNeutralButton("暂不升级", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // For a forced update, declining re-shows the dialog and warns the user; otherwise
                // the dialog is simply dismissed.
                if (newV.get是否强制更新() == 1) {
                    alertDialog.create().show();
                    PubConst.showToast( PersonalCenterActivity.this, "有重要更新，升级后才能继续使用！");
                } else {
                    dialog.dismiss();
                }
            }
        });
        // Non-cancelable, so the back key and outside taps cannot close the dialog; only the three
        // buttons can.
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }

    /**
     * 弹出拨打电话框
     */
    private void showHelp() {
        // The popup is shown first, and its listener is set to this activity so that a picked
        // number comes back through Phone.
        HelpPop helpPop = new HelpPop(this);
        helpPop.showPopupWindow();
        //回调
        helpPop.setListener(this);
    }


    /**
     * 拨打电话
     */
    private void CallPhone(String phoneNum) {

        // Request code 1 must match the case in onRequestPermissionsResult, which completes the
        // call after the user grants the permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            //拨号
            call(phoneNum);
        }

    }

    /**
     * 发起拨号
     */
    private void call(String phoneNum) {
        // ACTION_CALL throws SecurityException when the permission is missing. The exception is
        // only printed, so no call is placed and no message is shown.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    /**
     * 用户允许或拒绝权限
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. An empty grantResults array, as when the request is
        // interrupted, takes the denied branch.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意

                    call(phoneNum);
                }
                else {
                    //禁止
                    Toast.makeText(PersonalCenterActivity.this, "您拒绝了电话权限，无法拨打电话", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * 回调函数
     * @param phoneNum
     */
    @Override
    public void Phone(String phoneNum) {
        // Must be assigned before CallPhone, because the asynchronous permission path dials from
        // this field rather than from the argument.
        this.phoneNum = phoneNum;
        CallPhone(phoneNum);
    }
}
