/*
 * Plots the most recent readings of one parameter of one device as a line chart. onCreate reads
 * the device and parameter from the launching Intent. initData then fetches and parses the
 * readings synchronously. Only after that do SetChart and setChartData run, because the x-axis
 * range, the label formatter and the entries are all built from mList. Request outcomes arrive on
 * handler. Tapping a point calls onValueSelected, which uses the point's x value as an index back
 * into mList to show that reading's sample time and value.
 */
package com.brirezo.hcbapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.brirezo.hcbapplication.Bean.u53c2u6570u76d1u63a7Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.utils.MyAxisValueFormatter;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.XAxisValueFormatter;
import com.brirezo.hcbapplication.widget.MyMarkerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class u53c2u6570u76d1u63a7u56feu5f62Activity extends Activity implements
        OnChartValueSelectedListener {

    /**
     * Device identifier from the "Mac" Intent extra; it is shown as the title and sent as the
     * "Mac" request parameter.
     */
    private String Mac;
    /**
     * Parameter name from the lower-case "para" extra; it is sent as "Para" and used as the data
     * set label.
     */
    private String Para;
    private ImageView top_left;
    private TextView top_center;
    private TextView top_right;
    private TextView chart_time;
    private TextView chart_title;
    /**
     * Set by handler to 0 after a failure message and to 1 after a success message.
     */
    private int type;
    /**
     * Readings in plotting order; after initData it is never null, so an empty reply gives an
     * empty chart that shows the no-data text.
     */
    private List<u53c2u6570u76d1u63a7Bean> mList = null;

    /**
     * Passed as N, the number of readings requested.
     */
    public int num = 300;//总数据条数

    private LineChart lineChart;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_charts_jk);

        lineChart = (LineChart) findViewById(R.id.line_chart);

        top_left = (ImageView) findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top_center = (TextView) findViewById(R.id.top_center);
        Intent intent = getIntent();
        Mac = intent.getStringExtra("Mac");
        Para = intent.getStringExtra("para");
        top_center.setText(Mac);
        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);

        chart_time = (TextView) findViewById(R.id.chart_time);
        chart_title = (TextView) findViewById(R.id.chart_title);

        // Must run before SetChart and setChartData, which both read mList.
        initData(num);
        SetChart();
        setChartData();
        lineChart.animateX(1500);
    }

    /**
     * Configures touch, zoom, the marker view and the axes. The x-axis runs from 0 to mList.size()
     * - 1 with a step of 1, so each index is one reading; for example, 300 readings give 0..299.
     * Only the left y-axis is drawn.
     */
    private void SetChart() {
        lineChart.setBackgroundColor(Color.WHITE);

        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);//设置可触摸线图内容
        lineChart.setOnChartValueSelectedListener(this);//设置监听
        lineChart.setDrawGridBackground(false);//设置线图是否绘制背景网格
        lineChart.setNoDataText("暂无数据");//设置无数据时显示的数据
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        // enable dragging (moving the chart when zoomed in)
        lineChart.setDragEnabled(true);
        // enable scaling and dragging
        lineChart.setScaleEnabled(true);

        lineChart.setScaleXEnabled(true); // 允许向x轴缩放
        lineChart.setScaleYEnabled(true); // 允许向y轴缩放
        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(true);

        XAxisValueFormatter formatter = new XAxisValueFormatter(mList);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置X轴的位置
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(14f);
        xAxis.setAxisMinimum(0);
        if(mList!=null){
            xAxis.setAxisMaximum(mList.size()-1);
        }
        xAxis.setValueFormatter(formatter);


        MyAxisValueFormatter axisValueFormatter = new MyAxisValueFormatter();

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setTextSize(14f);
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }


    /**
     * Sends Mac, Para and N, kept in insertion order by the LinkedHashMap, and parses the returned
     * text as a JSON list of beans. Text that is not valid JSON is treated as no data. The list is
     * then reversed in place, so the chart draws the readings in the opposite order to the reply;
     * each Entry's x is its position after the reversal.
     */
    private List<u53c2u6570u76d1u63a7Bean> initData(int n) {

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("Mac", Mac);
        map.put("Para", Para);
        map.put("N", n);

        String str = PubConst.callWebService("getPicTopNMonitorDataByMacPara", map, handler);

        try {
            mList = gson.fromJson(str, new TypeToken<List<u53c2u6570u76d1u63a7Bean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // 请求失败时 str 是错误信息（handler 已提示），按无数据处理
        }
        if (mList == null) mList = new ArrayList<>();

        Collections.reverse(mList);

        return mList;
    }

    /**
     * Receives request outcomes. what 0 shows the error text from obj, or a generic
     * connection-failure toast when that text is empty; what 1 only records success in type.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 请求失败
                    type = 0;
                    String error = (String) msg.obj;
                    if (!TextUtils.isEmpty(error)) {
                        PubConst.showToast(u53c2u6570u76d1u63a7u56feu5f62Activity.this,error);
                    } else {
                        PubConst.showToast(u53c2u6570u76d1u63a7u56feu5f62Activity.this,"连接失败");
                    }

                    break;
                case 1:
                    type=1;
                    break;
            }
        }
    };

    /**
     * Converts each reading's 结果 text to an Entry at x = its index. A null 结果 is plotted as 0,
     * while text that Float.parseFloat cannot read throws NumberFormatException. If the chart
     * already holds a data set, its values are replaced and the chart is notified; otherwise a
     * single blue linear data set labelled Para is created.
     */
    private void setChartData() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            String result = mList.get(i).get结果();
            System.out.println(i + "mList" + mList.get(i).get结果());
            if (result == null) {
                result = "0";
            }
            values.add(new Entry(i,Float.parseFloat(result)));
        }

        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, Para);

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#0877BE"));
            // A text size of 0 hides the per-point value labels, leaving the marker and the
            // chart_title view to show values.
            set1.setValueTextSize(0f);
            set1.setDrawCircles(true);
            set1.setDrawCircleHole(false);
            set1.setCircleColor(Color.parseColor("#0877BE"));
            set1.setCircleRadius(2f);
            set1.setMode(LineDataSet.Mode.LINEAR);

            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);

            // set data
            lineChart.setData(data);
            // Pre-selects the entry at x = 10 in data set 0.
            lineChart.highlightValue(10f,0);
        }
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * e.getX() is a whole number because setChartData placed entry i at x = i, so the cast picks
     * the matching bean in mList.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        chart_time.setText(mList.get((int) e.getX()).get取样时间());
        chart_title.setText(e.getY() + "");
    }
}
