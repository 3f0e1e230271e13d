/*
 * Robolectric tests that drive the order-management screens end to end against a database reached
 * through `server`. Each test seeds rows with SQL, logs in as a user and walks from 订单管理 through
 * taps to the screen under test. It then checks views, toasts and the rows the app wrote back.
 * Private helpers chain into navigation paths (manage → list → tapRow, orderList → orderDetail,
 * review, deliveries → approval) and insert fixtures (customer, order, note). Loading is
 * asynchronous, so every step waits on a condition (an exact adapter count, non-empty text, a
 * toast) before it reads or taps. The only shared state is seq, which keeps the inserted orders'
 * 输入时间 distinct within one test.
 */
package com.brirezo.hcbapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brirezo.hcbapplication.activity.OrderCustomerActivity;
import com.brirezo.hcbapplication.activity.OrderCustomerAddActivity;
import com.brirezo.hcbapplication.activity.OrderCustomerDetailActivity;
import com.brirezo.hcbapplication.activity.u53d1u8d27u5355u5ba1u6279Activity;
import com.brirezo.hcbapplication.activity.u53d1u8d27u6e05u5355Activity;
import com.brirezo.hcbapplication.activity.u5ba2u6237u7ba1u7406Activity;
import com.brirezo.hcbapplication.activity.u8ba2u5355u5217u8868Activity;
import com.brirezo.hcbapplication.activity.u8ba2u5355u65b0u589eActivity;
import com.brirezo.hcbapplication.activity.u8ba2u5355u65b0u589eu518du6b21Activity;
import com.brirezo.hcbapplication.activity.u8ba2u5355u7ba1u7406Activity;
import com.brirezo.hcbapplication.activity.u8ba2u5355u8bc4u5ba1u8be6u60c5Activity;
import com.brirezo.hcbapplication.activity.u8ba2u5355u8be6u60c5Activity;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 订单管理: customers, orders, order review, delivery-note approval and their checks. */
public class OrderTest extends AppTest {

    /**
     * Every navigation path in the tests starts from this screen, and each test that uses it has
     * logged in first.
     */
    private u8ba2u5355u7ba1u7406Activity manage() {
        return open(u8ba2u5355u7ba1u7406Activity.class);
    }

    /**
     * The wait succeeds only when the adapter exists and its count equals rows exactly. So a list
     * that loads one row too many or too few is caught here rather than at a later row lookup.
     */
    private ListView list(Activity a, int id, int rows) {
        ListView lv = a.findViewById(id);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
        return lv;
    }

    /**
     * Taps through the inherited two-argument tapRow, then returns the activity started from a.
     * The type T is taken from the caller's variable, so the caller picks the screen type it
     * expects.
     */
    private <T extends Activity> T tapRow(ListView lv, Activity a, int position) {
        tapRow(lv, position);
        return next(a);
    }

    /**
     * The 客户简称 is the first character of the full name, e.g. "甲公司" gives "甲", which
     * viewAndSaveCustomer reads back. An empty name would make substring throw. Every fixture
     * customer has 地址 南通 and 销售总额 1200.5.
     */
    private void customer(String 全称, String 业务员) {
        server.execute("insert into 客户信息表 (客户全称, 客户简称, 地址, 业务员, 销售总额) values (?, ?, ?, ?, ?)",
                全称, 全称.substring(0, 1), "南通", 业务员, 1200.5);
    }

    /**
     * Counts the orders inserted by this test instance. JUnit 4 builds a fresh instance per test,
     * so it restarts at 0 in each test.
     */
    private int seq;

    /**
     * Inserts an order with fixed product columns (规格 520VF, 数量 100, 单价 12.5, 交货日期 2025-06-01,
     * 客户牌号 KH-1) and the caller's customer, salesman, 审核, 状态 and 评审成员. 输入时间 grows by one minute
     * per order: the third order in a test gets seq 2, so it is stamped 1_700_000_000_000 +
     * 120_000 ms.
     */
    private int order(String 客户, String 业务员, String 审核, String 状态, String 评审成员) {
        server.execute("insert into 订单记录表 (客户, 类型, 品名, 规格, 数量, 单价, 发货地, 交货日期, 电压规格, 比容下限, 比容上限,"
                + " 厚度规格, 客户牌号, 业务员, 审核, 状态, 输入时间, 评审成员) values (?, '高压', '化成箔', '520VF', 100, 12.5,"
                + " '南通', '2025-06-01', '520V', 0.5, 0.6, '110um', 'KH-1', ?, ?, ?, ?, ?)",
                客户, 业务员, 审核, 状态, new Timestamp(1_700_000_000_000L + 60_000L * seq++), 评审成员);
        // Reads back the largest ID, i.e. the row just inserted, on the rule that IDs grow with
        // each insert. It goes through Number because the driver's numeric type is not fixed here.
        return ((Number) server.query("select max(ID) as ID from 订单记录表").get(0).get("ID")).intValue();
    }

    /**
     * Throws IndexOutOfBoundsException if no order has that ID.
     */
    private Map<String, Object> orderRow(int id) {
        return server.query("select * from 订单记录表 where ID = ?", id).get(0);
    }

    /** 订单管理 → 新订单输入 → the customer → 订单列表 of that customer. */
    private u8ba2u5355u5217u8868Activity orderList() {
        // Expects exactly one customer row, so callers must first insert one customer whose 业务员 is
        // the logged-in user.
        OrderCustomerActivity customers = tap(manage(), R.id.新订单输入);
        return tapRow(list(customers, R.id.lv_dingdankehu, 1), customers, 0);
    }

    /** 订单列表 → the first order's 订单详情. */
    private u8ba2u5355u8be6u60c5Activity orderDetail() {
        u8ba2u5355u5217u8868Activity orders = orderList();
        u8ba2u5355u8be6u60c5Activity detail = tapRow(list(orders, R.id.lv_dingdanliebiao, 1), orders, 0);
        // A non-empty 状态 marks the loaded order. Callers type over fields only after this, so the
        // loaded values cannot arrive later and replace what they typed.
        waitFor(() -> !text(detail, R.id.状态).isEmpty());
        return detail;
    }

    @Test
    public void deliveryApprovalRightFromTheRoleTable() {
        // The user ID is padded with trailing spaces, yet a login as plain "0001" still gets the
        // right. So the role match must tolerate that padding.
        server.execute("insert into 角色用户关系表 (角色ID, 用户ID) values ('IT409', '0001  ')");
        login("0001", "张三", 500, "部门", "生产计划科");
        u8ba2u5355u7ba1u7406Activity manage = manage();
        assertEquals("订单管理", text(manage, R.id.top_center));
        assertTrue(approval(manage) instanceof u53d1u8d27u5355u5ba1u6279Activity);
    }

    /** Taps 发货单审批 until the role list's answer lets it open the approval screen. */
    private Activity approval(Activity manage) {
        // The role list loads asynchronously, and a click before it arrives starts nothing
        // (compare withoutTheRoleNoDeliveryApproval). So this clicks again on every poll.
        // peekNextStartedActivity does not consume the intent, which leaves it for next(manage) to
        // return.
        waitFor(() -> {
            manage.findViewById(R.id.发货单审批).performClick();
            return shadowOf(manage).peekNextStartedActivity() != null;
        });
        return next(manage);
    }

    @Test
    public void withoutTheRoleNoDeliveryApproval() {
        // The role goes to user 0002, so the logged-in 0001 has none.
        server.execute("insert into 角色用户关系表 (角色ID, 用户ID) values ('IT410', '0002')");
        login("0001", "张三", 500);
        u8ba2u5355u7ba1u7406Activity manage = manage();
        tap(manage, R.id.订单评审); // a later request: once its answer is in, the role list's is too
        waitForToast("暂无订单评审");
        // One click is enough once the role list is in: it gives a 暂无权限 toast, and
        // getNextStartedActivity confirms nothing was started.
        manage.findViewById(R.id.发货单审批).performClick();
        assertEquals("暂无权限", toast());
        assertNull(shadowOf(manage).getNextStartedActivity());
    }

    @Test
    public void myCustomers() {
        // Two of the three customers belong to 张三. The asserted order 乙 before 甲 follows insertion
        // order, not name order.
        customer("乙公司", "张三");
        customer("甲公司", "张三");
        customer("丙公司", "李四");
        login("0001", "张三", 500);
        OrderCustomerActivity customers = tap(manage(), R.id.客户管理);
        assertEquals("客户列表", text(customers, R.id.top_center));
        ListView lv = list(customers, R.id.lv_dingdankehu, 2);
        assertEquals("乙公司", row(lv, 0, R.id.mac));
        assertEquals("甲公司", row(lv, 1, R.id.mac));
        Activity detail = tapRow(lv, customers, 1);
        // The detail screen gets the tapped row's full name as its 客户全称 extra.
        assertEquals("甲公司", detail.getIntent().getStringExtra("客户全称"));
        assertTrue(detail instanceof OrderCustomerDetailActivity);
        assertTrue(tap(customers, R.id.top_right) instanceof OrderCustomerAddActivity);
    }

    @Test
    public void addCustomer() {
        login("0001", "张三", 500);
        OrderCustomerAddActivity add = tap(tap(manage(), R.id.客户管理), R.id.top_right);
        // The salesman field is prefilled with the logged-in user's name, and that name is what
        // gets saved.
        assertEquals("张三", text(add, R.id.业务员));
        // The apostrophe must reach the saved row unchanged, so the insert has to survive a quote
        // character.
        type(add, R.id.客户全称, "丁'公司");
        type(add, R.id.客户简称, "丁");
        type(add, R.id.税号, "9132");
        add.findViewById(R.id.保存).performClick();
        waitForToast("新增客户成功");
        Map<String, Object> row = server.query("select * from 客户信息表").get(0);
        assertEquals("丁'公司", row.get("客户全称"));
        assertEquals("9132", row.get("税号"));
        assertEquals("张三", row.get("业务员"));
    }

    @Test
    public void fullAndShortNameRequired() {
        login("0001", "张三", 500);
        OrderCustomerAddActivity add = tap(tap(manage(), R.id.客户管理), R.id.top_right);
        type(add, R.id.客户简称, "丁");
        // A whitespace-only name counts as empty. 全称 is checked before 简称, which is why this case
        // gets the 全称 message.
        type(add, R.id.客户全称, "  ");
        add.findViewById(R.id.保存).performClick();
        assertEquals("客户全称不能为空", toast());
        type(add, R.id.客户全称, "丁公司");
        type(add, R.id.客户简称, "");
        add.findViewById(R.id.保存).performClick();
        assertEquals("客户简称不能为空", toast());
        // Neither failed save may leave a row behind.
        assertTrue(server.query("select * from 客户信息表").isEmpty());
    }

    @Test
    public void viewAndSaveCustomer() {
        customer("甲公司", "张三");
        login("0001", "张三", 500);
        OrderCustomerActivity customers = tap(manage(), R.id.客户管理);
        OrderCustomerDetailActivity detail = tapRow(list(customers, R.id.lv_dingdankehu, 1), customers, 0);
        // Waits for the loaded 地址 before typing, so the load cannot replace the typed values.
        waitFor(() -> text(detail, R.id.地址).equals("南通"));
        assertEquals("甲", text(detail, R.id.客户简称));
        assertEquals("1200.5", text(detail, R.id.销售总额));
        type(detail, R.id.地址, "上海");
        type(detail, R.id.客户简称, "甲甲");
        detail.findViewById(R.id.保存).performClick();
        waitForToast("保存成功");
        Map<String, Object> row = server.query("select * from 客户信息表").get(0);
        assertEquals("上海", row.get("地址"));
        // 客户简称 stays "甲" although "甲甲" was typed: the save writes 地址 but not 客户简称.
        assertEquals("甲", row.get("客户简称"));
    }

    @Test
    public void saveWhenTheCustomerDidNotLoad() {
        login("0001", "张三", 500);
        // No customer row exists, so the load ends in some toast. Waiting for any toast makes sure
        // that load has finished before saving.
        OrderCustomerDetailActivity detail = open(OrderCustomerDetailActivity.class,
                new Intent().putExtra("客户全称", "已删除的公司"));
        waitFor(() -> toast() != null);
        detail.findViewById(R.id.保存).performClick();
        assertEquals("暂无数据", toast());
    }

    @Test
    public void olderCustomerList() {
        customer("甲公司", "张三");
        login("0001", "张三", 500);
        // On this older screen, tapping a row only toasts the full name and top_right only toasts
        // 新客户. Neither opens a screen.
        u5ba2u6237u7ba1u7406Activity old = open(u5ba2u6237u7ba1u7406Activity.class);
        tapRow(list(old, R.id.lv_dingdankehu, 1), 0);
        assertEquals("甲公司", toast());
        old.findViewById(R.id.top_right).performClick();
        assertEquals("新客户", toast());
    }

    @Test
    public void pendingAndRejectedOrdersOfACustomer() {
        customer("甲公司", "张三");
        // Of these four orders, only 张三's 待审核 and 不同意 ones are listed. The 执行中 order and 王五's
        // order are left out.
        int pending = order("甲公司", "张三", "李四", "待审核", null);
        order("甲公司", "张三", "李四", "执行中", null);
        order("甲公司", "王五", "李四", "待审核", null);
        int rejected = order("甲公司", "张三", "李四", "不同意", null);
        login("0001", "张三", 500);
        OrderCustomerActivity customers = tap(manage(), R.id.新订单输入);
        assertEquals("订单客户列表", text(customers, R.id.top_center));
        // When reached through 新订单输入, the same customer screen hides top_right, which opens the
        // add screen under 客户管理.
        assertEquals(View.INVISIBLE, customers.findViewById(R.id.top_right).getVisibility());
        u8ba2u5355u5217u8868Activity orders = tapRow(list(customers, R.id.lv_dingdankehu, 1), customers, 0);
        ListView lv = list(orders, R.id.lv_dingdanliebiao, 2);
        // The later-inserted rejected order is listed above the pending one. Rows join 订单号 and 规格
        // with a full-width space.
        assertEquals("订单号：" + rejected + "　规格：520VF", row(lv, 0, R.id.规格));
        // 比容 joins 比容下限 0.5 and 比容上限 0.6 with "—".
        assertEquals("电压：520V　比容：0.5—0.6　厚度：110um", row(lv, 1, R.id.比容));
        Activity detail = tapRow(lv, orders, 1);
        // The ID extra is a string that parses as a double, so it goes through Double before the
        // int comparison.
        assertEquals(pending, (int) Double.parseDouble(detail.getIntent().getStringExtra("ID")));
    }

    @Test
    public void noOrders() {
        customer("甲公司", "张三");
        login("0001", "张三", 500);
        orderList();
        waitForToast("暂无订单");
    }

    @Test
    public void enterNewOrder() {
        customer("甲公司", "张三");
        // With these login arguments the saved order's 审核 becomes 李四, as checked below.
        login("0001", "张三", 500, "从属", "李四");
        u8ba2u5355u65b0u589eActivity add = tap(orderList(), R.id.top_right);
        assertEquals("甲公司", text(add, R.id.客户));
        type(add, R.id.品名, "化成箔");
        type(add, R.id.单价, "12.5");
        type(add, R.id.数量, "300");
        type(add, R.id.比容下限, "0.5");
        add.findViewById(R.id.交货日期).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The DatePicker month is zero-based, so 4 is May. The field then shows "2025-05-20 " with
        // a trailing space, which the wait matches exactly.
        picker.updateDate(2025, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(add, R.id.交货日期).equals("2025-05-20 "));
        // On the new-order screen the 再次下单 button is the one that saves, and the screen finishes
        // after the 下单成功 toast.
        add.findViewById(R.id.再次下单).performClick();
        waitForToast("下单成功");
        assertTrue(add.isFinishing());
        Map<String, Object> row = server.query("select * from 订单记录表").get(0);
        assertEquals("甲公司", row.get("客户"));
        assertEquals(300, ((Number) row.get("数量")).intValue());
        assertEquals("张三", row.get("业务员"));
        assertEquals("李四", row.get("审核"));
        assertEquals("待审核", row.get("状态"));
        assertEquals("2025-05-20", row.get("交货日期").toString().substring(0, 10));
        // 比容上限 was left blank and is stored as null, not as zero.
        assertNull(row.get("比容上限"));
    }

    @Test
    public void viewAndEditPendingOrder() {
        customer("甲公司", "张三");
        int id = order("甲公司", "张三", "李四", "待审核", null);
        login("0001", "张三", 500);
        u8ba2u5355u8be6u60c5Activity detail = orderDetail();
        assertEquals("2025-06-01", text(detail, R.id.交货日期));
        assertEquals("KH-1", text(detail, R.id.客户牌号));
        type(detail, R.id.单价, "13.25");
        type(detail, R.id.数量, "");
        type(detail, R.id.品名, "腐蚀箔");
        detail.findViewById(R.id.保存).performClick();
        waitForToast("保存成功");
        Map<String, Object> row = orderRow(id);
        // "13.25" comes back as 13.2500, padded to four decimals by the column. The empty 数量 is
        // saved as null, while the changed 品名 is not saved at all.
        assertEquals("13.2500", row.get("单价").toString());
        assertNull(row.get("数量"));
        assertEquals("化成箔", row.get("品名"));
    }

    @Test
    public void onlyPendingOrdersCanBeChanged() {
        customer("甲公司", "张三");
        int id = order("甲公司", "张三", "李四", "不同意", null);
        login("0001", "张三", 500);
        u8ba2u5355u8be6u60c5Activity detail = orderDetail();
        type(detail, R.id.单价, "20");
        detail.findViewById(R.id.保存).performClick();
        assertEquals("无法再修改订单信息", toast());
        // Typing 待审核 into the 状态 field gets past the status check, so that check reads the
        // on-screen field, not the database.
        type(detail, R.id.状态, "待审核");
        // "1O0" holds a letter O, so the number parse fails and the save is refused with a format
        // message.
        type(detail, R.id.数量, "1O0");
        detail.findViewById(R.id.保存).performClick();
        assertEquals("单价或数量格式不正确", toast());
        // After both refusals the stored price is still the fixture's 12.5.
        assertEquals("12.5000", orderRow(id).get("单价").toString());
    }

    @Test
    public void reorder() {
        customer("甲公司", "张三");
        order("甲公司", "张三", "李四", "不同意", null);
        login("0001", "张三", 500, "从属", "李四");
        u8ba2u5355u65b0u589eu518du6b21Activity again = tap(orderDetail(), R.id.top_right);
        // The reorder screen copies the original's fields. 客户牌号 KH-1 showing marks that the copy
        // has loaded.
        waitFor(() -> text(again, R.id.客户牌号).equals("KH-1"));
        assertEquals("高压", text(again, R.id.类型));
        type(again, R.id.数量, "250");
        again.findViewById(R.id.再次下单).performClick();
        waitForToast("再次下单成功");
        assertTrue(again.isFinishing());
        List<Map<String, Object>> rows = server.query("select * from 订单记录表 order by ID");
        assertEquals(2, rows.size());
        assertEquals(250, ((Number) rows.get(1).get("数量")).intValue());
        assertEquals("待审核", rows.get(1).get("状态"));
        assertEquals("甲公司", rows.get(1).get("客户"));
        // The new row's 输入时间 is the current date in the local zone, not the copied order's fixed
        // timestamp.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                rows.get(1).get("输入时间").toString().substring(0, 10));
    }

    @Test
    public void priceQuantityAndDateRequiredAndNumeric() {
        customer("甲公司", "张三");
        order("甲公司", "张三", "李四", "待审核", null);
        login("0001", "张三", 500);
        u8ba2u5355u65b0u589eu518du6b21Activity again = tap(orderDetail(), R.id.top_right);
        waitFor(() -> text(again, R.id.客户牌号).equals("KH-1"));
        // Each case breaks one field, expects its message, then restores the field's previous
        // text, so only one field is ever invalid at a time. A comma decimal such as "0,5" is
        // rejected.
        int[] ids = {R.id.单价, R.id.数量, R.id.交货日期, R.id.比容下限};
        String[][] cases = {{"", "单价不能为空"}, {" ", "数量不能为空"}, {"", "交货日期不能为空"}, {"0,5", "数值格式不正确"}};
        for (int i = 0; i < ids.length; i++) {
            String before = text(again, ids[i]);
            type(again, ids[i], cases[i][0]);
            again.findViewById(R.id.再次下单).performClick();
            assertEquals(cases[i][1], toast());
            type(again, ids[i], before);
        }
        // None of the four refused submissions added a row, so only the fixture order remains.
        assertEquals(1, server.query("select * from 订单记录表").size());
    }

    @Test
    public void orderAuditStatistics() {
        // For 张三 as 审核, the statistics group orders by 状态 into 待审核 2 and 执行中 1. The order whose 审核
        // is 李四 is not counted.
        order("甲公司", "王五", "张三", "待审核", null);
        order("乙公司", "王五", "张三", "待审核", null);
        order("甲公司", "王五", "张三", "执行中", null);
        order("甲公司", "王五", "李四", "不同意", null);
        login("0001", "张三", 500);
        Activity stats = tap(manage(), R.id.订单审核);
        assertEquals("订单审核统计", text(stats, R.id.top_center));
        ListView lv = list(stats, R.id.lv_dingdanshenhetongji, 2);
        assertEquals("待审核：2单", row(lv, 0, android.R.id.text1));
        assertEquals("执行中：1单", row(lv, 1, android.R.id.text1));
    }

    @Test
    public void ordersWaitingForMyReview() {
        // Only orders in 评审中 whose 评审成员 include 张三 are listed, so this first order alone
        // qualifies. The second lacks 张三 and the third is not 评审中.
        int mine = order("甲公司", "王五", "李四", "评审中", "李四,张三");
        order("甲公司", "王五", "李四", "评审中", "李四");
        order("甲公司", "王五", "李四", "待审核", "张三");
        login("0001", "张三", 500);
        Activity reviews = tap(manage(), R.id.订单评审);
        ListView lv = list(reviews, R.id.lv_dingdanpingshenliebiao, 1);
        assertEquals("订单号：" + mine + "　规格：520VF", row(lv, 0, R.id.规格));
        // 数量 is shown as 100.0 and 单价 as 12.5 in the review list.
        assertEquals("单价：12.5　数量：100.0　交货日期：2025-06-01", row(lv, 0, R.id.交货日期));
        Activity detail = tapRow(lv, reviews, 0);
        assertTrue(detail instanceof u8ba2u5355u8bc4u5ba1u8be6u60c5Activity);
    }

    @Test
    public void noReviews() {
        order("甲公司", "王五", "李四", "评审中", "李四");
        login("0001", "张三", 500);
        tap(manage(), R.id.订单评审);
        waitForToast("暂无订单评审");
    }

    /** 订单管理 → 订单评审 → the one order under review, with its opinions loaded. */
    private u8ba2u5355u8bc4u5ba1u8be6u60c5Activity review(int opinions) {
        // Expects exactly one order under review for the user. It also waits until the opinion
        // list holds `opinions` entries and the summary is filled.
        Activity reviews = tap(manage(), R.id.订单评审);
        u8ba2u5355u8bc4u5ba1u8be6u60c5Activity detail =
                tapRow(list(reviews, R.id.lv_dingdanpingshenliebiao, 1), reviews, 0);
        list(detail, R.id.lv_dingdanpingshenxiangqing, opinions);
        waitFor(() -> !text(detail, R.id.订单摘要).isEmpty());
        return detail;
    }

    @Test
    public void discussOrderUnderReview() {
        int id = order("甲公司", "王五", "李四", "评审中", "李四,张三");
        server.execute("insert into 订单评审记录 (订单号, 评审人, 意见, 日期) values (?, '李四', '交期太紧', '2025-01-02 08:00:00')", id);
        login("0001", "张三", 500);
        u8ba2u5355u8bc4u5ba1u8be6u60c5Activity detail = review(1);
        assertTrue(text(detail, R.id.订单摘要).startsWith("订单号：" + id + "，品名：化成箔"));
        ListView lv = detail.findViewById(R.id.lv_dingdanpingshenxiangqing);
        assertEquals("交期太紧", row(lv, 0, R.id.tv_chatcontent));
        // An opinion containing an apostrophe must be stored exactly. Sending also clears the
        // input and appends the opinion, so the list grows from 1 to 2.
        type(detail, R.id.内容, "可以'接");
        detail.findViewById(R.id.发送).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals("", text(detail, R.id.内容));
        Map<String, Object> row = server.query("select * from 订单评审记录 where 评审人 = '张三'").get(0);
        assertEquals("可以'接", row.get("意见"));
        assertEquals(id, ((Number) row.get("订单号")).intValue());
    }

    @Test
    public void emptyOpinionIgnored() {
        order("甲公司", "王五", "李四", "评审中", "张三");
        login("0001", "张三", 500);
        u8ba2u5355u8bc4u5ba1u8be6u60c5Activity detail = review(0);
        type(detail, R.id.内容, "   ");
        detail.findViewById(R.id.发送).performClick();
        type(detail, R.id.内容, "同意"); // then a real one: once it is in, a blank one sent before it would be too
        detail.findViewById(R.id.发送).performClick();
        // Waiting for 同意 to be stored, then finding only one row, shows the blank opinion was
        // never inserted.
        waitFor(() -> !server.query("select * from 订单评审记录 where 意见 = '同意'").isEmpty());
        assertEquals(1, server.query("select * from 订单评审记录").size());
    }

    @Test
    public void orderWithEmptyColumns() {
        int id = order("甲公司", "王五", "李四", "评审中", "张三");
        // With 厚度规格 and 单价 nulled, the summary must show an empty value after 单价：, with no
        // placeholder text.
        server.execute("update 订单记录表 set 厚度规格 = null, 单价 = null where ID = ?", id);
        login("0001", "张三", 500);
        assertTrue(text(review(0), R.id.订单摘要).contains("，单价：，数量：100"));
    }

    /**
     * Opens the decision dialog from top_right, selects option `choice` and confirms it. Choice 0
     * leads to 执行中 in recordTheDecision.
     */
    private void decide(Activity detail, int choice) {
        detail.findViewById(R.id.top_right).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.setSelectedIndex(choice);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void recordTheDecision() {
        int id = order("甲公司", "王五", "李四", "评审中", "张三");
        login("0001", "张三", 500);
        decide(review(0), 0);
        waitForToast("评审成功");
        // Deciding sets 状态 to 执行中, records the user in 批准 and stamps 批准时间.
        assertEquals("执行中", orderRow(id).get("状态"));
        assertEquals("张三", orderRow(id).get("批准"));
        assertNotNull(orderRow(id).get("批准时间"));
    }

    @Test
    public void onlyTheNamedUserMayDecide() {
        // 李四 is the 评审成员 but 张三 is the 审核. The refusal shows that only the user named in 审核 may
        // decide, and 状态 stays 评审中.
        int id = order("甲公司", "王五", "张三", "评审中", "李四");
        login("0002", "李四", 500);
        decide(review(0), 1);
        assertEquals("您暂无权限评审决议", toast());
        assertEquals("评审中", orderRow(id).get("状态"));
    }

    private void note(String table, String id, String who, String whoColumn) {
        // Table names starting with 化成 take a 客户ID column set to "C01". Others take 客户 "乙公司" and
        // 总数量 12.5. whoColumn picks which column holds `who`. For example, a 腐蚀 note with 批准
        // inserts columns (发货单ID, 箱数, 卷数, 发货日期, 客户, 总数量, 订单号, 批准).
        boolean 化成 = table.startsWith("化成");
        server.execute("insert into " + table + " (发货单ID, 箱数, 卷数, 发货日期, " + (化成 ? "客户ID" : "客户, 总数量")
                + ", 订单号, " + whoColumn + ") values (?, 2, 6, '2025-03-04', ?, " + (化成 ? "" : "12.5, ")
                + "'DD-1', ?)", id, 化成 ? "C01" : "乙公司", who);
    }

    /** 订单管理 (with the role) → 发货单审批, once its list holds `rows` notes. */
    private Activity deliveries(int rows) {
        // Grants role IT409 to 0001, the right that makes the approval screen open.
        server.execute("insert into 角色用户关系表 (角色ID, 用户ID) values ('IT409', '0001')");
        Activity approve = approval(manage());
        waitFor(() -> notes(approve).getAdapter() != null && notes(approve).getAdapter().getItemCount() == rows);
        return approve;
    }

    private static RecyclerView notes(Activity approve) {
        return approve.findViewById(R.id.rv_list);
    }

    @Test
    public void approveSelectedDeliveryNotes() {
        // F2 names 张三 only in 审核, so with this department only the three notes naming him in 批准
        // are listed.
        note("化成箔发货单_高压", "H1", "张三", "批准");
        note("化成箔发货单_高压", "H2", "张三", "批准");
        note("腐蚀箔发货单_高压", "F1", "张三", "批准");
        note("腐蚀箔发货单_高压", "F2", "张三", "审核");
        login("0001", "张三", 500, "部门", "生产计划科");
        Activity a = deliveries(3);
        // With 生产计划科 the button reads 审批. With 财务科 in the next test it reads 审核 and lists notes by
        // the 审核 column.
        assertEquals("审批", text(a, R.id.commit_btn));
        // 化成 notes come first (row 0 shows C01), and the 腐蚀 note F1 is row 2, showing its 总数量 of
        // 12.5.
        assertEquals("C01", text(item(notes(a), 0), R.id.fahuo_name));
        assertEquals("总数：12.5", text(item(notes(a), 2), R.id.fahuo_all));
        item(notes(a), 0).findViewById(R.id.fahuo_select).performClick();
        item(notes(a), 2).findViewById(R.id.fahuo_select).performClick();
        // Commits only the checked rows, H1 and F1. The list then reloads down to H2, whose 批准时间
        // stays null.
        a.findViewById(R.id.commit_btn).performClick();
        waitForToast("您审批了2条发货单");
        waitFor(() -> notes(a).getAdapter().getItemCount() == 1);
        assertNotNull(server.query("select 批准时间 from 化成箔发货单_高压 where 发货单ID = 'H1'").get(0).get("批准时间"));
        assertNull(server.query("select 批准时间 from 化成箔发货单_高压 where 发货单ID = 'H2'").get(0).get("批准时间"));
        assertNotNull(server.query("select 批准时间 from 腐蚀箔发货单_高压 where 发货单ID = 'F1'").get(0).get("批准时间"));
    }

    @Test
    public void auditModeSelectAllAndDeselectAll() {
        note("化成箔发货单_高压", "H1", "李四", "审核");
        note("腐蚀箔发货单_高压", "F1", "李四", "审核");
        note("腐蚀箔发货单_高压", "F2", "李四", "批准");
        login("0001", "李四", 500, "部门", "财务科");
        Activity approve = deliveries(2);
        assertEquals("审核", text(approve, R.id.commit_btn));
        // top_right toggles: the first click selects all and shows 取消全选, the second clears and
        // shows 全选, the third selects all again before the commit.
        approve.findViewById(R.id.top_right).performClick();
        assertEquals("取消全选", text(approve, R.id.top_right));
        approve.findViewById(R.id.top_right).performClick();
        assertEquals("全选", text(approve, R.id.top_right));
        approve.findViewById(R.id.top_right).performClick();
        approve.findViewById(R.id.commit_btn).performClick();
        waitForToast("您审批了2条发货单");
        assertNotNull(server.query("select 审核时间 from 化成箔发货单_高压 where 发货单ID = 'H1'").get(0).get("审核时间"));
        assertNotNull(server.query("select 审核时间 from 腐蚀箔发货单_高压 where 发货单ID = 'F1'").get(0).get("审核时间"));
        // The audit mode stamps 审核时间 on the listed notes. F2, which names 李四 only in 批准, is left
        // untouched.
        assertNull(server.query("select 批准时间 from 腐蚀箔发货单_高压 where 发货单ID = 'F2'").get(0).get("批准时间"));
    }

    @Test
    public void recycledRowShowsTheTotal() {
        note("化成箔发货单_高压", "H1", "张三", "批准");
        note("腐蚀箔发货单_高压", "F1", "张三", "批准");
        login("0001", "张三", 500, "部门", "生产计划科");
        // rebind is an AppTest helper. The assertion needs fahuo_all visible on the rebound row at
        // position 1, the 腐蚀 note that carries a 总数量.
        assertEquals(View.VISIBLE, rebind(notes(deliveries(2)), 0, 1).findViewById(R.id.fahuo_all).getVisibility());
    }

    @Test
    public void deliveryNoteItems() {
        note("化成箔发货单_高压", "H1", "张三", "批准");
        note("腐蚀箔发货单_高压", "F1", "张三", "批准");
        // Rows are positional, so the column order of these four tables matters. The 化成 item takes
        // 比容 44 from its history row. The 腐蚀 history row has nulls, so its 比容 55.5 comes from the
        // grade table's fourth value.
        server.execute("insert into 化成箔历史库_高压 values ('A1', 44, 'r1', null, 1.5, 10, 'H1')");
        server.execute("insert into 化成箔库存成绩单_高压 values ('A1', 3.25, 'g2')");
        server.execute("insert into 腐蚀箔历史库_高压 values ('B1', null, null, 1.5, 20, 'F1')");
        server.execute("insert into 腐蚀箔库存成绩单_高压 values ('B1', 4.5, 'g1', 55.5)");
        login("0001", "张三", 500, "部门", "生产计划科");
        Activity a = deliveries(2);
        String[][] expect = {{"H1", "批号：A1", "比容：44"}, {"F1", "批号：B1", "比容：55.5"}};
        for (int i = 0; i < 2; i++) {
            // Tapping a note's order ID opens its item screen, titled with the note's 发货单ID.
            item(notes(a), i).findViewById(R.id.fahuo_order_id).performClick();
            Activity items = next(a);
            assertTrue(items instanceof u53d1u8d27u6e05u5355Activity);
            assertEquals(expect[i][0], text(items, R.id.top_center));
            RecyclerView list = items.findViewById(R.id.fahuo_list);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            assertEquals(expect[i][1], text(item(list, 0), R.id.fahuo_list_ph));
            assertEquals(expect[i][2], text(item(list, 0), R.id.fahuo_list_biyong));
        }
    }

    @Test
    public void itemsOfANoteWhoseIdHasAnApostrophe() {
        note("化成箔发货单_高压", "H'1", "张三", "批准");
        // 'H''1' is the SQL literal for H'1, so the item lookup must match an ID that holds an
        // apostrophe.
        server.execute("insert into 化成箔历史库_高压 values ('A1', 44, 'r1', null, 1.5, 10, 'H''1')");
        server.execute("insert into 化成箔库存成绩单_高压 values ('A1', 3.25, 'g2')");
        login("0001", "张三", 500, "部门", "生产计划科");
        Activity a = deliveries(1);
        item(notes(a), 0).findViewById(R.id.fahuo_order_id).performClick();
        RecyclerView list = next(a).findViewById(R.id.fahuo_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("批号：A1", text(item(list, 0), R.id.fahuo_list_ph));
    }

    @Test
    public void recycledRowShowsItsFields() {
        // A1 has 比容 44 and A2 has none, so the two rows differ in whether fahuo_list_biyong has a
        // value.
        server.execute("insert into 化成箔历史库_高压 values ('A1', 44, null, null, 1.5, 10, 'H1'),"
                + " ('A2', null, null, null, 1.5, 10, 'H1')");
        server.execute("insert into 化成箔库存成绩单_高压 values ('A1', 3.25, 'g2'), ('A2', 3.5, 'g3')");
        // Opened directly with only the order_id extra and no login.
        Activity items = open(u53d1u8d27u6e05u5355Activity.class, new Intent().putExtra("order_id", "H1"));
        RecyclerView list = items.findViewById(R.id.fahuo_list);
        waitFor(() -> list.getAdapter() != null);
        // After rebind from AppTest, the row at position 0 (A1, which has a 比容) must show
        // fahuo_list_biyong as visible.
        assertEquals(View.VISIBLE, rebind(list, 1, 0).findViewById(R.id.fahuo_list_biyong).getVisibility());
    }
}
