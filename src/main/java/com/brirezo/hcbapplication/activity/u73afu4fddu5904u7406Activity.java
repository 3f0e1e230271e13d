/*
 * Shows the latest readings for eleven rows of value cells and opens detail screens from the same
 * page. onCreate inflates the layout and binds views in initView. It then starts a worker thread
 * that calls PubConst.callWebService with "getCheckData" and this class's handler. The refresh
 * text in the title bar repeats that call behind a modal progress dialog. The handler runs on the
 * main thread and parses the JSON reply with Gson. It passes the first record of each table to one
 * set...数据 method, which writes one row of cells. onClick routes taps by view id, logging each
 * visit before starting the matching activity.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u50a8u7f50u6db2u4f4dBean;
import com.brirezo.hcbapplication.Bean.u73afu4fddu5904u7406Bean;
import com.brirezo.hcbapplication.Bean.u73afu4fddu5904u7406u5404u7c7bBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.netsdk.DialogProgress;
import com.brirezo.hcbapplication.utils.PubConst;

public class u73afu4fddu5904u7406Activity extends AppCompatActivity
{

	/**
	 * Holds the what code of the last handled message, 0 or 1; messages falling to default leave
	 * it unchanged.
	 */
	private int type;
	private TextView top_center ;
	private ImageView top_left;
	private TextView top_right;
	/**
	 * Created once in initView and reused for every refresh; the first load in onCreate never
	 * shows it.
	 */
	private DialogProgress mDialogProgress;


	/**
	 * One shared instance, used only inside handleMessage on the main thread.
	 */
	private Gson gson = new Gson();

	/**
	 * Hidden as soon as any reply arrives, whether success or failure.
	 */
	private LinearLayout loadmore;
	/**
	 * In tR_C, R is the display row (1 to 11) written by one set method, and C is the column (1 to
	 * 6) holding one reading.
	 */
	private TextView t1_1;
	private TextView t2_1;
	private TextView t3_1;
	private TextView t4_1;
	private TextView t5_1;
	private TextView t6_1;
	private TextView t7_1;
	private TextView t8_1;
	private TextView t9_1;
	private TextView t10_1;
	private TextView t11_1;
	private TextView t1_2;
	private TextView t2_2;
	private TextView t3_2;
	private TextView t4_2;
	private TextView t5_2;
	private TextView t6_2;
	private TextView t7_2;
	private TextView t8_2;
	private TextView t9_2;
	private TextView t10_2;
	private TextView t11_2;
	private TextView t1_3;
	private TextView t2_3;
	private TextView t3_3;
	private TextView t4_3;
	private TextView t5_3;
	private TextView t6_3;
	private TextView t7_3;
	private TextView t8_3;
	private TextView t9_3;
	private TextView t10_3;
	private TextView t11_3;
	private TextView t1_4;
	private TextView t2_4;
	private TextView t3_4;
	private TextView t4_4;
	private TextView t5_4;
	private TextView t6_4;
	private TextView t7_4;
	private TextView t8_4;
	private TextView t9_4;
	private TextView t10_4;
	private TextView t11_4;
	private TextView t1_5;
	private TextView t2_5;
	private TextView t3_5;
	private TextView t4_5;
	private TextView t5_5;
	private TextView t6_5;
	private TextView t7_5;
	private TextView t8_5;
	private TextView t9_5;
	private TextView t10_5;
	private TextView t11_5;
	private TextView t1_6;
	private TextView t2_6;
	private TextView t3_6;
	private TextView t4_6;
	private TextView t5_6;
	private TextView t6_6;
	private TextView t7_6;
	private TextView t8_6;
	private TextView t9_6;
	private TextView t10_6;
	private TextView t11_6;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout must be set before initView, or every findViewById below would find nothing.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huanbaochuli);
		initView();
		// The network call runs off the main thread, and its result comes back only through
		// handler. Unlike refresh, this first load shows no progress dialog.
		new Thread(new Runnable()
		{
			@Override
			public void run() {
				PubConst.callWebService("getCheckData",null,handler);
			}
		}).start();
	}
	
	private void initView()
	{
		// Only builds the dialog here; the refresh listener configures and shows it on each tap.
		mDialogProgress = new DialogProgress(this);
		top_left = (ImageView)findViewById(R.id.top_left);
		top_left.setImageResource(R.mipmap.back);
		top_left.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		top_center = (TextView)findViewById(R.id.top_center);
		top_center.setText("环保处理");
		top_right = (TextView)findViewById(R.id.top_right);
		top_right.setText("刷新");
		// Each tap starts a new worker thread with the same call as onCreate, so the reply goes
		// through the same handleMessage path.
		top_right.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) {
				mDialogProgress.setMessage("刷新中...");
				mDialogProgress.setSpinnerType(ProgressDialog.STYLE_SPINNER);
				// The dialog cannot be cancelled by the user. It stays up until handleMessage
				// dismisses it after a message arrives.
				mDialogProgress.setCancelable(false);
				mDialogProgress.show();
				new Thread(new Runnable()
				{
					@Override
					public void run() {
						PubConst.callWebService("getCheckData",null,handler);
					}
				}).start();
			}
		});

		// Each cell is looked up once here. The set methods assume these fields are non-null, so
		// initView must finish before the worker thread is started in onCreate.
		loadmore = (LinearLayout)findViewById(R.id.loadmore);
		t1_1 = (TextView)findViewById(R.id.t1_1);
		t1_2 = (TextView)findViewById(R.id.t1_2);
		t1_3 = (TextView)findViewById(R.id.t1_3);
		t1_4 = (TextView)findViewById(R.id.t1_4);
		t1_5 = (TextView)findViewById(R.id.t1_5);
		t1_6 = (TextView)findViewById(R.id.t1_6);
		t2_1 = (TextView)findViewById(R.id.t2_1);
		t2_2 = (TextView)findViewById(R.id.t2_2);
		t2_3 = (TextView)findViewById(R.id.t2_3);
		t2_4 = (TextView)findViewById(R.id.t2_4);
		t2_5 = (TextView)findViewById(R.id.t2_5);
		t2_6 = (TextView)findViewById(R.id.t2_6);
		t3_1 = (TextView)findViewById(R.id.t3_1);
		t3_2 = (TextView)findViewById(R.id.t3_2);
		t3_3 = (TextView)findViewById(R.id.t3_3);
		t3_4 = (TextView)findViewById(R.id.t3_4);
		t3_5 = (TextView)findViewById(R.id.t3_5);
		t3_6 = (TextView)findViewById(R.id.t3_6);
		t4_1 = (TextView)findViewById(R.id.t4_1);
		t4_2 = (TextView)findViewById(R.id.t4_2);
		t4_3 = (TextView)findViewById(R.id.t4_3);
		t4_4 = (TextView)findViewById(R.id.t4_4);
		t4_5 = (TextView)findViewById(R.id.t4_5);
		t4_6 = (TextView)findViewById(R.id.t4_6);
		t5_1 = (TextView)findViewById(R.id.t5_1);
		t5_2 = (TextView)findViewById(R.id.t5_2);
		t5_3 = (TextView)findViewById(R.id.t5_3);
		t5_4 = (TextView)findViewById(R.id.t5_4);
		t5_5 = (TextView)findViewById(R.id.t5_5);
		t5_6 = (TextView)findViewById(R.id.t5_6);
		t6_1 = (TextView)findViewById(R.id.t6_1);
		t6_2 = (TextView)findViewById(R.id.t6_2);
		t6_3 = (TextView)findViewById(R.id.t6_3);
		t6_4 = (TextView)findViewById(R.id.t6_4);
		t6_5 = (TextView)findViewById(R.id.t6_5);
		t6_6 = (TextView)findViewById(R.id.t6_6);
		t7_1 = (TextView)findViewById(R.id.t7_1);
		t7_2 = (TextView)findViewById(R.id.t7_2);
		t7_3 = (TextView)findViewById(R.id.t7_3);
		t7_4 = (TextView)findViewById(R.id.t7_4);
		t7_5 = (TextView)findViewById(R.id. t7_5);
		t7_6 = (TextView)findViewById(R.id.t7_6);
		t8_1 = (TextView)findViewById(R.id.t8_1);
		t8_2 = (TextView)findViewById(R.id.t8_2);
		t8_3 = (TextView)findViewById(R.id. t8_3);
		t8_4 = (TextView)findViewById(R.id.t8_4);
		t8_5 = (TextView)findViewById(R.id.t8_5);
		t8_6 = (TextView)findViewById(R.id.t8_6);
		t9_1 = (TextView)findViewById(R.id.t9_1);
		t9_2 = (TextView)findViewById(R.id.t9_2);
		t9_3 = (TextView)findViewById(R.id.t9_3);
		t9_4 = (TextView)findViewById(R.id.t9_4);
		t9_5 = (TextView)findViewById(R.id.t9_5);
		t9_6 = (TextView)findViewById(R.id.t9_6);
		t10_1 = (TextView)findViewById(R.id.t10_1);
		t10_2 = (TextView)findViewById(R.id.t10_2);
		t10_3 = (TextView)findViewById(R.id.t10_3);
		t10_4 = (TextView)findViewById(R.id.t10_4);
		t10_5 = (TextView)findViewById(R.id.t10_5);
		t10_6 = (TextView) findViewById(R.id.t10_6);
		t11_1 = (TextView)findViewById(R.id.t11_1);
		t11_2 = (TextView)findViewById(R.id.t11_2);
		t11_3 = (TextView)findViewById(R.id.t11_3);
		t11_4 = (TextView)findViewById(R.id.t11_4);
		t11_5 = (TextView)findViewById(R.id.t11_5);
		t11_6 = (TextView)findViewById(R.id.t11_6);
	}

	/**
	 * The handler uses the no-argument Handler constructor while the activity is built on the main
	 * thread, so it is bound to the main looper. That is why handleMessage may touch views even
	 * though callWebService runs on a worker thread. Field initializers run before onCreate, so
	 * handler is already set when onCreate passes it on.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Runs before the switch, so the strip is hidden for what 0, 1 and any other code.
			loadmore.setVisibility(View.GONE);
			switch (msg.what)
			{
				case 0:
					type = 0;
					// On the failure path, msg.obj is cast to String, so text supplied with the
					// message is shown when present. Null or empty text falls back to a fixed
					// toast.
					if(!TextUtils.isEmpty((String)msg.obj) )
					{
						PubConst.showToast(u73afu4fddu5904u7406Activity.this,(String)msg.obj);
					}
					else PubConst.showToast(u73afu4fddu5904u7406Activity.this,"连接失败");
					break;
				case 1:
					type = 1;
					// Stops before parsing when there is no payload. The rows keep their earlier
					// values, and because break only leaves the switch, the dialog is still
					// dismissed below.
					if(msg.obj == null)
					{
						PubConst.showToast(u73afu4fddu5904u7406Activity.this,"接口无返回数据");
						break;
					}
					// msg.obj is converted with toString and parsed into the table container. Each
					// getTableN list feeds one display row, and only element 0 is ever read.
					u73afu4fddu5904u7406Bean bean = gson.fromJson(msg.obj.toString(),u73afu4fddu5904u7406Bean.class);
					// Any table may be empty. In that case its row keeps whatever text it showed
					// before.
					if(bean.getTable().size()>0) set总排口数据(bean.getTable().get(0));
					// Table numbers and row numbers don't line up. getTable fills row 2, getTable1
					// fills row 1, and from getTable2 on the row is the table number plus one, for
					// example getTable10 fills row 11.
					if(bean.getTable1().size()>0) set烟气数据(bean.getTable1().get(0));
					if(bean.getTable2().size()>0) {
						set上游河水数据(bean.getTable2().get(0));
					}
					if(bean.getTable3().size()>0) set生化A出水数据(bean.getTable3().get(0));
					if(bean.getTable4().size()>0) set生化B出水数据(bean.getTable4().get(0));
					if(bean.getTable5().size()>0) set稀酸C出水数据(bean.getTable5().get(0));
					if(bean.getTable6().size()>0) set稀酸D出水数据(bean.getTable6().get(0));
					// getTable7 yields u50a8u7f50u6db2u4f4dBean records rather than the shared
					// per-row bean, so it has its own setter for row 8.
					if(bean.getTable7().size()>0) set储罐液位数据(bean.getTable7().get(0));
					if(bean.getTable8().size()>0) set混酸2号池数据(bean.getTable8().get(0));
					if(bean.getTable9().size()>0) set硫酸池数据(bean.getTable9().get(0));
					if(bean.getTable10().size()>0) set混酸平流池数据(bean.getTable10().get(0));
					break;
				default:
					break;
			}
			// Dismissal runs after every message kind, including default. The isShowing check
			// covers the first load, where the dialog was never shown.
			if (mDialogProgress.isShowing())
				mDialogProgress.dismiss();
		}
	};

	/**
	 * Dispatches taps by view id; nothing in this class registers it as a listener. Each branch
	 * first records the visit with PubConst.saveAppVisit under the same two leading labels plus a
	 * third label, then starts a screen. Ids with no case do nothing.
	 */
	public void onClick(View v)
	{
		Intent intent;
		Bundle bundle;
		// Only the clicked view's id is read; the same ids also label the layout areas whose
		// readings the set methods fill.
		switch (v.getId())
		{
			case R.id.总排口:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","总排口");
				startActivity(new Intent(u73afu4fddu5904u7406Activity.this, u603bu6392u53e3Activity.class));
				break;
			case R.id.生化A出水:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","生化A出水");
				// Four ids share this target and are told apart only by the "item" extra. In case
				// order, 生化A出水 sends 1, 生化B出水 sends 2, 稀酸C出水 sends 3 and 稀酸D出水 sends 4.
				intent = new Intent(u73afu4fddu5904u7406Activity.this, u5404u7c7bu51fau6c34Activity.class);
				bundle = new Bundle();
				bundle.putInt("item",1);
		        intent.putExtras(bundle);
		        startActivity(intent);
				break;
			case R.id.生化B出水:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","生化B出水");
				intent = new Intent(u73afu4fddu5904u7406Activity.this, u5404u7c7bu51fau6c34Activity.class);
		        bundle = new Bundle();
		        bundle.putInt("item",2);
		        intent.putExtras(bundle);
		        startActivity(intent);
    			break;
    		case R.id.稀酸C出水:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","稀酸C出水");
    			intent = new Intent(u73afu4fddu5904u7406Activity.this, u5404u7c7bu51fau6c34Activity.class);
		        bundle = new Bundle();
		        bundle.putInt("item",3);
				intent.putExtras(bundle);
				startActivity(intent);
    			break;
			case R.id.稀酸D出水:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","稀酸D出水");
				intent = new Intent(u73afu4fddu5904u7406Activity.this, u5404u7c7bu51fau6c34Activity.class);
		        bundle = new Bundle();
		        bundle.putInt("item",4);
				intent.putExtras(bundle);
				startActivity(intent);
    			break;
			// The third visit label here differs from the view id's own text, unlike most other
			// branches.
			case R.id.上游河水:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","河制水平台");
				startActivity(new Intent(u73afu4fddu5904u7406Activity.this, UpstreamRiverActivity.class));
	    		break;
	    	case R.id.锅炉烟气:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","锅炉烟气");
				startActivity(new Intent(u73afu4fddu5904u7406Activity.this, u70dfu6c14Activity.class));
	    		break;
    		case R.id.硫酸池:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","硫酸池");
				startActivity(new Intent(u73afu4fddu5904u7406Activity.this, u786bu9178u6c60Activity.class));
    			break;
    		case R.id.废酸液位:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","废酸液位");
				startActivity(new Intent(u73afu4fddu5904u7406Activity.this, u50a8u7f50u6db2u4f4dActivity.class));
				break;
			case R.id.混酸2号池:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","混酸2号池");
				startActivity(new Intent(u73afu4fddu5904u7406Activity.this, u6df7u91782u53f7u6c60Activity.class));
				break;
			case R.id.混酸平流池:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","混酸平流池");
				startActivity(new Intent(u73afu4fddu5904u7406Activity.this, u6df7u9178u5e73u6d41u6c60Activity.class));
				break;
			case R.id.盐酸蒸发器:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","盐酸蒸发器");
				startActivity(new Intent(u73afu4fddu5904u7406Activity.this, u76d0u9178u84b8u53d1u5668Activity.class));
				break;
			case R.id.真空过滤机:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","真空过滤机");
				// u771fu7a7au8fc7u6ee4u673aActivity is also shared by four ids, with "item" 1 to 4
				// for 真空过滤机, 板框过滤机, 闪蒸干燥机 and 干燥机 in that order.
				intent = new Intent(u73afu4fddu5904u7406Activity.this, u771fu7a7au8fc7u6ee4u673aActivity.class);
				bundle = new Bundle();
				bundle.putInt("item",1);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.板框过滤机:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","板框过滤机");
				intent = new Intent(u73afu4fddu5904u7406Activity.this, u771fu7a7au8fc7u6ee4u673aActivity.class);
				bundle = new Bundle();
				bundle.putInt("item",2);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.闪蒸干燥机:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","闪蒸干燥机");
				intent = new Intent(u73afu4fddu5904u7406Activity.this, u771fu7a7au8fc7u6ee4u673aActivity.class);
				bundle = new Bundle();
				bundle.putInt("item",3);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.干燥机:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","干燥机");
				intent = new Intent(u73afu4fddu5904u7406Activity.this, u771fu7a7au8fc7u6ee4u673aActivity.class);
				bundle = new Bundle();
				bundle.putInt("item",4);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.板框石膏:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","板框石膏");
				startActivity(new Intent(u73afu4fddu5904u7406Activity.this, u677fu6846u77f3u818fActivity.class));
				break;
			case R.id.包装机2:
				PubConst.saveAppVisit(this,"工厂实况","环保处理","包装机2");
				startActivity(new Intent(u73afu4fddu5904u7406Activity.this, u5305u88c5u673a2Activity.class));
				break;
		}
	}

	/**
	 * Writes row 2 from the first getTable record. All six cells are overwritten, so a null getter
	 * result clears its cell instead of keeping the old reading.
	 */
	private void set总排口数据(u73afu4fddu5904u7406u5404u7c7bBean bean)
	{
		t2_1.setText(bean.get流量());
		t2_2.setText(bean.getCOD());
		t2_3.setText(bean.get硝氮());
		t2_4.setText(bean.get氨氮());
		t2_5.setText(bean.getPH());
		t2_6.setText(bean.get浊度());
	}

	/**
	 * Row 1 comes from getTable1 and has only five values. t1_6 is never written, so it keeps its
	 * layout text.
	 */
	private void set烟气数据(u73afu4fddu5904u7406u5404u7c7bBean bean)
	{
		t1_1.setText(bean.get流量());
		t1_2.setText(bean.get烟尘());
		t1_3.setText(bean.getSO2());
		t1_4.setText(bean.getNOX());
		t1_5.setText(bean.getO2());
	}

	/**
	 * Row 3 comes from getTable2. Its fourth and fifth columns read 电导 and P, where row 2 shows 氨氮
	 * and PH in the third to fifth columns.
	 */
	private void set上游河水数据(u73afu4fddu5904u7406u5404u7c7bBean bean)
	{
		t3_1.setText(bean.get流量());
		t3_2.setText(bean.getCOD());
		t3_3.setText(bean.get氨氮());
		t3_4.setText(bean.get电导());
		t3_5.setText(bean.getP());
		t3_6.setText(bean.get浊度());
	}

	/**
	 * Row 4 comes from getTable3. The next three methods repeat this column order for rows 5, 6
	 * and 7 from getTable4, getTable5 and getTable6.
	 */
	private void set生化A出水数据(u73afu4fddu5904u7406u5404u7c7bBean bean)
	{
		t4_1.setText(bean.get流量());
		t4_2.setText(bean.getCod());
		t4_3.setText(bean.get硝氮());
		t4_4.setText(bean.get氨氮());
		t4_5.setText(bean.getP());
		t4_6.setText(bean.get浊度());
	}

	private void set生化B出水数据(u73afu4fddu5904u7406u5404u7c7bBean bean)
	{
		t5_1.setText(bean.get流量());
		t5_2.setText(bean.getCod());
		t5_3.setText(bean.get硝氮());
		t5_4.setText(bean.get氨氮());
		t5_5.setText(bean.getP());
		t5_6.setText(bean.get浊度());
	}

	private void set稀酸C出水数据(u73afu4fddu5904u7406u5404u7c7bBean bean)
	{
		t6_1.setText(bean.get流量());
		t6_2.setText(bean.getCod());
		t6_3.setText(bean.get硝氮());
		t6_4.setText(bean.get氨氮());
		t6_5.setText(bean.getP());
		t6_6.setText(bean.get浊度());
	}

	private void set稀酸D出水数据(u73afu4fddu5904u7406u5404u7c7bBean bean)
	{
		t7_1.setText(bean.get流量());
		t7_2.setText(bean.getCod());
		t7_3.setText(bean.get硝氮());
		t7_4.setText(bean.get氨氮());
		t7_5.setText(bean.getP());
		t7_6.setText(bean.get浊度());
	}

	/**
	 * Row 9 comes from getTable8. The first and last cells come from getH and getL instead of 流量
	 * and 浊度.
	 */
	private void set混酸2号池数据(u73afu4fddu5904u7406u5404u7c7bBean bean)
	{
		t9_1.setText(bean.getH());
		t9_2.setText(bean.getCOD());
		t9_3.setText(bean.get硝氮());
		t9_4.setText(bean.get氨氮());
		t9_5.setText(bean.getP());
		t9_6.setText(bean.getL());
	}

	/**
	 * Row 10 comes from getTable9. It matches row 9 except that column 5 shows getCl instead of
	 * getP.
	 */
	private void set硫酸池数据(u73afu4fddu5904u7406u5404u7c7bBean bean)
	{
		t10_1.setText(bean.getH());
		t10_2.setText(bean.getCOD());
		t10_3.setText(bean.get硝氮());
		t10_4.setText(bean.get氨氮());
		t10_5.setText(bean.getCl());
		t10_6.setText(bean.getL());
	}

	/**
	 * Row 11 comes from getTable10. The first cell is getAl, and the last uses getpH, a getter
	 * separate from the getPH used for row 2.
	 */
	private void set混酸平流池数据(u73afu4fddu5904u7406u5404u7c7bBean bean)
	{
		t11_1.setText(bean.getAl());
		t11_2.setText(bean.getCOD());
		t11_3.setText(bean.get硝氮());
		t11_4.setText(bean.get氨氮());
		t11_5.setText(bean.getP());
		t11_6.setText(bean.getpH());
	}

	/**
	 * Row 8 takes three tank readings from getTable7. Cells t8_4 to t8_6 are bound in initView but
	 * never written, so they keep their layout text.
	 */
	private void set储罐液位数据(u50a8u7f50u6db2u4f4dBean bean)
	{
		t8_1.setText(bean.get废酸液位());
		t8_2.setText(bean.get液位罐液位());
		t8_3.setText(bean.get硝酸液位());
	}

}
