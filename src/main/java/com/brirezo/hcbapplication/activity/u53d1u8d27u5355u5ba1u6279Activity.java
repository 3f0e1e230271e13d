/*
 * Lists the shipment orders that still await the current user's sign-off and submits the selected
 * ones. initView reads the user and wires the back button, the select-all toggle and the commit
 * button. initData then picks a query by the user's department (or one specific user name), loads
 * rows from both shipment tables into mList and builds a new adapter. Commit is a chain: Commit化成
 * builds the comma-joined ID string and the count, posts it for the 化成箔 table, and only on success
 * Commit腐蚀 posts the same IDs for the 腐蚀箔 table and reloads. Selection lives as a flag on each
 * bean in mList, which the adapter, the toggle and the ID builder all share.
 */
package com.brirezo.hcbapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brirezo.hcbapplication.Bean.u53d1u8d27u5355Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u53d1u8d27Adapter;
import com.brirezo.hcbapplication.retrofit.BaseObserver;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class u53d1u8d27u5355u5ba1u6279Activity extends AppCompatActivity {

    private ImageView top_left;

    private Button commit_btn;

    private TextView top_center, top_right;
    private RecyclerView mRecyclerView;
    private u53d1u8d27Adapter m发货Adapter;
    List<u53d1u8d27u5355Bean> mList;
    private u7528u6237Bean user;

    /**
     * State of the select-all toggle; reset to false on every reload so it matches the fresh,
     * unselected rows.
     */
    boolean allSelect;
    /**
     * Count of selected rows: reset by the commit button, raised by get发货单idString, checked by
     * Commit化成 and shown in Commit腐蚀's toast.
     */
    private int selectNum;
    /**
     * Kept as a field so both commit steps send exactly the same ID list.
     */
    String 发货单str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fahuoshenhe);

        initView();
        initData();
    }

    private void initData() {
        String sql = "";
        // Planning department approves (批准), finance department reviews (审核); others see nothing
        if (user.get部门().equals("生产计划科") || user.get姓名().equals("张三")) {
            commit_btn.setText("审批");
            // Both queries union the two shipment tables into one row shape: the 化成箔 table
            // supplies a constant '0' for 总数量 and aliases 客户ID to 客户, so every row maps onto the
            // same bean. A row appears only while it names this user and its time column is still
            // NULL.
            sql = "select   发货单ID,箱数,卷数  ,发货日期 ,客户ID as '客户' ,订单号 ,'0' as '总数量' FROM hcb2data..化成箔发货单_高压 where 批准 ='" + user.get姓名() + "' and 批准时间 is NULL " +
                    "union all select  发货单ID,箱数,卷数  ,发货日期,客户 ,订单号 ,总数量 FROM hcb2data..腐蚀箔发货单_高压 where 批准 ='" + user.get姓名() + "' and 批准时间 is NULL";
        } else if (user.get部门().equals("财务科")) {
            commit_btn.setText("审核");
            sql = "select   发货单ID,箱数,卷数  ,发货日期 ,客户ID as '客户' ,订单号 ,'0' as '总数量' FROM hcb2data..化成箔发货单_高压 where 审核 ='" + user.get姓名() + "' and 审核时间 is NULL " +
                    "union all select  发货单ID,箱数,卷数  ,发货日期,客户 ,订单号 ,总数量 FROM hcb2data..腐蚀箔发货单_高压 where 审核 ='" + user.get姓名() + "' and 审核时间 is NULL";
        } else {
            return;
        }
        // The scheduler transformer delivers the result on the main thread. Success replaces the
        // list and the adapter outright, so a reload discards any earlier selection.
        RxHttp.getInstance().getApi().selectListFaHuo(sql).compose(RxSchedulers.observableIO2Main(this)).subscribe(new ProgressObserver<List<u53d1u8d27u5355Bean>>(this) {
            @Override
            public void onSuccess(List<u53d1u8d27u5355Bean> list) {
                mList = list;
                allSelect = false;
                top_right.setText("全选");
                // A new adapter is built on every load, so the listeners below are attached again
                // each time because they belong to this instance.
                m发货Adapter = new u53d1u8d27Adapter(mList);
                m发货Adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft);
                m发货Adapter.setAnimationEnable(true);
                mRecyclerView.setAdapter(m发货Adapter);
                m发货Adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {

                    }
                });

                m发货Adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                        // The select view flips that bean's flag and redraws. The order-ID view
                        // opens the detail screen and passes the ID as "order_id", the key that
                        // screen reads.
                        if (view.getId() == R.id.fahuo_select) {
                            mList.get(position).setSelect(!mList.get(position).isSelect());
                            m发货Adapter.notifyDataSetChanged();
                        } else if (view.getId() == R.id.fahuo_order_id) {
                            Intent fahuo = new Intent(u53d1u8d27u5355u5ba1u6279Activity.this, u53d1u8d27u6e05u5355Activity.class);
                            fahuo.putExtra("order_id", mList.get(position).get发货单ID());
                            startActivity(fahuo);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                PubConst.showToast(u53d1u8d27u5355u5ba1u6279Activity.this, errorMsg);
            }
        });
    }

    private void initView() {

        // Must be set before initData runs, because initData reads the user's department and name.
        user = PubConst.getUser(this);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        commit_btn = findViewById(R.id.commit_btn);

        top_center = findViewById(R.id.top_center);
        top_center.setText("发货单审批");

        top_right = findViewById(R.id.top_right);
        top_right.setText("全选");
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mList stays null until a load succeeds, or forever if the user matches no
                // branch, so the toggle does nothing then.
                if (mList == null) {return;}
                if (allSelect) {
                    top_right.setText("全选");
                } else {
                    top_right.setText("取消全选");
                }
                // Example: with 3 rows and allSelect false, one tap selects all three and the
                // label reads 取消全选; a second tap clears them all.
                allSelect = !allSelect;
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(allSelect);
                }
                m发货Adapter.notifyDataSetChanged();
            }
        });
        top_right.setVisibility(View.VISIBLE);

        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset before the ID builder counts, so repeated presses don't add up.
                selectNum = 0;
                if (mList == null) {return;}
                Commit化成();
            }
        });

    }

    private void Commit化成() {
        // Runs before the zero check so that selectNum is filled. Example: rows A, B, C with A and
        // C selected give "A,C" and a selectNum of 2.
        发货单str = get发货单idString();
        System.out.println("发货单str" + 发货单str);
        String mode = "";
        if (user.get部门().equals("生产计划科") || user.get姓名().equals("张三")) {
            mode = "批准";
        } else if (user.get部门().equals("财务科")) {
            mode = "审核";
        } else {
            return;
        }
        // With nothing selected the string is empty, and splitting it would post a list holding
        // one empty string, so the method stops here.
        if (selectNum == 0) {
            return;
        }
        System.out.println("mode1" + mode);
        RxHttp.getInstance().getApi().updateFaHuo("化成箔", mode, Arrays.asList(发货单str.split(","))).compose(RxSchedulers.observableIO2Main(this)).subscribe(new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                System.out.println("Integer" + integer);
                // The 腐蚀箔 update runs only after the 化成箔 update succeeds. A failure in either step
                // shows a toast and stops the chain without reloading.
                Commit腐蚀();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                PubConst.showToast(u53d1u8d27u5355u5ba1u6279Activity.this, errorMsg);
            }
        });
    }

    private void Commit腐蚀() {
        String mode = "";
        if (user.get部门().equals("生产计划科") || user.get姓名().equals("张三")) {
            mode = "批准";
        } else if (user.get部门().equals("财务科") || user.get姓名().equals("张三")) {
            mode = "审核";
        } else {
            return;
        }
        System.out.println("mode2" + mode);
        RxHttp.getInstance().getApi().updateFaHuo("腐蚀箔", mode, Arrays.asList(发货单str.split(","))).compose(RxSchedulers.observableIO2Main(this)).subscribe(new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                System.out.println("Integer" + integer);
                // The count shown comes from selectNum, not from the integers the server returns,
                // which are only printed.
                PubConst.showToast(u53d1u8d27u5355u5ba1u6279Activity.this, "您审批了" + selectNum + "条发货单");
                // Reloads so that orders now carrying a time value drop out of the query.
                initData();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                PubConst.showToast(u53d1u8d27u5355u5ba1u6279Activity.this, errorMsg);
            }
        });
    }

    /**
     * Joins the IDs of the selected rows in list order with commas and adds one to selectNum for
     * each selected row. It returns "" when nothing is selected. The caller must reset selectNum
     * first.
     */
    String get发货单idString() {
        String resultStr = "";
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                if (resultStr.equals("")) {
                    resultStr = mList.get(i).get发货单ID();
                } else {
                    resultStr = resultStr.concat("," + mList.get(i).get发货单ID());
                }
                selectNum++;
            }
        }
        return resultStr;
    }
}
