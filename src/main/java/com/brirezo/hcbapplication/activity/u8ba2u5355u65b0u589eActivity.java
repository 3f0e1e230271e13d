/*
 * Enters one new order for the customer passed in as 客户全称 and sends it to the server's insert
 * endpoint as a complete SQL insert string. initView binds the form, and initTime seeds mapTime
 * with today, which the date picker opens on and updates. The order button checks that 单价, 数量 and
 * 交货日期 are filled. insertOne then turns the numeric fields into literals and quotes the text
 * fields. The row is saved with status 待审核 and 审核 set to the user's 从属, and a successful reply
 * closes the screen.
 */
package com.brirezo.hcbapplication.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 新订单：为订单列表传来的客户（客户全称）录入一张订单，表单和保存同 订单新增再次Activity。
 */
public class u8ba2u5355u65b0u589eActivity extends AppCompatActivity
		implements View.OnClickListener{
	private u7528u6237Bean user;
	private ImageView top_left;
	private TextView top_center, top_right;
	private TextView 下单;
	private EditText 客户, 类型, 品名, 单价, 数量, 发货地, 电压规格, 客户牌号, 比容下限, 比容上限, 厚度规格;
	private TextView 交货日期, 规格;
	/**
	 * Holds the year, a month counted from 1 and the day last chosen; initTime must run before the
	 * first tap on 交货日期, because showDatePicker unboxes these values.
	 */
	private Map<String, Integer> mapTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingdanxinzengzaici);
		initView();
		initTime();
	}

	private void initView() {
		user = PubConst.getUser(this);
		top_left = findViewById(R.id.top_left);
		top_left.setImageResource(R.mipmap.back);
		top_left.setOnClickListener(this);
		top_center = findViewById(R.id.top_center);
		top_center.setText("新订单");
		top_right = findViewById(R.id.top_right);
		top_right.setVisibility(View.INVISIBLE);
		客户=findViewById(R.id.客户);
		// Prefilled from the caller's 客户全称; the text the field holds at submit time is what gets
		// saved.
		客户.setText(getIntent().getStringExtra("客户全称"));
		类型=findViewById(R.id.类型);
		品名=findViewById(R.id.品名);
		单价=findViewById(R.id.单价);
		数量=findViewById(R.id.数量);
		交货日期=findViewById(R.id.交货日期);
		交货日期.setOnClickListener(this);
		发货地=findViewById(R.id.发货地);
		电压规格=findViewById(R.id.电压规格);
		比容上限=findViewById(R.id.比容上限);
		比容下限=findViewById(R.id.比容下限);
		厚度规格=findViewById(R.id.厚度规格);
		客户牌号=findViewById(R.id.客户牌号);
		规格=findViewById(R.id.规格);
		// The button keeps the layout id 再次下单, so its text is changed to 下单, and onClick matches
		// it under that id.
		下单=findViewById(R.id.再次下单);
		下单.setText("下单");
		下单.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_left:
				finish();
				break;
			case R.id.交货日期:
				showDatePicker(mapTime.get("year"),mapTime.get("month"),mapTime.get("day"));
				break;
			case R.id.再次下单:
				// Only these three fields are required; empty text fields go in as empty strings,
				// and empty 比容 bounds become SQL null.
				if(TextUtils.isEmpty(单价.getText().toString().trim())){
					PubConst.showToast(this,"单价不能为空");
				}else if(TextUtils.isEmpty(数量.getText().toString().trim())){
					PubConst.showToast(this,"数量不能为空");
				}else if(TextUtils.isEmpty(交货日期.getText().toString().trim())){
					PubConst.showToast(this,"交货日期不能为空");
				}else{
					insertOne();
				}
				break;
		}
	}

	private static String escapeSql(String value) {
		// Doubles every single quote so the text stays inside its quoted literal; for example, a'b
		// becomes a''b.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Turns a field into a bare numeric literal: null or empty gives the word null; otherwise the
	 * trimmed text is parsed with BigDecimal and written without an exponent, so " 1e3" becomes
	 * 1000. Text that is not a number, including text of only spaces, throws
	 * NumberFormatException.
	 */
	private static String sqlNumber(String value) {
		if (TextUtils.isEmpty(value)) {
			return "null";
		}
		return new BigDecimal(value.trim()).toPlainString();
	}

	private void insertOne() {
		String s数量, s单价, s比容下限, s比容上限;
		// All four numbers are parsed before any SQL is built, so one bad value stops the submit
		// with a toast and nothing is sent.
		try {
			s数量 = sqlNumber(数量.getText().toString());
			s单价 = sqlNumber(单价.getText().toString());
			s比容下限 = sqlNumber(比容下限.getText().toString());
			s比容上限 = sqlNumber(比容上限.getText().toString());
		} catch (NumberFormatException e) {
			PubConst.showToast(this, "数值格式不正确");
			return;
		}
		// Columns and values must match one to one: numeric columns take bare literals from
		// sqlNumber, and the rest are quoted. 交货日期 is sent as the picker's text, trailing space
		// included, and 输入时间 is sent as today's date in yyyy-MM-dd form.
		String sql = "insert into HcbStorage..订单记录表 (客户,类型,品名,规格,数量,单价,发货地,交货日期,电压规格,比容下限,比容上限,厚度规格,客户牌号,业务员,审核,状态,输入时间) values (" +
				"'" + escapeSql(客户.getText().toString()) + "', " +
				"'" + escapeSql(类型.getText().toString()) + "', " +
				"'" + escapeSql(品名.getText().toString()) + "', " +
				"'" + escapeSql(规格.getText().toString()) + "', " +
				s数量 + ", " +
				s单价 + ", " +
				"'" + escapeSql(发货地.getText().toString()) + "', " +
				"'" + escapeSql(交货日期.getText().toString()) + "', " +
				"'" + escapeSql(电压规格.getText().toString()) + "', " +
				s比容下限 + ", " +
				s比容上限 + ", " +
				"'" + escapeSql(厚度规格.getText().toString()) + "', " +
				"'" + escapeSql(客户牌号.getText().toString()) + "', " +
				"'" + escapeSql(user.get姓名()) + "', " +
				"'" + escapeSql(user.get从属()) + "', '待审核', " +
				"'" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "')";
		RxHttp.getInstance().getApi().insert(sql)
				.compose(RxSchedulers.<Integer>observableIO2Main(this))
				.subscribe(new ProgressObserver<Integer>(this) {
					@Override
					public void onSuccess(Integer response) {
						PubConst.showToast(u8ba2u5355u65b0u589eActivity.this, "下单成功");
						finish();
					}

					@Override
					public void onFailure(Throwable e, String errorMessage) {
						PubConst.showToast(u8ba2u5355u65b0u589eActivity.this, errorMessage);
					}
				});
	}

	private void initTime() {
		Calendar instance = Calendar.getInstance();
		mapTime = new LinkedHashMap<>();
		mapTime.put("year", instance.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, so one is added to store the calendar month, and
		// showDatePicker subtracts it again for the dialog.
		mapTime.put("month", instance.get(Calendar.MONTH) + 1);
		mapTime.put("day", instance.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 交货日期选择框
	 */
	private void showDatePicker(int year, int month, int day) {
		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				mapTime.put("year", year);
				mapTime.put("month", monthOfYear + 1);
				mapTime.put("day", dayOfMonth);
				// monthOfYear counts from 0, so index 2 with day 5 writes "-03-05" after the year,
				// zero-padded and followed by a space.
				交货日期.setText(String.format("%d-%02d-%02d ", year, monthOfYear + 1, dayOfMonth));
			}
		}, year, month - 1, day).show();
	}
}
