/*
 * Shows the latest readings of one process parameter as a line chart with min, max, average and
 * total, and lets the user attach a remark to a chosen reading. initView reads device, process,
 * step, parameter, tank and alias from the Intent and picks the title. initData builds a SQL query
 * from these values and sends it through RxHttp. On a non-empty reply, onSuccess stores the list
 * in mList and calls set统计, SetChart and setChartData in that order; the last of these reverses
 * mList. Selecting a point records its index and ID, which Commit提交 later uses to update that
 * row's remark and the cached bean.
 */
package com.brirezo.hcbapplication.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.u53c2u6570u76d1u63a7Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.retrofit.BaseObserver;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.MyAxisValueFormatter;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.XAxisValueFormatter;
import com.brirezo.hcbapplication.widget.MyMarkerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class u53c2u6570u76d1u63a7u8be6u60c5Activity extends AppCompatActivity implements
        OnChartValueSelectedListener {

    private ImageView top_left;
    private TextView top_center;
    private ImageView top_right;
    private TextView chart_time, send;
    private TextView chart_title;
    /**
     * Intent extras. gongyi names the record table; gongxu, canshu, shebei, bieming and caoguan
     * filter the parameter rows.
     */
    String shebei, gongyi, canshu, gongxu, caoguan, bieming;
    private int type;
    private List<u53c2u6570u76d1u63a7Bean> mList = null;
    /**
     * Statistics shown in t11 to t14; set统计 fills them.
     */
    private Float min = 0f, max = 0f, avg = 0f, total = 0f;
    private TextView t11, t12, t13, t14;


    public boolean isLoading = false;
    public int last_index;
    public int total_index;


    /**
     * Row limit for the TOP clause of the query.
     */
    public int num = 60;//总数据条数

    private LineChart lineChart;
    private Gson gson = new Gson();
    private ListView mListView;
    private EditText beizhu;
    /**
     * Index in mList and row ID of the last selected point. ID stays null until a point is
     * selected.
     */
    private int position;
    private String ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canshujiankongxiangqing);

        // Keeps the soft keyboard hidden on entry, even though beizhu is an EditText.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//软键盘不顶上来

        initView();
        initData();

    }

    private void initView() {

        chart_time = (TextView) findViewById(R.id.chart_time);
        chart_title = (TextView) findViewById(R.id.chart_title);
        beizhu = (EditText) findViewById(R.id.beizhu);

        lineChart = (LineChart) findViewById(R.id.line_chart);

        top_left = (ImageView) findViewById(R.id.top_left);
        send = (TextView) findViewById(R.id.send);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        t11 = (TextView) findViewById(R.id.t11);
        t12 = (TextView) findViewById(R.id.t12);
        t13 = (TextView) findViewById(R.id.t13);
        t14 = (TextView) findViewById(R.id.t14);

        top_center = (TextView) findViewById(R.id.top_center);

        Intent intent = getIntent();
        shebei = intent.getStringExtra("shebei");
        gongyi = intent.getStringExtra("gongyi");
        canshu = intent.getStringExtra("canshu");

        gongxu = intent.getStringExtra("gongxu");

        caoguan = intent.getStringExtra("caoguan");
        bieming = intent.getStringExtra("bieming");

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commit提交();
            }
        });

        // The title is gongxu joined with the alias when there is one, else with the tank, else
        // with the parameter; the query in initData uses the same order of precedence.
        if (!TextUtils.isEmpty(bieming)) {
            top_center.setText(gongxu + "." + bieming);
        } else if (!TextUtils.isEmpty(caoguan)) {
            top_center.setText(gongxu + "." + caoguan);
        } else {
            top_center.setText(gongxu + "." + canshu);
        }

        top_right = (ImageView) findViewById(R.id.top_right);
        top_right.setVisibility(View.INVISIBLE);
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Walks mList once, adding each value to total and taking the first value as the starting min
     * and max; a null 结果 counts as 0. avg and total are then rounded to two decimals by scaling by
     * 100. For example, avg 12.3456 becomes Math.round(1234.56) = 1235, then 12.35. With an empty
     * or null list nothing is computed or shown.
     */
    private void set统计() {
        if (mList != null && mList.size() > 0) {
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                String result = mList.get(i).get结果();
                if (result == null) {
                    result = "0";
                }
                Float aFloat = Float.parseFloat(result);

                total += aFloat;

                if (i == 0) {
                    min = aFloat;
                    max = aFloat;
                } else {
                    if (aFloat > max) max = aFloat;
                    if (aFloat < min) min = aFloat;
                }
                values.add(new Entry(i, aFloat));
            }

            avg = total / mList.size();
            avg = (float) (Math.round(avg * 100)) / 100;
            total = (float) (Math.round(total * 100)) / 100;

            t11.setText("最小值" + "\n" + min);
            t12.setText("最大值" + "\n" + max);
            t13.setText("平均值" + "\n" + avg);
            t14.setText("累计值" + "\n" + total);
        }
    }

    /**
     * Doubles every single quote so the value can sit inside '...' in SQL; for example, a'b
     * becomes a''b. A null value becomes the text "null" through String.valueOf.
     */
    private static String sqlLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Builds the bracketed name of the 运行记录_ table for the given suffix, doubling any ] inside it;
     * for example, x]y gives HcbTech..[运行记录_x]]y].
     */
    private static String recordTable(String suffix) {
        return "HcbTech..[运行记录_" + String.valueOf(suffix).replace("]", "]]") + "]";
    }

    /**
     * Picks the parameter IDs in 工艺标准 that match step, parameter and device. The match is narrowed
     * further by alias when bieming is set, or else by tank when caoguan is set. The query then
     * selects the newest num readings for those IDs by descending ID, aliasing the columns to the
     * bean's 取样时间 and 结果 names.
     */
    private void initData() {
        String sql;
        if (!TextUtils.isEmpty(bieming)) {
            sql = "SELECT TOP (" + num + ") 采样时间 as 取样时间,数值 as 结果,ID,备注  FROM " + recordTable(gongyi) + " where 参数ID" +
                    " in (" +
                    "  SELECT  ID  FROM HcbTech..工艺标准 where 工序 ='" + sqlLiteral(gongxu) + "' and 参数 ='" + sqlLiteral(canshu) + "' and" +
                    "  设备 ='" + sqlLiteral(shebei) + "' and 参数别名 ='" + sqlLiteral(bieming) + "')" +
                    "  order by ID desc";
        } else if (!TextUtils.isEmpty(caoguan)) {
            sql = "SELECT TOP (" + num + ")  采样时间 as 取样时间,数值 as 结果,ID,备注  FROM " + recordTable(gongyi) + " where 参数ID" +
                    " in (" +
                    "  SELECT  ID  FROM HcbTech..工艺标准 where 工序 ='" + sqlLiteral(gongxu) + "' and 参数 ='" + sqlLiteral(canshu) + "' and" +
                    "  设备 ='" + sqlLiteral(shebei) + "' and 槽罐ID ='" + sqlLiteral(caoguan) + "')" +
                    "  order by ID desc";
        } else {
            sql = "SELECT TOP (" + num + ")  采样时间 as 取样时间,数值 as 结果,ID,备注  FROM " + recordTable(gongyi) + " where 参数ID" +
                    " in (" +
                    "  SELECT  ID  FROM HcbTech..工艺标准 where 工序 ='" + sqlLiteral(gongxu) + "' and 参数 ='" + sqlLiteral(canshu) + "' and" +
                    "  设备 ='" + sqlLiteral(shebei) + "')" +
                    "  order by ID desc";
        }

        // A parameter name containing / goes to selectListObjectCanSuOther, and any other name
        // goes to selectListObjectCanSu; both handle the reply in the same way.
        if (canshu.contains("/")) {
            RxHttp.getInstance().getApi().selectListObjectCanSuOther(sql)
                    .compose(RxSchedulers.<List<u53c2u6570u76d1u63a7Bean>>observableIO2Main(this))
                    .subscribe(new ProgressObserver<List<u53c2u6570u76d1u63a7Bean>>(u53c2u6570u76d1u63a7u8be6u60c5Activity.this) {
                        @Override
                        public void onSuccess(List<u53c2u6570u76d1u63a7Bean> list) {
                            // An empty reply leaves the chart and the statistics untouched.
                            if (list.size() > 0) {
                                mList = list;
                                // Clearing first drops the old chart data, so setChartData takes
                                // its branch that creates a new data set.
                                lineChart.clear();
                                set统计();
                                SetChart();
                                setChartData();
                                lineChart.animateX(1500);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            PubConst.showToast(u53c2u6570u76d1u63a7u8be6u60c5Activity.this, errorMsg);
                        }
                    });
        } else {
            RxHttp.getInstance().getApi().selectListObjectCanSu(sql)
                    .compose(RxSchedulers.<List<u53c2u6570u76d1u63a7Bean>>observableIO2Main(this))
                    .subscribe(new ProgressObserver<List<u53c2u6570u76d1u63a7Bean>>(u53c2u6570u76d1u63a7u8be6u60c5Activity.this) {
                        @Override
                        public void onSuccess(List<u53c2u6570u76d1u63a7Bean> list) {
                            // Same handling as the other endpoint: an empty reply changes nothing.
                            if (list.size() > 0) {
                                mList = list;
                                lineChart.clear();
                                set统计();
                                SetChart();
                                setChartData();
                                lineChart.animateX(1500);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            PubConst.showToast(u53c2u6570u76d1u63a7u8be6u60c5Activity.this, errorMsg);
                        }
                    });
        }
    }

    /**
     * Reverses mList in place so the newest-first rows from the query are plotted oldest first,
     * with entry i at x = i. Each call flips the order, so in the shown code it runs once per
     * fetched list. A null 结果 plots as 0. An existing data set is updated in place; otherwise an
     * unlabelled blue line without point circles is created.
     */
    private void setChartData() {
        ArrayList<Entry> values = new ArrayList<>();
        Collections.reverse(mList);
        for (int i = 0; i < mList.size(); i++) {
            String result = mList.get(i).get结果();
            if (result == null) {
                result = "0";
            }
            values.add(new Entry(i, Float.parseFloat(result)));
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
            LineDataSet set1 = new LineDataSet(values, "");

            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#0877BE"));
            set1.setValueTextSize(0f);
            set1.setDrawCircles(false);//点
            set1.setDrawCircleHole(false);//内点
            set1.setCircleRadius(0f);
            set1.setDrawIcons(false);
            set1.setMode(LineDataSet.Mode.LINEAR);

            // create a data object with the datasets
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            LineData data = new LineData(dataSets);

            // set data
            lineChart.setData(data);
            // Pre-selects the entry at x = 15 in data set 0.
            lineChart.highlightValue(15f, 0);
        }
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Turns off the description and legend, adds extra left and bottom offsets for the axis
     * labels, and sets up the marker view, drag and pinch zoom. The x-axis spans 0 to mList.size()
     * - 1 in steps of 1, with about three labels formatted from mList. Only the left y-axis is
     * drawn.
     */
    private void SetChart() {
        lineChart.setBackgroundColor(Color.WHITE);

        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);//图例不显示

        lineChart.setTouchEnabled(true);
        lineChart.setExtraLeftOffset(8);//偏移整个图表（包括x轴和y轴注脚）
        lineChart.setExtraBottomOffset(6);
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
        xAxis.setTextSize(13f);
        xAxis.setLabelCount(3, false);
        xAxis.setAxisMinimum(0);
        if (mList != null) {
            xAxis.setAxisMaximum(mList.size() - 1);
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
     * Entry x values are list indexes, so the cast selects the reading that was tapped. Its time,
     * value and remark fill the views, and its index and ID are kept for Commit提交.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        chart_time.setText(mList.get((int) e.getX()).get取样时间());
        chart_title.setText(e.getY() + "");
        beizhu.setText(mList.get((int) e.getX()).get备注());
        position = (int) e.getX();
        ID = mList.get((int) e.getX()).getID();
    }

    /**
     * Rejects an empty remark with a toast. Otherwise it writes the remark to the row with the
     * selected ID in the same record table. A positive result from update counts as saved and
     * copies the remark into mList at position, so reselecting the point shows it without a new
     * query. Zero or less reports failure.
     */
    private void Commit提交() {
        if (TextUtils.isEmpty(beizhu.getText().toString())) {
            PubConst.showToast(u53c2u6570u76d1u63a7u8be6u60c5Activity.this, "请输入备注");
            return;
        }
        // single quotes are doubled so the remark stays a SQL string literal
        String sql = "update " + recordTable(gongyi) + "  set 备注 ='" + beizhu.getText().toString().replace("'", "''") + "'" +
                " where " +
                "ID = '" + sqlLiteral(ID) + "'";
        RxHttp.getInstance().getApi().update(sql)
                .compose(RxSchedulers.<Integer>observableIO2Main(this))
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        System.out.println("提交结果" + integer);
                        if (integer > 0) {
                            mList.get(position).set备注(beizhu.getText().toString());
                            PubConst.showToast(u53c2u6570u76d1u63a7u8be6u60c5Activity.this, "保存成功");
                        } else {
                            PubConst.showToast(u53c2u6570u76d1u63a7u8be6u60c5Activity.this, "保存失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        PubConst.showToast(u53c2u6570u76d1u63a7u8be6u60c5Activity.this, errorMsg);
                    }
                });
    }
}
