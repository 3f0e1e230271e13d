/*
 * Shows the latest monitoring results for one device as a tappable list. onAttach copies the
 * device, department, process and user values from the host activity. onActivityCreated then loads
 * the logged-in user from shared preferences and calls initData, so those fields must be set
 * before the request is built. initData requests results for two detection modes, and a non-empty
 * response feeds initRecyclerView. Tapping a row records a visit and opens the detail activity
 * with that row's values as extras.
 */
package com.brirezo.hcbapplication.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u53c2u6570u76d1u63a7RequstBean;
import com.brirezo.hcbapplication.Bean.u53c2u6570u76d1u63a7ResponseBean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.activity.u53c2u6570u76d1u63a7u8be6u60c5Activity;
import com.brirezo.hcbapplication.activity.u8fc7u7a0bu76d1u6d4bActivity;
import com.brirezo.hcbapplication.adapter.u76d1u63a7Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class u4ebau5de5u76d1u6d4bFragment extends Fragment implements AdapterView.OnItemClickListener  {
    private View view;

    public RecyclerView mRecyclerView;

    private u76d1u63a7Adapter monitorAdapter;//适配器
    /**
     * Holds the latest response list and stays null until the first successful request. Item
     * clicks index into it by adapter position, so it has to be the same list the adapter was
     * built over.
     */
    private ArrayList<u53c2u6570u76d1u63a7ResponseBean> aList = null;

    private Gson gson = new Gson();
    /**
     * Set to 1 on success (request callback or message 1) and to 0 on failure (request callback or
     * message 0); nothing in this class reads it.
     */
    private int type;
    /**
     * Copied from the host activity in onAttach and reused both for the request filters and for
     * the extras passed on item click.
     */
    private String mac,dept,product,users;
    /**
     * Parsed from the stored usermodel JSON; stays null when no value is stored.
     */
    private u7528u6237Bean user;
    private SharedPreUtil sharedPreUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_caoyejiance,container, false);
        mRecyclerView = view.findViewById(R.id.caoyejiance_recyclerView);
        // Tells RecyclerView that adapter changes will not change its own size, so it can skip
        // re-measuring itself when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the logged-in user saved as JSON under usermodel; the empty default means nothing
        // is parsed and user stays null.
        sharedPreUtil = new SharedPreUtil(getActivity());
        String usermodel = (String) sharedPreUtil.getParam("usermodel","");
        if (!usermodel.isEmpty()){
            user = gson.fromJson(usermodel,u7528u6237Bean.class);
        }

        // Runs after onAttach has filled mac, dept, product and users, so the request carries the
        // host activity's current selection.
        initData();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast binds this fragment to that host type; attaching it to any other activity
        // throws ClassCastException.
        u8fc7u7a0bu76d1u6d4bActivity activity = (u8fc7u7a0bu76d1u6d4bActivity) context;
        mac = activity.getMac();
        dept = activity.getDept();
        product = activity.getProduct();
        users = activity.getUsers();
    }

    //获取最新监控数据
    private void initData() {
        u53c2u6570u76d1u63a7RequstBean request=new u53c2u6570u76d1u63a7RequstBean();
        request.set使用人(users);
        request.set使用部门(dept);
        request.set工艺(product);
        // Two detection-mode values are sent, so results recorded under either mode come back in
        // one list.
        String[] jcfs = new String[2];
        jcfs[0] = "手工检测";
        jcfs[1] = "自动检测";
        request.set检测方式s(jcfs);
        // Dereferences user, so a stored usermodel is a precondition; without one this throws
        // before any request is sent.
        request.set登录姓名(user.get姓名());
        request.set登录部门(user.get部门());
        // The device filter is a one-element array holding only the host's mac.
        String[] macs = new String[1];
        macs[0] = mac;
        request.set设备s(macs);
        request.set值类型("实际值");
        RxHttp.getInstance().getApi().getNewestResultRequst(request).compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<List<u53c2u6570u76d1u63a7ResponseBean>>(getActivity()) {
                    @Override
                    public void onSuccess(List<u53c2u6570u76d1u63a7ResponseBean> response) {
                        u4ebau5de5u76d1u6d4bFragment.this.type=1;
                        System.out.println("结果"+response.size());
                        // The cast requires the API layer to deliver an ArrayList. An empty list
                        // only shows a toast and builds no adapter, so the RecyclerView keeps
                        // whatever adapter it already had.
                        aList = (ArrayList<u53c2u6570u76d1u63a7ResponseBean>) response;
                        if (aList.size()==0){
                            PubConst.showToast(getActivity(),"暂无数据");
                        }
                        else {
                            initRecyclerView();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A blank error message falls back to a generic connection-failure toast.
                        u4ebau5de5u76d1u6d4bFragment.this.type=0;
                        if (!TextUtils.isEmpty(errorMsg)){
                            PubConst.showToast(getActivity(),errorMsg);
                        }else {
                            PubConst.showToast(getActivity(),"连接失败");
                        }
                    }
                });
    }

    //初始化适配器
    private void initRecyclerView() {
        //创建适配器
        monitorAdapter = new u76d1u63a7Adapter(aList);
        //适配器动画效果
        monitorAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft);
        // The slide-in animation is set up before the adapter is attached, so it already applies
        // when the first rows are bound.
        monitorAdapter.setAnimationEnable(true);
        //设置adapter
        mRecyclerView.setAdapter(monitorAdapter);
        //监听事件
        monitorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Logs the visit with the tapped row's parameter, then opens the detail activity.
                // The extras carry the device and process from the host, plus the row's parameter,
                // step, tank id and alias, each read from aList at the tapped position.
                PubConst.saveAppVisit(getContext(),"化学分析",mac,aList.get(position).get参数());
                Intent intent = new Intent(getActivity(), u53c2u6570u76d1u63a7u8be6u60c5Activity.class);
                intent.putExtra("shebei",mac);
                intent.putExtra("gongyi",product);
                intent.putExtra("canshu",aList.get(position).get参数());
                intent.putExtra("gongxu",aList.get(position).get工序());
                intent.putExtra("caoguan",aList.get(position).get槽罐ID());
                intent.putExtra("bieming",aList.get(position).get参数别名());

                startActivity(intent);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    //接收线程发送的handler信息
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 records failure and toasts msg.obj with a fragment prefix, or a generic
            // text when obj is empty. Message 1 only records success, and other codes are ignored.
            // msg.obj is cast to String before the check, so it must be a String or null.
            switch (msg.what) {
                case 0:
                    u4ebau5de5u76d1u6d4bFragment.this.type=0;
                    if (!TextUtils.isEmpty((String)msg.obj)){
                        PubConst.showToast(getActivity(),"人工监测Fragment："+msg.obj);
                    }else {
                        PubConst.showToast(getActivity(),"连接失败");
                    }
                    break;
                case 1:
                    u4ebau5de5u76d1u6d4bFragment.this.type=1;
                    break;

                default:
                    break;
            }
        }
    };
}
