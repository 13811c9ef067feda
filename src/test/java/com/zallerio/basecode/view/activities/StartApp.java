package com.zallerio.basecode.view.activities;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zallerio.basecode.chromecast.ShadowCastContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.NewsSiteServer;

/**
 * Starts the app under Robolectric against the news site's stand-in, as a user would from the
 * launcher, on a phone and on a tablet: prints the titles the home screen shows and writes a
 * picture of it to target/start-app-phone.png and target/start-app-tablet.png. Not part of the
 * test suite; run it with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowCastContext.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.cast.framework"})
public class StartApp {

    @BeforeClass
    public static void startStandIn() throws Exception {
        NewsSiteServer.startIfNotRunning();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void phone() throws Exception {
        show("phone");
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void tablet() throws Exception {
        show("tablet");
    }

    private static void show(String device) throws Exception {
        Activity home = AppStart.home(AppStart.start(AppStart.launcherIntent()));
        // the pictures of the cards arrive from the stand-in as the main looper runs
        for (int step = 0; step < 20; step++) {
            AppStart.idle(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View screen = home.getWindow().getDecorView();
        List<String> titles = new ArrayList<>();
        AppStart.shownTexts(screen, titles);
        System.out.println("Home screen on the " + device + " (" + home.getClass().getName() + "):");
        for (String title : titles) {
            System.out.println("  " + title);
        }
        // Sized from the laid-out decor view; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream needs the target directory to exist already; a Maven build creates it.
        File picture = new File("target", "start-app-" + device + ".png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + picture.getAbsolutePath());
        // Fails only if the home screen shows no text at all.
        assertFalse(titles.isEmpty());
    }
}
