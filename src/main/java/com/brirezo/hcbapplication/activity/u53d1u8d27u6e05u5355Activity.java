/*
 * Shows the line items of one shipment order. initView reads the order ID passed as "order_id" by
 * the approval screen and shows it as the title. getData then fetches the items for that ID and
 * binds them to a new adapter. The screen is read-only: the right header view is hidden and only
 * the back button acts.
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
import com.brirezo.hcbapplication.Bean.u53d1u8d27u6e05u5355Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u53d1u8d27u6e05u5355Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

public class u53d1u8d27u6e05u5355Activity extends AppCompatActivity {

    private ImageView top_left;

    private TextView top_center, top_right;
    private RecyclerView mRecyclerView;
    private u53d1u8d27u6e05u5355Adapter m发货Adapter;
    List<u53d1u8d27u6e05u5355Bean> mList;
    /**
     * Overwritten from the intent in initView; it becomes null if the extra is absent.
     */
    String 发货单id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fahuo_list);
        initView();
        getData();
    }

    private void initView() {
        // Must be read before getData, which sends this ID to the server.
        发货单id = getIntent().getStringExtra("order_id");

        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        top_center = findViewById(R.id.top_center);
        top_center.setText(发货单id);

        top_right = findViewById(R.id.top_right);

        // INVISIBLE rather than GONE keeps the view's layout space, so the title stays where it
        // is.
        top_right.setVisibility(View.INVISIBLE);

        mRecyclerView = findViewById(R.id.fahuo_list);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    private void getData() {
        // The order is either a 化成箔 or a 腐蚀箔 shipment; the server queries the matching history and stock tables
        RxHttp.getInstance().getApi().selectListFaHuoListByID(发货单id).compose(RxSchedulers.observableIO2Main(this)).subscribe(new ProgressObserver<List<u53d1u8d27u6e05u5355Bean>>(this) {
            @Override
            public void onSuccess(List<u53d1u8d27u6e05u5355Bean> list) {
                // The list and adapter are created only on success. A failure shows the error text
                // and leaves the list empty.
                mList = list;
                m发货Adapter = new u53d1u8d27u6e05u5355Adapter(mList);
                m发货Adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft);
                m发货Adapter.setAnimationEnable(true);
                mRecyclerView.setAdapter(m发货Adapter);

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                PubConst.showToast(u53d1u8d27u6e05u5355Activity.this, errorMsg);
            }
        });
    }

}
