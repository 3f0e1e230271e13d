/*
 * Checks the 车辆调度 and 仓库管理 screens under Robolectric, logged in for 环保车间 before each test. The
 * 车辆调度 tests cover the filter form on MainActivity, the application form it opens, the record list
 * with its per-row actions, and the record detail; several buttons are checked only for the toast
 * they show. The record list is fed from 总排口 rows. The stock tests seed 仓库库存 rows and check that
 * each tile lists its own 类别 and writes a visit row to 掌上化成APP访问记录.
 */
package com.brirezo.hcbapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.brirezo.hcbapplication.activity.MainActivity;
import com.brirezo.hcbapplication.activity.u8f66u8f86u8c03u5ea6_u7533u8bf7Activity;
import com.brirezo.hcbapplication.activity.u8f66u8f86u8c03u5ea6_u8bb0u5f55Activity;
import com.brirezo.hcbapplication.activity.u8f66u8f86u8c03u5ea6_u8be6u60c5Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The 车辆调度 tab (filter form, application, records and their detail) and the 仓库管理 stock lists. */
public class VehicleStoreTest extends AppTest {

    @Before
    public void signIn() {
        login("0001", "张三", 500, "部门", "环保车间");
    }

    private static String selected(Activity a, int id) {
        // A spinner with no selection makes getSelectedItem() null and this throws.
        return ((Spinner) a.findViewById(id)).getSelectedItem().toString();
    }

    /** The time a screen shows (yyyy-MM-dd HH:mm...) is now, give or take the minute it may have turned in. */
    private static void isNow(String shown) throws ParseException {
        // Only the first 16 characters, down to the minute, are parsed, so anything after them is
        // ignored; a shorter string throws.
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(shown.substring(0, 16)).getTime();
        // Two minutes of tolerance cover the minute turning between the screen reading the clock
        // and this check.
        assertTrue(shown, Math.abs(System.currentTimeMillis() - at) < 120_000);
    }

    /** Taps a date field and picks 2024-05-<day> in the dialog it opens. */
    private static void pickDate(Activity a, int field, int day) {
        a.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in updateDate, so 4 is May.
        picker.updateDate(2024, 4, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date-set callback run before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filterFormAndItsQuery() {
        MainActivity main = tab("车辆调度");
        // Defaults are the user's department, the 申请人 role and 全部 status.
        assertEquals("环保车间", selected(main, R.id.部门));
        assertEquals("申请人", selected(main, R.id.身份));
        assertEquals("全部", selected(main, R.id.状态));

        pickDate(main, R.id.开始日期, 6);
        assertEquals("2024-05-06", text(main, R.id.开始日期));
        pickDate(main, R.id.结束日期, 9);
        assertEquals("2024-05-09", text(main, R.id.结束日期));

        // Each delete button clears only its own date.
        main.findViewById(R.id.开始日期删除).performClick();
        assertEquals("", text(main, R.id.开始日期));
        assertEquals("2024-05-09", text(main, R.id.结束日期));
        main.findViewById(R.id.结束日期删除).performClick();
        assertEquals("", text(main, R.id.结束日期));

        // The query button answers with a toast; nothing else is asserted.
        main.findViewById(R.id.查询).performClick();
        assertEquals("暂未开发，敬请期待", toast());
    }

    @Test
    public void applicationForm() throws ParseException {
        MainActivity main = tab("车辆调度");
        Activity form = tap(main, R.id.申请);
        assertTrue(form instanceof u8f66u8f86u8c03u5ea6_u7533u8bf7Activity);
        assertEquals("用车申请", text(form, R.id.top_center));
        assertEquals("张三", text(form, R.id.申请人));
        // The form fills in the signed-in user and the current time.
        isNow(text(form, R.id.申请时间));

        // 发布 toasts and leaves the form open; only 取消 finishes it.
        form.findViewById(R.id.发布).performClick();
        assertEquals("暂未开发，敬请期待", toast());
        assertFalse(form.isFinishing());
        form.findViewById(R.id.取消).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void recordsAndTheirSwipeActions() {
        String sql = "insert into 总排口 (流量, COD, 氨氮, PH, 六价铬, 采样时间) values (?, ?, ?, ?, ?, ?)";
        // Sampling times are 1, 2 and 3 seconds after the epoch; the list shows newest first, so
        // the row with 流量 30 leads.
        server.execute(sql, 10, 1, 0.5, 7, 0.01, new Date(1000));
        server.execute(sql, 20, 2, 0.5, 7, 0.02, new Date(2000));
        server.execute(sql, 30, 3, 0.5, 7, 0.03, new Date(3000));
        u8f66u8f86u8c03u5ea6_u8bb0u5f55Activity records = open(u8f66u8f86u8c03u5ea6_u8bb0u5f55Activity.class);
        ListView list = records.findViewById(R.id.lv_zongpaikou);
        assertEquals("用车记录", text(records, R.id.top_center));
        waitFor(() -> records.adapter.getCount() > 0);
        assertEquals(3, records.adapter.getCount());
        assertEquals("30", row(list, 0, R.id.瞬时流量));
        assertEquals("0.03", row(list, 0, R.id.六价铬));

        // Pinning the last row (10) moves it to the top and pushes 30 down.
        row(list, 2).findViewById(R.id.置顶).performClick();
        assertEquals("置顶成功", toast());
        assertEquals("10", row(list, 0, R.id.瞬时流量));
        assertEquals("30", row(list, 1, R.id.瞬时流量));

        // 退单 rewrites the row's 六价铬 field to 申请中 while its 流量 stays.
        row(list, 1).findViewById(R.id.退单).performClick();
        assertEquals("退单成功", toast());
        assertEquals("申请中", row(list, 1, R.id.六价铬));
        assertEquals("30", row(list, 1, R.id.瞬时流量));

        // Deleting the pinned row leaves two rows, with 30 back on top.
        row(list, 0).findViewById(R.id.删除).performClick();
        assertEquals("删除成功", toast());
        assertEquals(2, records.adapter.getCount());
        assertEquals("30", row(list, 0, R.id.瞬时流量));

        row(list, 0).findViewById(R.id.llContent).performClick();
        assertTrue(next(records) instanceof u8f66u8f86u8c03u5ea6_u8be6u60c5Activity);
    }

    @Test
    public void recordDetail() throws ParseException {
        Activity detail = open(u8f66u8f86u8c03u5ea6_u8be6u60c5Activity.class);
        assertEquals("用车记录详情", text(detail, R.id.top_center));
        assertEquals("张三", text(detail, R.id.申请人));
        isNow(text(detail, R.id.申请时间));
        // Delete on the detail keeps the screen open.
        detail.findViewById(R.id.删除记录).performClick();
        assertFalse(detail.isFinishing());
    }

    /** Taps a tile of the 仓库管理 tab; gives the stock list once it and the tap's visit-log row are in. */
    private ListView stock(MainActivity main, int tile, String title) {
        Activity detail = tap(main, tile);
        assertEquals(title, text(detail, R.id.top_center));
        ListView list = detail.findViewById(R.id.lv_cangkuguanli_xiangqing);
        // Both waits matter: the list may fill before the visit-log row arrives, and that row is
        // keyed by module 仓库管理 and the tile's title as 功能.
        waitFor(() -> list.getAdapter() != null);
        waitFor(() -> !server.query("select * from 掌上化成APP访问记录 where 模块 = ? and 功能 = ?", "仓库管理", title).isEmpty());
        return list;
    }

    @Test
    public void productAndRawMaterialStock() {
        String sql = "insert into 仓库库存 (类别, 产品, 库存, 月入库, 月出库, 日入库, 日出库) values (?, ?, ?, ?, ?, ?, ?)";
        server.execute(sql, "产品", "化成箔 520VF", 1200.4, 300, 250.6, 20, 10);
        server.execute(sql, "产品", "腐蚀箔 HF", 800, 100, 90, 5, 0);
        server.execute(sql, "原材料", "光箔", 5000, 2000, 1500, 100, 80);
        MainActivity main = tab("仓库管理");
        ListView products = stock(main, R.id.产品, "产品");
        // Only rows whose 类别 is 产品 appear: two of the three.
        assertEquals(2, products.getCount());
        View r = row(products, 0);
        assertEquals("化成箔 520VF", text(r, R.id.物资));
        // Numbers show rounded to whole units: 1200.4 gives 1200, and 250.6 (月出库) gives 251.
        assertEquals("1200", text(r, R.id.库存量));
        assertEquals("300", text(r, R.id.本月入库));
        assertEquals("251", text(r, R.id.本月出库));
        assertEquals("20", text(r, R.id.当日入库));
        assertEquals("10", text(r, R.id.当日出库));
        assertEquals("腐蚀箔 HF", row(products, 1, R.id.物资));

        // The same tab then lists the single 原材料 row.
        ListView materials = stock(main, R.id.原材料, "原材料");
        assertEquals(1, materials.getCount());
        assertEquals("光箔", row(materials, 0, R.id.物资));
        assertEquals("5000", row(materials, 0, R.id.库存量));
    }
}
