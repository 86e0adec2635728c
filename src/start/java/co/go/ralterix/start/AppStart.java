/*
 * Runs the app under Robolectric as a JUnit test, started from main, and replays a script of user
 * steps against the live windows. Before the application's onCreate, the Host shadow starts
 * ApiServer on a free port, saves its address in the app's preferences and grants permissions,
 * then hands over to the real Instrumentation. run() builds the launcher activity and reads steps
 * one at a time, dispatching on the first word. After each step it idles the main looper and draws
 * a frame so posted work, layout and animations settle. Every lookup goes through roots()
 * (windows, top first) and shown() (views visible and not covered), so tap, type and scroll act
 * only on what is on screen; screen prints the shown texts, shot writes a PNG, and the server kept
 * in a static field is stopped after the last step.
 */
package co.go.ralterix.start;

import android.Manifest;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.reflector.ForType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.utility.Constants2;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Starts the app as its host would: the real LumosApplication and the launcher AppHomeActivity on Robolectric,
 * with the API server replacement started on 127.0.0.1 and the app pointed at it through the saved base-URL
 * keys. A person drives it with steps, one a line, from the file named by the system property "steps" (or
 * standard input when it is "-"): tap, type, back, wait, screen, shot. An example, not a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = LumosApplication.class, qualifiers = "w360dp-h640dp-xhdpi",
        shadows = AppStart.Host.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Running this class through JUnitCore lets Robolectric's runner build the Android
     * environment; each failure's trace is printed and the exit code is 1 if any step failed, 0
     * otherwise.
     */
    public static void main(String[] args) {
        List<Failure> failures = new JUnitCore().run(AppStart.class).getFailures();
        for (Failure failure : failures) {
            System.err.println(failure.getTrace());
        }
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    /**
     * Static because the Host shadow, a different object from the test instance, sets it and run()
     * later stops it.
     */
    private static ApiServer server;
    private FragmentActivity activity;

    /**
     * The device's part before the app's onCreate: the install-time permissions, the native library folder, and
     * the saved base URLs that point the app at the API server replacement.
     */
    @Implements(Instrumentation.class)
    public static class Host extends ShadowInstrumentation {
        /**
         * Runs in place of Instrumentation.callApplicationOnCreate, so everything below is done
         * before LumosApplication.onCreate runs and reads its preferences.
         */
        @Implementation
        protected void callApplicationOnCreate(Application app) throws IOException {
            // Port 0 lets the server take any free port; the catalogue path is relative to the
            // working directory.
            server = ApiServer.start(0, new File("stubs/apiserver/catalogue.json"));
            String base = "http://127.0.0.1:" + server.port() + "/";
            // commit() writes synchronously, so the URLs are in place before the real onCreate
            // below.
            app.getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit()
                    .putString("orbis_temp_url", base)
                    .putString("avis_temp_url", base + "avis/")
                    .putString("episkey_temp_url", base + "episkey/")
                    .commit();
            shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
            app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
            // Calls the real Instrumentation method through the reflector; calling it plainly
            // would reach this shadow again and recurse.
            reflector(Direct.class, realObject).callApplicationOnCreate(app);
        }
    }

    @ForType(Instrumentation.class)
    interface Direct {
        /**
         * Marks the call to go to the original implementation, not to the shadow.
         */
        @org.robolectric.util.reflector.Direct
        void callApplicationOnCreate(Application app);
    }

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its window is
        // attached before the first step.
        activity = Robolectric.buildActivity(AppHomeActivity.class).setup().get();
        // With no property the default "-" selects standard input.
        String source = System.getProperty("steps", "-");
        BufferedReader steps = new BufferedReader("-".equals(source)
                ? new InputStreamReader(System.in) : new FileReader(source));
        // Reads until end of stream; blank lines and lines starting with "#" are skipped.
        for (String line; (line = steps.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // The limit of 2 keeps spaces in the rest: "type mobile_number 98 76" gives "type" and
            // "mobile_number 98 76", then the field name "mobile_number" and the text "98 76".
            String[] words = line.split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "tap":
                    tap(rest);
                    break;
                case "type":
                    // Matches by id name only; with no text the field is cleared, and a view that
                    // is not an EditText throws ClassCastException.
                    String[] field = rest.split("\\s+", 2);
                    ((EditText) find(field[0], false)).setText(field.length > 1 ? field[1] : "");
                    break;
                case "back":
                    // Sent to the top window's root, so an open dialog gets the key before the
                    // activity; a down and an up make one press.
                    View top = roots().get(0);
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "wait":
                    // Sleeps in real time as well as advancing the looper clock 20 ms per turn, so
                    // replies from the server's thread can arrive; "wait 1000" makes about 50
                    // turns. A non-numeric argument throws NumberFormatException.
                    long end = System.currentTimeMillis() + Long.parseLong(rest);
                    while (System.currentTimeMillis() < end) {
                        Thread.sleep(20);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                        draw();
                    }
                    break;
                case "scroll":
                    scroll();
                    break;
                case "screen":
                    screen();
                    break;
                case "shot":
                    shot(new File(rest));
                    break;
                default:
                    // An unknown step ends the run; main reports it as a failure.
                    throw new IllegalArgumentException("unknown step: " + line);
            }
            // Runs what the step posted, then draws so scrolls and animations advance as on a
            // device.
            shadowOf(Looper.getMainLooper()).idle();
            draw();
        }
        server.stop();
    }

    /** The windows shown, the top one first: dialogs, the last one opened on top, over the activity. */
    private List<View> roots() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            // Skips hidden windows and the activity's own decor; inserting at the front reverses
            // the listed order, so the last name listed comes first.
            if (root.isShown() && root != activity.getWindow().getDecorView()) {
                roots.add(0, root);
            }
        }
        // The activity's decor is always last, even when it is not shown.
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /**
     * The views a person sees in a window: those on screen, less what a later sibling with a background covers.
     */
    private void shown(View view, List<View> out) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        // A view that is invisible, has no size, or lies wholly outside its window is dropped
        // along with its whole subtree; a view at x 400 in a 360-wide window is out.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0
                || at[0] >= window.getWidth() || at[1] >= window.getHeight()
                || at[0] + view.getWidth() <= 0 || at[1] + view.getHeight() <= 0) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<Rect> covers = new ArrayList<>();
            List<View> children = new ArrayList<>();
            // Walks children from last to first, the order they are drawn top-down, so covers come
            // only from later siblings.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                Rect bounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                boolean covered = false;
                for (Rect cover : covers) {
                    // Rect.contains counts equal bounds, so a same-sized later sibling with a
                    // background hides the earlier one.
                    covered |= cover.contains(bounds);
                }
                if (!covered) {
                    // Inserting at the front restores the original child order, so the list is
                    // parent before children, back to front.
                    children.add(0, child);
                    if (child.getVisibility() == View.VISIBLE && child.getBackground() != null) {
                        covers.add(bounds);
                    }
                }
            }
            for (View child : children) {
                shown(child, out);
            }
        }
    }

    private String idName(View view) {
        // NO_ID is negative, so views without an id get an empty name.
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
    }

    /** The shown view with this id name or text, in the top window that has one. */
    private View find(String what, boolean byText) {
        // Windows are tried top first, so a dialog's view wins over one with the same name in the
        // activity.
        for (View root : roots()) {
            List<View> views = new ArrayList<>();
            shown(root, views);
            // Scans from the end of the list, so the last-drawn match in the window is picked.
            for (int i = views.size() - 1; i >= 0; i--) {
                View view = views.get(i);
                boolean named = view.getId() > 0 && what.equals(idName(view));
                // Text matches ignore case and surrounding spaces; id names must match exactly.
                boolean texted = byText && view instanceof TextView
                        && what.equalsIgnoreCase(((TextView) view).getText().toString().trim());
                if (named || texted) {
                    return view;
                }
            }
        }
        throw new IllegalStateException("no shown view " + what);
    }

    private void tap(String what) {
        View view = find(what, true);
        // Climbs to the nearest clickable ancestor, so naming a label inside a clickable row
        // clicks the row; with none it stops at the window root.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick calls the click handling directly, with no touch events.
        view.performClick();
    }

    /** A person's swipe up: the largest shown view that can scroll down moves by two thirds of its height. */
    private void scroll() {
        for (View root : roots()) {
            List<View> views = new ArrayList<>();
            shown(root, views);
            View largest = null;
            for (View view : views) {
                // canScrollVertically(1) is true while content remains below; on equal areas the
                // first view found is kept.
                if (view.canScrollVertically(1) && (largest == null
                        || view.getWidth() * view.getHeight() > largest.getWidth() * largest.getHeight())) {
                    largest = view;
                }
            }
            if (largest != null) {
                // Only the first window, top first, that has a scrollable view is scrolled; a view
                // 900 pixels high moves by 600.
                largest.scrollBy(0, largest.getHeight() * 2 / 3);
                return;
            }
        }
        throw new IllegalStateException("nothing shown scrolls down");
    }

    private void screen() {
        Fragment top = activity.getSupportFragmentManager().findFragmentById(Constants2.fragmentContainer);
        System.out.println("screen " + activity.getClass().getSimpleName()
                + (top != null ? " / " + top.getClass().getSimpleName() : ""));
        List<View> roots = roots();
        // Windows are printed bottom first, so the activity comes before dialogs and the top
        // dialog is last.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root != activity.getWindow().getDecorView()) {
                String name = "";
                // Names a dialog by matching a DialogFragment's window decor to this root; a
                // dialog from no fragment prints as "dialog" alone.
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                            && ((DialogFragment) fragment).getDialog().getWindow().getDecorView() == root) {
                        name = " " + fragment.getClass().getSimpleName();
                    }
                }
                System.out.println("dialog" + name);
            }
            List<View> views = new ArrayList<>();
            shown(root, views);
            for (View view : views) {
                if (view instanceof TextView) {
                    TextView text = (TextView) view;
                    // An empty field with a hint prints the hint in brackets, for example "
                    // password: [Password]".
                    boolean hint = text.getText().length() == 0 && text.getHint() != null;
                    String shown = hint ? "[" + text.getHint() + "]" : text.getText().toString();
                    if (!shown.trim().isEmpty()) {
                        // Newlines become spaces so each view prints on one line.
                        System.out.println("  " + idName(view) + ": " + shown.replace('\n', ' '));
                    }
                }
            }
        }
    }

    /** A frame, as a device draws one: what is shown, and the scrolls and animations that go on while drawing. */
    private Bitmap draw() {
        View decor = activity.getWindow().getDecorView();
        // The frame is the size of the activity's decor; dialogs are placed within it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> roots = roots();
        // Windows are painted bottom first so the top one ends up over the rest.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if (root != decor && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // Dims everything painted so far with black at the window's dim amount, for
                // example 0.6 gives alpha 153.
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            // Places the window in the frame by its gravity and x, y offsets: a centred 300x200
            // dialog in a 720x1280 frame lands at left 210, top 540.
            Gravity.apply(params.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, frame);
            // save and restore keep one window's translation from shifting the next.
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    private void shot(File file) throws Exception {
        // Draws a fresh frame, so the shot shows the state after the previous step's settling.
        Bitmap bitmap = draw();
        // A bare file name has no parent folder to create.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  wrote " + file);
    }
}
