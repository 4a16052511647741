/*
 * Host side of runs (not part of the app): starts the app's screens under Robolectric the way
 * Android would, follows the activities the app starts, and saves a PNG of each screen under
 * target/screens/.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class Screens {
    private static int count;

    private Screens() {
    }

    /** The device reports OpenGL ES 2.0, as phones do (GPUImage checks it before it filters). */
    public static void openGlEs2() {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    /**
     * Launches the launcher activity of the manifest with the launcher intent, storage access
     * granted as the user would on first start.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As in a new process, ButterKnife's click debounce starts on: a test that ended right after
        // a click leaves it off, its re-enabling task dropped with the test's main looper queue.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity an intent names, then saves its screenshot. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        shot(activity);
        return activity;
    }

    /** Waits (running the main looper) until {@code from} starts an activity, and starts it. */
    public static Activity follow(Activity from, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle(50);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                return start(next);
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
    }

    /** Runs the main looper for about {@code ms} milliseconds of wall time. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Lets {@code ms} milliseconds of the app's clock pass (timers, delayed posts) in steps of
     * 250 ms, running the main looper with 30 ms of wall time per step for background work.
     */
    public static void pass(long ms) throws InterruptedException {
        for (long step = 0; step < ms; step += 250) {
            idle(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(250, ms - step)));
        }
        idle(30);
    }

    /** Runs the main looper until {@code condition} holds; fails after {@code timeoutMs}. */
    public static void until(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMs + " ms");
            }
            idle(20);
        }
    }

    /** Prints the screen's name and saves its window as target/screens/NN_Name.png. */
    public static File shot(Activity activity) throws IOException {
        String name = activity.getClass().getSimpleName();
        System.out.println("SCREEN " + name);
        return shot(name, activity.getWindow().getDecorView());
    }

    /** Saves a window's view tree (e.g. a dialog's decor view) as target/screens/NN_name.png. */
    public static File shot(String name, View root) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d_%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
