/*
 * Fetches up to num records for one Mac, caoWei and Para from the getTopNCaoYeDataByMacPara web
 * service and plots each record's 结果 value as a line, with the record's index in mList as x.
 * onCreate reads the intent extras, then runs initData, SetChart and setChartData in that order.
 * The fetch fills mList, the axis setup sizes the x axis and builds its label formatter from
 * mList, and the data step turns mList into entries. Tapping a point uses the same index to show
 * that record's 取样时间 and the point's value. The handler only reports the call's status as a toast.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brirezo.hcbapplication.Bean.u69fdu6db2u68c0u6d4bBean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.MyAxisValueFormatter;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.XAxisValueu69fdu6db2Formatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;

/**
 * Registers itself in SetChart as the chart's value-selected listener.
 */
public class u69fdu6db2u68c0u6d4bu56feu5f62Activity extends Activity implements OnChartValueSelectedListener {
    private LineChart lineChart;
    private TextView top_center;
    private ImageView top_left;
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    private String Mac;
    private String caoWei;
    private String Para;
    private int type;
    /**
     * Parsed and reversed records. The x-axis formatter, the chart entries and the tap handler all
     * read this list, so the record at index i is the one plotted at x = i.
     */
    private List<u69fdu6db2u68c0u6d4bBean> mList = null;
    private TextView chart_time;
    private TextView chart_title;
    private TextView top_right;
    /**
     * Sent as N to the service, so it caps how many points the chart can hold.
     */
    public int num = 200;//加载数据的条数
    private Gson gson = new Gson();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 屏蔽系统通知栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_charts_jk);
        lineChart = (LineChart) findViewById(R.id.line_chart);

        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        top_center = (TextView) findViewById(R.id.top_center);

        Mac = getIntent().getStringExtra("Mac");
        caoWei = getIntent().getStringExtra("caoWei");
        // Read under the lowercase key "para", which is the key the detail screen uses when it
        // opens this one.
        Para = getIntent().getStringExtra("para");
        top_center.setText(Mac);
        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);

        chart_time = (TextView) findViewById(R.id.chart_time);
        chart_title = (TextView) findViewById(R.id.chart_title);

        // The order matters: SetChart reads mList for the axis range and formatter, and
        // setChartData reads it for the entries, so both need initData to have run first.
        initData(num);
        SetChart();
        setChartData();
        lineChart.animateX(1500);  //数据显示动画
    }

    /**
     * Built in a field initializer on the UI thread, so its messages run there. what 0 toasts the
     * message text, or a fixed failure text when the text is empty; what 1 only records the status
     * in type.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    type = 0;
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        PubConst.showToast(u69fdu6db2u68c0u6d4bu56feu5f62Activity.this, (String) msg.obj);
                    } else {
                        PubConst.showToast(u69fdu6db2u68c0u6d4bu56feu5f62Activity.this, "连接失败");
                    }
                    break;
                case 1:
                    type = 1;
                    break;
            }
        }
    };

    /**
     * 初始化数据
     */
    private List<u69fdu6db2u68c0u6d4bBean> initData(int num) {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("Mac", Mac);
        params.put("caoWei", caoWei);
        params.put("Para", Para);
        params.put("N", num);
        // The returned text is parsed right here, so mList is ready by the time initData returns;
        // the handler is passed only for status messages.
        String result = PubConst.callWebService("getTopNCaoYeDataByMacPara", params, handler);
        try {
            mList = gson.fromJson(result, new TypeToken<List<u69fdu6db2u68c0u6d4bBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // A failed call returns its error text (the handler shows it): no data then.
        }
        // A null parse result or a caught syntax error leaves mList null. An empty list keeps the
        // later size() and get() calls from failing.
        if (mList == null) mList = new ArrayList<>();
        // Reverses the reply order, so x = 0 is the reply's last record: with 200 records, reply
        // item 199 plots at x 0 and reply item 0 plots at x 199.
        Collections.reverse(mList);
        return mList;
    }

    /**
     * 图表点击出现数据
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // x was set to the list index in setChartData, so the cast back to int finds the record
        // behind the tapped point.
        chart_time.setText(mList.get((int) e.getX()).get取样时间());
        chart_title.setText(e.getY() + "");
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Builds one entry per record with x = index and y = the parsed 结果. It then either refreshes
     * the first existing dataset or creates and styles a new one. In this class it runs once,
     * after SetChart, so the new-dataset branch is the one reached from onCreate.
     */
    private void setChartData() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            String doubleNum = mList.get(i).get结果();
            // A null 结果 plots as 0. Text that is not a number makes parseFloat throw
            // NumberFormatException.
            if (doubleNum == null) {
                doubleNum = "0";
            }
            Entry entry = new Entry(i, Float.parseFloat(doubleNum));
            values.add(entry);
        }

        LineDataSet set1;

        // With existing data, the first dataset is refilled in place and the chart is told to
        // recompute its ranges.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "槽位：" + caoWei + "\n检测项目：" + Para);

            // 设置直线
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#0877be"));
            set1.setValueTextSize(0f);//不让Value显示,把这个值设置成0
            set1.setDrawCircles(true);  //数据点绘制小圆圈
            set1.setDrawCircleHole(false);  //小圆圈是否显示孔
            set1.setCircleColor(Color.parseColor("#0877be"));
            set1.setCircleRadius(2f);
            set1.setMode(LineDataSet.Mode.LINEAR);  //控制曲线样式，线用圆滑曲线显示：CUBIC_BEZIER

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            lineChart.setData(data);

            //默认高亮x为10的数据点
            lineChart.highlightValue(10f, 0);
        }
    }

    /**
     * 图表设置
     */
    private void SetChart() {
        lineChart.setBackgroundColor(Color.WHITE);  //设置图表的背景颜色
        lineChart.getDescription().setEnabled(false);

        // 确保X轴数据点支持点击事件
        lineChart.setTouchEnabled(true);  //可点击
        lineChart.setOnChartValueSelectedListener(this);  //点击事件，值选择监听器
        lineChart.setDrawGridBackground(false); //无网格背景
        // 没有数据时显示的描述文字。
        lineChart.setNoDataText("暂无数据");
        lineChart.setDragEnabled(true); //拖动滚动可用
        lineChart.setScaleEnabled(true);  //放大缩小可用
        // 启用/禁用缩放图表沿X轴的触摸。
        lineChart.setScaleXEnabled(true);  //x轴放大缩小可用
        // 启用/禁用缩放图表沿Y轴触摸。
        lineChart.setScaleYEnabled(true);  //y轴放大缩小可用
        //设置是否在x和y轴同时展开/收缩使用两个手指触摸屏幕。如果它是真的，缩放两个轴在二指缩放。如果错误，x和y轴可以分别缩放。
        lineChart.setPinchZoom(true);

        // The formatter is built from mList, so this must come after initData.
        XAxisValueu69fdu6db2Formatter formatter = new XAxisValueu69fdu6db2Formatter(mList);


        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);    //x轴数据所在底部
        // A step of 1 keeps labels on whole indexes, each of which matches one record.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);  //网格线
        xAxis.setTextSize(14f);
        xAxis.setAxisMinimum(0);
        if (mList != null) {
            // Limits the axis to the records: 200 records give a range of 0 to 199.
            xAxis.setAxisMaximum(mList.size() - 1);
        }

        xAxis.setValueFormatter(formatter);

        MyAxisValueFormatter custom = new MyAxisValueFormatter();


        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawGridLines(false); //横向网格线
        leftAxis.setTextSize(14f);


        YAxis rightAxis = lineChart.getAxisRight();
        // Only the left axis is shown, which matches the LEFT dependency given to the dataset.
        rightAxis.setEnabled(false);

    }


}
