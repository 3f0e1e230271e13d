/*
 * Shows a line chart of daily values for the current month and a table of monthly values for the
 * current year, one department at a time. On creation it fills the header and titles, then getDept
 * fetches the department rows. The first row's ID starts selectThisMonthDaily, which redraws the
 * chart and then chains into selectThisYearMonthly to fill the table. The top-right button opens a
 * DepthPopup over Depthlist, and ClickItem reruns the same chain for the chosen row. Tapping a
 * chart point swaps the title for that day and value until another department is picked.
 */
package com.brirezo.hcbapplication.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.brirezo.hcbapplication.Bean.KPIu7edfu8ba1;
import com.brirezo.hcbapplication.Bean.u90e8u95e8Bean;
import com.brirezo.hcbapplication.R;
import com.brirezo.hcbapplication.adapter.u5229u6da6u4e3au7eb2Adapter;
import com.brirezo.hcbapplication.listener.DepthPopListener;
import com.brirezo.hcbapplication.retrofit.ProgressObserver;
import com.brirezo.hcbapplication.retrofit.RxHttp;
import com.brirezo.hcbapplication.retrofit.RxSchedulers;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.widget.DepthPopup;
import com.brirezo.hcbapplication.widget.MyMarkerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class u5229u6da6u4e3au7eb2Activity extends Activity implements View.OnClickListener, OnChartValueSelectedListener, DepthPopListener
{
    private LineChart lineChart;
    private ListView listView;
    private TextView chart_time, top_center, chart_title, table_title;
    private ImageView top_left;
    private TextView top_right;

    private List<KPIu7edfu8ba1> list;
    public u5229u6da6u4e3au7eb2Adapter adapter;
    private Gson gson = new Gson();
    private Float min = 0F, max = 0F;
    /**
     * Current month formatted as year and month, fixed when the screen is created; it prefixes the
     * chart title and the dataset label, and onValueSelected appends the picked day to it.
     */
    private String time = "";

    /**
     * Stays null until getDept succeeds; onClick checks it before opening the popup, and ClickItem
     * indexes it by popup position, so popup rows and list rows must keep the same order.
     */
    private List<u90e8u95e8Bean> Depthlist;
    DepthPopup mDepthPopup;

    private String[] 部门数组 = new String[]{"KPI0003", "KPI000301", "KPI000302", "KPI000303", "KPI000304", "KPI000305", "KPI000306", "KPI000307", "KPI000308", "KPI000309"};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lirunweigang);
        lineChart = (LineChart) this.findViewById(R.id.line_chart);

        top_left = (ImageView) this.findViewById(R.id.top_left);
        top_left.setImageResource(R.mipmap.back);
        top_left.setOnClickListener(this);
        top_center = (TextView) this.findViewById(R.id.top_center);
        top_center.setText("化成箔厂");
        top_right = (TextView) this.findViewById(R.id.top_right);
        top_right.setText("部门");
        top_right.setOnClickListener(this);

        chart_time = (TextView) this.findViewById(R.id.chart_time);
        chart_title = (TextView) this.findViewById(R.id.chart_title);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
        time = dateFormat.format(new Date());
        chart_title.setText(time + "/组织/日/盈利/折线图");

        table_title = (TextView) findViewById(R.id.table_title);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy年");
        String year = dateFormat1.format(new Date());
        table_title.setText(year + "/组织/月/盈利/汇总表");
        listView = (ListView) this.findViewById(R.id.listView);

        // Starts the load chain; the chart and table stay empty until this request and the
        // follow-ups succeed.
        getDept();
    }

    private void getDept()
    {
        // The query returns the KPI06 row together with the rows whose 从属 is KPI06, and the first
        // row in the returned order becomes the initially shown department.
        RxHttp.getInstance().getApi().selectListObjectDepth("select ID,考核对象 from hcbBase..KPI模板 where ID = 'KPI06' or 从属 = 'KPI06'")
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<u90e8u95e8Bean>>(this)
                {
                    @Override
                    public void onSuccess(List<u90e8u95e8Bean> result)
                    {
                        Depthlist = result;
                        // On an empty or null result nothing more is requested, so the chart and
                        // table stay blank and the department button keeps showing the loading
                        // toast.
                        if (Depthlist != null && Depthlist.size() != 0)
                        {
                            selectThisMonthDaily(Depthlist.get(0).getID());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg)
                    {
                        PubConst.showToast(u5229u6da6u4e3au7eb2Activity.this, msg);
                    }
                });
    }

    private void selectThisMonthDaily(String ID)
    {
        System.out.println("c----------------------ID" + ID);
        RxHttp.getInstance().getApi().selectThisMonthDaily(ID)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<KPIu7edfu8ba1>>(this)
                {
                    @Override
                    public void onSuccess(List<KPIu7edfu8ba1> result)
                    {
                        list = result;
                        // Clearing first means a department with no daily rows leaves an empty
                        // chart instead of the previous department's line.
                        lineChart.clear();
                        if (list.size() > 0)
                        {
                            SetChart();
                            setChartData();
                            lineChart.animateX(1500);
                        }
                        // The table request runs only after the daily request succeeds, even when
                        // it returned no rows; a failed daily request leaves the table showing the
                        // previous department.
                        selectThisYearMonthly(ID);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg)
                    {
                        PubConst.showToast(u5229u6da6u4e3au7eb2Activity.this, msg);
                    }
                });
    }

    /**
     * Converts each row into a chart point and either refreshes the existing dataset or creates
     * and styles a new one.
     */
    private void setChartData()
    {
        ArrayList<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < list.size(); i++)
        {
            Double 结果 = list.get(i).get结果();
            // A null 结果 is plotted as 0; otherwise the Double's text is reparsed, so 1234.5
            // becomes the float 1234.5.
            Float y = Float.parseFloat(结果 == null ? "0" : 结果.toString());
            // The x value is 周期 parsed as a float, for example "15" gives x 15; a non-numeric 周期
            // throws NumberFormatException and stops the redraw.
            Entry entry = new Entry(Float.parseFloat(list.get(i).get周期()), y);
            values.add(entry);
        }
        // When the chart already holds a dataset, only its points are replaced and the data and
        // chart are notified, keeping the earlier styling.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0)
        {
            LineDataSet set = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set.setValues(values);
            set.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        }
        else
        {
            LineDataSet set = new LineDataSet(values, time + "/组织/日/盈利/折线图");
            set.setDrawValues(false);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            set.setColor(Color.parseColor("#0877BE"));
            //设置点的样式
            set.setDrawCircles(true);
            set.setDrawCircleHole(false);
            set.setCircleColor(Color.parseColor("#0877BE"));
            set.setCircleRadius(2f);

            set.setMode(LineDataSet.Mode.LINEAR);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            LineData data = new LineData(set);
            lineChart.setData(data);

        }
    }

    private void selectThisYearMonthly(String ID)
    {
        RxHttp.getInstance().getApi().selectThisYearMonthly(ID)
                .compose(RxSchedulers.observableIO2Main(this))
                .subscribe(new ProgressObserver<List<KPIu7edfu8ba1>>(this)
                {
                    @Override
                    public void onSuccess(List<KPIu7edfu8ba1> result)
                    {
                        // An empty result removes the adapter so the previous department's table
                        // is not left on screen.
                        if (result.size() > 0)
                        {
                            adapter = new u5229u6da6u4e3au7eb2Adapter(u5229u6da6u4e3au7eb2Activity.this, R.layout.item_lirunweigang, result);
                            listView.setAdapter(adapter);
                        }
                        else listView.setAdapter(null);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg)
                    {
                        PubConst.showToast(u5229u6da6u4e3au7eb2Activity.this, msg);
                    }
                });
    }

    /**
     * Called on every non-empty daily load, so the chart is set up again and a new marker view is
     * attached each time.
     */
    private void SetChart()
    {
        lineChart.setBackgroundColor(Color.WHITE);
        // 不显示图表的描述
        Description description = lineChart.getDescription();
        description.setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setDrawGridBackground(false);
        lineChart.setNoDataText("暂无数据");

        //自定义标记视图
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        // 支持拖动
        lineChart.setDragEnabled(true);
        // 支持缩放
        lineChart.setScaleEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(true);

        lineChart.setPinchZoom(true);
        //x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);//设置最小间隔，防止X轴缩放后标签重复
        xAxis.setDrawGridLines(false);//是否显示网格线
        xAxis.setTextSize(14);

        //左边y
        YAxis leftYAxis = lineChart.getAxisLeft();

        leftYAxis.setDrawGridLines(false);//是否显示网格线
        leftYAxis.setTextSize(14);

        //右边y
        YAxis rightYAxis = lineChart.getAxisRight();
        rightYAxis.setEnabled(false);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.top_left:
                this.onBackPressed();
                break;
            case R.id.top_right:

                // Blocks the popup until the department list has loaded, since ClickItem reads
                // from it.
                if (Depthlist == null || Depthlist.size() == 0)
                {
                    PubConst.showToast(u5229u6da6u4e3au7eb2Activity.this, "数据加载中...");
                }
                else
                {
                    // A new popup is built on each click, and ClickItem dismisses whichever
                    // instance this field holds last.
                    mDepthPopup = new DepthPopup(v.getContext(), Depthlist);
                    mDepthPopup.setPopupGravity(Gravity.BOTTOM).showPopupWindow(top_right);
                    mDepthPopup.setListener(u5229u6da6u4e3au7eb2Activity.this);
                }
                break;

        }
    }

    /**
     * Lists each row's 考核对象 in a dialog; the tapped index maps back to the same row in result,
     * whose ID is reloaded after the header text changes.
     */
    private void ShowDialog(List<u90e8u95e8Bean> result)
    {

        List<CharSequence> 部门list = new ArrayList<>();
        for (int i = 0; i < result.size(); i++)
        {
            部门list.add(result.get(i).get考核对象());
        }
        new MaterialDialog.Builder(this)
                .title("部门")
                .items(部门list)
                .itemsCallback(new MaterialDialog.ListCallback()
                {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text)
                    {
                        top_center.setText(text);
                        selectThisMonthDaily(result.get(which).getID());
                    }
                })
                .show();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h)
    {
        chart_time.setVisibility(View.VISIBLE);
        // The x value is cut to an int, so a point at x 7.0 appends 7 and 日 to the month text.
        chart_time.setText(time + (int) e.getX() + "日");
        // The title now shows the raw y value and is restored only when ClickItem runs.
        chart_title.setText(e.getY() + "");
    }

    @Override
    public void onNothingSelected()
    {

    }

    @Override
    public void ClickItem(int position)
    {

        // Hides the selected-point text and restores the chart title whether or not the department
        // changes.
        mDepthPopup.dismiss();
        chart_time.setVisibility(View.INVISIBLE);
        chart_title.setText(time + "/组织/日/盈利/折线图");
        // Compares by displayed name, so picking the department already shown makes no request;
        // two rows with the same name cannot be switched between.
        if (!top_center.getText().toString().equals(Depthlist.get(position).get考核对象())){
            top_center.setText(Depthlist.get(position).get考核对象());
            selectThisMonthDaily(Depthlist.get(position).getID());
        }
    }
}
