/*
 * Exercises the factory-overview tab of MainActivity against a test server. Each test seeds tables
 * through server.execute, opens a tile, waits for the reply and then checks lists, charts, popups,
 * dialogs, toasts or started intents. Helpers insert machine states, shift records, KPI results,
 * formation and corrosion report cards and device files. hc and fs return the batch number they
 * insert so tests can match it on screen. The @Before sign-in gives permission 500 in department
 * 化成车间; a test needing another user logs in again before opening the tab.
 */
package com.brirezo.hcbapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirezo.hcbapplication.activity.MainActivity;
import com.brirezo.hcbapplication.activity.u5316u6210u7b94u6210u7ee9u5355Activity;
import com.brirezo.hcbapplication.activity.u5316u6210u7b94u8be6u60c5Activity;
import com.brirezo.hcbapplication.activity.u8150u8680u7b94u8be6u60c5Activity;
import com.brirezo.hcbapplication.activity.u8fc7u7a0bu76d1u6d4bActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 工厂实况: each job from MainActivity's 工厂实况 tab and the checks they rest on. */
public class FactoryTest extends AppTest {

    /**
     * Runs before every test, so each starts signed in; a later login call replaces this user.
     */
    @Before
    public void signIn() {
        login("0001", "张三", 500, "部门", "化成车间");
    }

    /** Taps a tile of the tab and gives the screen it opens. */
    private <T extends Activity> T open(int tile) {
        return tap(tab(), tile);
    }

    /** Waits for a list's rows, taps row `pos` and gives the screen it opens. */
    private <T extends Activity> T pick(Activity a, int listId, int pos) {
        ListView list = a.findViewById(listId);
        // Footer rows are excluded, so the wait ends only when a data row exists at pos; a null
        // adapter means the reply hasn't arrived yet.
        waitFor(() -> list.getAdapter() != null && list.getCount() - list.getFooterViewsCount() > pos);
        tapRow(list, pos);
        return next(a);
    }

    /** The list scrolled to its last row (the load-more footer) and come to rest. */
    private static void scrollToBottom(AbsListView.OnScrollListener screen, ListView list) {
        // Reports a visible window ending on the last adapter row, footer included; followed by
        // IDLE, this is the scroll the detail screens answer by loading ten more.
        int rows = list.getAdapter().getCount();
        screen.onScroll(list, 0, rows, rows);
        screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static Timestamp at(LocalDateTime t) {
        return Timestamp.valueOf(t);
    }

    private void machines(String... rows) {
        // Arguments come in triples of machine, line type and state; a trailing incomplete triple
        // is skipped, because i + 2 must be in range.
        for (int i = 0; i + 2 < rows.length; i += 3) {
            server.execute("insert into 机台状态 (机台, 机台类型, 状态) values (?, ?, ?)", rows[i], rows[i + 1], rows[i + 2]);
        }
    }

    private void onShift(String 姓名, String 部门, LocalDateTime 日期) {
        // 日期 is the shift's start; tests pass now for today and now minus a day to keep a row out
        // of today's count.
        server.execute("insert into 当班记录 (姓名, 部门, 日期) values (?, ?, ?)", 姓名, 部门, at(日期));
    }

    private void kpi(String id, LocalDate day, double 结果) {
        // Every result is stamped 08:00 on its day.
        server.execute("insert into KPI记录 (指标ID, 日期, 结果) values (?, ?, ?)", id, at(day.atTime(8, 0)), 结果);
    }

    /** A formation batch of machine `mac` sampled on May `day`, batch number 202405<day><mac><day>. */
    private String hc(String mac, int day, String 判定等级) {
        // The day is padded to two digits and then to three; e.g. L12 on day 2 gives
        // 20240502L12002, and the list tests expect its tail L12002.
        String batch = String.format("202405%02d%s%03d", day, mac, day);
        server.execute("insert into 化成箔成绩单 (机号, 化成批号, 规格, 判定等级, VF, 长度, E取样时间) values (?, ?, ?, ?, ?, ?, ?)",
                mac, batch, "520VF", 判定等级, 520, 1200, at(LocalDateTime.of(2024, 5, day, 8, 0)));
        return batch;
    }

    private String fs(String mac, int day, String 判定等级) {
        String batch = String.format("202405%02d%s%03d", day, mac, day);
        // Length 1500.7 is expected on screen as 1500 and grade " A " as A; input time is half an
        // hour before sampling.
        server.execute("insert into 腐蚀箔成绩单 (机号, 腐蚀批号, 光箔批号, 判定等级, Thick, 长度, 输入时间, E取样时间, 电参数等级)"
                        + " values (?, ?, ?, ?, ?, ?, ?, ?, ?)", mac, batch, "GB001", 判定等级, 110, 1500.7,
                at(LocalDateTime.of(2024, 5, day, 7, 30)), at(LocalDateTime.of(2024, 5, day, 8, 0)), " A ");
        return batch;
    }

    private void device(String 名称, String 使用人) {
        // 名称 fills both name and system, and department 化成车间 and product 化成 are what the
        // monitoring intent later carries.
        server.execute("insert into 设备档案 (名称, 系统, 使用部门, 产品, 使用人) values (?, ?, ?, ?, ?)",
                名称, 名称, "化成车间", "化成", 使用人);
    }

    @Test
    public void lineRunRatesAndOnShiftHeadcount() {
        // The corrosion line runs 1 of 2 machines, giving 50%; the medium-voltage line runs 1 of
        // 1, giving 100%.
        machines("F01", "腐蚀普通线", "开机", "F02", "腐蚀普通线", "停机", "H01", "中压化成线", "开机");
        onShift("李四", "化成车间", LocalDateTime.now());
        // Today's rows count across all departments, so the headcount is 2.
        onShift("王五", "腐蚀一车间", LocalDateTime.now());
        MainActivity main = tab();
        assertEquals("50%", text(main, R.id.fushimansuxian));
        assertEquals("100%", text(main, R.id.zhongyahuachengxian));
        assertEquals("2", text(main, R.id.dangbanyuangongshu));
    }

    @Test
    public void noHeadcountYet() {
        // Yesterday's row leaves nothing for today, and the tile shows 暂未更新 rather than 0.
        onShift("李四", "化成车间", LocalDateTime.now().minusDays(1));
        assertEquals("暂未更新", text(tab(), R.id.dangbanyuangongshu));
    }

    @Test
    public void aLinesRunningAndStoppedMachines() {
        // H01 is on another line type and stays out; two running and one stopped machine remain,
        // with L03 second.
        machines("L01", "低压化成线", "开机", "L02", "低压化成线", "停机", "L03", "低压化成线", "开机", "H01", "中压化成线", "开机");
        Activity a = open(R.id.低压化成线);
        ListView running = a.findViewById(R.id.lv_open), stopped = a.findViewById(R.id.lv_close);
        waitFor(() -> running.getAdapter() != null);
        assertEquals("低压化成线", text(a, R.id.top_center));
        assertEquals(2, running.getCount());
        assertEquals("L03", row(running, 1, R.id.机台));
        assertEquals(1, stopped.getCount());
        assertEquals("L02", row(stopped, 0, R.id.机台));
    }

    @Test
    public void onShiftHeadcountPerDepartment() {
        LocalDateTime now = LocalDateTime.now();
        onShift("张三", "化成车间", now);
        onShift("李四", "化成车间", now);
        onShift("王五", "腐蚀一车间", now);
        // Yesterday's row is excluded, so 化成车间 counts 2 and comes first, and the other department
        // counts 1.
        onShift("赵六", "化成车间", now.minusDays(1));
        Activity a = open(R.id.当班员工数);
        RecyclerView list = a.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("化成车间", text(item(list, 0), R.id.部门));
        assertEquals("2人", text(item(list, 0), R.id.上班人数));
        assertEquals("1人", text(item(list, 1), R.id.上班人数));
    }

    @Test
    public void whoIsOnShiftInOneDepartment() {
        // Nanos are dropped so the 19-character time on screen equals the stored one.
        LocalDateTime now = LocalDateTime.now().withNano(0);
        onShift("李四", "化成车间", now.minusMinutes(1));
        // The row two minutes back is expected first and the one a minute back second, so the list
        // is in ascending start time.
        onShift("张三", "化成车间", now.minusMinutes(2));
        onShift("王五", "腐蚀一车间", now);
        Activity depts = open(R.id.当班员工数);
        RecyclerView rows = depts.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter() != null);
        item(rows, 0).performClick();
        Activity a = next(depts);
        ListView list = a.findViewById(R.id.lv_dangbanrenshu_bumenxiangqing);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("化成车间", text(a, R.id.top_center));
        assertEquals(2, list.getCount());
        assertEquals("张三", row(list, 0, R.id.姓名));
        // Timestamp.toString gives yyyy-MM-dd HH:mm:ss followed by a fraction, and its first 19
        // characters are what the row shows.
        assertEquals(at(now.minusMinutes(1)).toString().substring(0, 19), row(list, 1, R.id.上班时间));
    }

    @Test
    public void profitKpiDailyChartMonthlyTableAndUnitSwitch() {
        // KPI06 is the top unit and KPI0601 belongs to it; in the unit popup the top unit comes
        // first, so item 1 is the child.
        server.execute("insert into KPI模板 (ID, 考核对象, 从属) values (?, ?, ?), (?, ?, ?)",
                "KPI06", "化成箔厂", null, "KPI0601", "化成车间", "KPI06");
        LocalDate today = LocalDate.now();
        kpi("KPI06", today.withDayOfMonth(1), 10);
        kpi("KPI06", today.withDayOfMonth(2), 12.5);
        // Last year's result stays out of both the chart and the table.
        kpi("KPI06", today.minusYears(1), 99);
        kpi("KPI0601", today.withDayOfMonth(3), 4);
        Activity a = open(R.id.利润为纲);
        LineChart chart = a.findViewById(R.id.line_chart);
        ListView table = a.findViewById(R.id.listView);
        waitFor(() -> table.getAdapter() != null);
        // Chart x is the day of month, so the second point is (2, 12.5); the month's table row
        // sums 10 + 12.5 = 22.5.
        List<Entry> days = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
        assertEquals(2, days.size());
        assertEquals(2f, days.get(1).getX(), 0f);
        assertEquals(12.5f, days.get(1).getY(), 0f);
        assertEquals(1, table.getCount());
        assertEquals(String.valueOf(today.getMonthValue()), row(table, 0, R.id.月份));
        assertEquals("22.5", row(table, 0, R.id.核算结果));

        a.findViewById(R.id.top_right).performClick();
        RecyclerView units = popup().getContentView().findViewById(R.id.rv_list);
        assertEquals("化成车间", text(item(units, 1), R.id.内容));
        item(units, 1).performClick();
        // Choosing the child reloads both views: its single result 4 shows as 4.0, and the chart
        // starts at day 3.
        waitFor(() -> row(table, 0, R.id.核算结果).equals("4.0"));
        assertEquals("化成车间", text(a, R.id.top_center));
        assertEquals(3f, ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues().get(0).getX(), 0f);
    }

    @Test
    public void unitWithoutResultsThisYearEmptiesTheTable() {
        server.execute("insert into KPI模板 (ID, 考核对象, 从属) values (?, ?, ?), (?, ?, ?)",
                "KPI06", "化成箔厂", null, "KPI0601", "化成车间", "KPI06");
        // Only the top unit has a result, so switching to the child leaves zero table rows.
        kpi("KPI06", LocalDate.now(), 10);
        Activity a = open(R.id.利润为纲);
        ListView table = a.findViewById(R.id.listView);
        waitFor(() -> table.getAdapter() != null);
        a.findViewById(R.id.top_right).performClick();
        item(popup().getContentView().findViewById(R.id.rv_list), 1).performClick();
        waitFor(() -> table.getCount() == 0);
    }

    @Test
    public void unitsNotLoadedYet() {
        Activity a = open(R.id.利润为纲);
        a.findViewById(R.id.top_right).performClick();
        // Tapping before the unit list has loaded gives this toast instead of the popup.
        assertEquals("数据加载中...", toast());
    }

    @Test
    public void latestFormationResultPerMachineWithLegend() {
        // L12 has two batches and only its newer one is listed; F03 is expected first.
        hc("L12", 1, "合格");
        hc("L12", 2, "合格");
        hc("F03", 1, "合格");
        Activity a = open(R.id.化成生产);
        ListView list = a.findViewById(R.id.lv_huachengboxiangqing);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getCount());
        assertEquals("F03001", row(list, 0, R.id.化成批号));
        assertEquals("L12002", row(list, 1, R.id.化成批号));
        // VF 520 is shown with a lowercase v.
        assertEquals("520v", row(list, 1, R.id.vf));
        a.findViewById(R.id.top_right).performClick();
        Dialog legend = ShadowDialog.getLatestDialog();
        assertTrue(legend.isShowing());
        assertEquals("界面数据和字段的对应关系", text(legend.getWindow().getDecorView(), R.id.alertTitle));
    }

    @Test
    public void productionAndEnvironmentNeedPermission500() {
        // Permission 499 is one below the 500 these tiles require.
        login("0002", "李四", 499);
        MainActivity main = tab();
        main.findViewById(R.id.化成生产).performClick();
        assertEquals("您暂无权限浏览", toast());
        main.findViewById(R.id.腐蚀生产).performClick();
        main.findViewById(R.id.环保处理).performClick();
        // All three tiles answer with a toast, and none starts an activity.
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void latestCorrosionResultPerMachineWithLegend() {
        fs("EH01", 1, "合格");
        // EH01's newest batch failed, so it is listed in red with Thick 110 shown as 110um.
        fs("EH01", 2, "不合格");
        fs("EH02", 1, "合格");
        Activity a = open(R.id.腐蚀生产);
        ListView list = a.findViewById(R.id.lv_zuixinfushibo);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getCount());
        TextView batch = row(list, 0).findViewById(R.id.腐蚀批号);
        assertEquals("EH01002", batch.getText().toString());
        assertEquals(Color.RED, batch.getCurrentTextColor());
        assertEquals("110um", row(list, 0, R.id.thick));
        assertEquals("EH02001", row(list, 1, R.id.腐蚀批号));
        a.findViewById(R.id.top_right).performClick();
        assertEquals("界面数据和字段的对应关系", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alertTitle));
    }

    @Test
    public void aFormationMachinesBatchesTenMoreOnScroll() {
        // Twelve daily batches: the first page holds the ten newest, days 12 down to 3, and the
        // scroll adds days 2 and 1.
        for (int day = 1; day <= 12; day++) hc("L12", day, "合格");
        u5316u6210u7b94u8be6u60c5Activity a = pick(open(R.id.化成生产), R.id.lv_huachengboxiangqing, 0);
        ListView list = a.findViewById(R.id.lv_huachengboxiangqing);
        assertEquals("L12机生产详细结果", text(a, R.id.top_center));
        waitFor(() -> a.adapter.getCount() > 0);
        assertEquals(10, a.adapter.getCount());
        assertEquals("L12012", text(a.adapter.getView(0, null, list), R.id.化成批号));
        scrollToBottom(a, list);
        waitFor(() -> a.adapter.getCount() > 10);
        assertEquals(12, a.adapter.getCount());
        assertEquals("L12001", text(a.adapter.getView(11, null, list), R.id.化成批号));
    }

    @Test
    public void aCorrosionMachinesBatchesTenMoreOnScroll() {
        for (int day = 1; day <= 12; day++) fs("EH01", day, "合格");
        u8150u8680u7b94u8be6u60c5Activity a = pick(open(R.id.腐蚀生产), R.id.lv_zuixinfushibo, 0);
        ListView list = a.findViewById(R.id.lv_fushiboxiangqing);
        assertEquals("EH01机生产详细结果", text(a, R.id.top_center));
        waitFor(() -> a.adapter.getCount() > 0);
        assertEquals(10, a.adapter.getCount());
        assertEquals("EH01012", text(a.adapter.getView(0, null, list), R.id.腐蚀批号));
        scrollToBottom(a, list);
        waitFor(() -> a.adapter.getCount() > 10);
        assertEquals(12, a.adapter.getCount());
        // 1500.7 shows as 1500, cut rather than rounded, with an m suffix.
        assertEquals("1500m", text(a.adapter.getView(11, null, list), R.id.长度));
    }

    @Test
    public void formationReportCardFailedBatchInRed() {
        String batch = hc("L12", 3, "不合格");
        Activity detail = pick(open(R.id.化成生产), R.id.lv_huachengboxiangqing, 0);
        // From the machine's batch list, tapping a batch opens its report card.
        Activity a = pick(detail, R.id.lv_huachengboxiangqing, 0);
        TextView number = a.findViewById(R.id.化成批号);
        waitFor(() -> number.length() > 0);
        assertEquals(batch, number.getText().toString());
        assertEquals(Color.RED, number.getCurrentTextColor());
        assertEquals("520VF", text(a, R.id.规格));
        assertEquals("1200", text(a, R.id.长度));
    }

    @Test
    public void batchWithoutAReportCardStaysEmpty() throws Exception {
        // Started directly with a batch number that has no report card row.
        Activity a = open(u5316u6210u7b94u6210u7ee9u5355Activity.class, new Intent().putExtra("huachengpihao", "20240503L12003"));
        Field type = a.getClass().getDeclaredField("type"); // 1 once the reply is in
        type.setAccessible(true);
        // The empty reply changes nothing visible, so the private type field is polled through
        // reflection until it reads 1.
        waitFor(() -> {
            try {
                return type.getInt(a) == 1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("", text(a, R.id.化成批号));
    }

    @Test
    public void corrosionReportCardFailedBatchInRed() {
        String batch = fs("EH01", 3, "不合格");
        Activity detail = pick(open(R.id.腐蚀生产), R.id.lv_zuixinfushibo, 0);
        Activity a = pick(detail, R.id.lv_fushiboxiangqing, 0);
        TextView number = a.findViewById(R.id.腐蚀批号);
        waitFor(() -> number.length() > 0);
        assertEquals(batch, number.getText().toString());
        assertEquals(Color.RED, number.getCurrentTextColor());
        // Input time is shown to the minute, and the grade is trimmed.
        assertEquals("2024-05-03 07:30", text(a, R.id.输入时间));
        assertEquals("1500", text(a, R.id.长度));
        assertEquals("A", text(a, R.id.电参数等级));
    }

    /** Taps 参数 on the first machine's results list (tile, then list) and gives the intent it starts. */
    private Intent monitor(int tile, int list) {
        // Goes from tile to the first machine's results and taps top_right; the wait shows the
        // next screen starts only after a reply.
        Activity a = pick(open(tile), list, 0);
        a.findViewById(R.id.top_right).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void fromAMachinesResultsToItsProcessMonitoring() {
        hc("L12", 1, "合格");
        device("L12", "王五");
        Intent monitor = monitor(R.id.化成生产, R.id.lv_huachengboxiangqing);
        assertEquals(u8fc7u7a0bu76d1u6d4bActivity.class.getName(), monitor.getComponent().getClassName());
        // show is false, and dept, product and users come from the device file row.
        assertFalse(monitor.getBooleanExtra("show", true));
        assertEquals("L12", monitor.getStringExtra("mac"));
        assertEquals("化成车间", monitor.getStringExtra("dept"));
        assertEquals("化成", monitor.getStringExtra("product"));
        assertEquals("王五", monitor.getStringExtra("users"));
    }

    @Test
    public void corrosionMachinesMonitoringGetsItsOwnUsers() {
        fs("EH01", 1, "合格");
        device("EH01", "王五");
        assertEquals("王五", monitor(R.id.腐蚀生产, R.id.lv_zuixinfushibo).getStringExtra("users"));
    }

    @Test
    public void unknownDevice() {
        fs("EH01", 1, "合格");
        // Only EH02 is on file, so the lookup for EH01 ends in a toast and no screen starts.
        device("EH02", "王五");
        Activity a = pick(open(R.id.腐蚀生产), R.id.lv_zuixinfushibo, 0);
        a.findViewById(R.id.top_right).performClick();
        waitForToast("设备档案无该设备");
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
