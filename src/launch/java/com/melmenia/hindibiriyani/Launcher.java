package com.melmenia.hindibiriyani;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmenia.hindibiriyani.com.TUBE_AU;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ConfigServer;

/**
 * Starts the app as its launcher icon would, with Robolectric as the host: serves the config from
 * the stand-in, grants the splash's permissions, runs the main looper and its clock, starts each
 * activity that the screen on top asks for, and prints and pictures every screen.
 * Run it with the README's start command; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO};

    /**
     * Starts the config stand-in on a free port, once, serving the given data file, and points
     * the config.url setting at it.
     */
    public static void serveConfig(String data) throws Exception {
        if (System.getProperty("config.url") == null) {
            int port = ConfigServer.start(Paths.get(data), 0).getAddress().getPort();
            System.setProperty("config.url", "http://localhost:" + port + "/ad_id");
        }
    }

    /**
     * Runs the main looper, its clock a step at a time, until the condition holds or the clock
     * has gone the given time; work of other threads gets real time between steps.
     */
    public static boolean runUntil(BooleanSupplier condition, Duration limit) throws InterruptedException {
        for (long ms = 0; ms <= limit.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }

    @Test
    public void start() throws Exception {
        serveConfig("stubs/server/config.json");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            intent = new Intent(app, TUBE_AU.class);
        }
        File folder = new File("target/screens");
        folder.mkdirs();
        for (int screen = 1; intent != null; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            Intent[] next = new Intent[1];
            runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, Duration.ofSeconds(30));
            show(activity, new File(folder, screen + "_" + activity.getClass().getSimpleName() + ".png"));
            intent = next[0];
        }
    }

    private static void show(Activity activity, File picture) throws Exception {
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + picture);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
