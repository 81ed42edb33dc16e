package com.melmenia.hindibiriyani;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melmenia.hindibiriyani.com.AdManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the config stand-in, which serves a copy of its data
 * file that each test starts from anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final Path DATA = Paths.get("target/test-config.json");
    protected Application app;

    @Before
    public void startApp() throws Exception {
        Files.copy(Paths.get("stubs/server/config.json"), DATA, StandardCopyOption.REPLACE_EXISTING);
        Launcher.serveConfig(DATA.toString());
        app = RuntimeEnvironment.getApplication();
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Stores settings as the app keeps them: key, value, key, value... */
    protected void config(String... keyValues) {
        SharedPreferences.Editor editor = app.getSharedPreferences("CONFIG", 0).edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            editor.putString(keyValues[i], keyValues[i + 1]);
        }
        editor.commit();
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app, screen));
    }

    /** Runs the main looper and its clock until a screen is started, or for the given time. */
    protected Intent nextScreen(int seconds) throws InterruptedException {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, seconds);
        return next[0];
    }

    protected String nextScreenName(int seconds) throws InterruptedException {
        Intent next = nextScreen(seconds);
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    protected boolean runUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        return Launcher.runUntil(condition, Duration.ofSeconds(seconds));
    }
}
