package com.bravevex;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import standin.server.AnalyticsServer;
import standin.server.AppServer;
import standin.server.BindingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, run by the README's start command (Android here is Robolectric, the host):
 * mvn test -Dtest=StartProgram [-Dstart.destination=EnterPasscodeFragment] [-Dstart.args=key=value,...] [-Dstart.png=screen.png]
 * It starts the stand-in servers, lets Android create MyApplication and MainActivity, settles, optionally moves the
 * NavController to a named destination (behind the splash, with the TestUser registered and logged in), and prints the
 * current destination and the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Servers.start();
        try {
            run();
        } finally {
            Servers.stop();
        }
    }

    private static void run() throws Exception {
        String destination = System.getProperty("start.destination", "");
        MainActivity activity;
        if (destination.isEmpty()) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
        } else {
            TestUser.loggedIn();
            activity = TestUser.open(R.id.class.getField(destination).getInt(null), arguments());
        }
        System.out.println(describe(activity));
        String png = System.getProperty("start.png", "");
        if (!png.isEmpty()) {
            writePng(activity.getWindow().getDecorView().getRootView(), png);
        }
    }

    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            awaitCalls();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (at most 10 s) while an HTTP call runs: OkHttp names its thread after the URL while it runs a call, and a dispatcher
     *  thread that is running, not idly waiting, is about to take one (a loaded machine may not have renamed it yet). */
    static void awaitCalls() {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end
                && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http")
                        || t.getName().equals("OkHttp Dispatcher") && t.getState() == Thread.State.RUNNABLE)) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static NavController navController(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        return ((NavHostFragment) host).getNavController();
    }

    static Bundle arguments() {
        Bundle bundle = new Bundle();
        for (String pair : System.getProperty("start.args", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                bundle.putString(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return bundle;
    }

    /** The current destination, the texts the screen shows, and those of a dialog in front of it. */
    public static String describe(MainActivity activity) {
        StringBuilder out = new StringBuilder();
        NavDestination current = navController(activity).getCurrentDestination();
        out.append("destination: ").append(current == null ? "none" : activity.getResources().getResourceEntryName(current.getId())).append('\n');
        out.append("screen:\n");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append("  ").append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    static void writePng(View root, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("png: " + path);
    }

    /** The stand-in servers, started once per test JVM on the ports the settings name. */
    public static final class Servers {
        public static AppServer app;
        public static BindingServer binding;
        public static AnalyticsServer analytics;

        /** The ports are fixed by the settings; while another test JVM on this machine holds them, this waits (up to 10 min). */
        public static synchronized void start() {
            long end = System.currentTimeMillis() + 600_000;
            while (app == null) {
                AndroidKeyStoreStandIn.install();
                try {
                    app = AppServer.startDefault();
                    binding = BindingServer.startDefault();
                    analytics = AnalyticsServer.startDefault();
                } catch (IllegalStateException busy) {
                    if (app != null) app.stop();
                    if (binding != null) binding.stop();
                    app = null;
                    binding = null;
                    if (System.currentTimeMillis() > end) throw busy;
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }

        /** Each test class stops them after its tests (Robolectric may load a test class's statics afresh). */
        public static synchronized void stop() {
            if (app != null) {
                app.stop();
                binding.stop();
                analytics.stop();
                app = null;
            }
        }
    }
}
