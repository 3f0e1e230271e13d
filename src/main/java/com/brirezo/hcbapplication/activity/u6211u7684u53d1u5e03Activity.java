/*
 * Loads the signed-in user's records from the server and shows them in a ListView. Tapping a row
 * opens the u6211u7684u53d1u5e03u4feeu6539Activity edit screen with request code 2. The tapped
 * record is kept in the bean field. When the edit screen returns RESULT_OK, its new title and
 * content are written into that same object, which the adapter's list also holds, and the list is
 * redrawn. initView must run before initData because initData reads user.
 */
package com.brirezo.hcbapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u4ed3u5e93u7ba1u7406u8be6u60c5Bean;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u6211u7684u53d1u5e03Adapter;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

public class u6211u7684u53d1u5e03Activity extends AppCompatActivity {

    private Gson gson = new Gson();
    private List<u4ed3u5e93u7ba1u7406u8be6u60c5Bean> aList = null;

    private u7528u6237Bean user;

    private int type;
    /**
     * First holds the query object sent to the server; after a row is tapped it holds that row's
     * record, and onActivityResult edits whatever object is here.
     */
    private u5185u90e8u6c9fu901au8bb0u5f55Bean bean;

    private ListView mListView;
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodefabu);

        initView();
        initData();
    }

    private void initView() {

        // Must be set before initData, which copies three login fields from it into the query.
        user = PubConst.getUser(this);

        mListView = (ListView) findViewById(R.id.lv_wodefabu);

        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                u6211u7684u53d1u5e03Activity.this.onBackPressed();
            }
        });

        top_center = (TextView) findViewById(R.id.top_center);
        // Comes from the "title" extra of the starting intent, so each caller chooses the heading.
        title = getIntent().getStringExtra("title");
        top_center.setText(title);

        top_right = (TextView) findViewById(R.id.top_right);
        // INVISIBLE rather than GONE, so the header keeps its space and the centre title stays in
        // place.
        top_right.setVisibility(View.INVISIBLE);



    }

    private void initData() {

        //查询内部沟通

        bean = new u5185u90e8u6c9fu901au8bb0u5f55Bean();

        // The query carries only the user's login id, rights and affiliation; the server picks the
        // records from these.
        bean.set登录工号(user.get工号());
        bean.set登录权限(user.get权限());
        bean.set登录从属(user.get从属());

        //查询内部沟通 集合
        RxHttp.getInstance().getApi().selectHomeMyCommuRecord(bean)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u5185u90e8u6c9fu901au8bb0u5f55Bean>>(this) {
                    @Override
                    public void onSuccess(final List<u5185u90e8u6c9fu901au8bb0u5f55Bean> result) {

                        // On an empty list no adapter is set, so the ListView stays blank and no
                        // row can open the edit screen.
                        if (result.size() == 0) {
                            PubConst.showToast(u6211u7684u53d1u5e03Activity.this, "您暂无发布记录");
                            return;
                        }

                        // The adapter gets the result list itself, so each row is drawn from the
                        // same object that the click handler later reads by position.
                        final u6211u7684u53d1u5e03Adapter adapter = new u6211u7684u53d1u5e03Adapter(u6211u7684u53d1u5e03Activity.this,
                                R.layout.item_wodefabu, result);

                        mListView.setAdapter(adapter);

                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Keeping the tapped element, not a copy, is what lets
                                // onActivityResult change the visible row through its setters.
                                bean = result.get(position);

                                Intent intent = new Intent(u6211u7684u53d1u5e03Activity.this, u6211u7684u53d1u5e03u4feeu6539Activity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", bean);
                                intent.putExtras(bundle);
                                // Request code 2 is the only code onActivityResult handles.
                                startActivityForResult(intent, 2);
                            }
                        });

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u6211u7684u53d1u5e03Activity.this, errorMsg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled edit or a back press gives RESULT_CANCELED, so the row is left unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK) {

            // These keys must match the extras put by the edit screen on success.
            String title = data.getStringExtra("标题result");
            String content = data.getStringExtra("内容result");

            bean.set标题(title);
            // The cast needs the adapter to be an ArrayAdapter subclass; redrawing shows the
            // values just set on bean.
            bean.set内容(content);
            ((ArrayAdapter) mListView.getAdapter()).notifyDataSetChanged();

        }
    }
}
