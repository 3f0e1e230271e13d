/*
 * Robolectric tests for internal messages in 内部沟通记录: posting, the notification badge, the inbox,
 * the detail and pushed-message screens with like, comment, reply and value changes, and editing
 * one's own posts. The three users inserted before each test form a chain: A1 张三 reports to B2 李四,
 * who reports to C3 王五. record inserts messages and comments, and alarm adds 事件提醒 rows; a null
 * 接收时间 means unread. inbox, detail and pushed then log in as 李四 and open a screen, and the tests
 * drive popups and dialogs before asserting toasts and database rows.
 */
package com.brirezo.hcbapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brirezo.hcbapplication.activity.MainActivity;
import com.brirezo.hcbapplication.activity.ReviceMessageActivity;
import com.brirezo.hcbapplication.activity.u5185u90e8u6c9fu901au8bb0u5f55Activity;
import com.brirezo.hcbapplication.activity.u6211u7684u53d1u5e03Activity;
import com.brirezo.hcbapplication.activity.u6211u7684u53d1u5e03u4feeu6539Activity;
import com.brirezo.hcbapplication.activity.u7528u6237u9009u62e9Activity;
import com.brirezo.hcbapplication.activity.u901au77e5u6d88u606fActivity;
import com.brirezo.hcbapplication.activity.u901au77e5u6d88u606fu8be6u60c5Activity;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.badgeview.QBadgeView;

/** Internal messages: post, badge, notifications, like/comment/reply/value, pushed messages, my posts. */
public class MessageTest extends AppTest {

    @Before
    public void users() {
        // Right 60, 100 and 10. 张三's superior is 李四 and 李四's is 王五, which the value-permission
        // tests depend on.
        user("A1", "张三", 60, "李四", "B2");
        user("B2", "李四", 100, "王五", "C3");
        user("C3", "王五", 10, null, null);
    }

    private void user(String 工号, String 姓名, int 权限, String 从属, String 从属工号) {
        server.execute("insert into 用户 (工号, 姓名, 部门, 权限, 从属, 从属工号) values (?, ?, '化成车间', ?, ?, ?)",
                工号, 姓名, 权限, 从属, 从属工号);
    }

    private void as(String 工号, String 姓名, int 权限, String 从属, String 从属工号) {
        // The session's 部门 and 从属 fields must match the 用户 rows, because the form takes its
        // default receiver from them.
        login(工号, 姓名, 权限, "部门", "化成车间", "从属", 从属, "从属工号", 从属工号);
    }

    /** A record of 张三 (or a comment when 从属 > 0) addressed to the given receivers; returns its ID. */
    private int record(String 类别, int 从属, String 姓名, String 工号, String 接收人, String 接收人工号, String 点赞列表) {
        // 标题 is the category plus "标题", and 内容 is the name plus "的" plus the category, for example
        // "张三的工作日志" as asserted later. 价值 starts at 0, and 阅读列表 starts empty.
        server.execute("insert into 内部沟通记录 (类别, 从属, 部门, 工号, 姓名, 标题, 内容, 价值, 发布日期, 发布范围, 推送,"
                        + " 接收人, 接收人工号, 阅读, 阅读列表, 点赞, 点赞列表) values (?, ?, '化成车间', ?, ?, ?, ?, 0, ?, '部门可阅', '否',"
                        + " ?, ?, 0, '', 0, ?)", 类别, 从属, 工号, 姓名, 类别 + "标题", 姓名 + "的" + 类别, new Date(),
                接收人, 接收人工号, 点赞列表);
        // The new ID is read back as max(ID), which relies on the tests inserting one row at a
        // time.
        return (Integer) server.query("select max(ID) ID from 内部沟通记录").get(0).get("ID");
    }

    /** 张三's record of this 类别 to 李四 with an unread alarm for 李四. */
    private int message(String 类别) {
        int id = record(类别, 0, "张三", "A1", "李四", "B2", "");
        // A null 接收时间 leaves the notification unread, so it appears in 李四's unread list and badge.
        alarm(id, "李四", "B2", null);
        return id;
    }

    private void alarm(int id, String 接收人, String 工号, Date 接收时间) {
        server.execute("insert into 事件提醒 (记录ID, 接收人, 接收人工号, 发出时间, 接收时间) values (?, ?, ?, ?, ?)",
                id, 接收人, 工号, new Date(), 接收时间);
    }

    private Map<String, Object> row(String sql, Object... params) {
        List<Map<String, Object>> rows = server.query(sql, params);
        // Returns null when nothing matches, which assertNull and assertNotNull rely on.
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ---------------------------------------------------------------- post a message

    private u5185u90e8u6c9fu901au8bb0u5f55Activity form() {
        u5185u90e8u6c9fu901au8bb0u5f55Activity form = open(u5185u90e8u6c9fu901au8bb0u5f55Activity.class);
        // The default title ends with 工作日志 once the form has loaded its initial category.
        waitFor(() -> text(form, R.id.标题).endsWith("工作日志"));
        return form;
    }

    private static void category(Activity form, String 类别) {
        Spinner spinner = form.findViewById(R.id.类别);
        // If no item matches, the selection stays as it was.
        for (int i = 0; i < spinner.getCount(); i++) if (类别.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
    }

    @Test
    public void postAMessageToReceiversPickedInTheUserList() {
        as("A1", "张三", 60, "李四", "B2");
        u5185u90e8u6c9fu901au8bb0u5f55Activity form = form();
        // The default receiver is the logged-in user's 从属 from the session.
        assertEquals("李四", text(form, R.id.接收人));
        assertEquals("部门可阅", ((Spinner) form.findViewById(R.id.发布范围)).getSelectedItem());

        form.findViewById(R.id.接收人).performClick();
        // The picker is opened by hand with the same intent the form sent, and its result is
        // handed back to the form.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        u7528u6237u9009u62e9Activity picker = open(u7528u6237u9009u62e9Activity.class, pick);
        ListView users = picker.findViewById(R.id.listView);
        // The picker lists all three users; row 2 is 王五, who is added next to the default 李四.
        waitFor(() -> users.getAdapter().getCount() == 3);
        tapRow(users, 2);
        picker.findViewById(R.id.top_right).performClick();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("李四,王五", text(form, R.id.接收人));

        type(form, R.id.内容, "今天的工作");
        form.findViewById(R.id.发布).performClick();
        waitFor(form::isFinishing);
        assertEquals("发布成功", toast());
        Map<String, Object> posted = row("select * from 内部沟通记录");
        assertEquals("今天的工作", posted.get("内容"));
        // Stored as "B2,C3" with no trailing comma, unlike the lists that record inserts.
        assertEquals("B2,C3", posted.get("接收人工号"));

        // Logging in as 王五 shows that the new post reaches a receiver picked by hand.
        as("C3", "王五", 10, null, null);
        u901au77e5u6d88u606fActivity inbox = open(u901au77e5u6d88u606fActivity.class);
        ListView items = inbox.findViewById(R.id.lv_tongzhixiaoxi);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 1);
        assertEquals("今天的工作", row(items, 0, R.id.内容));
    }

    @Test
    public void checksTitleShiftReceiversContentExpiryAndReceiver() {
        as("A1", "张三", 60, "李四", "B2");
        u5185u90e8u6c9fu901au8bb0u5f55Activity form = form();
        type(form, R.id.内容, "内容");
        type(form, R.id.标题, "");
        form.findViewById(R.id.发布).performClick();
        assertEquals("标题不能为空", toast());
        // With only 李四 as receiver, the title "交接班" triggers the two-receiver rule even though the
        // category is still 工作日志.
        type(form, R.id.标题, "交接班");
        form.findViewById(R.id.发布).performClick();
        assertEquals("交接班的接收人需两人以上", toast());
        type(form, R.id.标题, "标题");
        // Content of only whitespace counts as empty.
        type(form, R.id.内容, "  ");
        form.findViewById(R.id.发布).performClick();
        assertEquals("内容不能为空", toast());
        type(form, R.id.内容, "字".repeat(1001));
        form.findViewById(R.id.发布).performClick();
        assertEquals("内容不能超过1000字", toast());
        type(form, R.id.内容, "内容");
        // Eleven digits are refused as a value.
        type(form, R.id.价值, "12345678901");
        form.findViewById(R.id.发布).performClick();
        assertEquals("价值格式不正确", toast());
        type(form, R.id.价值, "");
        type(form, R.id.有效期, "下周");
        form.findViewById(R.id.发布).performClick();
        // An unparseable expiry shows the parser's message unchanged.
        assertEquals("Unparseable date: \"下周\"", toast());
        category(form, "会议纪要");
        waitFor(() -> text(form, R.id.标题).endsWith("会议纪要"));
        type(form, R.id.内容, "内容");
        // This category leaves the receiver field empty, so the receiver check comes last.
        form.findViewById(R.id.发布).performClick();
        assertEquals("接收人不能为空", toast());
        category(form, "交接班");
        // The 交接班 category sets the title to the poster's name plus 班组群 and still has a single
        // receiver.
        waitFor(() -> text(form, R.id.标题).equals("张三班组群"));
        form.findViewById(R.id.发布).performClick();
        assertEquals("交接班的接收人需两人以上", toast());
        assertTrue(server.query("select * from 内部沟通记录").isEmpty());
    }

    // ---------------------------------------------------------------- notifications

    private static QBadgeView badge(Activity main) {
        // The badge is added as a sibling of 图标 inside the same parent, so it is found by scanning
        // that parent.
        ViewGroup box = (ViewGroup) main.findViewById(R.id.图标).getParent();
        for (int i = 0; i < box.getChildCount(); i++) if (box.getChildAt(i) instanceof QBadgeView) return (QBadgeView) box.getChildAt(i);
        return null;
    }

    @Test
    public void theBadgeCountsMyUnreadNotifications() {
        message("工作日志");
        message("任务安排");
        // Its 接收时间 is set, which makes it read, so the badge counts only the two unread alarms
        // above.
        alarm(record("通知公告", 0, "张三", "A1", "李四", "B2", ""), "李四", "B2", new Date());
        as("B2", "李四", 100, "王五", "C3");
        MainActivity main = tab("订阅信息");
        waitFor(() -> badge(main) != null && badge(main).getVisibility() == View.VISIBLE);
        assertEquals("2", badge(main).getText().toString());
        main.findViewById(R.id.通知消息).performClick();
        // Tapping 通知消息 hides the badge straight away.
        assertEquals(View.GONE, badge(main).getVisibility());
    }

    private u901au77e5u6d88u606fActivity inbox() {
        as("B2", "李四", 100, "王五", "C3");
        // Every caller views the inbox as 李四, the receiver of message().
        return open(u901au77e5u6d88u606fActivity.class, new Intent().putExtra("title", "通知消息"));
    }

    private u901au77e5u6d88u606fu8be6u60c5Activity detail() {
        u901au77e5u6d88u606fActivity inbox = inbox();
        ListView items = inbox.findViewById(R.id.lv_tongzhixiaoxi);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() > 0);
        // Row 0 is the first unread notification. Notifications opened earlier in the same test
        // are read by then, so later calls open the newer one.
        tapRow(items, 0);
        u901au77e5u6d88u606fu8be6u60c5Activity detail = next(inbox);
        waitFor(() -> text(detail, R.id.内容).length() > 0);
        return detail;
    }

    @Test
    public void unreadAndReadNotifications() {
        alarm(record("任务安排", 0, "张三", "A1", "李四", "B2", ""), "李四", "B2", null);
        alarm(record("通知公告", 0, "张三", "A1", "李四", "B2", ""), "李四", "B2", new Date());
        as("B2", "李四", 100, "王五", "C3");
        MainActivity main = tab("订阅信息");
        u901au77e5u6d88u606fActivity inbox = tap(main, R.id.通知消息);
        assertEquals("通知消息", text(inbox, R.id.top_center));
        ListView items = inbox.findViewById(R.id.lv_tongzhixiaoxi);
        // At first only the unread 任务安排 is listed. 已读 switches the list to the read 通知公告.
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 1);
        assertEquals("任务安排", row(items, 0, R.id.类别));
        inbox.findViewById(R.id.已读).performClick();
        waitFor(() -> items.getAdapter().getCount() == 1
                && "通知公告".equals(row(items, 0, R.id.类别)));
    }

    @Test
    public void noNotifications() {
        inbox();
        // No 事件提醒 rows exist, so the inbox toasts on load.
        waitForToast("您暂无收到通知消息");
    }

    @Test
    public void openANotificationCountsTheReadingAndShowsTheComments() {
        int id = message("工作日志");
        record("评论", id, "王五", "C3", "张三", "A1", "");
        u901au77e5u6d88u606fActivity inbox = inbox();
        ListView items = inbox.findViewById(R.id.lv_tongzhixiaoxi);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 1);
        tapRow(items, 0);
        // The tapped notification leaves the unread list at once, before the server marks it read.
        assertEquals(0, items.getAdapter().getCount());
        u901au77e5u6d88u606fu8be6u60c5Activity detail = next(inbox);
        waitFor(() -> server.query("select * from 事件提醒 where 接收时间 is not null").size() == 1);
        // Opening the message appends the reader's name with a comma to 阅读列表 and raises 阅读 to 1.
        waitFor(() -> "李四,".equals(row("select 阅读列表 from 内部沟通记录 where ID = ?", id).get("阅读列表")));
        assertEquals(1, row("select 阅读 from 内部沟通记录 where ID = ?", id).get("阅读"));
        waitFor(() -> text(detail, R.id.内容).length() > 0);
        assertEquals("张三的工作日志", text(detail, R.id.内容));
        ViewGroup comments = detail.findViewById(R.id.commentList);
        // Comments are rendered as the commenter's name, a full-width colon, then the text.
        assertEquals("王五：王五的评论", ((TextView) comments.getChildAt(0)).getText().toString());
    }

    @Test
    public void aMissingRecordShowsNoData() {
        int id = message("工作日志");
        u901au77e5u6d88u606fActivity inbox = inbox();
        ListView items = inbox.findViewById(R.id.lv_tongzhixiaoxi);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() == 1);
        // Deleting the record after the list has loaded leaves a notification that points to
        // nothing.
        server.execute("delete from 内部沟通记录 where ID = ?", id);
        tapRow(items, 0);
        next(inbox);
        waitForToast("抱歉！没有数据");
    }

    // ---------------------------------------------------------------- like, comment, reply, value

    private static void sns(Activity detail, int item) {
        // snsBtn opens a popup whose items are like and comment.
        detail.findViewById(R.id.snsBtn).performClick();
        popup().getContentView().findViewById(item).performClick();
    }

    @Test
    public void likeAMessageAndRewardTheAuthor() {
        int log = message("工作日志");
        int idea = message("合理化建议");
        // The loop likes the 合理化建议 first and then the 工作日志, each through a fresh detail screen.
        for (int id : new int[] {idea, log}) {
            u901au77e5u6d88u606fu8be6u60c5Activity detail = detail();
            // Clears the earlier toast so the wait below sees the new one.
            ShadowToast.reset();
            sns(detail, R.id.sns_like);
            waitForToast("点赞成功");
            assertEquals("李四", text(detail, R.id.praise_like));
            Map<String, Object> liked = row("select 点赞, 点赞列表 from 内部沟通记录 where ID = ?", id);
            assertEquals(1, liked.get("点赞"));
            assertEquals("李四,", liked.get("点赞列表"));
        }
        // Each like records one 考核记录 row.
        waitFor(() -> server.query("select * from 考核记录").size() == 2);
        Map<String, Object> reward = row("select * from 考核记录 where 类别 = '部门评比'");
        assertEquals("《工作日志》评优", reward.get("处理依据"));
        // A liked 工作日志 gives the author A1 a 部门评比 reward of 20.0, and a liked 合理化建议 gives a 创新思维
        // score of 2.0.
        assertEquals(20.0, reward.get("考核金额"));
        assertEquals("A1", reward.get("员工编号"));
        assertEquals(2.0, row("select * from 考核记录 where 类别 = '创新思维'").get("考核分"));
    }

    @Test
    public void noLikeForOnesOwnMessageOrTwice() {
        // 点赞列表 already contains "李四,", so 李四's like is refused.
        int id = record("工作日志", 0, "张三", "A1", "李四", "B2", "李四,");
        alarm(id, "李四", "B2", null);
        sns(detail(), R.id.sns_like);
        assertEquals("您已点过赞了", toast());
        // A record written by 李四 himself: liking it is refused as a self-like.
        alarm(record("工作日志", 0, "李四", "B2", "李四", "B2", ""), "李四", "B2", null);
        sns(detail(), R.id.sns_like);
        assertEquals("不能自己点赞自己", toast());
        assertTrue(server.query("select * from 考核记录").isEmpty());
    }

    private void comment(Activity detail, String text) {
        sns(detail, R.id.sns_comment);
        // popup() first returns the like/comment popup, so the wait lasts until the comment popup
        // with its text field is the current one.
        waitFor(() -> popup().isShowing() && popup().getContentView().findViewById(R.id.comment) != null);
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.comment)).setText(text);
        pop.findViewById(R.id.dialog_yes).performClick();
    }

    @Test
    public void commentOnAMessage() {
        int id = message("工作日志");
        u901au77e5u6d88u606fu8be6u60c5Activity detail = detail();
        comment(detail, "写得好");
        waitForToast("评论成功");
        // A comment is a record whose 从属 is the message ID. Its receiver is the message's author,
        // its title is copied, and an alarm goes to A1.
        Map<String, Object> c = row("select * from 内部沟通记录 where 从属 = ?", id);
        assertEquals("写得好", c.get("内容"));
        assertEquals("张三", c.get("接收人"));
        assertEquals("工作日志标题", c.get("标题"));
        assertNotNull(row("select * from 事件提醒 where 记录ID = ? and 接收人工号 = 'A1'", c.get("ID")));
        ViewGroup comments = detail.findViewById(R.id.commentList);
        waitFor(() -> comments.getChildCount() == 1);
        assertEquals("李四：写得好", ((TextView) comments.getChildAt(0)).getText().toString());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        message("工作日志");
        // A single space counts as no input, and no comment row is added.
        comment(detail(), " ");
        assertEquals("没有输入内容", toast());
        assertEquals(1, server.query("select * from 内部沟通记录").size());
    }

    @Test
    public void replyToAComment() {
        int id = message("工作日志");
        int c = record("评论", id, "王五", "C3", "张三", "A1", "");
        u901au77e5u6d88u606fu8be6u60c5Activity detail = detail();
        ViewGroup comments = detail.findViewById(R.id.commentList);
        comments.getChildAt(0).performClick();
        EditText et = detail.findViewById(R.id.circleEt);
        // Tapping a comment puts its author's name in the reply field's hint.
        assertEquals("回复王五", et.getHint().toString());
        detail.findViewById(R.id.sendIv).performClick();
        assertEquals("评论内容不能为空...", toast());
        et.setText("收到");
        detail.findViewById(R.id.sendIv).performClick();
        waitForToast("评论成功");
        // A reply's 从属 is the comment's ID, not the message's. It goes to 王五 with an alarm for C3.
        Map<String, Object> reply = row("select * from 内部沟通记录 where 从属 = ?", c);
        assertEquals("收到", reply.get("内容"));
        assertEquals("王五", reply.get("接收人"));
        assertNotNull(row("select * from 事件提醒 where 记录ID = ? and 接收人工号 = 'C3'", reply.get("ID")));
        waitFor(() -> comments.getChildCount() == 2);
        // Replies render as replier, 回复, the one being replied to, then a full-width colon and the
        // text.
        assertEquals("李四 回复 王五：收到", ((TextView) comments.getChildAt(1)).getText().toString());
    }

    private static MaterialDialog valueDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns the newest dialog only when it is a showing MaterialDialog, so other dialogs and
        // closed ones read as null.
        return d instanceof MaterialDialog && d.isShowing() ? (MaterialDialog) d : null;
    }

    private void changeValue(Activity detail, String value) {
        detail.findViewById(R.id.价值).performClick();
        waitFor(() -> valueDialog() != null);
        ((EditText) valueDialog().getCustomView()).setText(value);
        valueDialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void changeAMessagesValue() {
        int id = message("合理化建议");
        u901au77e5u6d88u606fu8be6u60c5Activity detail = detail();
        changeValue(detail, "50");
        waitForToast("修改价值成功");
        // The new value is shown with the 元 suffix and stored as an integer.
        assertEquals("50元", text(detail, R.id.价值));
        assertEquals(50, row("select 价值 from 内部沟通记录 where ID = ?", id).get("价值"));
    }

    @Test
    public void onlyTheAuthorsSuperiorAmongTheReceiversMayChangeTheValue() {
        message("合理化建议");
        // An empty value is refused before any permission check.
        changeValue(detail(), "");
        assertEquals("没有输入价值", toast());
        // A record with empty receivers: 李四 is its author's superior but not a receiver, so the
        // edit is refused.
        alarm(record("工作日志", 0, "张三", "A1", "", "", ""), "李四", "B2", null);
        detail().findViewById(R.id.价值).performClick();
        assertEquals("您暂无权限修改价值", toast());
        // Changes 张三's superior to 王五, so 李四 is a receiver but no longer the superior.
        server.execute("update 用户 set 从属 = '王五' where 工号 = 'A1'");
        message("工作日志");
        u901au77e5u6d88u606fu8be6u60c5Activity notReceiver = detail();
        ShadowToast.reset();
        notReceiver.findViewById(R.id.价值).performClick();
        waitForToast("您暂无权限修改价值");
        assertNull(valueDialog());
        // None of the refused attempts changed any 价值.
        assertEquals(0, server.query("select * from 内部沟通记录 where 价值 <> 0").size());
    }

    @Test
    public void anotherReceiverMayNotChangeTheValue() {
        // 王五 receives the message but is not 张三's superior, so he is refused too.
        alarm(record("合理化建议", 0, "张三", "A1", "李四,王五", "B2,C3", ""), "王五", "C3", null);
        as("C3", "王五", 10, null, null);
        u901au77e5u6d88u606fActivity inbox = open(u901au77e5u6d88u606fActivity.class, new Intent().putExtra("title", "通知消息"));
        ListView items = inbox.findViewById(R.id.lv_tongzhixiaoxi);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getCount() > 0);
        tapRow(items, 0);
        Activity detail = next(inbox);
        waitFor(() -> text(detail, R.id.内容).length() > 0);
        detail.findViewById(R.id.价值).performClick();
        waitForToast("您暂无权限修改价值");
        assertNull(valueDialog());
    }

    @Test
    public void aTooLongValueIsRefused() {
        int id = message("合理化建议");
        // The same eleven-digit limit as on the post form, and 价值 stays 0.
        changeValue(detail(), "12345678901");
        assertEquals("价值格式不正确", toast());
        assertEquals(0, row("select 价值 from 内部沟通记录 where ID = ?", id).get("价值"));
    }

    // ---------------------------------------------------------------- pushed message

    private ReviceMessageActivity pushed(int id) {
        as("B2", "李四", 100, "王五", "C3");
        // msg_id is passed as a String, not an int.
        ReviceMessageActivity a = open(ReviceMessageActivity.class, new Intent().putExtra("msg_id", String.valueOf(id)));
        waitFor(() -> text(a, R.id.内容).length() > 0);
        return a;
    }

    @Test
    public void openAPushedMessageAndLikeIt() {
        int id = message("工作日志");
        ReviceMessageActivity a = pushed(id);
        // Opening a pushed message marks its alarm and 阅读列表 as read, the same way the inbox does.
        waitFor(() -> server.query("select * from 事件提醒 where 接收时间 is not null").size() == 1);
        waitFor(() -> "李四,".equals(row("select 阅读列表 from 内部沟通记录 where ID = ?", id).get("阅读列表")));
        assertEquals("张三的工作日志", text(a, R.id.内容));
        sns(a, R.id.sns_like);
        waitForToast("点赞成功");
        assertEquals("李四,", row("select 点赞列表 from 内部沟通记录 where ID = ?", id).get("点赞列表"));
        waitFor(() -> server.query("select * from 考核记录").size() == 1);
    }

    @Test
    public void commentReplyAndValueOnAPushedMessage() {
        int id = message("合理化建议");
        record("评论", id, "王五", "C3", "张三", "A1", "");
        ReviceMessageActivity a = pushed(id);
        sns(a, R.id.sns_comment);
        // Here the comment box is a Dialog found through ShadowDialog, not the popup used on the
        // detail screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment)).setText("好建议");
        dialog.findViewById(R.id.dialog_yes).performClick();
        waitForToast("评论成功");
        assertNotNull(row("select * from 内部沟通记录 where 从属 = ? and 内容 = '好建议'", id));

        ViewGroup comments = a.findViewById(R.id.commentList);
        // Two comments: 王五's inserted one and the new one. Child 0 is 王五's, so the reply goes to
        // 王五.
        waitFor(() -> comments.getChildCount() == 2);
        comments.getChildAt(0).performClick();
        ((EditText) a.findViewById(R.id.circleEt)).setText("同意");
        a.findViewById(R.id.sendIv).performClick();
        waitFor(() -> comments.getChildCount() == 3);
        assertEquals("王五", row("select 接收人 from 内部沟通记录 where 内容 = '同意'").get("接收人"));

        changeValue(a, "30");
        waitForToast("修改价值成功");
        assertEquals(30, row("select 价值 from 内部沟通记录 where ID = ?", id).get("价值"));
    }

    // ---------------------------------------------------------------- my posts

    private u6211u7684u53d1u5e03Activity myPosts() {
        as("A1", "张三", 60, "李四", "B2");
        return open(u6211u7684u53d1u5e03Activity.class, new Intent().putExtra("title", "我的发布"));
    }

    private static TextView cell(ListView list, int position, int id) {
        // The index is a child of the ListView, which equals the list position only while the
        // first row is on screen.
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void myPostsWithTheirCommentCount() {
        int id = message("工作日志");
        record("评论", id, "李四", "B2", "张三", "A1", "");
        // Written by 王五, so it must not appear among 张三's posts.
        record("工作日志", 0, "王五", "C3", "李四", "B2", "");
        as("A1", "张三", 60, "李四", "B2");
        MainActivity main = tab("订阅信息");
        u6211u7684u53d1u5e03Activity mine = tap(main, R.id.我的发布);
        assertEquals("我的发布", text(mine, R.id.top_center));
        ListView posts = mine.findViewById(R.id.lv_wodefabu);
        waitFor(() -> posts.getAdapter() != null && posts.getChildCount() == 1);
        assertEquals("张三的工作日志", cell(posts, 0, R.id.内容).getText().toString());
        // The count comes from the comment record whose 从属 is this message.
        assertEquals("1", cell(posts, 0, R.id.comment_num).getText().toString());
    }

    @Test
    public void noPosts() {
        myPosts();
        waitForToast("您暂无发布记录");
    }

    private u6211u7684u53d1u5e03u4feeu6539Activity edit(u6211u7684u53d1u5e03Activity posts) {
        ListView list = posts.findViewById(R.id.lv_wodefabu);
        // Each caller has exactly one post of 张三's, so the wait is for a single row.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        tapRow(list, 0);
        return next(posts);
    }

    @Test
    public void editMyPost() {
        int id = message("工作日志");
        u6211u7684u53d1u5e03Activity posts = myPosts();
        u6211u7684u53d1u5e03u4feeu6539Activity edit = edit(posts);
        assertEquals("工作日志标题", text(edit, R.id.标题));
        type(edit, R.id.标题, "新标题");
        type(edit, R.id.内容, "新内容");
        edit.findViewById(R.id.确定修改).performClick();
        waitFor(edit::isFinishing);
        assertEquals("修改成功", toast());
        Map<String, Object> r = row("select 标题, 内容 from 内部沟通记录 where ID = ?", id);
        assertEquals("新标题", r.get("标题"));
        assertEquals("新内容", r.get("内容"));
        // The result is handed back to the list screen by hand, which makes it reload and show the
        // new content.
        shadowOf(posts).receiveResult(shadowOf(posts).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(edit).getResultIntent());
        ListView list = posts.findViewById(R.id.lv_wodefabu);
        waitFor(() -> "新内容".equals(cell(list, 0, R.id.内容).getText().toString()));
    }

    @Test
    public void checksTitleAndContent() {
        message("工作日志");
        u6211u7684u53d1u5e03u4feeu6539Activity edit = edit(myPosts());
        type(edit, R.id.标题, "");
        edit.findViewById(R.id.确定修改).performClick();
        assertEquals("标题不能为空", toast());
        type(edit, R.id.标题, "标题");
        type(edit, R.id.内容, " ");
        edit.findViewById(R.id.确定修改).performClick();
        assertEquals("内容不能为空", toast());
        type(edit, R.id.内容, "字".repeat(1001));
        edit.findViewById(R.id.确定修改).performClick();
        assertEquals("内容不能超过1000字", toast());
        // None of the refused edits changed the stored title.
        assertEquals("工作日志标题", row("select 标题 from 内部沟通记录").get("标题"));
    }
}
