/*
 * Builds a menu of tappable rows, each of which opens its own activity, and most of them log a
 * visit through PubConst.saveAppVisit before launching. onCreateView inflates the layout, looks up
 * eight LinearLayout rows and sends every click to this fragment's onClick. onActivityCreated then
 * reads the JSON stored under the "usermodel" preference key and parses it into the user bean. It
 * uses that bean's 姓名 to decide whether the 个人记录 row is shown. onClick reads the same field to
 * gate the 用户管理 row, so it relies on onActivityCreated having set user first.
 */
package com.brirezo.hcbapplication.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.activity.TrackActivity;
import com.brirezo.hcbapplication.activity.PersonalCenterActivity;
import com.brirezo.hcbapplication.activity.u5185u90e8u6c9fu901au8bb0u5f55Activity;
import com.brirezo.hcbapplication.activity.u5458u5de5u5065u5eb7Activity;
import com.brirezo.hcbapplication.activity.u5b66u4e60u7b14u8bb0Activity;
import com.brirezo.hcbapplication.activity.u7528u6237u7ba1u7406Activity;
import com.brirezo.hcbapplication.activity.u8ba2u5355u7ba1u7406Activity;
import com.brirezo.hcbapplication.activity.u98ceu9669u8bc6u522bActivity;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;

public class u65e5u5e38u4efbu52a1Fragment extends Fragment implements View.OnClickListener {

    /**
     * Parsed from preferences in onActivityCreated, then read by both the visibility check and the
     * click gate in onClick.
     */
    private u7528u6237Bean user;
    private SharedPreUtil sharedPreUtil;
    private Gson gson = new Gson();

    /**
     * Row containers looked up in onCreateView. Each id is also a case in onClick, so a new row
     * needs its findViewById, its listener and a matching case.
     */
    private LinearLayout neibugoutong, 学习笔记, dingdanguanli, 员工健康, 用户管理;
    private LinearLayout gerenzhongxin;
    /**
     * 个人记录 keeps whatever visibility the layout declares unless the one name check in
     * onActivityCreated switches it to VISIBLE.
     */
    private LinearLayout 风险识别, 个人记录;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_richangrenwu, container, false);
        neibugoutong = view.findViewById(R.id.内部沟通);
        学习笔记 = view.findViewById(R.id.学习笔记);
        dingdanguanli = view.findViewById(R.id.订单管理);
        员工健康 = view.findViewById(R.id.员工健康);
        用户管理 = view.findViewById(R.id.用户管理);
        风险识别 = view.findViewById(R.id.风险识别);
        个人记录 = view.findViewById(R.id.个人记录);
        gerenzhongxin = view.findViewById(R.id.个人中心与帮助);

        // All rows share this fragment as their listener, so onClick has to tell them apart by
        // view id.
        neibugoutong.setOnClickListener(this);
        学习笔记.setOnClickListener(this);
        dingdanguanli.setOnClickListener(this);
        员工健康.setOnClickListener(this);
        用户管理.setOnClickListener(this);
        gerenzhongxin.setOnClickListener(this);
        风险识别.setOnClickListener(this);
        个人记录.setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedPreUtil = new SharedPreUtil(getActivity());
        // The empty-string default is the value the isEmpty check below tests for, so the JSON is
        // parsed only when something was saved under the key.
        String usermodel = (String) sharedPreUtil.getParam("usermodel", "");
        if (!usermodel.isEmpty()) {
            user = gson.fromJson(usermodel, u7528u6237Bean.class);
        }
        // The change is one-way: nothing here sets the row back to hidden, so every other user
        // sees the layout's own state.
        if (user.get姓名().equals("王五"))
            个人记录.setVisibility(View.VISIBLE);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    type = 0;
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(getActivity(), "日常任务Fragment：" + msg.obj);
                    } else {
                        PubConst.showToast(getActivity(), "连接失败");
                    }
                    break;
                case 1:
                    type = 1;
                    break;
            }
        }
    };
    private int type;

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Routes by view id. Each logged branch passes the same section label plus its own item label
     * to saveAppVisit, then starts its activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.内部沟通:
                PubConst.saveAppVisit(getActivity(), "日常任务", "内部沟通记录", "");
                startActivity(new Intent(getActivity(), u5185u90e8u6c9fu901au8bb0u5f55Activity.class));
                break;
            case R.id.学习笔记:
                PubConst.saveAppVisit(getActivity(), "日常任务", "学习笔记", "");
                startActivity(new Intent(getActivity(), u5b66u4e60u7b14u8bb0Activity.class));
                break;
            case R.id.订单管理:
                PubConst.saveAppVisit(getActivity(), "日常任务", "订单管理", "");
                startActivity(new Intent(getActivity(), u8ba2u5355u7ba1u7406Activity.class));
                break;
            case R.id.员工健康:
                PubConst.saveAppVisit(getActivity(), "日常任务", "员工健康", "");
                startActivity(new Intent(getActivity(), u5458u5de5u5065u5eb7Activity.class));
                break;
            // The name test runs on every tap against the cached bean, so a changed user takes
            // effect only after onActivityCreated runs again. A denied tap shows a toast and
            // records no visit.
            case R.id.用户管理:
                // 仅指定用户可进入用户管理
                if (user.get姓名().equals("张三") || user.get姓名().equals("李四") || user.get姓名().equals("王五")) {
                    PubConst.saveAppVisit(getActivity(), "日常任务", "用户管理", "");
                    startActivity(new Intent(getActivity(), u7528u6237u7ba1u7406Activity.class));
                } else {
                    PubConst.showToast(getActivity(), "暂无权限");
                }
                break;
            case R.id.风险识别:
                PubConst.saveAppVisit(getActivity(), "日常任务", "风险识别", "");
                startActivity(new Intent(getActivity(), u98ceu9669u8bc6u522bActivity.class));
                break;
            case R.id.个人中心与帮助:
                PubConst.saveAppVisit(getActivity(), "日常任务", "个人中心与帮助", "");
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;
            // Unlike the other rows, this launch is not recorded through saveAppVisit.
            case R.id.个人记录:
                startActivity(new Intent(getActivity(), TrackActivity.class));
                break;
        }
    }

}
