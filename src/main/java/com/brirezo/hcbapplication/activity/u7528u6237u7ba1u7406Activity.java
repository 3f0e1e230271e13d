/*
 * Lists every user from the server as rows of 工号 and 姓名. onCreate sets up the title bar, hides the
 * right item and requests getUserAll. On success an inline BaseQuickAdapter binds each user to
 * item_yonghu, and on failure the error message is shown as a toast. The list is loaded once per
 * creation and has no refresh path.
 */
package com.brirezo.hcbapplication.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirezo.hcbapplication.Bean.u7528u6237;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 用户管理：系统用户列表
 */
public class u7528u6237u7ba1u7406Activity extends AppCompatActivity {

    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_fengxian layout, of which only the top_left, top_center, top_right and
        // rv_list views are used here.
        setContentView(R.layout.activity_fengxian);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = findViewById(R.id.top_center);
        top_center.setText("用户管理");
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        RxHttp.getInstance().getApi().getUserAll()
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u7528u6237>>(this) {
                    @Override
                    public void onSuccess(List<u7528u6237> list) {
                        // The adapter is built only when the list arrives, so until then the
                        // RecyclerView has no adapter and shows nothing, and a failed request
                        // leaves it empty.
                        mRecyclerView.setAdapter(new BaseQuickAdapter<u7528u6237, BaseViewHolder>(R.layout.item_yonghu, list) {
                            @Override
                            protected void convert(@NotNull BaseViewHolder helper, u7528u6237 item) {
                                // convert runs for each bound row and writes the user's 工号 and 姓名
                                // into the item views with the same ids.
                                helper.setText(R.id.工号, item.get工号());
                                helper.setText(R.id.姓名, item.get姓名());
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        PubConst.showToast(u7528u6237u7ba1u7406Activity.this, msg);
                    }
                });
    }
}
