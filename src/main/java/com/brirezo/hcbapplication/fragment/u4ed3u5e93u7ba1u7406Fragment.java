/*
 * Presents two clickable layouts that each open the same warehouse detail activity. Each click
 * records a visit under its own label and passes that label as the title extra. On activity
 * creation the logged-in user is parsed from shared preferences into a field, and a handler maps
 * status messages to a type flag and toasts.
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
import com.brirezo.hcbapplication.activity.u4ed3u5e93u7ba1u7406u8be6u60c5Activity;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;

public class u4ed3u5e93u7ba1u7406Fragment extends Fragment implements View.OnClickListener{

    private LinearLayout yuancailiao,chanpin;

    private Gson gson = new Gson();
    private int type;
    private u7528u6237Bean user;
    private SharedPreUtil sharedPreUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cangkuguanli,container, false);
        // Both layouts share this fragment as their click listener, and onClick tells them apart
        // by view id.
        chanpin = view.findViewById(R.id.产品);
        yuancailiao = view.findViewById(R.id.原材料);
        chanpin.setOnClickListener(this);
        yuancailiao.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the stored logged-in user JSON; an empty stored value leaves user null.
        sharedPreUtil = new SharedPreUtil(getActivity());
        String usermodel = (String) sharedPreUtil.getParam("usermodel","");
        if (!usermodel.isEmpty()){
            user = gson.fromJson(usermodel,u7528u6237Bean.class);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        // Each branch records a visit under the warehouse category with the tapped item's label.
        // It then starts the same detail activity, passing that label as title. Clicks from any
        // other view id do nothing.
        switch (view.getId()){
            case R.id.产品:
                PubConst.saveAppVisit(getActivity(),"仓库管理","产品","");
                Intent intent = new Intent(getActivity(), u4ed3u5e93u7ba1u7406u8be6u60c5Activity.class);
                intent.putExtra("title","产品");
                startActivity(intent);
                break;
            case R.id.原材料:
                PubConst.saveAppVisit(getActivity(),"仓库管理","原材料","");
                Intent intent1 = new Intent(getActivity(), u4ed3u5e93u7ba1u7406u8be6u60c5Activity.class);
                intent1.putExtra("title","原材料");
                startActivity(intent1);
                break;
        }
    }

    //接收线程发送的handler信息
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 sets type to 0 and toasts msg.obj with a fragment prefix, or a generic
            // failure text when obj is empty. Message 1 only sets type to 1. msg.obj is cast to
            // String first, so it must be a String or null.
            switch (msg.what) {
                case 0:
                    u4ed3u5e93u7ba1u7406Fragment.this.type=0;
                    if (!TextUtils.isEmpty((String)msg.obj)){
                        PubConst.showToast(getActivity(),"仓库管理Fragment："+msg.obj);
                    }else {
                        PubConst.showToast(getActivity(),"连接失败");
                    }
                    break;
                case 1:
                    u4ed3u5e93u7ba1u7406Fragment.this.type=1;
                    break;

                default:
                    break;
            }
        }
    };
}
