/*
 * Launches the app from its launcher intent under Robolectric and prints each screen's visible
 * views to standard output. With -Dcalls=FILE it clicks agree on the first screen, then replays
 * the file line by line as JSBridge calls. After each line it starts any activities the app asked
 * for and prints new toasts and the top screen. A security manager turns System.exit into an
 * exception, so an exit ends the replay with a message instead of ending the test JVM.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// The app's start (README.md): the launcher, then, with -Dcalls=FILE, each line handed to JSBridge as the engine does.
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Activity> started = new ArrayList<>();

    @Test
    public void run() throws Exception {
        // Log lines go to standard output, mixed with the printed screens.
        ShadowLog.stream = System.out;
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        if (System.getProperty("calls") == null) return;
        // The first activity started from the launcher must have an agree button.
        started.get(0).findViewById(com.ztj.lbdcf.R.id.agree).performClick();
        startStarted();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("the app ended its process: System.exit(" + status + ")");
            }
        });
        try {
            calls();
        } finally {
            // Restored even when a call throws.
            System.setSecurityManager(null);
        }
    }

    private void calls() throws Exception {
        int toasts = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Splits at the first space, so "loading 30.5" gives the name "loading" and the
            // argument "30.5", which JSONTokener turns into a Double.
            String[] call = line.trim().split(" ", 2);
            System.out.println("> " + line);
            // Every public method with that name is invoked, so all overloads run.
            for (Method m : JSBridge.class.getMethods()) {
                if (!m.getName().equals(call[0])) continue;
                try {
                    // Methods without parameters get no arguments; others get the one parsed
                    // value, so their lines need a space and a JSON value after the name.
                    m.invoke(null, m.getParameterCount() == 0 ? new Object[0] : new Object[] {new JSONTokener(call[1]).nextValue()});
                } catch (InvocationTargetException e) {
                    // Only an exit stops the replay; any other failure propagates and fails the
                    // test.
                    if (!(e.getCause() instanceof SecurityException)) throw e;
                    System.out.println(e.getCause().getMessage());
                    return;
                }
            }
            startStarted();
            // toasts counts the toasts already printed across lines, so only new ones appear.
            for (; toasts < ShadowToast.shownToastCount(); toasts++) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            Activity top = started.get(0);
            // The top screen is the last started activity that is not finishing, or the first one
            // when all are.
            for (Activity a : started) if (!a.isFinishing()) top = a;
            print(top);
        }
    }

    // Runs the main looper, then starts each activity that the app started, as Android would.
    private void startStarted() throws Exception {
        // Ten seconds of looper time let posted and delayed work run before intents are collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Activities started by one that was just launched are followed too, since start calls
        // back here.
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) start(intent);
    }

    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        started.add(activity);
        print(activity);
        startStarted();
    }

    // The screen: an activity's views, and the loading splash over the game screen.
    private void print(Activity activity) {
        System.out.println("== " + activity.getLocalClassName() + (activity.isFinishing() ? " (finished)" : " on top"));
        print(activity.findViewById(android.R.id.content), "  ");
        if (activity instanceof MainActivity && MainActivity.mSplashDialog.isShowing()) {
            System.out.println("  SplashDialog:");
            print(MainActivity.mSplashDialog.findViewById(android.R.id.content), "    ");
        }
    }

    private void print(View view, String indent) {
        // Invisible and gone views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) return;
        String line = indent + view.getClass().getSimpleName();
        // Views with an id show its resource name after #.
        if (view.getId() > 0) line += "#" + app.getResources().getResourceEntryName(view.getId());
        // Colors print as eight hex digits in ARGB, so Color.RED prints FFFF0000.
        if (view instanceof TextView) line += String.format(" \"%s\" in #%08X", ((TextView) view).getText(), ((TextView) view).getCurrentTextColor());
        if (view.getBackground() instanceof ColorDrawable) line += String.format(" on #%08X", ((ColorDrawable) view.getBackground()).getColor());
        System.out.println(line);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
