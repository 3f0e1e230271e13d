package com.brirezo.hcbapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirezo.hcbapplication.activity.u5229u6da6u4e3au7eb2Activity;
import com.brirezo.hcbapplication.activity.u5316u6210u7b94u6210u7ee9u5355Activity;
import com.brirezo.hcbapplication.activity.u5f00u673au7387u8be6u60c5Activity;
import com.brirezo.hcbapplication.activity.u5f53u73edu4ebau6570_u90e8u95e8Activity;
import com.brirezo.hcbapplication.activity.u8150u8680u7b94u6210u7ee9u5355Activity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Area B (工厂实况): B2-B5, B10, B11 and the 利润为纲 unit check. */
public class FactoryTest extends AppTest {

    @Before
    public void signIn() {
        login("0001", "张三", 500, "部门", "化成车间");
    }

    private static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** What row `pos` of a list shows in its view `id`. */
    private static String row(ListView list, int pos, int id) {
        return text(list.getAdapter().getView(pos, null, list), id);
    }

    /** Lays a RecyclerView out and gives the view of row `pos`. */
    private static View item(RecyclerView list, int pos) {
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static Timestamp at(LocalDateTime t) {
        return Timestamp.valueOf(t);
    }

    private void onShift(String 姓名, String 部门, LocalDateTime 日期) {
        server.execute("insert into 当班记录 (姓名, 部门, 日期) values (?, ?, ?)", 姓名, 部门, at(日期));
    }

    private void kpi(String id, LocalDate day, double 结果) {
        server.execute("insert into KPI记录 (指标ID, 日期, 结果) values (?, ?, ?)", id, at(day.atTime(8, 0)), 结果);
    }

    @Test
    public void b2_aLinesRunningAndStoppedMachines() {
        server.execute("insert into 机台状态 (机台, 机台类型, 状态) values (?, ?, ?), (?, ?, ?), (?, ?, ?), (?, ?, ?)",
                "L01", "低压化成线", "开机", "L02", "低压化成线", "停机", "L03", "低压化成线", "开机", "F01", "中压化成线", "开机");
        Activity a = start(u5f00u673au7387u8be6u60c5Activity.class, "deviceType", "低压化成线");
        ListView open = a.findViewById(R.id.lv_open), stopped = a.findViewById(R.id.lv_close);
        waitFor(() -> open.getAdapter() != null);
        assertEquals("低压化成线", text(a, R.id.top_center));
        assertEquals(2, open.getCount());
        assertEquals("L03", row(open, 1, R.id.机台));
        assertEquals(1, stopped.getCount());
        assertEquals("L02", row(stopped, 0, R.id.机台));
    }

    @Test
    public void b3_onShiftHeadcountPerDepartment() {
        LocalDateTime now = LocalDateTime.now();
        onShift("张三", "化成车间", now);
        onShift("李四", "化成车间", now);
        onShift("王五", "腐蚀一车间", now);
        onShift("赵六", "化成车间", now.minusDays(1));
        Activity a = start(u5f53u73edu4ebau6570_u90e8u95e8Activity.class);
        RecyclerView list = a.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("化成车间", text(item(list, 0), R.id.部门));
        assertEquals("2人", text(item(list, 0), R.id.上班人数));
        assertEquals("1人", text(item(list, 1), R.id.上班人数));
    }

    @Test
    public void b4_whoIsOnShiftInOneDepartment() {
        LocalDateTime now = LocalDateTime.now().withNano(0);
        onShift("李四", "化成车间", now.minusMinutes(1));
        onShift("张三", "化成车间", now.minusMinutes(2));
        onShift("王五", "腐蚀一车间", now);
        Activity depts = start(u5f53u73edu4ebau6570_u90e8u95e8Activity.class);
        RecyclerView rows = depts.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter() != null);
        item(rows, 0).performClick();
        Activity a = next(depts);
        ListView list = a.findViewById(R.id.lv_dangbanrenshu_bumenxiangqing);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("化成车间", text(a, R.id.top_center));
        assertEquals(2, list.getCount());
        assertEquals("张三", row(list, 0, R.id.姓名));
        assertEquals(at(now.minusMinutes(1)).toString().substring(0, 19), row(list, 1, R.id.上班时间));
    }

    @Test
    public void b5_profitKpiDailyChartMonthlyTableAndUnitSwitch() {
        server.execute("insert into KPI模板 (ID, 考核对象, 从属) values (?, ?, ?), (?, ?, ?)",
                "KPI06", "化成箔厂", null, "KPI0601", "化成车间", "KPI06");
        LocalDate today = LocalDate.now();
        kpi("KPI06", today.withDayOfMonth(1), 10);
        kpi("KPI06", today.withDayOfMonth(2), 12.5);
        kpi("KPI06", today.minusYears(1), 99);
        kpi("KPI0601", today.withDayOfMonth(3), 4);
        u5229u6da6u4e3au7eb2Activity a = start(u5229u6da6u4e3au7eb2Activity.class);
        LineChart chart = a.findViewById(R.id.line_chart);
        ListView table = a.findViewById(R.id.listView);
        waitFor(() -> table.getAdapter() != null);
        List<Entry> days = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
        assertEquals(2, days.size());
        assertEquals(2f, days.get(1).getX(), 0f);
        assertEquals(12.5f, days.get(1).getY(), 0f);
        assertEquals(1, table.getCount());
        assertEquals(String.valueOf(today.getMonthValue()), row(table, 0, R.id.月份));
        assertEquals("22.5", row(table, 0, R.id.核算结果));

        a.findViewById(R.id.top_right).performClick();
        RecyclerView units = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_list);
        assertEquals("化成车间", text(item(units, 1), R.id.内容));
        item(units, 1).performClick();
        waitFor(() -> row(table, 0, R.id.核算结果).equals("4.0"));
        assertEquals("化成车间", text(a, R.id.top_center));
        assertEquals(3f, ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues().get(0).getX(), 0f);
    }

    @Test
    public void b5_unitsNotLoadedYet() {
        Activity a = start(u5229u6da6u4e3au7eb2Activity.class);
        a.findViewById(R.id.top_right).performClick();
        assertEquals("数据加载中...", toast());
    }

    @Test
    public void b10_formationReportCardFailedBatchInRed() {
        server.execute("insert into 化成箔成绩单 (机号, 化成批号, 规格, 判定等级, VF, 长度, E取样时间) values (?, ?, ?, ?, ?, ?, ?)",
                "L12", "20240501L12001", "520VF", "不合格", 520, 1200, at(LocalDateTime.now()));
        Activity a = start(u5316u6210u7b94u6210u7ee9u5355Activity.class, "huachengpihao", "20240501L12001");
        TextView batch = a.findViewById(R.id.化成批号);
        waitFor(() -> batch.length() > 0);
        assertEquals("20240501L12001", batch.getText().toString());
        assertEquals(Color.RED, batch.getCurrentTextColor());
        assertEquals("520VF", text(a, R.id.规格));
        assertEquals("520", text(a, R.id.VF));
        assertEquals("1200", text(a, R.id.长度));
    }

    @Test
    public void b11_corrosionReportCardFailedBatchInRed() {
        server.execute("insert into 腐蚀箔成绩单 (机号, 腐蚀批号, 光箔批号, 判定等级, 长度, 输入时间, 电参数等级) values (?, ?, ?, ?, ?, ?, ?)",
                "EH01", "20240501EH01A", "GB001", "不合格", 1500.7, at(LocalDateTime.of(2024, 5, 1, 8, 30)), " A ");
        Activity a = start(u8150u8680u7b94u6210u7ee9u5355Activity.class, "fushipihao", "20240501EH01A");
        TextView batch = a.findViewById(R.id.腐蚀批号);
        waitFor(() -> batch.length() > 0);
        assertEquals(Color.RED, batch.getCurrentTextColor());
        assertEquals("GB001", text(a, R.id.光箔批号));
        assertEquals("2024-05-01 08:30", text(a, R.id.输入时间));
        assertEquals("1500", text(a, R.id.长度));
        assertEquals("A", text(a, R.id.电参数等级));
    }
}
