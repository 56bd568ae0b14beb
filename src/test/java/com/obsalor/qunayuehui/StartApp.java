/*
 * Runs under Robolectric with native graphics on a 360x800dp xhdpi screen, so the saved image
 * holds real rendered pixels. The steps run in order: resolve and launch the launcher activity,
 * poll for the screen it starts next, poll until the home list fills, wait a fixed extra while,
 * then draw the decor view into a bitmap. The later waits also sleep real time, since backend
 * responses arrive from network threads while the looper only moves a simulated clock.
 */
package com.obsalor.qunayuehui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): the host's part of a phone. It launches the manifest's launcher
 * activity under the app's own Application, runs the main looper until the splash screen has
 * opened the main screen and its home list shows the backend's articles, then saves the screen
 * as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class StartApp {
    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.obsalor.qunayuehui");
        // Resolved from the manifest through the package manager; get(0) takes the first match.
        launch.setComponent(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.getComponentName());
        // setup takes the splash through create, start, resume and visible, so its timers are
        // posted.
        ActivityController<Activity> splash = Robolectric.buildActivity(activityClass(launch), launch).setup();
        Activity main = null;
        // At most 300 steps of 100 ms of looper time, 30 simulated seconds.
        for (int i = 0; i < 300 && main == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            if (next != null) {
                main = Robolectric.buildActivity(activityClass(next), next).setup().get();
            }
        }
        ListView list = (ListView) main.findViewById(R.id.home_list);
        // Up to 300 rounds, about 15 s of real time, until the list shows more than 3 rows, header
        // and footer included.
        for (int i = 0; i < 300 && !(list.isShown() && list.getCount() > 3); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        for (int i = 0; i < 40; i++) { // pictures arrive from the backend too
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: home list has " + list.getCount() + " rows; screen saved to " + png.getAbsolutePath());
    }
}
