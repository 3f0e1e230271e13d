/*
 * Loads one existing order row by the ID passed in the launching Intent, fills the form with its
 * columns, and lets the user edit it and submit it as a new order row. onCreate binds the views
 * and starts the asynchronous select in initView, then seeds mapTime with today's date so the
 * delivery-date picker always has a starting value. Submitting checks 单价, 数量 and 交货日期, turns the
 * numeric fields into SQL literals, builds one insert statement and sends it through RxHttp; on
 * success the screen closes. The user bean read in initView supplies two of the new row's values.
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

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u5185u90e8u6c9fu901au8bb0u5f55Bean;
import com.brirezo.hcbapplication.Bean.u7528u6237;
import com.brirezo.hcbapplication.Bean.u7528u6237Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class u8ba2u5355u65b0u589eu518du6b21Activity extends AppCompatActivity
		implements View.OnClickListener{
	/**
	 * Read from PubConst in initView; insertOne takes get姓名() and get从属() from it for the new row.
	 */
	private u7528u6237Bean user;
	private ImageView top_left;
	private TextView top_center, top_right;
	private TextView 再次下单;
	private EditText 客户, 类型, 品名, 单价, 数量, 发货地, 电压规格, 客户牌号, 比容下限, 比容上限, 厚度规格;
	private TextView 交货日期, 规格;
	private Gson gson = new Gson();//实例化Gson对象
	/**
	 * Read as a double extra with default 0; init truncates it with intValue, so 12.0 becomes 12
	 * in the WHERE clause and a missing extra queries ID 0.
	 */
	private Double ID;
	/**
	 * Row returned by the select, keyed by column name; it stays null until onSuccess, so initData
	 * must only run from that callback.
	 */
	private LinkedHashMap<String, Object> result;
	/**
	 * Holds the picker's current year, 1-based month and day; initTime fills it with today and
	 * every picked date overwrites it.
	 */
	private Map<String, Integer> mapTime;
	private String s客户全称;
	private List<u7528u6237> selectedUser=new ArrayList<>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingdanxinzengzaici);
		initView();
		initTime();

	}
	

	/**
	 * 初始化View  赋予组件属性
	 */
	private void initView() {
		user = PubConst.getUser(this);
		//1, 添加顶部导航栏
		top_left = findViewById(R.id.top_left);
		top_left.setImageResource(R.mipmap.back);
		top_left.setOnClickListener(this);
		top_center = findViewById(R.id.top_center);
		top_center.setText("再次下单");
		top_right = findViewById(R.id.top_right);
		top_right.setVisibility(View.INVISIBLE);
		客户=findViewById(R.id.客户);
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
		规格.setOnClickListener(this);
		再次下单=findViewById(R.id.再次下单);
		再次下单.setOnClickListener(this);
		ID=getIntent().getDoubleExtra("ID", 0);
		init();
	}

	/**
	 * 调用访问后台数据接口
	 */
	private void init() {
		String sqlSelect = "SELECT * FROM HcbStorage..订单记录表 where ID = " + ID.intValue();
		RxHttp.getInstance().getApi().selectObject(sqlSelect)
				.compose(RxSchedulers.<LinkedHashMap<String,Object>>observableIO2Main(u8ba2u5355u65b0u589eu518du6b21Activity.this))
				.subscribe(new ProgressObserver<LinkedHashMap<String,Object>>(u8ba2u5355u65b0u589eu518du6b21Activity.this) {
					@Override
					public void onSuccess(LinkedHashMap<String, Object> response) {
						// Stored before initData because initData reads this field rather than
						// taking a parameter.
						result = response;
						initData();
					}
					@Override
					public void onFailure(Throwable e, String errorMessage) {
						PubConst.showToast(u8ba2u5355u65b0u589eu518du6b21Activity.this, errorMessage);
					}
				});


	}

	/**
	 * 接收传过来的数据赋值给对应组件
	 */
	private void initData() {
		// Every column follows the same rule: a missing or null value shows as an empty string,
		// anything else shows its toString().
		客户.setText(result.get("客户")==null?"":result.get("客户").toString());
		类型.setText(result.get("类型")==null?"":result.get("类型").toString());
		品名.setText(result.get("品名")==null?"":result.get("品名").toString());
		单价.setText(result.get("单价")==null?"":result.get("单价").toString());
		数量.setText(result.get("数量")==null?"":result.get("数量").toString());
		// Keeps only the first ten characters of the value's text, enough for a yyyy-MM-dd prefix
		// while dropping any time part after it.
		交货日期.setText(result.get("交货日期")==null?"":result.get("交货日期").toString().substring(0,10));
		发货地.setText(result.get("发货地")==null?"":result.get("发货地").toString());
		规格.setText(result.get("规格")==null?"":result.get("规格").toString());
		电压规格.setText(result.get("电压规格")==null?"":result.get("电压规格").toString());
		比容上限.setText(result.get("比容上限")==null?"":result.get("比容上限").toString());
		比容下限.setText(result.get("比容下限")==null?"":result.get("比容下限").toString());
		厚度规格.setText(result.get("厚度规格")==null?"":result.get("厚度规格").toString());
		客户牌号.setText(result.get("客户牌号")==null?"":result.get("客户牌号").toString());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_left:
				finish();
				break;
			case R.id.交货日期:
				// initTime runs in onCreate right after initView, so mapTime is already filled by
				// the time a click arrives; the check only covers the null case.
				if(mapTime!=null)
					//展示选择日期的对话框
					showDatePicker(mapTime.get("year"),mapTime.get("month"),mapTime.get("day"));
				break;
			case R.id.再次下单:
				// Only these three fields are required, checked in this order so the first empty
				// one is the one reported; other text fields may be blank, and blank optional
				// numbers become SQL null.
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

	/**
	 * 文本值放入SQL单引号前，将单引号转义
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside its quoted literal, for example
		// O'Neil becomes O''Neil; null passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 数值放入SQL前，按数字解析后再输出，空值为null
	 */
	private static String sqlNumber(String value) {
		// Empty input maps to the unquoted literal null. Whitespace-only input is not empty here,
		// so after trim it reaches BigDecimal as an empty string and throws NumberFormatException.
		if (TextUtils.isEmpty(value)) {
			return "null";
		}
		// Parsing then printing normalises the text: " 12.50 " gives 12.50 and 1e3 gives 1000,
		// while non-numeric text throws NumberFormatException for insertOne to catch.
		return new BigDecimal(value.trim()).toPlainString();
	}

	/**
	 * 调用访问后台数据接口，保存
	 */
	private void insertOne() {
		String s数量, s单价, s比容下限, s比容上限;
		// All four numbers are converted before any SQL is built, so one bad field stops the whole
		// submit with a single toast.
		try {
			s数量 = sqlNumber(数量.getText().toString());
			s单价 = sqlNumber(单价.getText().toString());
			s比容下限 = sqlNumber(比容下限.getText().toString());
			s比容上限 = sqlNumber(比容上限.getText().toString());
		} catch (NumberFormatException e) {
			PubConst.showToast(this, "数值格式不正确");
			return;
		}
		// Values must stay in the same order as the column list: 业务员 takes the user's 姓名, 审核 takes
		// get从属(), 状态 is fixed to 待审核 and 输入时间 is today's date as yyyy-MM-dd. Numbers are inserted
		// bare, text fields quoted after escapeSql.
		String sql = "insert into HcbStorage..订单记录表 (客户,类型,品名,规格,数量,单价,发货地,交货日期,电压规格,比容下限,比容上限,厚度规格,客户牌号,业务员,审核,状态,输入时间) values (" +
				"'" +
				escapeSql(客户.getText().toString()) +
				"', " +
				"'" +
				escapeSql(类型.getText().toString()) +
				"', " +
				"'" +
				escapeSql(品名.getText().toString()) +
				"', " +
				"'" +
				escapeSql(规格.getText().toString()) +
				"', " +
				s数量 +
				", " +
				s单价 +
				", " +
				"'" +
				escapeSql(发货地.getText().toString()) +
				"', " +
				"'" +
				escapeSql(交货日期.getText().toString()) +
				"', " +
				"'" +
				escapeSql(电压规格.getText().toString()) +
				"', " +
				s比容下限 +
				", " +
				s比容上限 +
				", " +
				"'" +
				escapeSql(厚度规格.getText().toString()) +
				"', " +
				"'" +
				escapeSql(客户牌号.getText().toString()) +
				"', " +
				"'" +
				escapeSql(user.get姓名()) +
				"', " +
				"'" +
				escapeSql(user.get从属()) +
				"', '待审核', " +
				"'" +
				new SimpleDateFormat("yyyy-MM-dd").format(new Date()) +
				"')"
				;
		// Runs off the main thread with the Integer reply delivered back on it; the activity
		// closes only on success and keeps the form open after a failure toast.
		RxHttp.getInstance().getApi().insert(sql)
				.compose(RxSchedulers.<Integer>observableIO2Main(u8ba2u5355u65b0u589eu518du6b21Activity.this))
				.subscribe(new ProgressObserver<Integer>(u8ba2u5355u65b0u589eu518du6b21Activity.this) {
					@Override
					public void onSuccess(Integer response) {
						PubConst.showToast(u8ba2u5355u65b0u589eu518du6b21Activity.this, "再次下单成功");
						finish();
					}

					@Override
					public void onFailure(Throwable e, String errorMessage) {
						PubConst.showToast(u8ba2u5355u65b0u589eu518du6b21Activity.this, errorMessage);
					}
				});
	}
	
	/**
	 * Sends the bean through the insertAlarm API and, on success, shows a toast and closes the
	 * screen.
	 */
	private void insertAlarm(u5185u90e8u6c9fu901au8bb0u5f55Bean bean) {
		RxHttp.getInstance().getApi().insertAlarm(bean)
				.compose(RxSchedulers.<String>observableIO2Main(u8ba2u5355u65b0u589eu518du6b21Activity.this))
				.subscribe(new ProgressObserver<String>(u8ba2u5355u65b0u589eu518du6b21Activity.this) {
					@Override
					public void onSuccess(String response) {
						PubConst.showToast(u8ba2u5355u65b0u589eu518du6b21Activity.this, "发布成功");
						finish();
					}
					@Override
					public void onFailure(Throwable e, String errorMessage) {
						PubConst.showToast(u8ba2u5355u65b0u589eu518du6b21Activity.this, errorMessage);
					}
				});

	}
	private void initTime() {
		//初始化时间，后面要默认显示时间的
		Calendar instance = Calendar.getInstance();
		if (mapTime == null) {
			mapTime = new LinkedHashMap<>();
		}
		mapTime.put("year", instance.get(Calendar.YEAR));
		// Calendar.MONTH is 0-based, so one is added here; showDatePicker subtracts it again when
		// opening the dialog.
		mapTime.put("month", instance.get(Calendar.MONTH) + 1);
		mapTime.put("day", instance.get(Calendar.DAY_OF_MONTH));
	}
	/**
	 * 交货日期选择框
	 */
	private void showDatePicker(int year, int month, int day) {
		if (交货日期 == null) return;

		DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				
				//更新
				mapTime.put("year", year);
				// Stored 1-based to stay consistent with initTime, so reopening the picker starts
				// on the last chosen date.
				mapTime.put("month", monthOfYear + 1);
				mapTime.put("day", dayOfMonth);
				String s_monthOfYear = "";
				String s_dayOfMonth = "";
				// Month and day are zero-padded to two digits, so monthOfYear 2 and dayOfMonth 5
				// give -03-05. The text ends with a space, which insertOne sends inside the quoted
				// date.
				if ((monthOfYear + 1) < 10) { //1-9月
					s_monthOfYear = "0" + (monthOfYear + 1);
				} else {
					s_monthOfYear =(monthOfYear + 1) + "";
				}
				if (dayOfMonth < 10) {
					s_dayOfMonth = "0" + dayOfMonth;
				} else {
					s_dayOfMonth = dayOfMonth + "";
				}
				交货日期.setText(year + "-" + s_monthOfYear + "-" + s_dayOfMonth + " ");
			}
		}, year, month - 1, day); //month-1 是因为实际月份需要-1
		datePickerDialog.show();

	}

}
