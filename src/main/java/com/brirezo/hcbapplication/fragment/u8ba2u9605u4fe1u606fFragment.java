/*
 * Shows a menu of five rows, each opening its own activity with a "title" extra, and keeps a
 * numeric badge on the 图标 view. Once the activity is created, it loads the user through
 * PubConst.getUser. It then builds a request bean from that user's 姓名 and 工号 and calls getAlarmAll
 * through RxHttp. The size of the returned list becomes the badge count. Tapping the 通知消息 row
 * hides the badge, and the count is fetched again only when onActivityCreated runs.
 */
package com.brirezo.hcbapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u4e8bu4ef6u63d0u9192Bean;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.activity.u5173u6ce8u7684u4ebaActivity;
import com.brirezo.hcbapplication.activity.u5173u6ce8u7684u6570Activity;
import com.brirezo.hcbapplication.activity.u6211u7684u53d1u5e03Activity;
import com.brirezo.hcbapplication.activity.u6211u7684u73edu7ec4Activity;
import com.brirezo.hcbapplication.activity.u901au77e5u6d88u606fActivity;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class u8ba2u9605u4fe1u606fFragment extends Fragment implements View.OnClickListener {

    private u7528u6237Bean user;
    private Gson gson = new Gson();
    private LinearLayout 通知消息, 我的发布, 关注的数, 关注的人, 我的班组;
    private TextView 图标;
    /**
     * Overwritten with the list size on each successful fetch. A value of 0 hides any badge
     * instead of drawing one.
     */
    private int scribeNum = 0;//订阅消息数量


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dingyuexinxi, container, false);
        通知消息 = view.findViewById(R.id.通知消息);
        我的发布 = view.findViewById(R.id.我的发布);
        关注的数 = view.findViewById(R.id.关注的数);
        关注的人 = view.findViewById(R.id.关注的人);
        我的班组 = view.findViewById(R.id.我的班组);
        图标 = view.findViewById(R.id.图标);

        通知消息.setOnClickListener(this);
        我的发布.setOnClickListener(this);
        关注的数.setOnClickListener(this);
        关注的人.setOnClickListener(this);
        我的班组.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        user = PubConst.getUser(getActivity());
        // Must come after the getUser call, because initScribeNum reads the user's 姓名 and 工号.
        initScribeNum();
    }

    /**
     * 获取报警信息：接收人和接收人工号取自本地用户，按数量显示角标
     */
    private void initScribeNum() {
        // Only the two receiver fields are set on the request bean before it is sent.
        u4e8bu4ef6u63d0u9192Bean bean = new u4e8bu4ef6u63d0u9192Bean();
        bean.set接收人(user.get姓名());
        bean.set接收人工号(user.get工号());
        RxHttp.getInstance().getApi()
                .getAlarmAll(bean)
                .compose(RxSchedulers.observableIO2Main(getContext()))
                .subscribe(new ProgressObserver<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>(getContext()) {

                    @Override
                    public void onSuccess(List<u5185u90e8u6c9fu901au8bb0u5f55Bean> records) {
                        // Example: three records give scribeNum 3 and a badge reading 3. An empty
                        // list gives 0 and hides a badge that was shown earlier.
                        scribeNum = records.size();
                        if (scribeNum == 0) {
                            // The null check covers the case where no badge exists yet, since
                            // qBadgeView is assigned only in the non-zero branch.
                            if (qBadgeView != null) {
                                qBadgeView.hide(false);
                            }
                        } else {
                            // A new QBadgeView is created for every non-zero result and bound to
                            // 图标, replacing the reference held in qBadgeView.
                            qBadgeView = new QBadgeView(getContext());
                            qBadgeView.bindTarget(图标).setBadgeNumber(scribeNum).setGravityOffset(0, 0, true);

                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failure only shows the error text; scribeNum and the badge keep their
                        // previous state.
                        PubConst.showToast(getContext(), errorMsg);
                    }

                });

    }

    /**
     * Null until the first non-empty result. It is shared by the fetch callback and onClick, and
     * both of them hide it.
     */
    private QBadgeView qBadgeView;

    private int type;

    /**
     * Each branch logs the visit under the same section label, then opens its activity with a
     * "title" extra equal to that item's label.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.通知消息:
                PubConst.saveAppVisit(getActivity(), "订阅信息", "通知消息", "");
                intent = new Intent(getActivity(), u901au77e5u6d88u606fActivity.class);
                intent.putExtra("title", "通知消息");
                startActivity(intent);
                // Opening the notice list clears the badge on screen without changing scribeNum.
                // It comes back only if a later fetch returns records.
                if (qBadgeView != null) {
                    qBadgeView.hide(false);
                }
                break;
            case R.id.我的发布:
                PubConst.saveAppVisit(getActivity(), "订阅信息", "我的发布", "");
                intent = new Intent(getActivity(), u6211u7684u53d1u5e03Activity.class);
                intent.putExtra("title", "我的发布");
                startActivity(intent);
                break;
            case R.id.关注的数:
                PubConst.saveAppVisit(getActivity(), "订阅信息", "关注的数", "");
                intent = new Intent(getActivity(), u5173u6ce8u7684u6570Activity.class);
                intent.putExtra("title", "关注的数");
                startActivity(intent);
                break;
            case R.id.关注的人:
                PubConst.saveAppVisit(getActivity(), "订阅信息", "关注的人", "");
                intent = new Intent(getActivity(), u5173u6ce8u7684u4ebaActivity.class);
                intent.putExtra("title", "关注的人");
                startActivity(intent);
                break;
            case R.id.我的班组:
                PubConst.saveAppVisit(getActivity(), "订阅信息", "我的班组", "");
                intent = new Intent(getActivity(), u6211u7684u73edu7ec4Activity.class);
                intent.putExtra("title", "我的班组");
                startActivity(intent);
                break;
        }
    }

}
