/*
 * Robolectric tests for the screens behind MainActivity's 订阅信息 tab: followed numbers, followed
 * people, shift groups, and the arrangements, summaries and photos posted to a group. Each test
 * logs in, inserts rows with server.execute, drives the views, and uses waitFor for the
 * asynchronous loads before it asserts on views, toasts or rows read back with server.query.
 * record and group create a group row (从属 = 0) and posts that point at the group's ID. openGroup
 * walks from 我的班组 to the first group's detail screen, and summaryWithPhoto first writes the PNG
 * bytes to a temp file and passes it to TakePhotoImpl.supplyPhoto.
 */
package com.brirezo.hcbapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirezo.hcbapplication.activity.MainActivity;
import com.brirezo.hcbapplication.activity.u5173u6ce8u7684u4ebaActivity;
import com.brirezo.hcbapplication.activity.u5173u6ce8u7684u6570Activity;
import com.brirezo.hcbapplication.activity.u56feu7247Activity;
import com.brirezo.hcbapplication.activity.u6211u7684u73edu7ec4Activity;
import com.brirezo.hcbapplication.activity.u73edu7ec4u4feeu6539Activity;
import com.brirezo.hcbapplication.activity.u73edu7ec4u8be6u60c5Activity;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhotoImpl;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Followed numbers and people, shift groups, their posts and photos. */
public class GroupTest extends AppTest {
    /**
     * Formatted once when the class loads. Titles and dates that the app builds from the current
     * day are compared with this yyyy-MM-dd string, for example TODAY + "生产安排".
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Bytes decoded from Base64. They are written as the camera photo and uploaded as a file, and
     * only their length is compared after the download.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Taps a tile of MainActivity's 订阅信息 tab and gives the screen it opens. */
    private <T extends Activity> T tile(int id) {
        // The variable the caller assigns to fixes T, so each call site states which activity it
        // expects the tile to open.
        return tap(tab("订阅信息"), id);
    }

    private static View inPopup(int id) {
        // Only valid after a waitFor has seen popup() showing. Before that, popup() can be null,
        // and the tests check for null before they use it.
        return popup().getContentView().findViewById(id);
    }

    /**
     * The view must be an EditText, or the cast throws.
     */
    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    private void subscribe(String 归属, String 表名, String 信息, String 名称, String 标签名称) {
        // Always for 工号 '0001', the user every test here logs in as, with a fixed 标签颜色. In these
        // tests 归属 "1", "2" and "3" go with the tables KPI记录, 生产数据 and 运行记录_中压化成.
        server.execute("insert into 订阅记录表 (工号, 归属, 表名, 信息, 名称, 标签名称, 标签颜色) values ('0001', ?, ?, ?, ?, ?,"
                + " '#1E88E5')", 归属, 表名, 信息, 名称, 标签名称);
    }

    /** A 交接班 record (a group when 从属 = 0) published now, valid for `days` more days; returns its ID. */
    private int record(int 从属, String 工号, String 姓名, String 标题, String 内容, int days, String 附件) {
        // 接收人工号 is always '0001,0003,', so the logged-in 0001 receives every record unless a test
        // overwrites the column afterwards. 有效期 is now plus days, so 7 stays valid, 0 ends today
        // and -1 has already passed.
        server.execute("insert into 内部沟通记录 (类别, 从属, 工号, 姓名, 标题, 内容, 发布日期, 有效期, 接收人, 接收人工号, 推送,"
                + " 阅读, 点赞, 附件) values ('交接班', ?, ?, ?, ?, ?, getdate(), dateadd(dd, ?, getdate()), '张三,王五,',"
                + " '0001,0003,', '是', 0, 0, ?)", 从属, 工号, 姓名, 标题, 内容, days, 附件);
        // The new ID is read back as max(ID), which relies on the tests inserting one row at a
        // time. It is cast through Number so that any numeric column type works.
        return ((Number) server.query("select max(ID) m from 内部沟通记录").get(0).get("m")).intValue();
    }

    private int group() {
        // The group's author is 0002 李四, which is why theAuthorEditsTheGroup logs in as 0002. It
        // stays valid for 7 days.
        return record(0, "0002", "李四", "甲班", "甲班交接", 7, null);
    }

    /** 我的班组, then its first group. */
    private u73edu7ec4u8be6u60c5Activity openGroup() {
        u6211u7684u73edu7ec4Activity mine = tile(R.id.我的班组);
        RecyclerView groups = mine.findViewById(R.id.rv_list);
        // Clicking before the first row is bound would find no child at index 0.
        waitFor(() -> groups.getChildCount() > 0);
        groups.getChildAt(0).performClick();
        // next(mine) yields the activity that the row click started from mine.
        u73edu7ec4u8be6u60c5Activity detail = next(mine);
        // The detail screen loads its arrangements asynchronously. Either the empty marker
        // becoming visible or the adapter being set means the load is done, so callers can count
        // the rows.
        waitFor(() -> detail.findViewById(R.id.gonggao_empty).getVisibility() != View.GONE
                || ((RecyclerView) detail.findViewById(R.id.rv_list_gonggao)).getAdapter() != null);
        return detail;
    }

    private List<Map<String, Object>> posts(int group) {
        // Rows are in insertion order, so get(0) is a group's first post and get(1) its second.
        return server.query("select * from 内部沟通记录 where 从属 = ? order by ID", group);
    }

    @Test
    public void myNumbersFilteredByCategory() {
        login("0001", "张三", 50);
        // Two subscriptions to different tables, each with one value inserted below, give two list
        // rows.
        subscribe("1", "KPI记录", "KPI0003", "利润", "KPI");
        subscribe("2", "生产数据", "12", "产量", "生产");
        server.execute("insert into KPI记录 (指标ID, 日期, 结果, 目标) values ('KPI0003', getdate(), 12.5, 10)");
        server.execute("insert into 生产数据 (模板ID, 日期, 数量) values ('12', getdate(), 300)");
        u5173u6ce8u7684u6570Activity numbers = tile(R.id.关注的数);
        ListView list = numbers.findViewById(R.id.lv_guanzhudeshu);
        waitFor(() -> list.getAdapter() != null && list.getCount() == 2);
        assertEquals("利润", text(row(list, 0), R.id.名称));
        // The KPI 结果 12.5 inserted above is shown as the text "12.5".
        assertEquals("12.5", text(row(list, 0), R.id.结果));
        assertEquals(TODAY, text(row(list, 1), R.id.日期));

        // top_right opens a popup with one entry per subscribed category. Tapping index 1 keeps
        // only 生产数据, which leaves one row and sets top_right to the table name.
        numbers.findViewById(R.id.top_right).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        RecyclerView categories = (RecyclerView) inPopup(R.id.rv_list);
        waitFor(() -> categories.getChildCount() == 2);
        categories.getChildAt(1).performClick();
        waitFor(() -> list.getCount() == 1);
        assertEquals("生产数据", text(numbers, R.id.top_right));
        assertEquals("产量", text(row(list, 0), R.id.名称));
        assertEquals("生产", text(row(list, 0), R.id.type));
    }

    @Test
    public void noSubscriptionsNoCategories() {
        login("0001", "张三", 50);
        u5173u6ce8u7684u6570Activity numbers = tile(R.id.关注的数);
        // With no 订阅记录表 rows, the list screen toasts on load. Tapping the category button then
        // toasts at once, so toast() needs no wait.
        waitForToast("您暂无关注任何数据");
        numbers.findViewById(R.id.top_right).performClick();
        assertEquals("您还没有关注的数", toast());
    }

    @Test
    public void subscribedNumberWithoutValues() {
        login("0001", "张三", 50);
        subscribe("1", "KPI记录", "KPI0003", "利润", "KPI");
        tile(R.id.关注的数);
        // A subscription exists but KPI记录 has no row for KPI0003, which gives a different toast
        // from having no subscriptions at all.
        waitForToast("暂无数据");
    }

    @Test
    public void chartsOfKpiProductionAndProcessNumbers() {
        login("0001", "张三", 50);
        subscribe("1", "KPI记录", "KPI0003", "利润", "KPI");
        subscribe("2", "生产数据", "12", "产量", "生产");
        subscribe("3", "运行记录_中压化成", "7", "电压", "工艺");
        // KPI values: 1 two months back, then 10 and 12.5 this month. Chart row 1 covers all of
        // them (min 1.0, sum 1 + 10 + 12.5 = 23.5), and row 2 covers only the current month (min
        // 10.0, sum 22.5).
        for (Object[] v : new Object[][] {{-2, 1}, {0, 10}, {0, 12.5}})
            server.execute("insert into KPI记录 (指标ID, 日期, 结果) values ('KPI0003', dateadd(mm, ?, getdate()), ?)", v);
        // Production: 100 two months back and 300 now, giving min 100.0 and sum 400.0 overall, and
        // 300.0 for both in the current month.
        for (Object[] v : new Object[][] {{-2, 100}, {0, 300}})
            server.execute("insert into 生产数据 (模板ID, 日期, 数量) values ('12', dateadd(mm, ?, getdate()), ?)", v);
        // Both process samples are taken now: min 480.0 and sum 480 + 520.5 = 1000.5. The process
        // chart leaves t21 and t24 empty.
        for (double v : new double[] {480, 520.5})
            server.execute("insert into 运行记录_中压化成 (参数ID, 采样时间, 数值) values (7, getdate(), ?)", v);
        u5173u6ce8u7684u6570Activity numbers = tile(R.id.关注的数);
        ListView list = numbers.findViewById(R.id.lv_guanzhudeshu);
        waitFor(() -> list.getAdapter() != null && list.getCount() == 3);
        String[][] expected = {
                {"最小值\n1.0", "累计值\n23.5", "最小值\n10.0", "累计值\n22.5"},
                {"最小值\n100.0", "累计值\n400.0", "最小值\n300.0", "累计值\n300.0"},
                {"最小值\n480.0", "累计值\n1000.5", "", ""}};
        // List positions follow the subscription order, KPI, production, process, which matches
        // the rows of expected.
        for (int i = 0; i < 3; i++) {
            list.performItemClick(null, i, i);
            // Each click starts a new chart screen, so next(numbers) is read again on every pass.
            View root = next(numbers).getWindow().getDecorView();
            waitFor(() -> text(root, R.id.t11).length() > 0);
            // Only the first two charts fill t21. Waiting for it on the process chart would never
            // succeed.
            if (i < 2) waitFor(() -> text(root, R.id.t21).length() > 0);
            assertEquals(expected[i][0], text(root, R.id.t11));
            assertEquals(expected[i][1], text(root, R.id.t14));
            assertEquals(expected[i][2], text(root, R.id.t21));
            assertEquals(expected[i][3], text(root, R.id.t24));
        }
    }

    @Test
    public void postsOfThePeopleIFollow() {
        login("0001", "张三", 50);
        // A subscription with 归属 '9' and 表名 '用户' follows the user whose 工号 is in 信息, here 0002 李四.
        server.execute("insert into 订阅记录表 (工号, 归属, 表名, 信息, 名称) values ('0001', '9', '用户', '0002', '李四')");
        // Two logs are posted today, but only 0002 is followed, so 王五's log must not be listed.
        for (String[] p : new String[][] {{"0002", "李四", "今日产量达标"}, {"0003", "王五", "不关注的人"}})
            server.execute("insert into 内部沟通记录 (类别, 从属, 工号, 姓名, 标题, 内容, 发布日期, 阅读, 点赞) values"
                    + " ('工作日志', 0, ?, ?, '日志', ?, getdate(), 3, 1)", (Object[]) p);
        // 从属 = 1 attaches this comment to record ID 1. The comment_num "1" asserted below expects
        // that to be 李四's log.
        server.execute("insert into 内部沟通记录 (类别, 从属, 工号, 姓名, 内容, 发布日期) values ('评论', 1, '0003', '王五',"
                + " '好', getdate())");
        u5173u6ce8u7684u4ebaActivity people = tile(R.id.关注的人);
        assertEquals("关注的人", text(people, R.id.top_center));
        ListView list = people.findViewById(R.id.lv_guanzhuderen);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getCount());
        assertEquals("李四", text(row(list, 0), R.id.姓名));
        assertEquals("今日产量达标", text(row(list, 0), R.id.内容));
        assertEquals("1", text(row(list, 0), R.id.comment_num));
    }

    @Test
    public void myGroupsWithTheirLatestReply() {
        login("0001", "张三", 50);
        int g = group();
        // A summary reply by 王五 that ends today. Its author is what the group row shows as
        // content.
        record(g, "0003", "王五", TODAY + "实况摘要", "正常", 0, null);
        // A group that expired yesterday, which must not be counted among 0001's groups.
        record(0, "0002", "李四", "过期班组", "", -1, null);
        u6211u7684u73edu7ec4Activity mine = tile(R.id.我的班组);
        RecyclerView groups = mine.findViewById(R.id.rv_list);
        waitFor(() -> groups.getChildCount() > 0);
        assertEquals(1, groups.getAdapter().getItemCount());
        assertEquals("甲班", text(groups.getChildAt(0), R.id.title));
        assertEquals("王五", text(groups.getChildAt(0), R.id.content));
    }

    @Test
    public void noGroup() {
        login("0001", "张三", 50);
        record(0, "0002", "李四", "别的班组", "", 7, null);
        // Removes 0001 from every receiver list, so the still valid group is no longer 0001's.
        server.execute("update 内部沟通记录 set 接收人工号 = '0003,'");
        tile(R.id.我的班组);
        waitForToast("您暂无班组");
    }

    @Test
    public void notMyGroupWhenAnother工号ContainsMine() {
        login("0001", "张三", 50);
        group();
        // '10001' contains "0001" as a substring. The toast proves that membership is matched per
        // whole comma-separated 工号.
        server.execute("update 内部沟通记录 set 接收人工号 = '0003,10001'");
        tile(R.id.我的班组);
        waitForToast("您暂无班组");
    }

    @Test
    public void arrangementsAndSummariesOfAGroup() {
        login("0001", "张三", 50);
        int g = group();
        // A current arrangement (valid one more day), an expired one expected in neither list, and
        // a summary ending today that carries the attachment name "1.jpg".
        record(g, "0002", "李四", TODAY + "生产安排", "早班生产8卷", 1, null);
        record(g, "0002", "李四", "旧生产安排", "已过期", -1, null);
        record(g, "0003", "王五", TODAY + "实况摘要", "设备正常", 0, "1.jpg");
        u73edu7ec4u8be6u60c5Activity detail = openGroup();
        assertEquals("甲班", text(detail, R.id.top_center));
        RecyclerView arrangements = detail.findViewById(R.id.rv_list_gonggao);
        RecyclerView summaries = detail.findViewById(R.id.rv_list_content);
        waitFor(() -> arrangements.getChildCount() == 1 && summaries.getChildCount() == 1);
        assertEquals("早班生产8卷", text(arrangements.getChildAt(0), R.id.content));
        assertEquals("设备正常", text(summaries.getChildAt(0), R.id.content));
        // A non-null 附件 makes the summary row show its photo view.
        assertEquals(View.VISIBLE, summaries.getChildAt(0).findViewById(R.id.img_per).getVisibility());
    }

    @Test
    public void recycledArrangementRowShowsItsOwnTitle() {
        login("0001", "张三", 50);
        int g = group();
        record(g, "0002", "李四", TODAY + "生产安排", "早班", 1, null);
        // The second record's stored title contains both 生产安排 and 实况摘要.
        record(g, "0002", "李四", "生产安排与实况摘要", "夜班", 1, null);
        RecyclerView list = openGroup().findViewById(R.id.rv_list_gonggao);
        waitFor(() -> list.getChildCount() == 2);
        // rebind(list, 0, 1) reuses row 0's view for position 1, and the label must then still
        // read 生产安排 instead of text left over from the earlier binding.
        assertEquals("生产安排", text(rebind(list, 0, 1), R.id.title));
    }

    @Test
    public void postAnArrangement() {
        // Right 60 with a 部门 entry. noPostingBelowRight60 shows that 59 hides the post button.
        login("0001", "张三", 60, "部门", "化成车间");
        int g = group();
        u73edu7ec4u8be6u60c5Activity detail = openGroup();
        detail.findViewById(R.id.add_gonggao).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        // The popup prefills the title from today's date.
        assertEquals(TODAY + "生产安排", text(popup().getContentView(), R.id.标题));
        // 86,400,000 ms is one day, so 有效期 is tomorrow's date.
        type(inPopup(R.id.有效期), new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86_400_000L)));
        type(inPopup(R.id.内容), "早班生产8卷");
        inPopup(R.id.dialog_yes).performClick();
        waitForToast("发布成功");
        Map<String, Object> post = posts(g).get(0);
        assertEquals(TODAY + "生产安排", post.get("标题"));
        assertEquals("0001", post.get("工号"));
        // The new post copies its receivers from the group ('0001,0003,'), not only from the
        // poster.
        assertEquals("0001,0003,", post.get("接收人工号"));
        RecyclerView arrangements = detail.findViewById(R.id.rv_list_gonggao);
        // After a successful post, the arrangement list reloads without reopening the screen.
        waitFor(() -> arrangements.getChildCount() == 1);
        assertEquals("早班生产8卷", text(arrangements.getChildAt(0), R.id.content));
    }

    @Test
    public void noPostingBelowRight60() {
        login("0001", "张三", 59);
        group();
        assertEquals(View.GONE, openGroup().findViewById(R.id.add_gonggao).getVisibility());
    }

    @Test
    public void checksTitleContentLengthAndDate() {
        login("0001", "张三", 60);
        int g = group();
        u73edu7ec4u8be6u60c5Activity detail = openGroup();
        // Each case is title, expiry, content and the expected toast. 1001 characters is one over
        // the limit, and "明天" fails date parsing with the parser's own message shown unchanged.
        String[][] cases = {{"", TODAY, "内容", "标题不能为空"}, {"标题", TODAY, "", "内容不能为空"},
                {"标题", TODAY, "长".repeat(1001), "内容不能超过1000字"}, {"标题", "明天", "内容", "Unparseable date: \"明天\""}};
        for (String[] c : cases) {
            detail.findViewById(R.id.add_gonggao).performClick();
            // The popup is reopened for every case because a failed check closes it; the wait on
            // the last line of the loop confirms that.
            waitFor(() -> popup().isShowing());
            type(inPopup(R.id.标题), c[0]);
            type(inPopup(R.id.有效期), c[1]);
            type(inPopup(R.id.内容), c[2]);
            inPopup(R.id.dialog_yes).performClick();
            // The toast is read without waiting, so the checks run synchronously on the click.
            assertEquals(c[3], toast());
            waitFor(() -> !popup().isShowing());
        }
        assertTrue(posts(g).isEmpty());
    }

    /** Opens the group's detail, its 实况摘要 popup, and takes a photo there. */
    private u73edu7ec4u8be6u60c5Activity summaryWithPhoto() throws Exception {
        // The temp file holds the PNG bytes. It is supplied to TakePhotoImpl before 拍照 is tapped.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), PNG);
        TakePhotoImpl.supplyPhoto(photo);
        u73edu7ec4u8be6u60c5Activity detail = openGroup();
        detail.findViewById(R.id.add_neirong).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        // A dialog newer than this one that is already closed marks the end of the photo step.
        Dialog before = ShadowDialog.getLatestDialog();
        inPopup(R.id.拍照).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        return detail;
    }

    @Test
    public void postASummaryWithAPhoto() throws Exception {
        login("0001", "张三", 50);
        int g = group();
        u73edu7ec4u8be6u60c5Activity detail = summaryWithPhoto();
        // The popup's photo view becomes visible once the photo is taken.
        assertEquals(View.VISIBLE, inPopup(R.id.img_per).getVisibility());
        type(inPopup(R.id.内容), "设备运行正常");
        inPopup(R.id.dialog_yes).performClick();
        waitForToast("发布成功");
        Map<String, Object> post = posts(g).get(0);
        assertEquals(TODAY + "实况摘要", post.get("标题"));
        // A summary gets no 有效期, unlike an arrangement.
        assertNull(post.get("有效期"));
        // Downloads the stored attachment by its 附件 name under /pic/communicationPic/. An equal
        // length shows the upload kept every byte.
        try (okhttp3.Response pic = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/pic/communicationPic/" + post.get("附件")).build()).execute()) {
            assertEquals(PNG.length, pic.body().bytes().length);
        }
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rv_list_content)).getChildCount() == 1);
    }

    @Test
    public void aLaterPostWithoutPhotoHasNoAttachment() throws Exception {
        login("0001", "张三", 60);
        int g = group();
        u73edu7ec4u8be6u60c5Activity detail = summaryWithPhoto();
        type(inPopup(R.id.内容), "设备运行正常");
        inPopup(R.id.dialog_yes).performClick();
        waitForToast("发布成功");
        // After the summary with a photo is posted, a second post is made without taking a photo.
        detail.findViewById(R.id.add_gonggao).performClick();
        waitFor(() -> popup().isShowing());
        type(inPopup(R.id.有效期), TODAY);
        type(inPopup(R.id.内容), "早班生产8卷");
        inPopup(R.id.dialog_yes).performClick();
        waitFor(() -> posts(g).size() == 2);
        // The second post's 附件 must be null, so the photo taken for the earlier summary is not
        // reused.
        assertNull(posts(g).get(1).get("附件"));
    }

    @Test
    public void editTodaysOwnPost() {
        // The app's isToday check reads the sandbox clock, which has to match the real time used
        // for TODAY and getdate().
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // DateUtils.isToday reads the sandbox's clock
        login("0001", "张三", 60);
        int g = group();
        int own = record(g, "0001", "张三", TODAY + "生产安排", "早班生产8卷", 1, null);
        record(g, "0003", "王五", TODAY + "生产安排", "别人的安排", 1, null);
        u73edu7ec4u8be6u60c5Activity detail = openGroup();
        RecyclerView arrangements = detail.findViewById(R.id.rv_list_gonggao);
        waitFor(() -> arrangements.getChildCount() == 2);
        // Row 0 holds 王五's arrangement. Tapping another person's row opens no popup.
        arrangements.getChildAt(0).performClick();
        assertNull(popup());
        // Row 1 is 张三's own arrangement from today, which opens the edit popup.
        arrangements.getChildAt(1).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        type(inPopup(R.id.内容), "改为夜班");
        inPopup(R.id.dialog_yes).performClick();
        waitForToast("修改成功");
        assertEquals("改为夜班", server.query("select 内容 from 内部沟通记录 where ID = ?", own).get(0).get("内容"));
    }

    @Test
    public void summaryPhotoFullScreen() throws Exception {
        login("0001", "张三", 50);
        String name;
        // Uploads the bytes straight to the server's upload endpoint with catalog
        // communicationPic, the same folder the summaries read from.
        try (okhttp3.Response up = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/hcb/common/uploadFile")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("catalog", "communicationPic")
                        .addFormDataPart("files", "p.png", RequestBody.create(MediaType.parse("image/png"), PNG)).build())
                .build()).execute()) {
            // The regex keeps only the value of the response's "data" field, which is the stored
            // file name then used as 附件.
            name = up.body().string().replaceAll(".*\"data\":\"([^\"]+)\".*", "$1");
        }
        record(group(), "0003", "王五", TODAY + "实况摘要", "设备正常", 0, name);
        u73edu7ec4u8be6u60c5Activity detail = openGroup();
        RecyclerView summaries = detail.findViewById(R.id.rv_list_content);
        waitFor(() -> summaries.getChildCount() == 1);
        summaries.getChildAt(0).findViewById(R.id.img_per).performClick();
        u56feu7247Activity picture = next(detail);
        ImageView image = picture.findViewById(R.id.image);
        // A drawable on the image view shows that the full-screen activity loaded the attachment.
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void theAuthorEditsTheGroup() {
        // Logs in as 0002, the group's author, so tapping the title opens the edit screen.
        login("0002", "李四", 60);
        int g = group();
        record(g, "0003", "王五", TODAY + "实况摘要", "正常", 0, null);
        u73edu7ec4u8be6u60c5Activity detail = openGroup();
        u73edu7ec4u4feeu6539Activity edit = tap(detail, R.id.top_center);
        assertEquals("甲班", text(edit, R.id.标题));
        type(edit.findViewById(R.id.标题), "乙班");
        edit.findViewById(R.id.确定修改).performClick();
        waitForToast("修改成功");
        Map<String, Object> row = server.query("select 标题, 姓名 from 内部沟通记录 where ID = ?", g).get(0);
        assertEquals("乙班", row.get("标题"));
        // Only 标题 changes; the author's 姓名 stays the same.
        assertEquals("李四", row.get("姓名"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void onlyTheAuthorEditsTheGroup() {
        login("0001", "张三", 60);
        group();
        u73edu7ec4u8be6u60c5Activity detail = openGroup();
        detail.findViewById(R.id.top_center).performClick();
        // 0001 is not the group's author 0002, so tapping the title starts no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
