/*
 * Presents a filter form with start and end date fields, a clear icon for each date, three
 * spinners and two buttons. onCreateView wires the clickable views to onClick and gives each
 * spinner a listener that centres the text of the selected item. onActivityCreated parses the
 * saved user JSON from the "usermodel" preference key and preselects the 部门 spinner entry that
 * matches the user's 部门. Date fields are filled through PubConst.showTimeSelecter and emptied by
 * their clear icons, and 申请 opens a separate activity.
 */
package com.brirezo.hcbapplication.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.activity.u8f66u8f86u8c03u5ea6_u7533u8bf7Activity;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;

public class u8f66u8f86u8c03u5ea6Fragment extends Fragment implements View.OnClickListener {

    private u7528u6237Bean user;
    private SharedPreUtil sharedPreUtil;
    private Gson gson = new Gson();

    private TextView 查询, 申请;

    private TextView 开始日期, 结束日期;
    private ImageView 开始日期删除, 结束日期删除;

    private Spinner 部门, 身份, 状态;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cheliangdiaodu, container, false);
        开始日期 = view.findViewById(R.id.开始日期);
        // Each date field is paired with a clear icon: the picker writes into the text view, and
        // the icon empties it.
        开始日期.setOnClickListener(this);
        开始日期删除 = view.findViewById(R.id.开始日期删除);
        开始日期删除.setOnClickListener(this);
        结束日期 = view.findViewById(R.id.结束日期);
        结束日期.setOnClickListener(this);
        结束日期删除 = view.findViewById(R.id.结束日期删除);
        结束日期删除.setOnClickListener(this);
        查询 = view.findViewById(R.id.查询);
        查询.setOnClickListener(this);
        申请 = view.findViewById(R.id.申请);
        申请.setOnClickListener(this);

        部门 = view.findViewById(R.id.部门);
        // Centres the chosen row's text whenever a selection is made, including the selection made
        // from onActivityCreated.
        部门.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the spinner's item view is a TextView, and the null check skips
                // centring when no view is passed.
                TextView tv = (TextView) view;
                if (tv != null) {
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        身份 = view.findViewById(R.id.身份);
        // Same centring listener as 部门.
        身份.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                if (tv != null) {
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        状态 = view.findViewById(R.id.状态);
        // Same centring listener as 部门 and 身份.
        状态.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                if (tv != null) {
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedPreUtil = new SharedPreUtil(getActivity());
        // Same key and parsing as the user load on the daily-task screen. user is set only when a
        // non-empty string was saved.
        String usermodel = (String) sharedPreUtil.getParam("usermodel", "");
        if (!usermodel.isEmpty()) {
            user = gson.fromJson(usermodel, u7528u6237Bean.class);
        }
        // Selects the entry whose value equals the user's 部门. This runs after onCreateView, so 部门
        // is already bound, but the match depends on which entries the spinner holds at this
        // point.
        PubConst.setSpinnerItemSelectedByValue(部门, user.get部门());
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    type = 0;
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(getActivity(), "车辆管理Fragment：" + msg.obj);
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
     * Dispatches on view id. The clicked TextView itself is handed to showTimeSelecter as the
     * field to fill.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.开始日期:
                // The callback is empty, so picking a date starts no further work in this
                // fragment.
                PubConst.showTimeSelecter(getActivity(), (TextView) v, new PubConst.MyCallBack() {
                    @Override
                    public void onMyCallBack() {

                    }
                });
                break;
            case R.id.结束日期:
                PubConst.showTimeSelecter(getActivity(), (TextView) v, new PubConst.MyCallBack() {
                    @Override
                    public void onMyCallBack() {

                    }
                });
                break;
            case R.id.查询:
                PubConst.showToast(getActivity(), "暂未开发，敬请期待");
                break;
            case R.id.申请:
                // Starts the application activity without any extras.
                startActivity(new Intent(getActivity(), u8f66u8f86u8c03u5ea6_u7533u8bf7Activity.class));
                break;
            case R.id.开始日期删除:
                // Clearing sets an empty string, so later reads of the field see "" for an unset
                // date.
                开始日期.setText("");
                break;
            case R.id.结束日期删除:
                结束日期.setText("");
                break;
        }
    }
}
