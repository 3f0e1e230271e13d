/*
 * Shows a factory dashboard whose tiles open detail activities and whose labels are filled by two
 * background polling threads. onActivityCreated starts one thread calling the getFacMacRunCount1
 * web service and another calling getTotalWorking. Each thread repeats its call until its Handler
 * gets a message with what == 1, which sets the shared volatile flag type1 or type2. The first
 * handler parses a JSON list of beans into five rate labels, and the second replaces a loading
 * animation with a staff count. onClick logs a visit, checks the user's permission level for three
 * tiles and starts activities; the video tile first runs PingTask to pick the isInner extra.
 */
package com.brirezo.hcbapplication.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ldoublem.loadingviewlib.view.LVCircularSmile;
import com.brirezo.hcbapplication.Bean.u5f00u673au7387Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.activity.u5229u6da6u4e3au7eb2Activity;
import com.brirezo.hcbapplication.activity.u5f00u673au7387u8be6u60c5Activity;
import com.brirezo.hcbapplication.activity.u5f53u73edu4ebau6570_u90e8u95e8Activity;
import com.brirezo.hcbapplication.activity.u6700u65b0u5316u6210u7b94Activity;
import com.brirezo.hcbapplication.activity.u6700u65b0u8150u8680u7b94Activity;
import com.brirezo.hcbapplication.activity.u73afu4fddu5904u7406Activity;
import com.brirezo.hcbapplication.activity.u89c6u9891u76d1u63a7_u90e8u95e82Activity;
import com.brirezo.hcbapplication.netsdk.DialogProgress;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class u5de5u5382u5b9eu51b5Fragment extends Fragment implements View.OnClickListener {

    private LinearLayout 腐蚀生产;
    private LinearLayout 化成生产;
    private LinearLayout 环保处理;
    private LinearLayout 视频监控;
    private LinearLayout 腐蚀普通线;
    private LinearLayout 腐蚀高速线;
    private LinearLayout 当班员工数;

    private u7528u6237Bean user;

    private Gson gson = new Gson();

    /**
     * type1 and type2 are written by the handlers and read by the polling threads; volatile makes
     * each write visible to the looping thread, and 0, the default, keeps the loop going.
     */
    private volatile int type1;
    private volatile int type2;

    //利润为纲
    private TextView 利润为纲;
    //高效管控
    private TextView 高效管控;
    //创新引领
    private TextView 创新引领;

    private LinearLayout 低压腐蚀线;
    private LinearLayout 低压化成线;
    private LinearLayout 中压化成线;

    /**
     * These are set in onActivityCreated, not onCreateView. The polling threads start only after
     * those lookups, so the handlers find them set.
     */
    private TextView fushiputongxian;
    private TextView fushigaosuxian;
    private TextView diyafushixian;
    private TextView diyahuachengxian;
    private TextView zhongyahuachengxian;
    private TextView dangbanyuangongshu;

    private SharedPreUtil sharedPreUtil;

    /**
     * This is the loading animation shown inside smile_lay until handler2 receives the staff
     * count.
     */
    LVCircularSmile mLVCircularSmile;

    private FrameLayout smile_lay;


    /**
     * A Handler built without a Looper argument binds to the looper of the thread that constructs
     * the fragment, so handleMessage runs there and can update views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            // what 0 leaves type1 at 0, so the polling thread calls the service again. what 1 ends
            // the loop even when obj is null.
            switch (msg.what) {
                case 0:
                    type1 = 0;
                    break;
                case 1:
                    type1 = 1;
                    if (msg.obj == null) {
                        break;
                    }
                    // The string form of obj is parsed as a JSON array, and each bean's 机台类型 picks
                    // one of five labels, which then shows its 开机率. For example,
                    // [{"机台类型":"低压腐蚀线","开机率":"85%"}] sets only diyafushixian. Entries with any
                    // other type are skipped, and if two entries share a type the later one wins.
                    List<u5f00u673au7387Bean> mList = gson.fromJson(msg.obj.toString(),new TypeToken<List<u5f00u673au7387Bean>>() {}.getType());
                    if (mList != null && mList.size() > 0) {
                        for (u5f00u673au7387Bean bean : mList) {
                            if (bean.get机台类型().equals("腐蚀普通线")) {
                                // The label for "腐蚀普通线" was looked up with R.id.fushimansuxian,
                                // not an id matching its field name.
                                fushiputongxian.setText(bean.get开机率());
                            }else if (bean.get机台类型().equals("腐蚀高速线")) {
                                fushigaosuxian.setText(bean.get开机率());
                            }else if (bean.get机台类型().equals("低压腐蚀线")) {
                                diyafushixian.setText(bean.get开机率());
                            }else if (bean.get机台类型().equals("低压化成线")) {
                                diyahuachengxian.setText(bean.get开机率());
                            }else if (bean.get机台类型().equals("中压化成线")) {
                                zhongyahuachengxian.setText(bean.get开机率());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler(){
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    type2 = 0;
                    break;
                case 1:
                    type2 = 1;
                    // The loading state ends only on what 1: the animation stops, its container is
                    // hidden and the count label appears. On what 0 the animation keeps running
                    // while polling repeats.
                    mLVCircularSmile.stopAnim();
                    smile_lay.setVisibility(View.GONE);
                    dangbanyuangongshu.setVisibility(View.VISIBLE);
                    if (msg.obj == null) {
                        // A null obj still ends polling but shows the placeholder text instead of
                        // a count.
                        dangbanyuangongshu.setText("暂未更新");
                        break;
                    }
                    dangbanyuangongshu.setText(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created in onActivityCreated and reused by every PingTask run.
     */
    private DialogProgress mDialogProgress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gongchangshikuang, container, false);

        // Every tile and the three text buttons below share this fragment as their listener, and
        // onClick dispatches on the view id. smile_lay is only looked up, not made clickable.
        腐蚀生产 = view.findViewById(R.id.腐蚀生产);
        腐蚀生产.setOnClickListener(this);
        化成生产 = view.findViewById(R.id.化成生产);
        化成生产.setOnClickListener(this);
        环保处理 = view.findViewById(R.id.环保处理);
        环保处理.setOnClickListener(this);
        视频监控 = view.findViewById(R.id.视频监控);
        视频监控.setOnClickListener(this);
        腐蚀普通线 = view.findViewById(R.id.腐蚀普通线);
        腐蚀普通线.setOnClickListener(this);
        腐蚀高速线 = view.findViewById(R.id.腐蚀高速线);
        腐蚀高速线.setOnClickListener(this);
        低压腐蚀线 = view.findViewById(R.id.低压腐蚀线);
        低压腐蚀线.setOnClickListener(this);
        低压化成线 = view.findViewById(R.id.低压化成线);
        低压化成线.setOnClickListener(this);
        中压化成线 = view.findViewById(R.id.中压化成线);
        中压化成线.setOnClickListener(this);
        当班员工数 = view.findViewById(R.id.当班员工数);
        当班员工数.setOnClickListener(this);
        smile_lay = view.findViewById(R.id.smile_lay);
        //小红点图标
        利润为纲 = view.findViewById(R.id.利润为纲);
        高效管控 = view.findViewById(R.id.高效管控);
        创新引领 = view.findViewById(R.id.创新引领);
        // bindTarget attaches the badge to 利润为纲, and a badge number of -1 draws a dot with no
        // count. With the last argument false, the 60 offset is taken in pixels rather than dp.
        QBadgeView badgeView = new QBadgeView(getContext());
        badgeView.bindTarget(利润为纲).setBadgeNumber(-1).setGravityOffset(60, 0, false);
        利润为纲.setOnClickListener(this);
        高效管控.setOnClickListener(this);
        创新引领.setOnClickListener(this);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These ids are looked up in the activity's view tree rather than in the view inflated by
        // onCreateView.
        fushiputongxian = getActivity().findViewById(R.id.fushimansuxian);
        fushigaosuxian = getActivity().findViewById(R.id.fushigaosuxian);
        diyafushixian = getActivity().findViewById(R.id.diyafushixian);
        diyahuachengxian = getActivity().findViewById(R.id.diyahuachengxian);
        zhongyahuachengxian = getActivity().findViewById(R.id.zhongyahuachengxian);
        dangbanyuangongshu = getActivity().findViewById(R.id.dangbanyuangongshu);
        mLVCircularSmile = getActivity().findViewById(R.id.lv_circularSmile);
        // The animation colour is matched to the current text colour of the rate labels.
        mLVCircularSmile.setViewColor(fushiputongxian.getCurrentTextColor());
        // The do-while makes at least one call and keeps calling while type1 is 0. It stops only
        // after handler has processed a what 1 message from the service call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    PubConst.callWebService("getFacMacRunCount1", null, handler);
                } while (type1 == 0 );
            }
        }).start();
        // Same loop as above, but it posts to handler2 and stops once handler2 sets type2 to 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    PubConst.callWebService("getTotalWorking", null, handler2);
                } while (type2 == 0 );
            }
        }).start();
        // onClick reads this user's permission level, so it must be set here before any tile is
        // clicked.
        user = PubConst.getUser(getActivity());
        mDialogProgress = new DialogProgress(getContext());
        mLVCircularSmile.startAnim(1000);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // quanxian is unboxed when compared. 化成生产, 腐蚀生产 and 环保处理 need at least 500: a value of 499
        // shows the toast and 500 opens the page. The other tiles are not gated.
        Integer quanxian = user.get权限();
        switch (view.getId()) {
            // The five rate tiles open the same detail activity and differ only in the deviceType
            // extra. These strings are the same ones handler matches against 机台类型. Each click
            // first records a visit with saveAppVisit under "工厂实况".
            case R.id.腐蚀普通线:
                PubConst.saveAppVisit(u5de5u5382u5b9eu51b5Fragment.this.getActivity(), "工厂实况", "腐蚀普通线开机率","");
                Intent fu = new Intent(getActivity(), u5f00u673au7387u8be6u60c5Activity.class);
                Bundle buFu = new Bundle();
                buFu.putString("deviceType","腐蚀普通线");
                fu.putExtras(buFu);
                startActivity(fu);

                break;
            case R.id.腐蚀高速线:
                PubConst.saveAppVisit(u5de5u5382u5b9eu51b5Fragment.this.getActivity(), "工厂实况", "腐蚀高速线开机率","");
                Intent req = new Intent(getActivity(), u5f00u673au7387u8be6u60c5Activity.class);
                Bundle bu = new Bundle();
                bu.putString("deviceType","腐蚀高速线");
                req.putExtras(bu);
                startActivity(req);
                break;
            case R.id.视频监控:
                PubConst.saveAppVisit(u5de5u5382u5b9eu51b5Fragment.this.getActivity(), "工厂实况", "视频监控","");
               // The video tile does not open its activity directly. PingTask runs first, and its
               // result becomes the isInner extra.
               new PingTask().execute();
                break;
            case R.id.化成生产:
                if (quanxian < 500) {
                    PubConst.showToast(getActivity(), "您暂无权限浏览");
                } else {
                    PubConst.saveAppVisit(u5de5u5382u5b9eu51b5Fragment.this.getActivity(), "工厂实况", "化成生产","");
                    Intent act = new Intent(getActivity(), u6700u65b0u5316u6210u7b94Activity.class);
                    startActivity(act);
                }
                break;
            case R.id.腐蚀生产:
                if (quanxian < 500) {
                    PubConst.showToast(getActivity(), "您暂无权限浏览");
                } else {
                    PubConst.saveAppVisit(u5de5u5382u5b9eu51b5Fragment.this.getActivity(), "工厂实况", "腐蚀生产","");
                    Intent act = new Intent(getActivity(), u6700u65b0u8150u8680u7b94Activity.class);
                    startActivity(act);
                }
                break;
            // This tile opens its activity with no extras and no permission check.
            case R.id.当班员工数:
                PubConst.saveAppVisit(u5de5u5382u5b9eu51b5Fragment.this.getActivity(), "工厂实况", "当班员工数","");
                Intent r = new Intent(getActivity(), u5f53u73edu4ebau6570_u90e8u95e8Activity.class);
                startActivity(r);
                break;
            case R.id.环保处理:
                if (quanxian < 500) {
                    PubConst.showToast(getActivity(), "您暂无权限浏览");
                } else {
                    PubConst.saveAppVisit(u5de5u5382u5b9eu51b5Fragment.this.getActivity(), "工厂实况", "环保处理","");
                    Intent act = new Intent(getActivity(), u73afu4fddu5904u7406Activity.class);
                    startActivity(act);
                }
                break;
            case R.id.利润为纲:
                PubConst.saveAppVisit(u5de5u5382u5b9eu51b5Fragment.this.getActivity(), "工厂实况", "利润为纲","");
                Intent r2 = new Intent(getActivity(), u5229u6da6u4e3au7eb2Activity.class);
                startActivity(r2);
                break;
            case R.id.低压腐蚀线:
                PubConst.saveAppVisit(u5de5u5382u5b9eu51b5Fragment.this.getActivity(), "工厂实况", "低压腐蚀线开机率","");
                Intent lvfushi = new Intent(getActivity(), u5f00u673au7387u8be6u60c5Activity.class);
                Bundle bulvFushi = new Bundle();
                bulvFushi.putString("deviceType","低压腐蚀线");
                lvfushi.putExtras(bulvFushi);
                startActivity(lvfushi);
                break;
            case R.id.低压化成线:
                PubConst.saveAppVisit(u5de5u5382u5b9eu51b5Fragment.this.getActivity(), "工厂实况", "低压化成线开机率","");
                Intent lvhuacheng = new Intent(getActivity(), u5f00u673au7387u8be6u60c5Activity.class);
                Bundle bulvhuacheng = new Bundle();
                bulvhuacheng.putString("deviceType","低压化成线");
                lvhuacheng.putExtras(bulvhuacheng);
                startActivity(lvhuacheng);
                break;
            case R.id.中压化成线:
                PubConst.saveAppVisit(u5de5u5382u5b9eu51b5Fragment.this.getActivity(), "工厂实况", "中压化成线开机率","");
                Intent zyhuacheng = new Intent(getActivity(), u5f00u673au7387u8be6u60c5Activity.class);
                Bundle buzyhuacheng = new Bundle();
                buzyhuacheng.putString("deviceType","中压化成线");
                zyhuacheng.putExtras(buzyhuacheng);
                startActivity(zyhuacheng);
                break;

            default:
                break;
        }
    }


    /**
     * PingTask takes String params but ignores them. It shows a progress dialog, runs one ping off
     * the main thread, then opens the video activity.
     */
    private class PingTask extends AsyncTask<String, Void, Boolean> {
        public PingTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mDialogProgress.setMessage("网络检测中...");
            mDialogProgress.setSpinnerType(ProgressDialog.STYLE_SPINNER);
            // Cancelling the dialog calls cancel(true), which interrupts the worker. AsyncTask
            // then calls onCancelled instead of onPostExecute, so no activity starts.
            mDialogProgress.setCancelable(true);
            mDialogProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    PingTask.this.cancel(true);
                }
            });
            mDialogProgress.show();
        }

        // Checks whether the internal network host is reachable
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The ping sends one packet (-c 1) with a one-second deadline (-w 1). Exit status
                // 0 means a reply came back, and any other status gives false.
                Process process = Runtime.getRuntime().exec("ping -c 1 -w 1 " + PubConst.local("192.168.175.3"));
                int status = process.waitFor();
                // Destroying the finished process releases its resources after waitFor has
                // returned its exit code.
                process.destroy();

                if (status == 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // Any failure to start or wait for the process gives false, including an
                // interruption caused by cancelling the dialog.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean  result) {
            // The dialog is dismissed before the isAdded check, so it closes even when the
            // fragment has since been detached. In that case getActivity could be null, so no
            // activity is started.
            mDialogProgress.dismiss();
            if (!isAdded()) return;
            Intent rintent = new Intent(getActivity(), u89c6u9891u76d1u63a7_u90e8u95e82Activity.class);
            // The Boolean result is sent as a primitive boolean extra. It is true only when the
            // ping exited with status 0.
            rintent.putExtra("isInner",result.booleanValue());
            startActivity(rintent);
        }
    }



}
