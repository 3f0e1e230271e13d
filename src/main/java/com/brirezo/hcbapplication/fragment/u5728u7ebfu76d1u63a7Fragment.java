/*
 * Shows the latest online-monitoring values for one device as a tappable list. onAttach copies the
 * device, department, process and user values from the host activity. onActivityCreated loads the
 * logged-in user and calls initData, which depends on both. The response replaces the list and
 * rebuilds the adapter, and the loading view is hidden whether the request succeeds or fails.
 * Tapping a row with a parameter alias records a visit and opens the detail activity with the
 * row's values; rows without an alias ignore taps.
 */
package com.brirezo.hcbapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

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
import com.brirezo.hcbapplication.retrofit.BaseObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class u5728u7ebfu76d1u63a7Fragment extends Fragment implements AdapterView.OnItemClickListener {

    private View view;

    public RecyclerView mRecyclerView;

    private u76d1u63a7Adapter monitorAdapter;//适配器
    /**
     * Starts as an empty list, and each successful response replaces it wholesale. The adapter and
     * the click handler both read whichever list is current, so they stay aligned by position.
     */
    private List<u53c2u6570u76d1u63a7ResponseBean> aList = new ArrayList<>();
    /**
     * Loading indicator, hidden as soon as the request finishes with either outcome.
     */
    private LinearLayout loadmore;

    private Gson gson = new Gson();
    /**
     * Set to 1 after a successful request and 0 after a failure; nothing in this class reads it.
     */
    private int type;
    private String mac,dept,product,users;
    private u7528u6237Bean user;
    private SharedPreUtil sharedPreUtil;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_canshujiankong,container, false);
        loadmore = view.findViewById(R.id.loadmore);
        mRecyclerView = view.findViewById(R.id.canshujiankong_recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedPreUtil = new SharedPreUtil(getActivity());
        String usermodel = (String) sharedPreUtil.getParam("usermodel","");
        if (!usermodel.isEmpty()){
            // Parsed only when usermodel is stored; otherwise user stays null.
            user = gson.fromJson(usermodel,u7528u6237Bean.class);
        }

        // Runs after onAttach has filled mac, dept, product and users from the host.
        initData();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching this fragment to any activity other than this host type makes the cast throw
        // ClassCastException.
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
        String[] jcfs = new String[1];
        jcfs[0] = "在线监控";
        request.set检测方式s(jcfs);
        // Dereferences user, so a stored usermodel must exist before this runs; otherwise this
        // throws before the request is sent.
        request.set登录姓名(user.get姓名());
        request.set登录部门(user.get部门());
        // The device filter is a one-element array holding only the host's mac.
        String[] macs = new String[1];
        macs[0] = mac;
        request.set设备s(macs);
        request.set值类型("实际值");
        RxHttp.getInstance().getApi().getNewestResultRequst(request).compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new BaseObserver<List<u53c2u6570u76d1u63a7ResponseBean>>() {
                    @Override
                    public void onSuccess(List<u53c2u6570u76d1u63a7ResponseBean> response) {
                        loadmore.setVisibility(View.GONE);
                        u5728u7ebfu76d1u63a7Fragment.this.type=1;
                        // Any response, including an empty one, replaces aList and rebuilds the
                        // adapter, so an empty result clears the list rather than raising a toast.
                        aList = response;
                        initRecyclerView();

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        loadmore.setVisibility(View.GONE);
                        u5728u7ebfu76d1u63a7Fragment.this.type=0;
                        // A blank error message falls back to a generic connection-failure toast.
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
        // Animation is configured before the adapter is attached, so rows slide in from the left
        // when first shown.
        monitorAdapter.setAnimationEnable(true);
        //设置adapter
        mRecyclerView.setAdapter(monitorAdapter);
        //监听事件
        monitorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // A row whose parameter alias is null or empty ignores the tap: no visit is logged
                // and no activity opens.
                if (TextUtils.isEmpty(aList.get(position).get参数别名())){

                }
                else {
                    // The visit is logged with the alias, while the detail activity receives the
                    // device and process from the host plus the row's parameter, step, tank id and
                    // alias.
                    PubConst.saveAppVisit(getContext(),"在线监控",mac,aList.get(position).get参数别名());
                    Intent intent = new Intent(getActivity(), u53c2u6570u76d1u63a7u8be6u60c5Activity.class);
                    intent.putExtra("shebei",mac);
                    intent.putExtra("gongyi",product);
                    intent.putExtra("canshu",aList.get(position).get参数());
                    intent.putExtra("gongxu",aList.get(position).get工序());
                    intent.putExtra("caoguan",aList.get(position).get槽罐ID());
                    intent.putExtra("bieming",aList.get(position).get参数别名());

                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
