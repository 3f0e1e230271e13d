/*
 * Loads the newest actual values for one device's parameters under the 人工监控 detection mode, lists
 * them, and opens a detail screen for a tapped entry. The host activity supplies device,
 * department, process and users in onAttach. onActivityCreated then reads the logged-in user from
 * shared preferences and sends the request, so both steps must finish before initData builds the
 * request. A successful response replaces aList and builds a new RecyclerView adapter on it. On a
 * failure, the fragment hides the loading view and shows a toast.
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

public class ManualMonitorFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * No adapter is attached until a load succeeds.
     */
    public RecyclerView mRecyclerView;
    /**
     * Loading indicator, hidden once the request finishes, whether it succeeded or failed.
     */
    private LinearLayout loadmore;
    private View view;
    /**
     * Outcome of the last load: 1 on success, 0 on failure.
     */
    private int type;
    private SharedPreUtil sharedPreUtil;
    private Gson gson = new Gson();
    /**
     * Logged-in user parsed from the stored JSON. It stays null when nothing is stored.
     */
    private u7528u6237Bean user;

    /**
     * Rows shown in the list. Each successful response replaces this list as a whole, and the
     * click handler looks entries up in it by adapter position.
     */
    private List<u53c2u6570u76d1u63a7ResponseBean> aList = new ArrayList<>();

    private u76d1u63a7Adapter monitorAdapter;

    private String mac, dept, product, users;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_canshujiankong, container, false);
        loadmore = view.findViewById(R.id.loadmore);
        mRecyclerView = view.findViewById(R.id.canshujiankong_recyclerView);
        // Fixed size lets RecyclerView skip re-measuring itself when only the item content
        // changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedPreUtil = new SharedPreUtil(getActivity());
        // A missing entry returns the empty default, and in that case parsing is skipped.
        String usermodel = (String) sharedPreUtil.getParam("usermodel", "");
        if (!usermodel.isEmpty()) {
            user = gson.fromJson(usermodel, u7528u6237Bean.class);
        }
        // Sent only after the user is parsed, because the request reads the user's name and
        // department.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be u8fc7u7a0bu76d1u6d4bActivity or this cast throws. The device, department,
        // process and users are copied once here, before onCreateView.
        u8fc7u7a0bu76d1u6d4bActivity activity = (u8fc7u7a0bu76d1u6d4bActivity) context;
        mac = activity.getMac();
        dept = activity.getDept();
        product = activity.getProduct();
        users = activity.getUsers();

    }

    /**
     * Empty. List taps are handled by the adapter listener set in initRecyclerView, not through
     * this AdapterView callback.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void initData() {
        u53c2u6570u76d1u63a7RequstBean entity = new u53c2u6570u76d1u63a7RequstBean();
        entity.set使用人(users);
        entity.set使用部门(dept);
        entity.set工艺(product);
        // Both filters are one-element arrays: one detection mode, and the single device taken
        // from the host.
        entity.set检测方式s(new String[]{"人工监控"});
        entity.set登录姓名(user.get姓名());
        entity.set登录部门(user.get部门());
        entity.set设备s(new String[]{mac});
        entity.set值类型("实际值");
        RxHttp.getInstance().getApi().getNewestResultRequst(entity)
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new BaseObserver<List<u53c2u6570u76d1u63a7ResponseBean>>() {
                    @Override
                    public void onSuccess(List<u53c2u6570u76d1u63a7ResponseBean> data) {
                        loadmore.setVisibility(View.GONE);
                        type = 1;
                        // The response list is stored by reference, and the adapter below is built
                        // on that same list.
                        aList = data;
                        initRecyclerView();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        loadmore.setVisibility(View.GONE);
                        type = 0;
                        // Shows the server's message when there is one, otherwise a generic
                        // connection-failure text.
                        if (!TextUtils.isEmpty(errorMsg)) {
                            PubConst.showToast(getActivity(), errorMsg);
                        } else {
                            PubConst.showToast(getActivity(), "连接失败");
                        }
                    }
                });
    }

    private void initRecyclerView() {
        // Each successful load creates a new adapter with its own click listener. It replaces the
        // one attached before.
        monitorAdapter = new u76d1u63a7Adapter(aList);
        monitorAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft);
        monitorAdapter.setAnimationEnable(true);
        mRecyclerView.setAdapter(monitorAdapter);
        monitorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Records the visit before navigating, using the screen label, the device and the
                // tapped row's get参数 value.
                PubConst.saveAppVisit(getContext(), "人工监控", mac, aList.get(position).get参数());
                Intent intent = new Intent(getActivity(), u53c2u6570u76d1u63a7u8be6u60c5Activity.class);
                // The detail screen gets the device and process from the host, plus get参数, get工序,
                // get槽罐ID and get参数别名 of the tapped row.
                intent.putExtra("shebei", mac);
                intent.putExtra("gongyi", product);
                intent.putExtra("canshu", aList.get(position).get参数());
                intent.putExtra("gongxu", aList.get(position).get工序());
                intent.putExtra("caoguan", aList.get(position).get槽罐ID());
                intent.putExtra("bieming", aList.get(position).get参数别名());
                startActivity(intent);
            }
        });
    }
}
