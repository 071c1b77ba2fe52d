/*
 * Starts the app the way a launcher would and captures what the main screen shows for a manual
 * check against a local API. Java's standard proxy properties route the app's plain-HTTP traffic
 * to the local port. The launcher intent starts the splash, and the intent the splash records is
 * then used to build the main screen, because Robolectric never launches it by itself. After the
 * reply, the test prints any dialog text, then every "txt_" view it finds through reflection over
 * R.id, and finally renders the window's decor view to a file.
 */
package com.evsavia.lottery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evsavia.lottery.Utils.Message;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app as a user starts it, against the lottery API stand-in on this machine (port in
 * -Dapi.port): prints the main screen's results and writes target/main-screen.png. Not part of
 * plain `mvn test`; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1460dp")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // These are set before any activity starts, so the first request already goes through the
        // proxy; without -Dapi.port the port is 8089.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", System.getProperty("api.port", "8089"));

        // This resolves the activity that the manifest marks for launch, so the intent carries the
        // launcher action and category as a real start does.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // This runs main-looper work due within 100 ms of virtual time, which the splash needs
        // before it starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Robolectric only records started intents; it never starts them, so the main screen is
        // built from this intent by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppTestBase.awaitReply();
        if (Message.sweetAlertDialog.isShowing()) {
            System.out.println("Dialog: " + Message.sweetAlertDialog.getContentText());
        }

        // The R.id fields are static ints, hence getInt(null); ids not found in this window give
        // null, which fails the instanceof test and is skipped.
        for (Field field : R.id.class.getFields()) {
            View view = main.findViewById(field.getInt(null));
            if (field.getName().startsWith("txt_") && view instanceof TextView) {
                System.out.println(field.getName() + " = " + ((TextView) view).getText());
            }
        }

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // This draws real pixels only because the class runs with NATIVE graphics mode.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist.
        try (FileOutputStream png = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so Android ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen written to target/main-screen.png");
    }
}
