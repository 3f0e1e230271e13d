/*
 * Shared setup and helpers for the app's Robolectric tests. Each test gets its own StandInServer,
 * whose host and port sit in the hcb.server property while the test runs. The helpers save a
 * logged-in user through SharedPreUtil, build activities and the ones they start, wait on the main
 * looper for the server's answers, and read texts, list rows and popups. waitFor is where real
 * time passes, so that replies arriving on other threads can reach the looper.
 */
package com.brirezo.hcbapplication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirezo.hcbapplication.activity.MainActivity;
import com.brirezo.hcbapplication.fragment.u5de5u5382u5b9eu51b5Fragment;
import com.brirezo.hcbapplication.utils.SharedPreUtil;
import com.google.android.material.tabs.TabLayout;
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
        // start(0) gets the server going; the port it ends up on is read back with port() for the
        // property.
        server = StandInServer.start(0);
        System.setProperty("hcb.server", "127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that no later test sees the address of a stopped server.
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
        // The three flags default to true; a pair in more with the same key is added after them
        // and replaces the value.
        user.addProperty("记住密码", true);
        user.addProperty("登录状态", true);
        user.addProperty("同意协议", true);
        // Values are taken in pairs; an odd last element has no value and is skipped, so {"职务",
        // "主任", "工种"} adds only 职务.
        for (int i = 0; i + 1 < more.length; i += 2) user.addProperty(more[i], more[i + 1]);
        new SharedPreUtil(RuntimeEnvironment.getApplication()).setParam("usermodel", user.toString());
    }

    /** Idles the main looper until the condition holds (fails after 30 s: a loaded CI machine can be slow). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Idles before each check, so work the app has already posted runs first; the deadline
            // is checked only after a check fails.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // Real time passes here so that server replies handled on other threads can post
                // back to the main looper.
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

    /** Idles the main looper until the latest toast says this. */
    protected void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Builds (created, started, resumed) an activity from an intent with the extras its caller puts in. */
    protected static <T extends Activity> T open(Class<T> type, Intent extras) {
        // setClass changes the caller's intent in place; setup takes the activity through create,
        // start and resume.
        return Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** Builds the activity that `from` started next (waiting for it if the start comes with a reply). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        // Waits only when no start is queued yet; getNextStartedActivity then takes that start off
        // the queue, so a second call gets the start after it.
        if (shadowOf(from).peekNextStartedActivity() == null) waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The cast is unchecked, so an activity of an unexpected type fails with a
            // ClassCastException only where the caller assigns it.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps view `id` of `a` and builds the activity the tap started. */
    protected <T extends Activity> T tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return next(a);
    }

    /** The class name of the activity `a` started next (null if none). */
    protected static String started(Activity a) {
        // Takes the start off the queue, so two calls in a row get two different starts, or null.
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** MainActivity on the 工厂实况 tab, once its two polls have had their answer (so none outlives the server). */
    protected MainActivity tab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The two polls answer in the background; waiting until both fields hold 1 keeps their
            // requests from outliving this test's server.
            if (f instanceof u5de5u5382u5b9eu51b5Fragment) waitFor(() -> answered(f, "type1") && answered(f, "type2"));
        }
        return main;
    }

    /** MainActivity (its polls answered) with the tab of this title selected. */
    protected MainActivity tab(String title) {
        MainActivity main = tab();
        TabLayout tabs = main.findViewById(R.id.my_tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Every tab whose text equals the title is selected; when none matches, the current
            // tab stays.
            if (title.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        // Runs the work the selection posted, so the tab's views are in place on return.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static boolean answered(Object fragment, String poll) {
        try {
            // Reads the private int field with this name; a missing field fails the test instead
            // of letting it wait forever.
            Field f = fragment.getClass().getDeclaredField(poll);
            f.setAccessible(true);
            return f.getInt(fragment) == 1;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Row `pos` of a list as its adapter makes it; with an id, the text of that view in it. */
    protected static View row(ListView list, int pos) {
        // A null convertView makes the adapter build a fresh row that is not the one on screen, so
        // changes made to it never reach the list.
        return list.getAdapter().getView(pos, null, list);
    }

    protected static String row(ListView list, int pos, int id) {
        return text(row(list, pos), id);
    }

    /** Taps row `pos` of a list. */
    protected static void tapRow(ListView list, int pos) {
        // pos is also passed as the item id, whatever id the adapter would give.
        list.performItemClick(row(list, pos), pos, pos);
    }

    /** Lays a RecyclerView out (480 x 4000 px) and gives the view of row `pos` (null if there is none). */
    protected static View item(RecyclerView list, int pos) {
        // A fixed 480 x 4000 layout creates holders only for rows that fit, so a row lying beyond
        // 4000 px has no holder and gives null.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        return holder == null ? null : holder.itemView;
    }

    /** The view of row `from` bound again to row `to`, as the list recycles it when scrolled. */
    @SuppressWarnings("unchecked")
    protected static View rebind(RecyclerView list, int from, int to) {
        // Binds the holder of row from to the data of row to, as scrolling reuses a holder; row
        // from must lie within the layout item makes.
        RecyclerView.ViewHolder holder = list.getChildViewHolder(item(list, from));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, to);
        return holder.itemView;
    }

    /** The popup window shown last (null if none). */
    protected static PopupWindow popup() {
        // The latest popup of the whole app, so it may belong to any screen or be dismissed
        // already; callers check isShowing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
