/*
 * Drives the process-monitoring screens under Robolectric against the test database in `server`.
 * Each test seeds 设备档案, 工艺标准 and 运行记录_化成 rows, opens an activity with the extras the app passes,
 * and checks lists, chart points, text and started intents. machines() runs first and logs in for
 * 化成车间. standard() returns the ID that readings() keys its rows to, so it must run before them.
 * Reading i carries value i at minute i, which lets each assertion trace which rows a screen
 * picked.
 */
package com.brirezo.hcbapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirezo.hcbapplication.activity.MainActivity;
import com.brirezo.hcbapplication.activity.u5316u6210u7b94u8be6u60c5Activity;
import com.brirezo.hcbapplication.activity.u53c2u6570u76d1u63a7u56feu5f62Activity;
import com.brirezo.hcbapplication.activity.u53c2u6570u76d1u63a7u8be6u60c5Activity;
import com.brirezo.hcbapplication.activity.u69fdu6db2u68c0u6d4bu56feu5f62Activity;
import com.brirezo.hcbapplication.activity.u69fdu6db2u68c0u6d4bu8be6u60c5Activity;
import com.brirezo.hcbapplication.activity.u8150u8680u7b94u8be6u60c5Activity;
import com.brirezo.hcbapplication.activity.u8fc7u7a0bu76d1u6d4bActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;

/** 过程监测: each job from MainActivity's 过程监测 tab and the checks they rest on. */
public class ProcessTest extends AppTest {

    /**
     * Runs before each test, so every test sees the same five machines; the workshop tests expect
     * 化成车间 to list only L11 and L12, so L13 and L12-1 are rows that list is expected to leave out.
     */
    @Before
    public void machines() {
        login("0001", "张三", 500, "部门", "化成车间");
        server.execute("insert into 设备档案 (名称, 系统, 使用部门, 产品, 使用人, 归属) values"
                + " ('L12', 'L12', '化成车间', '化成', '王明', '0'), ('L11', 'L11', '化成车间', '化成', '李华', '0'),"
                + " ('L13', 'L13', '化成车间', '化成', '李华', '1'), ('L12-1', 'L12', '化成车间', '化成', '王明', '0'),"
                + " ('T01', 'T01', '退火车间', '退火', '王明', '0')");
    }

    /** A 工艺标准 parameter of L12 (工序 化成); returns its ID. */
    private int standard(String 参数, String 别名, String 槽罐, String 方式) {
        // Every parameter hangs off device L12 and 工序 化成, which is why monitor("L11") finds none.
        server.execute("insert into 工艺标准 (工序, 参数, 设备, 参数别名, 槽罐ID, 检测方式) values ('化成', ?, 'L12', ?, ?, ?)",
                参数, 别名, 槽罐, 方式);
        // Takes the highest ID as the new row's, which holds while IDs only grow and no other
        // insert runs between the two statements.
        return (Integer) server.query("select max(ID) m from 工艺标准").get(0).get("m");
    }

    /** Readings 1..n of a parameter, one a minute from 2024-01-01 08:01, value = its number. */
    private void readings(int 参数ID, int n) {
        // Minute i carries value i, e.g. i = 3 gives 08:03 with value 3, so a shown value names
        // the reading it came from; n = 0 inserts nothing.
        for (int i = 1; i <= n; i++)
            server.execute("insert into 运行记录_化成 (参数ID, 采样时间, 数值) values (?, dateadd(minute, ?, timestamp"
                    + " '2024-01-01 08:00:00'), ?)", 参数ID, i, i);
    }

    /**
     * On both the workshop list and the machine list the R.id.mac view holds the row's label: a
     * workshop name on one, a machine name on the other.
     */
    private static String mac(ListView list, int i) {
        return row(list, i, R.id.mac);
    }

    /** The workshop list of MainActivity's 过程监测 tab, once it is in. */
    private ListView workshops(MainActivity main) {
        ListView list = main.findViewById(R.id.tech);
        // The adapter is only set once the list has loaded, so reading rows before this would see
        // none.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The machine list of a workshop, opened from the tab. */
    private Activity machinesOf(String workshop) {
        MainActivity main = tab("过程监测");
        ListView list = workshops(main);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (mac(list, i).equals(workshop)) shadowOf(list).performItemClick(i);
        return next(main);
    }

    /** 过程监测Activity for a machine of 化成车间 as 工艺设备列表Activity opens it. */
    private u8fc7u7a0bu76d1u6d4bActivity monitor(String mac) {
        // Sends the same four extras the machine list sends for L12 in workshopListsItsMachines,
        // so these tests open the screen as that tap would.
        return open(u8fc7u7a0bu76d1u6d4bActivity.class, new Intent().putExtra("mac", mac).putExtra("dept", "化成车间")
                .putExtra("product", "化成").putExtra("users", "王明"));
    }

    /** The list of tab `tab` of 过程监测Activity, once it holds `rows` rows. */
    private RecyclerView tabList(u8fc7u7a0bu76d1u6d4bActivity a, int tab, int rows) {
        ViewPager pager = a.findViewById(R.id.my_viewpager);
        // Switching the page and idling the main looper lets the pager create the fragment, whose
        // view is null until then.
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        // Tab 0 has its own RecyclerView id; every other tab shares the second id.
        RecyclerView list = page.findViewById(tab == 0 ? R.id.caoyejiance_recyclerView : R.id.canshujiankong_recyclerView);
        // Waiting for the exact row count, not just an adapter, avoids reading a half-loaded list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void tabListsTheWorkshops() {
        MainActivity main = tab("过程监测");
        ListView list = workshops(main);
        // Five machines in two workshops give two distinct rows, ordered 化成车间 then 退火车间.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("化成车间", mac(list, 0));
        assertEquals("退火车间", mac(list, 1));
        shadowOf(list).performItemClick(0);
        // The tapped workshop travels on as the "tech" extra.
        assertEquals("化成车间", shadowOf(main).getNextStartedActivity().getStringExtra("tech"));
    }

    @Test
    public void workshopListsItsMachines() {
        Activity machines = machinesOf("化成车间");
        ListView list = machines.findViewById(R.id.lv_dingdankehu);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("化成车间", text(machines, R.id.top_center));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("L11", mac(list, 0));
        assertEquals("L12", mac(list, 1));
        // Row 1 is L12 because L11 sorts first.
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(machines).getNextStartedActivity();
        assertEquals(u8fc7u7a0bu76d1u6d4bActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("L12", opened.getStringExtra("mac"));
        assertEquals("化成车间", opened.getStringExtra("dept"));
        assertEquals("化成", opened.getStringExtra("product"));
        assertEquals("王明", opened.getStringExtra("users"));
    }

    @Test
    public void annealingWorkshopDataIsInvalid() {
        Activity machines = machinesOf("退火车间");
        ListView list = machines.findViewById(R.id.lv_dingdankehu);
        waitFor(() -> list.getAdapter() != null);
        // T01 is the only machine of 退火车间; its tap shows a toast and starts nothing.
        shadowOf(list).performItemClick(0);
        assertEquals("数据无效", toast());
        assertNull(shadowOf(machines).getNextStartedActivity());
    }

    @Test
    public void chemicalAnalysisShowsTheLatestValues() {
        // Tank 1# 电导 gets readings 1..3 and 温度 gets 1..2, while pH (在线监控) gets none, and tab 0 is
        // expected to list only the first two.
        readings(standard("电导", null, "1#", "手工检测"), 3);
        readings(standard("温度", null, null, "自动检测"), 2);
        standard("pH", "PH1", null, "在线监控");
        u8fc7u7a0bu76d1u6d4bActivity a = monitor("L12");
        assertEquals("L12", text(a, R.id.top_center));
        RecyclerView list = tabList(a, 0, 2);
        assertEquals("1#", text(item(list, 0), R.id.部位));
        assertEquals("电导", text(item(list, 0), R.id.项目));
        // "3" is the newest of readings 1..3, not a sum or a mean.
        assertEquals("3", text(item(list, 0), R.id.结果));
        assertEquals("温度", text(item(list, 1), R.id.项目));
        // The tap passes device, process, parameter and tank on to the detail screen; detail()
        // below opens it with the same extras.
        item(list, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(u53c2u6570u76d1u63a7u8be6u60c5Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("L12", detail.getStringExtra("shebei"));
        assertEquals("化成", detail.getStringExtra("gongyi"));
        assertEquals("电导", detail.getStringExtra("canshu"));
        assertEquals("1#", detail.getStringExtra("caoguan"));
    }

    @Test
    public void largeValueRoundedToThreeDecimals() {
        server.execute("insert into 运行记录_化成 (参数ID, 采样时间, 数值) values (?, timestamp '2024-01-01 08:01:00',"
                + " 123456.7891)", standard("电导", null, "1#", "手工检测"));
        // 123456.7891 shows as 123456.789: three decimals kept, in plain digits.
        assertEquals("123456.789", text(item(tabList(monitor("L12"), 0, 1), 0), R.id.结果));
    }

    @Test
    public void noChemicalAnalysisValues() {
        // L11 has no 工艺标准 rows, so tab 0 stays empty and the toast is the only sign of it.
        monitor("L11");
        waitForToast("暂无数据");
    }

    @Test
    public void onlineMonitoringRowsWithAnAliasOpenTheirHistory() {
        // Both rows are 在线监控, so tab 1 lists them; only the second has an alias.
        readings(standard("pH", null, null, "在线监控"), 1);
        readings(standard("温度", "T1", null, "在线监控"), 2);
        u8fc7u7a0bu76d1u6d4bActivity a = monitor("L12");
        RecyclerView list = tabList(a, 1, 2);
        assertEquals("pH", text(item(list, 0), R.id.项目));
        assertEquals("2", text(item(list, 1), R.id.结果));
        // pH has no alias, so tapping it starts nothing, while T1's row opens with its alias as
        // the "bieming" extra.
        item(list, 0).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        item(list, 1).performClick();
        assertEquals("T1", shadowOf(a).getNextStartedActivity().getStringExtra("bieming"));
    }

    @Test
    public void manualMonitoringShowsItsValues() {
        // 浓度 is 人工监控 with readings 1..4; 电导 (手工检测) belongs to tab 0, so tab 2 holds one row
        // showing "4".
        readings(standard("浓度", null, "2#", "人工监控"), 4);
        standard("电导", null, "1#", "手工检测");
        u8fc7u7a0bu76d1u6d4bActivity a = monitor("L12");
        RecyclerView list = tabList(a, 2, 1);
        assertEquals("浓度", text(item(list, 0), R.id.项目));
        assertEquals("4", text(item(list, 0), R.id.结果));
        item(list, 0).performClick();
        assertEquals("浓度", shadowOf(a).getNextStartedActivity().getStringExtra("canshu"));
    }

    @Test
    public void productionOpensTheMachinesResults() {
        u8fc7u7a0bu76d1u6d4bActivity a = monitor("L12");
        // The target depends on the machine: L12 opens one results screen with show false, EH05
        // another; only these two names are covered.
        a.findViewById(R.id.top_right).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(u5316u6210u7b94u8be6u60c5Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("L12", opened.getStringExtra("jihao"));
        assertFalse(opened.getBooleanExtra("show", true));
        a = monitor("EH05");
        a.findViewById(R.id.top_right).performClick();
        opened = shadowOf(a).getNextStartedActivity();
        assertEquals(u8150u8680u7b94u8be6u60c5Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("EH05", opened.getStringExtra("jihao"));
    }

    @Test
    public void otherMachinesHaveNoProductionData() {
        // L123 opens neither screen and gets a toast instead.
        u8fc7u7a0bu76d1u6d4bActivity a = monitor("L123");
        a.findViewById(R.id.top_right).performClick();
        assertEquals("暂无生产数据", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** 参数监控详情Activity as the monitoring tabs open it, once its chart holds `points` points. */
    private Activity detail(String 参数, String 槽罐, int points) {
        // Same extras the chemical-analysis tap sends, plus gongxu; 槽罐 may be null, as for the
        // slash parameter.
        Activity a = open(u53c2u6570u76d1u63a7u8be6u60c5Activity.class, new Intent().putExtra("shebei", "L12")
                .putExtra("gongyi", "化成").putExtra("canshu", 参数).putExtra("gongxu", "化成").putExtra("caoguan", 槽罐));
        LineChart chart = a.findViewById(R.id.line_chart);
        // Chart data arrives after loading, so the point count is checked only once it is set.
        waitFor(() -> chart.getData() != null);
        assertEquals(points, chart.getData().getDataSetByIndex(0).getValues().size());
        return a;
    }

    @Test
    public void historyChartWithStatisticsAndTheTappedReading() {
        int id = standard("电导", null, "1#", "手工检测");
        // 64 readings, but the chart holds 60: readings 5..64, the newest sixty.
        readings(id, 64);
        server.execute("update 运行记录_化成 set 备注 = '换液' where 参数ID = ? and 数值 = 5", id);
        Activity a = detail("电导", "1#", 60);
        assertEquals("化成.1#", text(a, R.id.top_center));
        // Over 5..64: min 5, max 64, sum (5+64)×60/2 = 2070, mean 2070/60 = 34.5.
        assertEquals("最小值\n5.0", text(a, R.id.t11));
        assertEquals("最大值\n64.0", text(a, R.id.t12));
        assertEquals("平均值\n34.5", text(a, R.id.t13));
        assertEquals("累计值\n2070.0", text(a, R.id.t14));
        ((LineChart) a.findViewById(R.id.line_chart)).highlightValue(0f, 0);
        // Highlighting x = 0 selected the oldest shown point, reading 5 at 08:05, whose 备注 was set
        // to 换液 above.
        assertEquals("2024-01-01 08:05:00", text(a, R.id.chart_time));
        assertEquals("5.0", text(a, R.id.chart_title));
        assertEquals("换液", text(a, R.id.beizhu));
    }

    @Test
    public void parameterWithASlashUsesTheOtherEndpoint() {
        // A parameter name holding '/' still loads both readings; with nothing tapped the title
        // shows 2.0, the value of reading 2.
        readings(standard("Cl/F", null, null, "手工检测"), 2);
        Activity a = detail("Cl/F", null, 2);
        assertEquals("2.0", text(a, R.id.chart_title));
    }

    /**
     * Fills the remark box and taps send; the remark goes to whichever reading is highlighted at
     * that moment.
     */
    private void save(Activity a, String remark) {
        ((EditText) a.findViewById(R.id.beizhu)).setText(remark);
        a.findViewById(R.id.send).performClick();
    }

    @Test
    public void saveARemarkOnTheTappedReading() {
        readings(standard("电导", null, "1#", "手工检测"), 3);
        Activity a = detail("电导", "1#", 3);
        ((LineChart) a.findViewById(R.id.line_chart)).highlightValue(1f, 0);
        // The highlight at x = 1 above is reading 2, so the remark lands on the row with 数值 2.
        save(a, "取样偏早");
        waitForToast("保存成功");
        assertEquals("取样偏早", server.query("select 备注 from 运行记录_化成 where 数值 = 2").get(0).get("备注"));
    }

    @Test
    public void remarkChecks() {
        readings(standard("电导", null, "1#", "手工检测"), 3);
        Activity a = detail("电导", "1#", 3);
        // An empty remark is refused with a toast before any save.
        save(a, "");
        assertEquals("请输入备注", toast());
        // With every reading deleted, the same save reports failure.
        server.execute("delete from 运行记录_化成");
        save(a, "取样偏早");
        waitForToast("保存失败");
    }

    @Test
    public void trendChartOfThe300NewestReadings() {
        // 305 readings, but the chart holds the newest 300: readings 6..305.
        readings(standard("电导", null, "1#", "手工检测"), 305);
        Activity a = open(u53c2u6570u76d1u63a7u56feu5f62Activity.class,
                new Intent().putExtra("Mac", "L12").putExtra("para", "电导"));
        LineChart chart = a.findViewById(R.id.line_chart);
        assertEquals(300, chart.getData().getDataSetByIndex(0).getValues().size());
        // Title and time show the eleventh point, index 10 of 6..305, i.e. reading 16 at 08:16;
        // tankLiquidTrendChart shows the same index.
        assertEquals("16.0", text(a, R.id.chart_title));
        assertEquals("2024-01-01 08:16:00", text(a, R.id.chart_time));
    }

    @Test
    public void trendChartWithoutTheServerIsEmpty() {
        // With the server stopped the chart still gets a data set, just with no points.
        server.stop();
        Activity a = open(u53c2u6570u76d1u63a7u56feu5f62Activity.class, new Intent().putExtra("Mac", "L12").putExtra("para", "电导"));
        assertEquals(0, ((LineChart) a.findViewById(R.id.line_chart)).getData().getDataSetByIndex(0).getValues().size());
    }

    /** 槽液检测详情Activity for L12's tank 1#, parameter 电导, with 40 readings. */
    private u69fdu6db2u68c0u6d4bu8be6u60c5Activity tankList() {
        // Tank 2# readings share the parameter; the 40-point chart below shows its three are left
        // out.
        readings(standard("电导", null, "1#", "手工检测"), 40);
        readings(standard("电导", null, "2#", "手工检测"), 3);
        return open(u69fdu6db2u68c0u6d4bu8be6u60c5Activity.class,
                new Intent().putExtra("Mac", "L12").putExtra("caoWei", "1#").putExtra("Para", "电导"));
    }

    @Test
    public void tankLiquidTestsLoadTenMoreAtTheBottom() {
        u69fdu6db2u68c0u6d4bu8be6u60c5Activity a = tankList();
        ListView list = a.findViewById(R.id.lv_caoyejiancexiangqing);
        assertEquals("L12•1#", text(a, R.id.top_center));
        // The first load brings 25 of the 40 rows, newest first: 08:40 with value 40.
        waitFor(() -> a.adapter.getCount() > 0);
        assertEquals(25, a.adapter.getCount());
        View first = a.adapter.getView(0, null, list);
        assertEquals("01-01 08:40", text(first, R.id.取样时间));
        assertEquals("电导", text(first, R.id.项目));
        assertEquals("40", text(first, R.id.结果));
        // Selecting the last row and laying the list out 20000 px tall gives its rows positions
        // before the scroll-state callback is called by hand, as a finished scroll would.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        a.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Reaching the bottom loads 10 more, 25 + 10 = 35, with 5 of the 40 still unloaded.
        waitFor(() -> a.adapter.getCount() > 25);
        assertEquals(35, a.adapter.getCount());
    }

    @Test
    public void tankLiquidTrendChart() {
        u69fdu6db2u68c0u6d4bu8be6u60c5Activity list = tankList();
        // top_right opens the tank's trend chart with all 40 readings; title and time show index
        // 10, reading 11 at 08:11.
        Activity a = tap(list, R.id.top_right);
        assertEquals(u69fdu6db2u68c0u6d4bu56feu5f62Activity.class, a.getClass());
        LineChart chart = a.findViewById(R.id.line_chart);
        assertEquals(40, chart.getData().getDataSetByIndex(0).getValues().size());
        assertEquals("11.0", text(a, R.id.chart_title));
        assertEquals("2024-01-01 08:11:00", text(a, R.id.chart_time));
    }

    @Test
    public void tankTrendChartWithoutTheServerIsEmpty() {
        // Same empty-chart result as trendChartWithoutTheServerIsEmpty, here with the tank
        // screen's extras, which spell "para" in lower case.
        server.stop();
        Activity a = open(u69fdu6db2u68c0u6d4bu56feu5f62Activity.class,
                new Intent().putExtra("Mac", "L12").putExtra("caoWei", "1#").putExtra("para", "电导"));
        assertEquals(0, ((LineChart) a.findViewById(R.id.line_chart)).getData().getDataSetByIndex(0).getValues().size());
    }
}
