/*
 * Drives the video-monitoring screens under Robolectric against seeded data. Each test inserts
 * 视频服务器 rows through server with camera(), registers devices with NvrSdk.addDevice, logs a user
 * in, and then opens the camera list, the workshop list or the tab tile. A tap on a row or a
 * workshop either starts the live-view activity, whose top_center and live_view texts are then
 * checked, or is refused with a toast and no started activity. NvrSdk.reset runs before every
 * test, so each test registers, inside itself, the port and password its rows will log in with.
 */
package com.brirezo.hcbapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;

import com.brirezo.hcbapplication.activity.MainActivity;
import com.brirezo.hcbapplication.activity.u89c6u9891u76d1u63a7_u8be6u60c5Activity;
import com.brirezo.hcbapplication.activity.u89c6u9891u76d1u63a7_u90e8u95e82Activity;
import com.brirezo.hcbapplication.activity.u89c6u9891u76d1u63a7_u90e8u95e8Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.nvr.NvrSdk;

/**
 * Video monitoring: the camera list (from the 工厂实况 tab's 视频监控 tile), device login and live view; the fixed
 * workshop list; their checks.
 */
public class VideoTest extends AppTest {

    @Before
    public void noDevices() {
        // Runs before every test and ahead of any addDevice the test makes, so a test only relies
        // on the devices it registers itself.
        NvrSdk.reset();
    }

    /**
     * Fixes the inner address, the inner port 37777 and the account admin. Passing null for the
     * outer ip and port gives a camera with no outer address, which the outer list leaves out:
     * with one such row and one full row, the outer list counts 1 and the inner list counts 2.
     */
    private void camera(int id, String 名称, String 负责人, String 外网ip, String 外网port, String 密码) {
        server.execute("insert into 视频服务器 (ID, 监控名称, 负责人, 内网ip, 内网port, 外网ip, 外网port, 账号, 密码)"
                + " values (?, ?, ?, ?, ?, ?, ?, ?, ?)", id, 名称, 负责人, "192.168.175.20", "37777", 外网ip, 外网port, "admin", 密码);
    }

    /** The camera list (视频监控_部门2) as the tile opens it on the inner network. */
    private Activity cameras() {
        // isInner true opens the list in inner mode. The wait returns once at least one row is
        // loaded, so callers may tap row 0 at once.
        Activity a = open(u89c6u9891u76d1u63a7_u90e8u95e82Activity.class, new Intent().putExtra("isInner", true));
        waitFor(() -> list(a).getAdapter().getCount() > 0);
        return a;
    }

    /** The fixed workshop list (视频监控_部门), started by nothing: by its intent. */
    private static Activity sites() {
        // There is no wait here, because the tests click this list's fixed workshop views right
        // after open returns.
        return open(u89c6u9891u76d1u63a7_u90e8u95e8Activity.class, new Intent().putExtra("isInner", false));
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.lv_shipingjiankong_bumen);
    }

    private static void tapCamera(Activity a, int i) {
        tapRow(list(a), i);
    }

    @Test
    public void watchACameraOfMine() {
        // 张三 appears in the row's 负责人 value ("张三 李四"), which is what lets the tap below through.
        login("0001", "张三", 500);
        camera(1, "化成一车间", "张三 李四", "203.0.113.4", "40001", "pw1");
        // The device uses the row's inner port 37777 and password pw1, and has 4 channels, so that
        // spinner position 3 exists later.
        NvrSdk.addDevice("127.0.0.1", 37777, "admin", "pw1", "NVR-HC1", 4);
        Activity cams = cameras();
        assertEquals(1, list(cams).getAdapter().getCount());
        tapCamera(cams, 0);
        Activity live = next(cams);
        assertEquals("化成一车间", text(live, R.id.top_center));
        // The live view opens on channel 1 of the device it logged into.
        assertEquals("NVR-HC1\n通道1 实时画面", text(live, R.id.live_view));
        ((Spinner) live.findViewById(R.id.live_channel)).setSelection(3);
        // The spinner's selection callback is posted to the main looper, so idling it runs the
        // callback before the text is read. Position 3 shows as 通道4.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("NVR-HC1\n通道4 实时画面", text(live, R.id.live_view));
    }

    @Test
    public void theTabsTileChecksTheNetworkAndOpensTheListItChose() {
        login("0001", "张三", 500);
        camera(1, "仅内网", "张三", null, null, "pw1");
        camera(2, "腐蚀五车间", "张三", "203.0.113.4", "40001", "pw2");
        MainActivity main = tab();
        u89c6u9891u76d1u63a7_u90e8u95e82Activity cams = tap(main, R.id.视频监控);
        // inner only if the ping of the inner host answered (on a machine without ping it never does)
        assertTrue(cams.getIntent().hasExtra("isInner"));
        boolean inner = cams.getIntent().getBooleanExtra("isInner", false);
        // The tile picks the mode itself, so both outcomes are accepted. In inner mode the list
        // holds both rows (2); in outer mode it holds only the row with an outer address (1). The
        // top_right switch is checked exactly when the mode is outer.
        waitFor(() -> list(cams).getAdapter().getCount() == (inner ? 2 : 1));
        assertEquals(!inner, ((Switch) cams.findViewById(R.id.top_right)).isChecked());
    }

    @Test
    public void switchToTheOuterListLogsInThroughTheOuterAddress() {
        login("0001", "张三", 500);
        camera(1, "仅内网", "张三", null, null, "pw1");
        camera(2, "腐蚀五车间", "张三", "203.0.113.4", "40001", "pw2");
        // The device is registered only on the outer port 40001 with pw2, so the tap below reaches
        // it only if the login uses the row's outer port.
        NvrSdk.addDevice("127.0.0.1", 40001, "admin", "pw2", "NVR-FS5", 1);
        Activity cams = cameras();
        assertEquals(2, list(cams).getAdapter().getCount());
        ((Switch) cams.findViewById(R.id.top_right)).setChecked(true);
        // Checking the switch toasts the mode change and reloads the list. The wait covers the
        // reload, after which the single row left is the one with an outer address.
        assertEquals("已切换到外网模式", toast());
        waitFor(() -> list(cams).getAdapter().getCount() == 1);
        tapCamera(cams, 0);
        assertEquals("NVR-FS5\n通道1 实时画面", text(next(cams), R.id.live_view));
    }

    @Test
    public void onlyTheNamedUsersAndThePersonInChargeMayWatch() {
        camera(1, "化成一车间", "张三", null, null, "pw1");
        NvrSdk.addDevice("127.0.0.1", 37777, "admin", "pw1", "NVR-HC1", 1);
        // 李华 is not named in the row's 负责人 and is refused, even though his level is 1500. The
        // later login as 05026957 with level 0 is let through, so a higher number alone does not
        // grant access.
        login("0002", "李华", 1500);
        Activity cams = cameras();
        tapCamera(cams, 0);
        assertEquals("您暂无权限查看这个监控", toast());
        // A null next activity shows that no live view was started after the refusal.
        assertNull(shadowOf(cams).getNextStartedActivity());

        // Logging in again replaces the user, and cameras() opens a fresh list, so the second tap
        // is checked under the new login.
        login("05026957", "王明", 0);
        cams = cameras();
        tapCamera(cams, 0);
        assertEquals(u89c6u9891u76d1u63a7_u8be6u60c5Activity.class, next(cams).getClass());
    }

    @Test
    public void aFailedDeviceLoginShowsTheSdkError() {
        login("0001", "张三", 500);
        camera(1, "化成一车间", "张三", null, null, "old");
        // The device expects new while the row holds old, so the device login fails. The toast is
        // awaited rather than read at once because the login answers asynchronously.
        NvrSdk.addDevice("127.0.0.1", 37777, "admin", "new", "NVR-HC1", 1);
        Activity cams = cameras();
        tapCamera(cams, 0);
        waitForToast("密码错误");
        assertNull(shadowOf(cams).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheDeviceLoginAnswers() {
        login("0001", "张三", 500);
        camera(1, "化成一车间", "张三", null, null, "pw1");
        NvrSdk.addDevice("127.0.0.1", 37777, "admin", "pw1", "NVR-HC1", 1);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the login is done, its answer not yet delivered
        // The list is built with a controller instead of open(), so the test can drive pause, stop
        // and destroy itself.
        ActivityController<u89c6u9891u76d1u63a7_u90e8u95e82Activity> c = Robolectric.buildActivity(
                u89c6u9891u76d1u63a7_u90e8u95e82Activity.class, new Intent().putExtra("isInner", true)).setup();
        waitFor(() -> list(c.get()).getAdapter().getCount() > 0);
        tapCamera(c.get(), 0);
        // The activity is destroyed after the tap, while the login's answer is still queued.
        // Idling then delivers that answer to the destroyed activity, and the assertion requires
        // that no live view is started from it.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void watchOwnWorkshop() {
        // The user's 部门 is 化成车间 at level 900, the level this workshop's tile lets through.
        login("0001", "张三", 900, "部门", "化成车间");
        // The workshop screens log in with fixed credentials, so the device is registered on port
        // 37777 with the password they use.
        NvrSdk.addDevice("127.0.0.1", 37777, "admin", "DEVICE_PASSWORD_1", "NVR-HC", 2);
        Activity sites = sites();
        Activity live = tap(sites, R.id.化成车间);
        assertEquals("化成车间", text(live, R.id.top_center));
        assertEquals("NVR-HC\n通道1 实时画面", text(live, R.id.live_view));
    }

    @Test
    public void permissionRule() {
        NvrSdk.addDevice("127.0.0.1", 37777, "admin", "DEVICE_PASSWORD_1", "NVR-GL", 1);
        // Level 899 is one below the 900 that watchOwnWorkshop allows for the same 部门, so it is
        // refused. A 技术科 user at level 300 may still open 锅炉, so the level is not the only rule.
        login("0001", "张三", 899, "部门", "化成车间");
        Activity sites = sites();
        sites.findViewById(R.id.化成车间).performClick();
        assertEquals("您暂无权限浏览", toast());
        assertNull(shadowOf(sites).getNextStartedActivity());

        login("0002", "李华", 300, "部门", "技术科");
        sites = sites();
        assertEquals("锅炉", text(tap(sites, R.id.锅炉), R.id.top_center));
    }
}
