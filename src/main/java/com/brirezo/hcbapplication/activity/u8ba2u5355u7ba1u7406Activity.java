/*
 * Shows the order-management menu and opens a sub-screen for each tapped entry, recording the
 * visit through PubConst.saveAppVisit first. While the screen starts, getData asks the backend for
 * the members of roles IT409 and IT410 and sets 有权限 when the logged-in user's 工号 is among them.
 * Only the 发货单审批 entry depends on that flag; because the query is asynchronous, a tap before the
 * reply arrives or after a failed query gets the no-permission toast.
 */
package com.brirezo.hcbapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirezo.hcbapplication.Bean.u53d1u8d27u89d2u8272Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.BaseObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.util.List;

public class u8ba2u5355u7ba1u7406Activity extends AppCompatActivity implements View.OnClickListener{
	private u7528u6237Bean user;
	private ImageView top_left;
	private TextView top_center, top_right;
	private LinearLayout 客户管理, 发货单审批, 新订单输入, 订单审核, 订单评审;
	/**
	 * Defaults to false and is changed only inside getData's success callback.
	 */
	private boolean 有权限;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingdanguanli);
		// Read before getData so the permission callback has the 工号 to compare against.
		user = PubConst.getUser(this);
		//1. 初始化view
		initView();
		//2. 初始化data
		getData();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		top_left = findViewById(R.id.top_left);
		top_left.setImageResource(R.mipmap.back);
		top_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same path as the system back key instead of calling finish directly.
				onBackPressed();
			}
		});
		top_center = findViewById(R.id.top_center);
		top_center.setText("订单管理");
		top_right = findViewById(R.id.top_right);
		top_right.setVisibility(View.INVISIBLE);
		客户管理 = findViewById(R.id.客户管理);
		新订单输入 = findViewById(R.id.新订单输入);
		订单审核 = findViewById(R.id.订单审核);
		订单评审 = findViewById(R.id.订单评审);
		发货单审批 = findViewById(R.id.发货单审批);
		客户管理.setOnClickListener(this);
		新订单输入.setOnClickListener(this);
		订单审核.setOnClickListener(this);
		订单评审.setOnClickListener(this);
		发货单审批.setOnClickListener(this);
	}

	/**
	 * 从后台获取发货单审批权限
	 */
	private void getData() {
		System.out.println("获取权限");
		String sqlSelect = "SELECT * FROM hcbBase..角色用户关系表  WHERE 角色ID in ('IT409','IT410')";
		RxHttp.getInstance().getApi().selectFaHuo角色List(sqlSelect).compose(RxSchedulers.observableIO2Main(u8ba2u5355u7ba1u7406Activity.this))
				.subscribe(new BaseObserver<List<u53d1u8d27u89d2u8272Bean>>() {
					@Override
					public void onSuccess(List<u53d1u8d27u89d2u8272Bean> userList) {
						// A null list leaves the user without permission.
						if(userList == null) {
							有权限 = false;
							return;
						}else {
							for(int i = 0;i < userList.size();i++) {
								// Both IDs are trimmed before comparing, so leading or trailing
								// spaces on either side don't block a match; the loop keeps
								// scanning, but one match is enough.
								if(userList.get(i).get用户ID().trim().equals(user.get工号().trim())) {
									有权限 = true;
								}
							}
						}
						System.out.println("获取权限"+有权限);
					}

					@Override
					public void onFailure(Throwable e, String errorMessage) {
						// On failure the flag keeps its previous value, which is false unless an
						// earlier reply set it.
						System.out.println("错误"+errorMessage);
					}
				});
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.客户管理:
			PubConst.saveAppVisit(this, "日常任务", "订单管理", "客户管理");
			i = new Intent(u8ba2u5355u7ba1u7406Activity.this, OrderCustomerActivity.class);
			// 客户管理 and 新订单输入 start the same activity and differ only in this from extra and the
			// logged label.
			i.putExtra("from", "客户管理");
			startActivity(i);
			break;
		case R.id.新订单输入:
			PubConst.saveAppVisit(this, "日常任务", "订单管理", "订单输入");
			i = new Intent(u8ba2u5355u7ba1u7406Activity.this, OrderCustomerActivity.class);
			i.putExtra("from", "订单输入");
			startActivity(i);
			break;
		case R.id.订单审核:
			PubConst.saveAppVisit(this, "日常任务", "订单管理", "订单审核");
			i = new Intent(u8ba2u5355u7ba1u7406Activity.this, u8ba2u5355u5ba1u6838u7edfu8ba1Activity.class);
			startActivity(i);
			break;
		case R.id.订单评审:
			PubConst.saveAppVisit(this, "日常任务", "订单管理", "订单评审");
			i = new Intent(u8ba2u5355u7ba1u7406Activity.this, u8ba2u5355u8bc4u5ba1u5217u8868Activity.class);
			startActivity(i);
			break;
		case R.id.发货单审批:
			// The visit is logged only when access is granted; otherwise just the toast appears.
			if (有权限) {
				PubConst.saveAppVisit(this, "日常任务", "订单管理", "发货单审批");
				i = new Intent(u8ba2u5355u7ba1u7406Activity.this, u53d1u8d27u5355u5ba1u6279Activity.class);
				startActivity(i);
			}else {
				PubConst.showToast(this, "暂无权限");
			}
			break;

		}
	}	

}
