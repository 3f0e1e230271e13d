/*
 * Draws a line chart of up to 30 recent values for one followed number and shows summary figures
 * for them. onCreate reads the extras and picks a source: an empty 工艺 leads to the KPI or
 * production query in initKpiData, any other value to the run-record query in initTechData. On
 * success, each query stores its rows in list, clears the chart, then calls SetChart and then
 * setChartData; both of these read list. The KPI path also runs initMonthKpiData, which fills the
 * second row of figures with current-month statistics. Tapping a point shows its date and value.
 */
package com.brirezo.hcbapplication.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.XAxisValueu5173u6ce8Formatter;
import com.brirezo.hcbapplication.widget.MyMarkerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;

/**
 * Registered as the chart's value-selected listener in SetChart, so onValueSelected fires when a
 * point is tapped.
 */
public class u5173u6ce8u7684u6570u56feu5f62Activity extends Activity implements OnChartValueSelectedListener {
    private LineChart lineChart;
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    private Gson gson = new Gson();
    private String ID, 名称, 工艺, 标签名称;
    /**
     * Rows from the latest query, each read by its 日期 and 结果 keys; null until a query succeeds.
     * SetChart, setChartData and onValueSelected all read it, and a chart entry's x value is its
     * index in this list.
     */
    private List<LinkedHashMap<String, Object>> list;
    private TextView top_center, top_right;
    private ImageView top_left;
    private TextView chart_title, chart_time, t11, t12, t13, t14, t21, t22, t23, t24;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        lineChart = findViewById(R.id.line_chart);
        top_left = findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        top_center = findViewById(R.id.top_center);
        ID = getIntent().getStringExtra("ID");
        名称 = getIntent().getStringExtra("名称");
        工艺 = getIntent().getStringExtra("工艺");
        标签名称 = getIntent().getStringExtra("标签名称");
        top_center.setText("关注的数详情");
        top_right = findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
        chart_title = findViewById(R.id.chart_title);
        chart_time = findViewById(R.id.chart_time);
        t11 = findViewById(R.id.t11);
        t12 = findViewById(R.id.t12);
        t13 = findViewById(R.id.t13);
        t14 = findViewById(R.id.t14);
        t21 = findViewById(R.id.t21);
        t22 = findViewById(R.id.t22);
        t23 = findViewById(R.id.t23);
        t24 = findViewById(R.id.t24);
        // TextUtils.isEmpty is true for both a missing extra (null) and an empty string, so either
        // one leads to the KPI path.
        if(TextUtils.isEmpty(工艺)){
            initKpiData();
        }else{
            initTechData();
        }
    }

    /**
     * 图表Option
     */
    private void SetChart() {
        //设置背景
        lineChart.setBackgroundColor(Color.WHITE);
        //不显示描述
        lineChart.getDescription().setEnabled(false);
        //是否可以触摸
        lineChart.setTouchEnabled(true);
        //点击监听
        lineChart.setOnChartValueSelectedListener(this);
        //不显示网格
        lineChart.setDrawGridBackground(false);
        lineChart.setNoDataText("暂无数据");
        //气泡悬浮到点上--------------------------------------------
        MyMarkerView mv = new MyMarkerView(u5173u6ce8u7684u6570u56feu5f62Activity.this, R.layout.custom_marker_view);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        //是否可以拖拽
        lineChart.setDragEnabled(true);
        //表是否可以缩放
        lineChart.setScaleEnabled(true);
        //是否可以缩放 x和y轴
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(true);
        //是否可以双指缩放
        lineChart.setPinchZoom(true);
        //自定义x轴数据
        XAxisValueu5173u6ce8Formatter formatter = new XAxisValueu5173u6ce8Formatter(list);
        XAxis xAxis = lineChart.getXAxis();
        //x轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置最小间隔，防止当放大时，出现重复标签。
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(formatter);
        xAxis.setTextSize(14);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextSize(14);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Filled by setChartData. total starts at 0 here, and setChartData adds every value to it.
     */
    private Float min = 0f;
    private Float max = 0f;
    private Float avg = 0f;
    private Float total = 0f;

    /**
     * 设置图表数据
     */
    private void setChartData() {
        ArrayList<Entry> values = new ArrayList<>();
        // Each row becomes an Entry whose x value is its index i, which lets onValueSelected map a
        // tapped point straight back to its row in list.
        for (int i = 0; i < list.size(); i++) {
            Object value = list.get(i).get("结果");
            String s = value == null ? null : value.toString();
            // A null 结果 counts as 0: it can pull min down and adds nothing to total. A non-numeric
            // string makes parseFloat throw.
            if (s == null) {
                s = "0";
            }
            Float result = Float.parseFloat(s);
            total += result;

            // The first row seeds min and max, so values are never compared against the field's
            // starting 0. For example, with all values negative, max still ends up negative.
            if (i == 0) {
                min = result;
                max = result;
            } else {
                if (result > max) {
                    max = result;
                }
                if (result < min) {
                    min = result;
                }
            }
            values.add(new Entry(i, result));
        }
        // Callers only reach this with a non-empty list, so the division never uses a size of 0.
        // Rounding to two places: 7.456 times 100 is 745.6, Math.round gives 746, and dividing by
        // 100f gives 7.46.
        avg = total / list.size();
        avg = Math.round(avg * 100) / 100f;
        total = Math.round(total * 100) / 100f;
        // min and max are printed without rounding, for example 3.0; avg and total are rounded to
        // two places.
        t11.setText("最小值\n" + min);
        t12.setText("最大值\n" + max);
        t13.setText("平均值\n" + avg);
        t14.setText("累计值\n" + total);

        LineDataSet set1;
        // 如果折线图表已经有数据
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // 创建DataSet
            set1 = new LineDataSet(values, 名称);
            //在哪一侧渲染图表 左还是右还是左右都有
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#0877BE"));
            //设置图标中折线的数据是否为圆点
            set1.setDrawCircles(true);
            //不绘制数据点的空心洞
            set1.setDrawCircleHole(false);
            //数据点颜色
            set1.setCircleColor(Color.parseColor("#0877BE"));
            set1.setCircleRadius(2f);
            //模式设置为折线
            set1.setMode(LineDataSet.Mode.LINEAR);
            //数值文字大小
            set1.setValueTextSize(14f);
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(set1);
            //隐藏线上文字
            data.setDrawValues(false);
            lineChart.setData(data);
        }
    }

    private void initKpiData() {
        System.out.println("ID------KPI0303" + ID);
        //拼接sql
        String sql = "";
        // Any 标签名称 other than 生产 reads KPI记录 by 指标ID; 生产 reads 生产数据 by 模板ID, after removing ".0"
        // from ID, so 12.0 becomes 12. Both queries take the 30 newest rows, newest first. The
        // outer query then re-sorts them by 日期 ascending, so the chart runs oldest to newest from
        // left to right.
        if (!标签名称.equals("生产")) {
            sql = "select * from (select top 30 日期,结果,目标 from HcbBase..KPI记录 where 指标ID  ='" + ID + "'  order by 日期 desc,ID desc) a order by 日期";
        } else {
            //截取ID
            sql = "select * from (select top 30 日期,数量 as 结果 from HcbCost..生产数据 where 模板ID  ='" + ID.replace(".0", "") + "'  order by 日期 desc,ID desc) a order by 日期";
        }
        RxHttp.getInstance().getApi()
                .selectListObject(sql)
                .compose(RxSchedulers.<List<LinkedHashMap<String, Object>>>observableIO2Main(u5173u6ce8u7684u6570u56feu5f62Activity.this))
                .subscribe(new ProgressObserver<List<LinkedHashMap<String, Object>>>(this) {
                    @Override
                    public void onSuccess(final List<LinkedHashMap<String, Object>> result) {
                        list = result;
                        // An empty result leaves the chart without data and its figures unchanged,
                        // but the month query below still runs.
                        if (list.size() > 0) {
                            lineChart.clear();
                            //图表基础设置
                            SetChart();
                            setChartData();
                            // Runs after the data is set, so the line draws in across the x axis
                            // over 1500 ms.
                            lineChart.animateX(1500);
                        }
                        // Runs whether or not rows came back, so the month figures appear even
                        // when there are no recent rows. It does not run when the request fails.
                        initMonthKpiData();
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u5173u6ce8u7684u6570u56feu5f62Activity.this, errorMsg);
                    }
                });
    }

    private void initTechData() {
        // The table is chosen by appending 工艺 to 运行记录_, and ID is inserted without quotes. The 30
        // rows with the highest ID are taken, then re-sorted by 日期 for the chart.
        String sql = "select * from (select top 30 采样时间 as 日期,数值 as 结果 from HcbTech..运行记录_" + 工艺 + " where 参数ID = " + ID + " order by ID desc) a order by 日期";
        RxHttp.getInstance().getApi()
                .selectListObject(sql)
                .compose(RxSchedulers.<List<LinkedHashMap<String, Object>>>observableIO2Main(u5173u6ce8u7684u6570u56feu5f62Activity.this))
                .subscribe(new ProgressObserver<List<LinkedHashMap<String, Object>>>(this) {
                    @Override
                    public void onSuccess(final List<LinkedHashMap<String, Object>> result) {
                        list = result;
                        // Uses the same steps as the KPI path but makes no month query, so t21 to
                        // t24 keep whatever text the layout gives them.
                        if (list.size() > 0) {
                            lineChart.clear();
                            //图表基础设置
                            SetChart();
                            setChartData();
                            lineChart.animateX(1500);
                        }
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u5173u6ce8u7684u6570u56feu5f62Activity.this, errorMsg);
                    }
                });
    }

    private void initMonthKpiData() {
        //拼接sql
        String sql = "";
        // A datediff in months equal to 0 keeps only rows whose 日期 falls in the database server's
        // current calendar month. The aliases min, max, avg and total are the keys read back in
        // onSuccess.
        if (!标签名称.equals("生产")) {
            sql = "select MIN(结果)min,MAX(结果)max,AVG(结果)avg,SUM(结果)total from HcbBase..KPI记录 where 指标ID  = '" + ID + "' and datediff(mm,日期,getdate()) = 0";
        } else {
            //截取ID
            sql = "select MIN(数量)min,MAX(数量)max,AVG(数量)avg,SUM(数量)total from HcbCost..生产数据 where 模板ID  = '" + ID.replace(".0", "") + "' and datediff(mm,日期,getdate()) = 0";
        }
        RxHttp.getInstance().getApi()
                .selectObject(sql)
                .compose(RxSchedulers.<LinkedHashMap<String, Object>>observableIO2Main(u5173u6ce8u7684u6570u56feu5f62Activity.this))
                .subscribe(new ProgressObserver<LinkedHashMap<String, Object>>(this) {
                    @Override
                    public void onSuccess(final LinkedHashMap<String, Object> result) {
                        // Values are shown exactly as returned, with no rounding. A null result
                        // leaves the labels unchanged, and a missing key is printed as null.
                        if (result != null) {
                            t21.setText("最小值\n" + result.get("min"));
                            t22.setText("最大值\n" + result.get("max"));
                            t23.setText("平均值\n" + result.get("avg"));
                            t24.setText("累计值\n" + result.get("total"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u5173u6ce8u7684u6570u56feu5f62Activity.this, errorMsg);
                    }
                });
    }

    private void initMonthTechData() {
        String sql = "select * from (select top 30 采样时间 as 日期,数值 as 结果 from HcbTech..运行记录_" + 工艺 + " where 参数ID = " + ID + " order by ID desc) a order by 日期";
        RxHttp.getInstance().getApi()
                .selectListObject(sql)
                .compose(RxSchedulers.<List<LinkedHashMap<String, Object>>>observableIO2Main(u5173u6ce8u7684u6570u56feu5f62Activity.this))
                .subscribe(new ProgressObserver<List<LinkedHashMap<String, Object>>>(this) {
                    @Override
                    public void onSuccess(final List<LinkedHashMap<String, Object>> result) {
                        list = result;
                        if (list.size() > 0) {
                            lineChart.clear();
                            //图表基础设置
                            SetChart();
                            setChartData();
                            lineChart.animateX(1500);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u5173u6ce8u7684u6570u56feu5f62Activity.this, errorMsg);
                    }
                });
    }

    /**
     * 点击某个点的回调
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // e.getX() is the row index set in setChartData, cast back to int. Only the first ten
        // characters of 日期 are kept, so a shorter 日期 string would throw. chart_title shows the
        // point's y value as float text.
        chart_time.setText(list.get((int) e.getX()).get("日期").toString().substring(0, 10));
        chart_title.setText(e.getY() + "");
    }

    /**
     * 点击空白处的回调
     */
    @Override
    public void onNothingSelected() {

    }
}
