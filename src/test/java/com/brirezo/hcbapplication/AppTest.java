package com.brirezo.hcbapplication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brirezo.hcbapplication.activity.MainActivity;
import com.brirezo.hcbapplication.fragment.u5de5u5382u5b9eu51b5Fragment;
import com.brirezo.hcbapplication.utils.SharedPreUtil;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Base of every test: a fresh stand-in server on 127.0.0.1 per test, the setting hcb.server pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        System.setProperty("hcb.server", "127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("hcb.server");
    }

    /**
     * Saves a logged-in user the way 登录Activity does (JSON of 用户Bean under "usermodel"); more = further
     * field/value pairs, e.g. "部门", "化成车间" (they may also override the three flags: "登录状态", "false").
     */
    protected void login(String 工号, String 姓名, int 权限, String... more) {
        JsonObject user = new JsonObject();
        user.addProperty("工号", 工号);
        user.addProperty("姓名", 姓名);
        user.addProperty("权限", 权限);
        user.addProperty("记住密码", true);
        user.addProperty("登录状态", true);
        user.addProperty("同意协议", true);
        for (int i = 0; i + 1 < more.length; i += 2) user.addProperty(more[i], more[i + 1]);
        new SharedPreUtil(RuntimeEnvironment.getApplication()).setParam("usermodel", user.toString());
    }

    /** Idles the main looper until the condition holds (fails after 10 s). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the latest toast (null if none). */
    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Builds (created, started, resumed) the activity that `from` started last, or fails if it started none. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** MainActivity on the 工厂实况 tab, once its two polls have had their answer (so none outlives the server). */
    protected MainActivity tab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof u5de5u5382u5b9eu51b5Fragment) waitFor(() -> answered(f, "type1") && answered(f, "type2"));
        }
        return main;
    }

    private static boolean answered(Object fragment, String poll) {
        try {
            Field f = fragment.getClass().getDeclaredField(poll);
            f.setAccessible(true);
            return f.getInt(fragment) == 1;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
