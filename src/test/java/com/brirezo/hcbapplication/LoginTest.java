/*
 * Robolectric tests for the login screen u767bu5f55Activity. They insert 用户 rows, fill in 工号,
 * password and the agreement checkbox through submit, and then check that either MainActivity is
 * started and the login screen finishes, or a toast appears and no activity starts. Passing
 * login(...) extra pairs such as 密码 and 登录状态 stores a saved user before the screen opens, which
 * makes it log in automatically or only prefill the fields.
 */
package com.brirezo.hcbapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.webkit.WebView;

import com.brirezo.hcbapplication.activity.MainActivity;
import com.brirezo.hcbapplication.activity.WebActivity;
import com.brirezo.hcbapplication.activity.u767bu5f55Activity;
import com.brirezo.hcbapplication.netsdk.NetSDKApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Log in (remember password, auto-login), the privacy agreement and the privacy policy; the login checks. */
public class LoginTest extends AppTest {

    /**
     * The flag is reset after the activity is created, which overrides whatever its startup set.
     * externalNetworkNeedsTheExternalRight sets it to true only after opening.
     */
    private u767bu5f55Activity open() {
        u767bu5f55Activity login = open(u767bu5f55Activity.class);
        NetSDKApplication.is外网 = false;
        return login;
    }

    private void user(String 工号, String 密码, boolean 外网) {
        // The 外网 column false means the user has no external-network right. Every user gets 权限
        // 500.
        server.execute("insert into 用户 (工号, 密码, 姓名, 部门, 权限, 外网) values (?, ?, ?, ?, ?, ?)",
                工号, 密码, "张三", "化成车间", 500, 外网);
    }

    /**
     * The agreement box is set on every call, so its state never carries over from an earlier
     * submit in the same test.
     */
    private static void submit(Activity a, String 工号, String 密码, boolean agree) {
        type(a, R.id.login_account, 工号);
        type(a, R.id.login_pwd, 密码);
        ((CheckBox) a.findViewById(R.id.login_agree)).setChecked(agree);
        a.findViewById(R.id.login_login).performClick();
    }

    @Test
    public void logInWithNumberAndPassword() {
        user("0001", "123456", false);
        u767bu5f55Activity login = open();
        submit(login, "0001", "123456", true);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login));
    }

    @Test
    public void autoLoginWithTheSavedUser() {
        user("0001", "123456", false);
        // A saved password with no 登录状态 entry makes the screen log in as soon as it opens.
        login("0001", "张三", 500, "密码", "123456");
        u767bu5f55Activity login = open();
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login));
    }

    @Test
    public void rememberedPasswordFillsTheFields() {
        // 登录状态 "false" keeps the saved fields and the remember box but no automatic login.
        login("0001", "张三", 500, "密码", "123456", "登录状态", "false");
        u767bu5f55Activity login = open();
        assertEquals("0001", text(login, R.id.login_account));
        assertEquals("123456", text(login, R.id.login_pwd));
        assertTrue(((CheckBox) login.findViewById(R.id.login_rember)).isChecked());
        assertNull("no login request (it puts up its progress dialog at once)", ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstLaunchAgreeingToThePrivacyPopupTicksTheBox() {
        u767bu5f55Activity login = open();
        // On a first launch the privacy popup appears by itself.
        waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.privacy_agree).performClick();
        waitFor(() -> !popup().isShowing());
        assertTrue(((CheckBox) login.findViewById(R.id.login_agree)).isChecked());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        u767bu5f55Activity login = open();
        WebActivity web = tap(login, R.id.login_privacy);
        WebView page = web.findViewById(R.id.zdbd_webview);
        // The policy URL is built from the test server's port.
        assertEquals("http://127.0.0.1:" + server.port() + "/pic/apk/privacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void checksEmptyNumberEmptyPasswordAndAgreement() {
        u767bu5f55Activity login = open();
        // The checks run in order: empty 工号 first, then empty password, then the agreement box.
        // Each toast is read at once, so these checks are synchronous.
        submit(login, "", "123456", true);
        assertEquals("工号不能为空", toast());
        submit(login, "0001", "", true);
        assertEquals("密码不能为空", toast());
        submit(login, "0001", "123456", false);
        assertEquals("请先同意用户隐私协议", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        user("0001", "123456", false);
        u767bu5f55Activity login = open();
        submit(login, "0001", "654321", true);
        // The toast text comes from the server's reply to the wrong password.
        waitForToast("工号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void externalNetworkNeedsTheExternalRight() {
        user("0001", "123456", false);
        u767bu5f55Activity login = open();
        // Set after open() so that open() does not reset it before submitting.
        NetSDKApplication.is外网 = true;
        submit(login, "0001", "123456", true);
        waitForToast("您暂无外网访问权限");
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
