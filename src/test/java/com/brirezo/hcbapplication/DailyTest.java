/*
 * Tests of the 日常任务 tab and the account screens against the StandInServer. Each test seeds tables
 * with server.execute, logs a user in with me, opens a screen and acts on it, then checks texts,
 * toasts, started intents and the rows the server then holds. Most screens load over the network,
 * so their checks follow waitFor or waitForToast; a toast asserted right after a click shows a
 * check the screen makes before any request. click, row, cell, rows and dialog read the screen's
 * rv_list and the latest dialog.
 */
package com.brirezo.hcbapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.brirezo.hcbapplication.activity.ChangePasswordActivity;
import com.brirezo.hcbapplication.activity.MainActivity;
import com.brirezo.hcbapplication.activity.PersonalCenterActivity;
import com.brirezo.hcbapplication.activity.TrackActivity;
import com.brirezo.hcbapplication.activity.u5185u90e8u6c9fu901au8bb0u5f55Activity;
import com.brirezo.hcbapplication.activity.u5458u5de5u5065u5eb7Activity;
import com.brirezo.hcbapplication.activity.u5b66u4e60u7b14u8bb0Activity;
import com.brirezo.hcbapplication.activity.u65e5u5fd7u586bu5199Activity;
import com.brirezo.hcbapplication.activity.u7528u6237u7ba1u7406Activity;
import com.brirezo.hcbapplication.activity.u7edfu8ba1Activity;
import com.brirezo.hcbapplication.activity.u8ba2u5355u7ba1u7406Activity;
import com.brirezo.hcbapplication.activity.u98ceu9669u8bbeu5907Activity;
import com.brirezo.hcbapplication.activity.u98ceu9669u8bc6u522bActivity;
import com.brirezo.hcbapplication.activity.u98ceu9669u8bc6u522bu8be6u60c5MainActivity;
import com.brirezo.hcbapplication.utils.PubConst;
import com.brirezo.hcbapplication.utils.Blessing;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The 日常任务 tab and the account: the personal centre, study notes, the work log, health, users, risks, the visit
 * log, and the login visit of the first location fix.
 */
public class DailyTest extends AppTest {

    /**
     * Creates user 0001 on the server and saves the same user as logged in with 权限 500; more comes
     * after the defaults, so it can replace 部门 or 密码.
     */
    private void me(String 姓名, String... more) {
        server.execute("insert into 用户 (工号, 密码, 姓名, 部门) values (?, ?, ?, ?)", "0001", "123456", 姓名, "化成车间");
        // Copies the four default values into an array sized for more as well: with more = {"职务",
        // "主任"} it holds six strings.
        String[] all = Arrays.copyOf(new String[] {"部门", "化成车间", "密码", "123456"}, 4 + more.length);
        System.arraycopy(more, 0, all, 4, more.length);
        login("0001", 姓名, 500, all);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Row `pos` of the screen's list (rv_list), laid out. */
    private static View row(Activity a, int pos) {
        // The list is laid out by item, so the row must fit within its 4000 px height.
        return item(a.findViewById(R.id.rv_list), pos);
    }

    private static String cell(Activity a, int pos, int id) {
        return text(row(a, pos), id);
    }

    private static int rows(Activity a) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter();
        // Before the screen sets its adapter, the list counts as empty instead of failing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog counts, so a dismissed one reads as none.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    // ---- the tab

    @Test
    public void tilesOpenTheirScreens() {
        me("张三");
        MainActivity main = tab("日常任务");
        // tiles and screens are parallel arrays: tapping tiles[i] must start screens[i].
        int[] tiles = {R.id.内部沟通, R.id.学习笔记, R.id.订单管理, R.id.员工健康, R.id.用户管理, R.id.风险识别, R.id.个人中心与帮助};
        Class<?>[] screens = {u5185u90e8u6c9fu901au8bb0u5f55Activity.class, u5b66u4e60u7b14u8bb0Activity.class,
                u8ba2u5355u7ba1u7406Activity.class, u5458u5de5u5065u5eb7Activity.class, u7528u6237u7ba1u7406Activity.class,
                u98ceu9669u8bc6u522bActivity.class, PersonalCenterActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            // started takes each start off the queue, so every round checks only the start its own
            // tile made.
            assertEquals(screens[i].getName(), started(main));
        }
    }

    // ---- the personal centre

    @Test
    public void profileShowsTheSavedUser() {
        // The extra fields add to the saved user; the centre shows each date-time with its time
        // part dropped.
        me("张三", "职务", "主任", "工种", "管理", "出生日期", "1980-05-06 00:00:00", "进厂日期", "2001-07-01 00:00:00");
        PersonalCenterActivity a = open(PersonalCenterActivity.class);
        assertEquals("0001", text(a, R.id.工号));
        assertEquals("张三", text(a, R.id.姓名));
        assertEquals("化成车间", text(a, R.id.部门));
        assertEquals("主任", text(a, R.id.职务));
        assertEquals("管理", text(a, R.id.工种));
        assertEquals("1980-05-06", text(a, R.id.出生日期));
        assertEquals("2001-07-01", text(a, R.id.进厂日期));
        assertEquals("掌上办公 1.0", text(a, R.id.versionName));
    }

    /**
     * Stores one version row; the name is "1." followed by the number, so version(2, 0) offers
     * 1.2, and 强制 set to 1 makes the update forced.
     */
    private void version(int 版本号, int 强制) {
        server.execute("insert into APP版本 (版本号, 版本名称, 版本大小, 更新内容, 下载地址, 是否强制更新) values (?, ?, ?, ?, ?, ?)",
                版本号, "1." + 版本号, "12.5", "修复问题", "http://127.0.0.1:" + server.port() + "/pic/apk/hcb.apk", 强制);
    }

    private static void press(AlertDialog d, int which) {
        // Idles after the click so the button's handler and the work it posts have run before the
        // test checks.
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog checkForUpdate(PersonalCenterActivity a) {
        click(a, R.id.检测更新);
        // The check asks the server, so the dialog appears only once the answer is back.
        waitFor(() -> dialog() != null);
        return dialog();
    }

    @Test
    public void newerVersionOffersInAppAndBrowserUpdate() {
        me("张三");
        version(2, 0);
        PersonalCenterActivity a = open(PersonalCenterActivity.class);
        AlertDialog d = checkForUpdate(a);
        assertEquals("是否升级到1.2版本？", ((TextView) d.findViewById(R.id.alertTitle)).getText().toString());
        // The negative button opens the download address in a browser, the positive one starts the
        // updater service with a toast, and the neutral one closes the dialog.
        press(d, DialogInterface.BUTTON_NEGATIVE);
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:" + server.port() + "/pic/apk/hcb.apk", browser.getDataString());
        // Waits for this dialog to close so that the next checkForUpdate finds a fresh one.
        waitFor(() -> dialog() == null);

        d = checkForUpdate(a);
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertEquals("后台正在下载安装包", toast());
        // The download runs as a service started on the application, not as an activity.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(download.getComponent().getClassName().startsWith("com.king.app.updater"));

        d = checkForUpdate(a);
        press(d, DialogInterface.BUTTON_NEUTRAL);
        waitFor(() -> dialog() == null);
    }

    @Test
    public void forcedUpdateAsksAgain() {
        me("张三");
        version(3, 1);
        PersonalCenterActivity a = open(PersonalCenterActivity.class);
        AlertDialog first = checkForUpdate(a);
        press(first, DialogInterface.BUTTON_NEUTRAL);
        // Declining a forced update brings up another dialog, a different object from the first,
        // and a toast.
        waitFor(() -> dialog() != null && dialog() != first);
        assertEquals("有重要更新，升级后才能继续使用！", toast());
    }

    @Test
    public void noNewerVersion() {
        me("张三");
        // Only version 1 is stored, so the check finds nothing newer and no dialog appears.
        version(1, 0);
        PersonalCenterActivity a = open(PersonalCenterActivity.class);
        click(a, R.id.检测更新);
        waitForToast("已是最新版本");
        assertNull(dialog());
    }

    private PersonalCenterActivity tapHelpNumber() {
        me("张三");
        PersonalCenterActivity a = open(PersonalCenterActivity.class);
        click(a, R.id.反馈与帮助);
        // The help popup appears after the menu item's click is handled; the number is tapped on
        // the popup's own view.
        waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.help_phone).performClick();
        return a;
    }

    @Test
    public void phoneTheHelpDesk() {
        // Granted before the tap, so the call starts without any permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        PersonalCenterActivity a = tapHelpNumber();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:8001", call.getDataString());
    }

    @Test
    public void refusedPhonePermission() {
        PersonalCenterActivity a = tapHelpNumber();
        // Without the grant the tap asks for CALL_PHONE; the test answers with request code 1 and
        // a denial.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        a.onRequestPermissionsResult(1, new String[] {Manifest.permission.CALL_PHONE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了电话权限，无法拨打电话", toast());
        // Drains every start the screen made, so no call may appear anywhere in the queue.
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            assertFalse(Intent.ACTION_CALL.equals(i.getAction()));
        }
    }

    private ChangePasswordActivity changePassword(String 原, String 新, String 确认) {
        PersonalCenterActivity center = open(PersonalCenterActivity.class);
        // tap builds the password screen from the start the centre made, as navigating to it
        // would.
        ChangePasswordActivity a = tap(center, R.id.修改密码);
        type(a, R.id.原密码, 原);
        type(a, R.id.新密码, 新);
        type(a, R.id.确认密码, 确认);
        click(a, R.id.top_right);
        return a;
    }

    @Test
    public void changeMyPassword() {
        me("张三");
        ChangePasswordActivity a = changePassword("123456", "abc789", "abc789");
        waitFor(a::isFinishing);
        assertEquals("修改成功", toast());
        // Both the server's row and the locally saved user must hold the new password.
        assertEquals("abc789", server.query("select 密码 from 用户 where 工号 = '0001'").get(0).get("密码"));
        assertEquals("abc789", PubConst.getUser(a).get密码());
    }

    @Test
    public void wrongOldPasswordOrMismatch() {
        me("张三");
        ChangePasswordActivity a = changePassword("000000", "abc789", "abc789");
        // Only the server can tell that the old password is wrong, so this toast is waited for.
        waitForToast("原密码错误");
        type(a, R.id.原密码, "123456");
        type(a, R.id.确认密码, "abc780");
        click(a, R.id.top_right);
        // A mismatch is caught on the screen before any request, so its toast is there right after
        // the click and the stored password stays unchanged.
        assertEquals("两次输入的新密码不一致", toast());
        assertEquals("123456", server.query("select 密码 from 用户 where 工号 = '0001'").get(0).get("密码"));
    }

    /** Today is 张三's birthday: MainActivity shows the greeting; gives the music player it created. */
    private MediaPlayer[] birthday() {
        // The year is arbitrary; only today's month and day make this a birthday.
        me("张三", "出生日期", "1970" + new SimpleDateFormat("-MM-dd").format(new Date()) + " 00:00:00");
        // Every media source reports a 60 s duration, so the greeting's player can be prepared and
        // started in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MediaPlayer[] music = new MediaPlayer[1];
        // Keeps the player MainActivity creates, so its state can be checked after the greeting
        // closes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music[0] = player);
        tab();
        waitFor(() -> popup() != null && popup().isShowing());
        return music;
    }

    @Test
    public void birthdayGreeting() {
        MediaPlayer[] music = birthday();
        View content = popup().getContentView();
        assertEquals("亲爱的张三", text(content, R.id.b_name));
        // Advances the app's clock by a minute so that timed work on the greeting has run before
        // b_content is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        String blessing = text(content, R.id.b_content);
        // Which blessing appears may differ from run to run, so the text only has to be one of
        // these four.
        assertTrue(blessing, Arrays.asList(Blessing.OldMan1, Blessing.OldWoman, Blessing.OldWoman2, Blessing.OldWoman3)
                .contains(blessing));
        assertTrue(music[0].isPlaying() && music[0].isLooping());
        content.findViewById(R.id.b_close).performClick();
        waitFor(() -> !popup().isShowing());
        // END is the shadow's state after release, so closing the greeting must release the music.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music[0]).getState());
    }

    @Test
    public void birthdayMusicStopsWhenClosedByBack() {
        MediaPlayer[] music = birthday();
        // dismiss stands for the back key here, closing the popup without b_close being tapped.
        popup().dismiss();
        waitFor(() -> !popup().isShowing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music[0]).getState());
    }

    @Test
    public void firstLocationFixRecordsTheLoginVisit() {
        me("张三");
        tab();
        // The location arrives after MainActivity is up; the first one leads to one 登录 visit row
        // on the server and sets PubConst.address.
        LocationClient.supply(new BDLocation(161, 30.1, 120.2, "示例省示例市工业路1号", "示例市"));
        waitFor(() -> !server.query("select * from 掌上化成APP访问记录 where 模块 = '主界面' and 功能 = '登录' and 姓名 = '张三'"
                + " and 地址 = '示例省示例市工业路1号'").isEmpty());
        assertEquals("示例省示例市工业路1号", PubConst.address);
    }

    // ---- study notes

    private void plan() {
        // Plan 7, which the study-note tests look up by its number.
        server.execute("insert into 培训计划 (计划编号, 主题, 讲师, 目的, 内容) values (?, ?, ?, ?, ?)",
                7, "安全生产", "李老师", "提高安全意识", "安全操作规程");
    }

    /**
     * 25 characters, inside the 20 to 1000 a note accepts.
     */
    private static final String NOTE = "学习了安全操作规程，今后严格按规程操作，杜绝违章。";

    @Test
    public void submitAStudyNoteForAPlanNumber() {
        me("张三");
        plan();
        u5b66u4e60u7b14u8bb0Activity a = open(u5b66u4e60u7b14u8bb0Activity.class);
        // Focus goes to the number field, the number is typed, then focus moves on to 感想; this
        // test relies on that move to look the plan up.
        a.findViewById(R.id.培训编号).requestFocus();
        type(a, R.id.培训编号, "7");
        a.findViewById(R.id.感想).requestFocus();
        // The plan's fields come from the server, so the test waits for the topic before checking
        // the rest.
        waitFor(() -> "安全生产".equals(text(a, R.id.主题)));
        assertEquals("李老师", text(a, R.id.讲师));
        assertEquals("提高安全意识", text(a, R.id.目的));
        assertEquals("安全操作规程", text(a, R.id.内容));
        type(a, R.id.感想, NOTE);
        click(a, R.id.top_right);
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());
        // The stored note carries the plan's number and topic, the fixed category 岗位培训, and the
        // user's 工号 and 部门.
        var note = server.query("select * from 培训记录").get(0);
        assertEquals(7, note.get("计划编号"));
        assertEquals("安全生产", note.get("主题"));
        assertEquals("岗位培训", note.get("类别"));
        assertEquals("0001", note.get("工号"));
        assertEquals("化成车间", note.get("部门"));
        assertEquals(NOTE, note.get("内容"));
    }

    @Test
    public void planFoundByQrScan() {
        me("张三");
        plan();
        // Camera permission is granted so that the scan screen starts without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        u5b66u4e60u7b14u8bb0Activity a = open(u5b66u4e60u7b14u8bb0Activity.class);
        click(a, R.id.扫描);
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is opened with 7 as its scanned text, and its result is handed back by hand
        // as the activity would get it on return.
        CaptureActivity camera = open(CaptureActivity.class, new Intent(scan).putExtra(CaptureActivity.EXTRA_SCANNED, "7"));
        shadowOf(a).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        waitFor(() -> "安全生产".equals(text(a, R.id.主题)));
        assertEquals("7", text(a, R.id.培训编号));
    }

    @Test
    public void planLookupChecks() {
        me("张三");
        plan();
        // The number may also arrive in the result extra; one that is no number is refused at
        // once, before any request.
        open(u5b66u4e60u7b14u8bb0Activity.class, new Intent().putExtra("result", "abc"));
        assertEquals("没有找到对应的培训计划！", toast());
        u5b66u4e60u7b14u8bb0Activity a = open(u5b66u4e60u7b14u8bb0Activity.class, new Intent().putExtra("result", "99"));
        // A number with no plan is refused only after the server answers, and the topic stays
        // empty.
        waitForToast("输入的编号无效");
        assertEquals("", text(a, R.id.主题));
    }

    @Test
    public void noteChecks() {
        me("张三");
        u5b66u4e60u7b14u8bb0Activity a = open(u5b66u4e60u7b14u8bb0Activity.class);
        type(a, R.id.感想, NOTE);
        click(a, R.id.top_right);
        // Checks run in this order: topic, blank content, more than 1000 characters, fewer than
        // 20; the first one that fails stops the submit.
        assertEquals("主题不能为空", toast());
        type(a, R.id.主题, "自学笔记");
        type(a, R.id.感想, "  ");
        click(a, R.id.top_right);
        assertEquals("内容不能为空", toast());
        // 1001 is one over the maximum; 19 below is one under the minimum.
        type(a, R.id.感想, "学".repeat(1001));
        click(a, R.id.top_right);
        assertEquals("感想不能超过1000字", toast());
        type(a, R.id.感想, "学".repeat(19));
        click(a, R.id.top_right);
        assertEquals("感想不能少于20字", toast());
        assertTrue(server.query("select * from 培训记录").isEmpty());
    }

    @Test
    public void planNumberThatIsNoWholeNumber() {
        me("张三");
        u5b66u4e60u7b14u8bb0Activity a = open(u5b66u4e60u7b14u8bb0Activity.class);
        type(a, R.id.主题, "自学笔记");
        // 7.5 is no whole number, so the submit is refused even with a topic and a valid note.
        type(a, R.id.培训编号, "7.5");
        type(a, R.id.感想, NOTE);
        click(a, R.id.top_right);
        assertEquals("输入的编号无效", toast());
        assertTrue(server.query("select * from 培训记录").isEmpty());
    }

    // ---- the work log (started by nothing: by its intent)

    @Test
    public void writeTodaysWorkLog() {
        me("张三");
        // A log for today already exists, and the screen loads its content for editing.
        server.execute("insert into 工作日志 (部门, 姓名, 工号, 内容, 日期) values (?, ?, ?, ?, ?)",
                "化成车间", "张三", "0001", "巡检一号线", new Date());
        u65e5u5fd7u586bu5199Activity a = open(u65e5u5fd7u586bu5199Activity.class);
        waitFor(() -> "巡检一号线".equals(text(a, R.id.rizhi_comment)));
        type(a, R.id.rizhi_comment, "巡检一号线，更换二号槽液");
        click(a, R.id.rizhi_send);
        assertEquals("提交成功", toast());
        // Right after the click the toast and the finish are there, and the server then holds a
        // single row with the new content, so today's log is replaced rather than added to.
        assertTrue(a.isFinishing());
        var logs = server.query("select * from 工作日志");
        assertEquals(1, logs.size());
        assertEquals("巡检一号线，更换二号槽液", logs.get(0).get("内容"));
    }

    @Test
    public void emptyLogIsRefused() {
        me("张三");
        u65e5u5fd7u586bu5199Activity a = open(u65e5u5fd7u586bu5199Activity.class);
        // A log of only spaces counts as empty.
        type(a, R.id.rizhi_comment, "   ");
        click(a, R.id.rizhi_send);
        assertEquals("日志内容为空，不能提交", toast());
        assertTrue(server.query("select * from 工作日志").isEmpty());
    }

    // ---- health, users, risks, the visit log

    @Test
    public void reportTodaysHealth() {
        me("张三");
        // An earlier record is seeded, so the list holds one row before the report is sent.
        server.execute("insert into 员工健康 (工号, 姓名, 部门, 日期, 结果) values (?, ?, ?, ?, ?)",
                "0001", "张三", "化成车间", "2024-03-01 08:00:00", "健康");
        u5458u5de5u5065u5eb7Activity a = open(u5458u5de5u5065u5eb7Activity.class);
        waitFor(() -> rows(a) == 1);
        assertEquals("2024-03-01", cell(a, 0, R.id.日));
        assertEquals("健康", cell(a, 0, R.id.结果));
        type(a, R.id.结果, "发热");
        click(a, R.id.top_right);
        // The report adds today's record as the first row, above the seeded one.
        waitFor(() -> rows(a) == 2);
        assertEquals("提交成功", toast());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), cell(a, 0, R.id.日));
        assertEquals("发热", cell(a, 0, R.id.结果));
    }

    @Test
    public void userManagementListsTheUsers() {
        // The two user-management tests give both users 权限 500 through me; only the 姓名 differs,
        // and that decides who may open 用户管理.
        me("李四");
        server.execute("insert into 用户 (工号, 姓名) values (?, ?)", "0002", "赵六");
        MainActivity main = tab("日常任务");
        u7528u6237u7ba1u7406Activity a = tap(main, R.id.用户管理);
        // Two rows: the user from me and the one inserted here.
        waitFor(() -> rows(a) == 2);
        assertEquals("0002", cell(a, 1, R.id.工号));
        assertEquals("赵六", cell(a, 1, R.id.姓名));
    }

    @Test
    public void otherUsersHaveNoRight() {
        me("赵六");
        MainActivity main = tab("日常任务");
        click(main, R.id.用户管理);
        assertEquals("暂无权限", toast());
        // No screen is started when the user lacks the right.
        assertNull(started(main));
    }

    private void risk(String 设备, String 类型, String 事件, String 影响) {
        server.execute("insert into 风险识别 (设备, 风险类型, 事件, 影响) values (?, ?, ?, ?)", 设备, 类型, 事件, 影响);
    }

    @Test
    public void riskIdentificationListsTheDevices() {
        me("张三");
        // Three risks on two devices: the list shows each device once, with F03 before L12.
        risk("L12", "机械伤害", "卷绕夹手", "手部受伤");
        risk("F03", "化学品", "酸液泄漏", "灼伤");
        risk("L12", "触电", "漏电", "人员触电");
        u98ceu9669u8bc6u522bActivity a = open(u98ceu9669u8bc6u522bActivity.class);
        waitFor(() -> rows(a) == 2);
        assertEquals("F03", cell(a, 0, R.id.名称));
        assertEquals("L12", cell(a, 1, R.id.名称));
        row(a, 0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(u98ceu9669u8bbeu5907Activity.class.getName(), intent.getComponent().getClassName());
        // The chosen device is passed to the next screen in the extra device.
        assertEquals("F03", intent.getStringExtra("device"));
    }

    @Test
    public void aDevicesRisksAndADetail() {
        me("张三");
        risk("L12", "机械伤害", "卷绕夹手", "手部受伤");
        risk("F03", "化学品", "酸液泄漏", "灼伤");
        // Only the risks of the device named in the extra are listed, and its name becomes the
        // title.
        u98ceu9669u8bbeu5907Activity a = open(u98ceu9669u8bbeu5907Activity.class, new Intent().putExtra("device", "F03"));
        assertEquals("F03", text(a, R.id.top_center));
        waitFor(() -> rows(a) == 1);
        assertEquals("化学品", cell(a, 0, R.id.fengxian_type));
        assertEquals("酸液泄漏", cell(a, 0, R.id.fengxian_shijian));
        assertEquals("灼伤", cell(a, 0, R.id.fengxian_yingxiang));
        row(a, 0).performClick();
        u98ceu9669u8bc6u522bu8be6u60c5MainActivity detail = next(a);
        assertEquals("F03", text(detail, R.id.设备));
        assertEquals("化学品", text(detail, R.id.风险类型));
        assertEquals("酸液泄漏", text(detail, R.id.事件));
        assertEquals("灼伤", text(detail, R.id.影响));
    }

    @Test
    public void deviceWithoutRisks() {
        me("张三");
        // A device with no rows on the server gets a toast and an empty list.
        u98ceu9669u8bbeu5907Activity a = open(u98ceu9669u8bbeu5907Activity.class, new Intent().putExtra("device", "X01"));
        waitForToast("没有数据");
        assertEquals(0, rows(a));
    }

    private void visit(String 姓名, String 功能) {
        // Every visit gets the same time and address, so rows differ only in name and function.
        server.execute("insert into 掌上化成APP访问记录 (姓名, 模块, 功能, 访问时间, Ip) values (?, ?, ?, ?, ?)",
                姓名, "日常任务", 功能, "2024-03-01 08:00:00", "10.0.0.8");
    }

    @Test
    public void visitLogWithSearchForTheNamedUser() {
        me("王五");
        visit("张三", "学习笔记");
        visit("李四", "员工健康");
        MainActivity main = tab("日常任务");
        // The 个人记录 tile is visible for the user logged in here and gone for the one in
        // visitLogTileHiddenForOthers.
        assertEquals(View.VISIBLE, main.findViewById(R.id.个人记录).getVisibility());
        TrackActivity a = tap(main, R.id.个人记录);
        waitFor(() -> rows(a) == 2);
        assertEquals("李四", cell(a, 0, R.id.姓名));
        assertEquals("2024-03-01 08:00:00", cell(a, 0, R.id.时间));
        assertEquals("10.0.0.8", cell(a, 0, R.id.位置));
        // A search with part of a name keeps only that user's visits.
        type(a, R.id.et, "张");
        click(a, R.id.btn);
        waitFor(() -> rows(a) == 1);
        assertEquals("张三", cell(a, 0, R.id.姓名));
    }

    @Test
    public void aSearchWithoutRecordsEmptiesTheList() {
        me("王五");
        visit("张三", "学习笔记");
        TrackActivity a = tap(tab("日常任务"), R.id.个人记录);
        waitFor(() -> rows(a) == 1);
        type(a, R.id.et, "赵六");
        click(a, R.id.btn);
        // A search with no hits empties the list instead of keeping the old rows.
        waitFor(() -> rows(a) == 0);
    }

    @Test
    public void visitLogTileHiddenForOthers() {
        me("张三");
        assertEquals(View.GONE, tab("日常任务").findViewById(R.id.个人记录).getVisibility());
    }

    @Test
    public void olderStatisticsList() {
        me("张三");
        visit("张三", "学习笔记");
        visit("李四", "员工健康");
        u7edfu8ba1Activity a = open(u7edfu8ba1Activity.class);
        waitFor(() -> rows(a) == 2);
        assertEquals("李四", cell(a, 0, R.id.姓名));
        assertEquals("员工健康", cell(a, 0, R.id.功能));
        // This screen filters on the name typed into 姓名, and a name with no visits gets a toast.
        type(a, R.id.姓名, "张三");
        click(a, R.id.查询);
        waitFor(() -> rows(a) == 1);
        assertEquals("学习笔记", cell(a, 0, R.id.功能));
        type(a, R.id.姓名, "赵六");
        click(a, R.id.查询);
        waitForToast("没有数据");
    }
}
