/*
 * Shows a list of distinct department values fetched from the server, and opens a detail activity
 * for whichever one is tapped. onCreateView inflates the layout and keeps the ListView.
 * onActivityCreated then reads the user and calls initData, so the list view already exists when
 * the request returns. initData sends a fixed SQL string through RxHttp and moves the result to
 * the main thread. On success it binds the returned rows to a ProcessMonitorAdapter and installs
 * the click handler.
 */
package com.brirezo.hcbapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.activity.u5de5u827au8bbeu5907u5217u8868Activity;
import com.brirezo.hcbapplication.adapter.ProcessMonitorAdapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

public class u8fc7u7a0bu76d1u6d4bFragment extends Fragment {

    private ListView mListView;
    /**
     * Stays null until the query succeeds. The click handler reads rows from it by position, so it
     * must be the same list that was handed to the adapter.
     */
    private List<Object> aList = null;
    public ProcessMonitorAdapter adapter;
    private u7528u6237Bean user;
    private Gson gson = new Gson();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shengchanguanli,container,false);
        mListView = (ListView) view.findViewById(R.id.tech);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        user = PubConst.getUser(getContext());
        initData();
    }

    private void initData() {
        // The query text is sent as it stands. The server returns a list of Objects, with one
        // entry per distinct value, already in order.
        RxHttp.getInstance().getApi().selectListString("SELECT distinct 使用部门 FROM HcbBase..设备档案 where 名称 = 系统 order by 使用部门")
                .compose(RxSchedulers.observableIO2Main(getActivity()))
                .subscribe(new ProgressObserver<List<Object>>(getActivity()) {
                    @Override
                    public void onSuccess(List<Object> objects) {
                        aList = objects;
                        adapter = new ProcessMonitorAdapter(getActivity(),R.layout.item_shipinjiankong_bumen,aList);
                        mListView.setAdapter(adapter);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                // The position indexes aList directly. This only lines up because
                                // the adapter was built on this same list, for example position 2
                                // is the third row shown.
                                Object dept = aList.get(position);
                                // The row's toString value is used both as the logged detail and,
                                // below, as the "tech" extra for
                                // u5de5u827au8bbeu5907u5217u8868Activity.
                                PubConst.saveAppVisit(getActivity(),"过程监测",dept.toString(),"");
                                Intent intent = new Intent(getActivity(), u5de5u827au8bbeu5907u5217u8868Activity.class);
                                intent.putExtra("tech",dept.toString());
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure no adapter or click listener is set, so the list stays empty
                        // and only errorMsg is shown.
                        PubConst.showToast(getActivity(),errorMsg);
                    }
                });
    }
}
