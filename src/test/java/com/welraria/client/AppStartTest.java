package com.welraria.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.welraria.client.activity.StartPageActivity;
import com.welraria.client.activity.UserAgreementActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.BackendServer;

/**
 * Starts the backend replacement, then the app as a launcher tap does: the Application from the
 * manifest, then the launcher activity, then whatever screen it hands on to. Prints that screen
 * and writes a picture of it to target/screens/. README's start command runs this class. Each test class runs in a JVM of its
 * own (pom.xml), since the app keeps process-wide state such as ARouter and the stores.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static BackendServer server;

    /** The backend replacement, on the address app_config.properties names. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(8080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Launches StartPageActivity and returns the intent of the screen it hands on to. */
    static Intent nextScreen() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(StartPageActivity.class, launcher).setup();
        return awaitStartedActivity();
    }

    /**
     * The next activity the app starts. The start page chooses on the io thread, and ARouter runs
     * its interceptors on its own thread before it starts a screen.
     */
    static Intent awaitStartedActivity() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("the app started no screen", next);
        return next;
    }

    /** Launches StartPageActivity and returns the activity it starts next, shown on screen. */
    static Activity launch() throws InterruptedException {
        Intent next = nextScreen();
        try {
            Class<? extends Activity> target = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(target, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void writeScreen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + activity.getClass().getName() + ", picture in target/screens/"
                + name + ".png");
    }

    @Test
    public void firstStartShowsUserAgreement() throws Exception {
        Activity shown = launch();
        writeScreen(shown, "start");
        assertEquals(UserAgreementActivity.class, shown.getClass());
    }
}
