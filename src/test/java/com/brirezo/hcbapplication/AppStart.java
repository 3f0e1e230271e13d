package com.brirezo.hcbapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): runs the app from its launcher against the stand-in server (rows from the SQL file in
 * -Drows) and follows -Dsteps ("type:<id>=<text>;tap:<id or shown text>;back;wait"), printing each screen's texts and saving
 * target/screens/NN.png. Not matched by surefire's default includes, so only -Dtest=AppStart runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final List<IntentForResult> starts = new ArrayList<>();
    private Application app;
    private int toasts;

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String rows = System.getProperty("rows");
        if (rows != null) server.execute("RUNSCRIPT FROM ? CHARSET 'UTF-8'", new File(rows).getAbsolutePath());
        System.out.println("stand-in server on 127.0.0.1:" + server.port() + ", application " + app.getClass().getName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(new IntentForResult(launch, -1));
        show(0, "start", dir);
        String[] steps = System.getProperty("steps", "").split(";");
        for (int n = 1; n <= steps.length && !screens.isEmpty(); n++) {
            String step = steps[n - 1].trim();
            if (step.startsWith("type:")) {
                String[] idText = step.substring(5).split("=", 2);
                ((EditText) find(idText[0])).setText(idText[1]);
            } else if (step.startsWith("tap:")) {
                find(step.substring(4)).performClick();
            } else if (step.equals("back")) {
                top().onBackPressed();
            } else if (!step.equals("wait") && !step.isEmpty()) {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            settle(step.equals("wait") ? 3000 : 500);
            show(n, step, dir);
        }
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    private void open(IntentForResult start) throws Exception {
        Class<? extends Activity> type = Class.forName(start.intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop();
        screens.add(Robolectric.buildActivity(type, start.intent).setup());
        starts.add(start);
    }

    /** Lets the app run for a while, following the activities it starts and dropping those that finish. */
    private void settle(long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (IntentForResult s; !screens.isEmpty() && (s = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                if (s.intent.getComponent() != null && s.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(s);
                } else {
                    System.out.println("(leaves the app: " + s.intent + ")");
                }
            }
            for (int i = screens.size() - 1; i >= 0; i--) {
                Activity a = screens.get(i).get();
                if (!a.isFinishing()) continue;
                boolean wasTop = i == screens.size() - 1;
                if (wasTop) screens.get(i).pause().stop();
                screens.get(i).destroy();
                screens.remove(i);
                IntentForResult start = starts.remove(i);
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
     * clickable view showing this text (tabs and list rows have no id).
     */
    private View find(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        for (View root : roots()) {
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null) return v;
        }
        for (View root : roots()) {
            View v = shown(root, name);
            while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + name + " on " + top().getClass().getSimpleName());
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) roots.add(popup.getContentView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    private void show(int n, String step, File dir) throws Exception {
        if (screens.isEmpty()) {
            System.out.println("== " + n + " " + step + ": the app has closed");
            return;
        }
        System.out.println("== " + n + " " + step + " -> " + top().getClass().getSimpleName());
        for (View root : roots()) {
            List<String> texts = new ArrayList<>();
            texts(root, texts);
            System.out.println("   " + String.join(" | ", texts));
        }
        if (ShadowToast.shownToastCount() > toasts) System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        View screen = top().getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        List<View> layers = roots();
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
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
