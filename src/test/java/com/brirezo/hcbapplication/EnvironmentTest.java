/*
 * Drives the environmental-treatment grid against a test server seeded with hourly rows. It checks
 * that each monitoring point's cell shows its newest value and that the top-right button
 * re-queries. It also checks that tapping a cell opens a records list whose first page grows by
 * one more request on a scroll to the end. rows seeds the data, grid signs in and waits out the
 * first reply, and showsNewestAndLoadsMore checks a list before and after the load. A table must
 * be seeded before the screen that reads it is opened.
 */
package com.brirezo.hcbapplication;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brirezo.hcbapplication.activity.MainActivity;
import com.brirezo.hcbapplication.activity.u73afu4fddu5904u7406Activity;

import java.sql.Timestamp;
import java.time.LocalDateTime;

import org.junit.Test;

/** 环保处理: the grid and its refresh; the monitoring points' record lists. */
public class EnvironmentTest extends AppTest {

    /** Rows 1..n into table: column col = i, the time column 2024-05-01 00:00 + i hours (row n is the newest). */
    private void rows(String table, String col, String time, int n) {
        // Value and time rise together, so newest-first order puts value n on top; e.g. n = 3
        // gives 1 at 01:00, 2 at 02:00 and 3 at 03:00. Table and column names are concatenated
        // into the SQL, while value and time are bound.
        for (int i = 1; i <= n; i++)
            server.execute("insert into " + table + " (" + col + ", " + time + ") values (?, ?)", i,
                    Timestamp.valueOf(LocalDateTime.of(2024, 5, 1, 0, 0).plusHours(i)));
    }

    /** The 环保处理 grid started directly (one test opens it from the 工厂实况 tile), after its first reply. */
    private u73afu4fddu5904u7406Activity grid() {
        // Signs in with permission 500, the level FactoryTest shows the tile requires, before the
        // screen starts and sends its request.
        login("0001", "张三", 500);
        u73afu4fddu5904u7406Activity grid = open(u73afu4fddu5904u7406Activity.class);
        // loadmore is hidden once the reply is handled, so later checks don't race the request; it
        // is hidden on an empty reply too, which emptyReplySaysNoData relies on.
        waitFor(() -> grid.findViewById(R.id.loadmore).getVisibility() == View.GONE);
        return grid;
    }

    /** Shows the newest n rows first, and a scroll to the bottom asks for ten more (five more exist). */
    private void showsNewestAndLoadsMore(Activity a, int list, int cell, int n) {
        ListView lv = a.findViewById(list);
        // getCount includes the load-more footer, so more than 1 means data rows arrived and the
        // asserts subtract it; with n = 20 and 25 rows the page holds 25 down to 6 and the top
        // cell reads 25.
        waitFor(() -> lv.getCount() > 1);
        assertEquals(n, lv.getCount() - 1);
        assertEquals(String.valueOf(n + 5), row(lv, 0, cell));
        while (lv.canScrollList(1)) lv.scrollListBy(lv.getHeight()); // the user scrolls to the end and lets go
        ((AbsListView.OnScrollListener) a).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The activity is its own scroll listener, and IDLE at the end of the list requests the
        // next page; only five rows are left, so the count goes from n to n + 5, e.g. 20 to 25.
        waitFor(() -> lv.getCount() - 1 > n);
        assertEquals(n + 5, lv.getCount() - 1);
    }

    private void recordsFromGrid(int cell, String table, String col, int list, int shown, int n) {
        recordsFromGrid(cell, table, col, "采样时间", list, shown, n);
    }

    /**
     * The grid opens before seeding, so its own reply is unaffected and only the records screen
     * opened by tap sees the n + 5 rows; shown is the cell read for the top value.
     */
    private void recordsFromGrid(int cell, String table, String col, String time, int list, int shown, int n) {
        Activity grid = grid();
        rows(table, col, time, n + 5);
        showsNewestAndLoadsMore(tap(grid, cell), list, shown, n);
    }

    @Test
    public void gridShowsTheNewestRowOfEachPointAndRefreshReloadsIt() {
        // Each pair is a point's table and the column its grid cell shows; with two rows each, the
        // newest value is 2.
        String[][] points = {{"总排口", "流量"}, {"锅炉烟气", "烟尘"}, {"上游河水", "电导"}, {"生化A出水", "Cod"},
                {"生化B出水", "硝氮"}, {"稀酸C出水", "氨氮"}, {"稀酸D出水", "P"}, {"储罐液位", "废酸液位"},
                {"混酸2号池", "H"}, {"硫酸池", "Cl"}, {"混酸平流池", "pH"}};
        for (String[] p : points) rows(p[0], p[1], "采样时间", 2);
        // An older row with value 1 checks that the newest by time is shown, not the last
        // inserted.
        server.execute("insert into 总排口 (流量, 采样时间) values (1, '2020-01-01 00:00:00')");
        login("0001", "张三", 500); // the tile's rule: 权限 >= 500
        MainActivity main = tab();
        Activity grid = tap(main, R.id.环保处理);
        waitFor(() -> grid.findViewById(R.id.loadmore).getVisibility() == View.GONE);
        int[] cells = {R.id.t2_1, R.id.t1_2, R.id.t3_4, R.id.t4_2, R.id.t5_3, R.id.t6_4, R.id.t7_5, R.id.t8_1,
                R.id.t9_1, R.id.t10_5, R.id.t11_6};
        // Every mapped cell shows 2, the newer of the two seeded rows.
        for (int cell : cells) assertEquals("2", text(grid, cell));

        // A row newer than everything, added after the first reply, appears only if the top_right
        // click fetches again.
        server.execute("insert into 总排口 (流量, 采样时间) values (7.5, '2024-06-01 00:00:00')");
        grid.findViewById(R.id.top_right).performClick();
        waitFor(() -> text(grid, R.id.t2_1).equals("7.5"));
    }

    @Test
    public void emptyReplySaysNoData() {
        grid();
        // With nothing seeded the reply is empty, and the screen reports that as a toast.
        assertEquals("接口无返回数据", toast());
    }

    @Test
    public void pointsWithoutRowsStayBlank() {
        rows("总排口", "流量", "采样时间", 2);
        u73afu4fddu5904u7406Activity grid = grid();
        assertEquals("2", text(grid, R.id.t2_1));
        // A point with no rows leaves its cell as empty text.
        assertEquals("", text(grid, R.id.t1_2));
    }

    @Test
    public void totalOutletRecords() {
        recordsFromGrid(R.id.总排口, "总排口", "COD", R.id.lv_zongpaikou, R.id.COD, 20);
    }

    @Test
    public void boilerFlueGasRecords() {
        // This screen's first page is 25 rows, so 30 are seeded and the scroll adds 5.
        recordsFromGrid(R.id.锅炉烟气, "锅炉烟气", "SO2", R.id.lv_yanqi, R.id.SO2, 25);
    }

    @Test
    public void sulfuricAcidPoolRecords() {
        // Several pools share the lv_zongpaikou layout; each is checked through a different cell
        // id.
        recordsFromGrid(R.id.硫酸池, "硫酸池", "Cl", R.id.lv_zongpaikou, R.id.PH, 20);
    }

    @Test
    public void mixedAcidPool2Records() {
        recordsFromGrid(R.id.混酸2号池, "混酸2号池", "H", R.id.lv_zongpaikou, R.id.流量, 20);
    }

    @Test
    public void mixedAcidSettlingPoolRecords() {
        recordsFromGrid(R.id.混酸平流池, "混酸平流池", "pH", R.id.lv_zongpaikou, R.id.浊度, 20);
    }

    @Test
    public void upstreamRiverRecords() {
        recordsFromGrid(R.id.上游河水, "上游河水", "电导", R.id.lv_shangyouheshui, R.id.电导, 20);
    }

    @Test
    public void effluentRecordsByItem() {
        Activity grid = grid();
        int[] cells = {R.id.生化A出水, R.id.生化B出水, R.id.稀酸C出水, R.id.稀酸D出水};
        String[] points = {"生化A出水", "生化B出水", "稀酸C出水", "稀酸D出水"};
        // The 生化 screens show month-day and hour:minute, the 稀酸 screens the date alone, for a row
        // stamped 2024-05-01 01:00.
        String[] times = {"05-01 01:00", "05-01 01:00", "2024-05-01", "2024-05-01"};
        for (int i = 0; i < 4; i++) {
            rows(points[i], "Cod", "采样时间", 1);
            Activity records = tap(grid, cells[i]);
            assertEquals(points[i] + "检测记录", text(records, R.id.top_center));
            ListView lv = records.findViewById(R.id.lv_zongpaikou);
            waitFor(() -> lv.getCount() > 1);
            assertEquals("1", row(lv, 0, R.id.COD));
            assertEquals(times[i], row(lv, 0, R.id.时间));
        }
    }

    @Test
    public void tankLevelRecords() {
        Activity grid = grid();
        // The tank records read column 液位罐液位, while the grid cell opening them is 废酸液位.
        rows("储罐液位", "液位罐液位", "采样时间", 25);
        showsNewestAndLoadsMore(tap(grid, R.id.废酸液位), R.id.lv_chuguanyewei, R.id.液位罐, 20);
    }

    @Test
    public void hclEvaporatorRecords() {
        // From here the tables use 取样时间 as their time column.
        recordsFromGrid(R.id.盐酸蒸发器, "盐酸蒸发器", "PO4", "取样时间", R.id.lv_yansuanzhengfaqi, R.id.PO4, 20);
    }

    @Test
    public void filterAndDryerRecordsByItem() {
        Activity grid = grid();
        String[] machines = {"真空过滤机", "板框过滤机", "闪蒸干燥机", "干燥机"};
        int[] cells = {R.id.真空过滤机, R.id.板框过滤机, R.id.闪蒸干燥机, R.id.干燥机};
        for (int i = 0; i < 4; i++) {
            // Thirty rows against a 25-row first page leave five for the scroll to load.
            rows(machines[i], "附水", "取样时间", 30);
            Activity records = tap(grid, cells[i]);
            assertEquals(machines[i] + "检测记录", text(records, R.id.top_center));
            showsNewestAndLoadsMore(records, R.id.lv_zhenkongguolvji, R.id.附水, 25);
        }
    }

    @Test
    public void plateFrameGypsumRecords() {
        recordsFromGrid(R.id.板框石膏, "板框石膏", "SO3", "取样时间", R.id.lv_bankuangshigao, R.id.SO3, 20);
    }

    @Test
    public void packingMachine2Records() {
        recordsFromGrid(R.id.包装机2, "包装机2", "粒度", "取样时间", R.id.lv_baozhuangji2, R.id.粒度, 25);
    }
}
