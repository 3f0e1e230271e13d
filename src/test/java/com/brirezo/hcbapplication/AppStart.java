/*
 * Drives the whole app from its launcher through a scripted list of steps and records each screen
 * that results. start parses each step and acts on views through find, tap, touch, scroll, back
 * and answer, then calls settle, which runs the main looper in step with the real clock. screens
 * and starts form a back stack of activity controllers and the starts that opened them, kept index
 * for index: open pushes an entry and settle pops finished ones, handing results down. roots lists
 * the popup, dialog and screen on top, and both find and show search them in that order.
 */
package com.brirezo.hcbapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.devio.takephoto.app.TakePhotoImpl;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): runs the app from its launcher against the stand-in server (rows from the SQL file in
 * -Drows) and follows -Dsteps ("type:<id>=<text>;tap:<id or shown text>[@x,y];scroll:<id>;back;allow;deny;restart;wait"),
 * printing each screen's texts and saving target/screens/NN.png. -Dphoto, -Dscan and -Dlocation give what the camera,
 * the QR scanner and the location service would deliver. The app's clock runs with the real one. Not matched by
 * surefire's default includes, so only -Dtest=AppStart runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    /**
     * Back stack of running activities; the last entry is the screen on top and the only resumed
     * one.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * The start that opened each entry of screens, at the same index; its request code decides
     * whether a result is handed back when that screen finishes.
     */
    private final List<IntentForResult> starts = new ArrayList<>();
    private Application app;
    /**
     * Toast count at the previous show, so that only a toast raised since then is printed.
     */
    private int toasts;
    /**
     * Real time up to which the main looper has been advanced; settle moves it forward by the real
     * time elapsed since.
     */
    private long ticked;

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String rows = System.getProperty("rows");
        // The SQL file runs on the fresh server before the app starts, so the app's first requests
        // already see those rows.
        if (rows != null) server.execute("RUNSCRIPT FROM ? CHARSET 'UTF-8'", new File(rows).getAbsolutePath());
        System.out.println("stand-in server on 127.0.0.1:" + server.port() + ", application " + app.getClass().getName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // Old images are deleted so that a shorter run leaves none from an earlier run behind.
        for (File old : dir.listFiles()) old.delete();
        SystemClock.setCurrentTimeMillis(ticked = System.currentTimeMillis()); // today's date and time
        launch();
        show(0, "start", dir);
        // With no -Dsteps, splitting the empty string gives one empty step, so the run still
        // settles once and saves 01.png after 00.png.
        String[] steps = System.getProperty("steps", "").split(";");
        // Stops early once every screen has finished, since no view is left to act on; n numbers
        // the images from 1, and 00 is the start screen.
        for (int n = 1; n <= steps.length && !screens.isEmpty(); n++) {
            String step = steps[n - 1].trim();
            // Supplied again before every step, so any step that opens the camera gets this photo.
            if (System.getProperty("photo") != null) { // the photo the camera takes, each time it is opened
                TakePhotoImpl.supplyPhoto(new File(System.getProperty("photo")));
            }
            if (step.startsWith("type:")) {
                // The limit of 2 keeps any later '=' in the text: "type:name=a=b" types "a=b" into
                // the view named name.
                String[] idText = step.substring(5).split("=", 2);
                EditText field = (EditText) find(idText[0]);
                field.requestFocus(); // as tapping into it does
                field.setText(idText[1]);
            } else if (step.startsWith("tap:")) {
                String[] idAt = step.substring(4).split("@", 2);
                if (idAt.length == 1) tap(find(idAt[0]));
                else touch(find(idAt[0]), idAt[1].split(","));
            } else if (step.startsWith("scroll:")) {
                scroll(find(step.substring(7)));
            } else if (step.equals("back")) {
                back();
            } else if (step.equals("allow") || step.equals("deny")) {
                answer(step.equals("allow"));
            } else if (step.equals("restart")) {
                // Only the top screen is resumed, so only it is paused and stopped; then every
                // screen is destroyed and both parallel lists are emptied before the launcher
                // starts again.
                screens.get(screens.size() - 1).pause().stop();
                for (ActivityController<? extends Activity> s : screens) s.destroy();
                screens.clear();
                starts.clear();
                launch();
            } else if (!step.equals("wait") && !step.isEmpty()) {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            // A wait step lets the app run for 3 s of real time and every other step for 0.5 s
            // before the screen is recorded.
            settle(step.equals("wait") ? 3000 : 500);
            show(n, step, dir);
        }
    }

    /** Starts the app from its launcher; the location service reports the -Dlocation fix ("lat,lng,address") to it. */
    private void launch() throws Exception {
        // The limit of 3 leaves commas inside the address intact; with fewer than three parts
        // nothing is supplied.
        String[] fix = System.getProperty("location", "").split(",", 3);
        if (fix.length == 3) {
            LocationClient.supply(new BDLocation(161, Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), fix[2], null));
        }
        // Request code -1 marks a start that expects no result, so settle hands nothing back when
        // the launcher screen finishes.
        open(new IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1));
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /** Opens the screen an intent starts; the QR scanner reads the -Dscan text. */
    private void open(IntentForResult start) throws Exception {
        // The class comes from the intent's component, so only explicit starts of classes on the
        // classpath can be opened.
        Class<? extends Activity> type = Class.forName(start.intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The scan extra goes on a copy, which leaves the recorded start as the app sent it;
        // receiveResult later gets that recorded intent.
        Intent intent = new Intent(start.intent);
        if (type == CaptureActivity.class) intent.putExtra(CaptureActivity.EXTRA_SCANNED, System.getProperty("scan"));
        // The covered screen is paused and stopped first, so exactly one screen stays resumed.
        if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop();
        screens.add(Robolectric.buildActivity(type, intent).setup());
        starts.add(start);
    }

    /**
     * Lets the app run for a while, its clock moving with the real one, following the activities it starts and dropping
     * those that finish.
     */
    private void settle(long millis) throws Exception {
        // Runs until the real deadline and checks again every 20 ms, so replies from the server on
        // other threads are handled as they arrive.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            long now = System.currentTimeMillis();
            // Advances the app's clock by exactly the real time since the last tick: after 520 ms
            // of real time, every post due within 520 ms runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - ticked));
            ticked = now;
            // Drains every start the top screen made; opening one makes it the new top, so starts
            // made by that new screen are drained in the same loop.
            for (IntentForResult s; !screens.isEmpty() && (s = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                // Only starts into the app's own package are opened; a permission request is only
                // announced and waits for an allow or deny step, and any other start is printed as
                // leaving the app.
                if (s.intent.getComponent() != null && s.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(s);
                } else if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(s.intent.getAction())) {
                    String[] asked = shadowOf(top()).getLastRequestedPermission().requestedPermissions;
                    System.out.println("(asks for " + String.join(", ", asked) + ": allow or deny)");
                } else {
                    System.out.println("(leaves the app: " + s.intent + ")");
                }
            }
            // Walks from the top down, so removing an entry never shifts one not yet visited.
            for (int i = screens.size() - 1; i >= 0; i--) {
                Activity a = screens.get(i).get();
                if (!a.isFinishing()) continue;
                boolean wasTop = i == screens.size() - 1;
                if (wasTop) screens.get(i).pause().stop();
                screens.get(i).destroy();
                screens.remove(i);
                IntentForResult start = starts.remove(i);
                // When the top screen finished and the one beneath it is staying, that screen gets
                // the result (only for a request code of 0 or more) and is resumed; a screen
                // beneath that is finishing too is removed in a later round of this loop.
                if (wasTop && i > 0 && !top().isFinishing()) {
                    if (start.requestCode >= 0) {
                        shadowOf(top()).receiveResult(start.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    }
                    screens.get(i - 1).restart().resume();
                }
            }
        }
    }

    /**
     * The view with this resource name on the popup or dialog on top, else on the current screen; failing that, the
     * view showing this text (tabs and list rows have no id).
     */
    private View find(String name) {
        // getIdentifier gives 0 when no id resource has this name, and the id search is then
        // skipped on every root.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        // Roots come top layer first, so an id found on both a dialog and the screen beneath it
        // resolves to the dialog's view.
        for (View root : roots()) {
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null) return v;
        }
        for (View root : roots()) {
            View v = shown(root, name);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + name + " on " + top().getClass().getSimpleName());
    }

    /** A finger on the view: the first clickable view from it up is clicked; a list row is the list's item click. */
    private static void tap(View v) {
        // Climbs the parents until one is no View; if nothing on the way is clickable or a list
        // row, the tap does nothing.
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // The clickable check comes before the list check, so a clickable row gets its own
            // click instead of the list's item click.
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) v.getParent();
                // The row's adapter position and item id are what the list's item-click listener
                // receives.
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                return;
            }
        }
    }

    /** A finger's down and up at x, y (fractions of the view's width and height). */
    private static void touch(View v, String[] xy) {
        // Fractions become pixels: on a 200 x 400 view, "0.5,0.25" touches at 100, 100.
        float x = Float.parseFloat(xy[0]) * v.getWidth(), y = Float.parseFloat(xy[1]) * v.getHeight();
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger scrolls the list or scroll view to its end and lets go: a list's scroll listener sees it all. */
    private static void scroll(View v) {
        // A view that is not a list moves one height at a time until it can scroll no further
        // down, and no scroll listener hears of it.
        if (!(v instanceof AbsListView)) {
            while (v.canScrollVertically(1)) v.scrollBy(0, v.getHeight());
            return;
        }
        AbsListView list = (AbsListView) v;
        OnScrollListener listener = shadowOf(list).getOnScrollListener();
        // The listener hears of a touch scroll before the list moves and of idle after it, as with
        // a real drag and release, so code that acts at the list's end sees that end.
        if (listener != null) listener.onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        while (list.canScrollList(1)) list.scrollListBy(list.getHeight());
        if (listener != null) listener.onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The back key: it closes the popup or dialog on top, else goes to the current screen. */
    private void back() {
        // Only the topmost layer gets the key: a showing popup is dismissed, and neither the
        // dialog nor the screen sees the key.
        if (shownPopup() != null) shownPopup().dismiss();
        else if (shownDialog() != null) shownDialog().onBackPressed();
        else top().onBackPressed();
    }

    /** Grants (allow) or refuses what the current screen asked for last; its own result callback runs. */
    private void answer(boolean allow) {
        PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
        // An allow or deny step when nothing was asked for is a script error and stops the run.
        if (asked == null) throw new IllegalArgumentException("no permission asked for on " + top().getClass().getSimpleName());
        // Granting on the application makes the app's later permission checks pass too; deny
        // leaves earlier grants as they are.
        if (allow) shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The original request code is passed back, so the screen's callback can tell which
        // request is being answered.
        top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    private List<View> roots() {
        // Ordered top layer first: the shown popup, then the shown dialog, then the screen's
        // window.
        List<View> roots = new ArrayList<>();
        if (shownPopup() != null) roots.add(shownPopup().getContentView());
        if (shownDialog() != null) roots.add(shownDialog().getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** The popup shown last, while it is showing over the current screen (one of a screen underneath is hidden). */
    private PopupWindow shownPopup() {
        PopupWindow popup = popup();
        return popup != null && popup.isShowing() && ofTop(popup.getContentView().getContext()) ? popup : null;
    }

    private Dialog shownDialog() {
        // Only the latest dialog is considered, and only while it shows over the top activity; an
        // older dialog still showing beneath it is not found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && ofTop(dialog.getContext()) ? dialog : null;
    }

    private boolean ofTop(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c == top();
    }

    private void show(int n, String step, File dir) throws Exception {
        // Once the last screen has finished, one line says so and no image is saved.
        if (screens.isEmpty()) {
            System.out.println("== " + n + " " + step + ": the app has closed");
            return;
        }
        System.out.println("== " + n + " " + step + " -> " + top().getClass().getSimpleName());
        // One line for each layer, top layer first, holding its visible non-empty texts joined by
        // " | ".
        for (View root : roots()) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            System.out.println("   " + String.join(" | ", texts));
        }
        // Only the latest toast is printed, even when several appeared since the previous show.
        if (ShadowToast.shownToastCount() > toasts) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        View screen = top().getWindow().getDecorView();
        // At least 1 x 1, because Bitmap.createBitmap rejects a zero width or height, which a
        // window has before it is laid out.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        List<View> layers = roots();
        // Drawn bottom layer first, each through a new Canvas on the same bitmap that is moved to
        // the layer's position on screen, so popups and dialogs land over the screen.
        for (int i = layers.size() - 1; i >= 0; i--) {
            Canvas canvas = new Canvas(picture);
            int[] at = new int[2];
            layers.get(i).getLocationOnScreen(at);
            canvas.translate(at[0], at[1]);
            layers.get(i).draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d.png", n)))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static View shown(View v, String text) {
        // A hidden or gone view and everything under it are skipped, so text on a hidden page is
        // never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The text must match exactly; the first match in depth-first child order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out; texts are collected in depth-first order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
