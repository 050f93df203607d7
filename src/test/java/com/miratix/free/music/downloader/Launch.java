/*
 * Starts the app the way a launcher would and saves its first screen as an image. It resolves the
 * MAIN/LAUNCHER activity of the app's own package, loads that class by name, runs it through
 * setup() with the same intent, then draws the window's decor view into a bitmap and writes it as
 * a PNG. Native graphics mode is what makes the draw produce real pixels.
 */
package com.miratix.free.music.downloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: does the host's part, as a phone would, and writes what the window shows to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity returns null when no launcher activity is declared, which would fail
        // here with a NullPointerException.
        ActivityInfo info = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        // Making the intent explicit gives the activity the same component a system launch would
        // carry.
        main.setClassName(info.packageName, info.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), main).setup().get();
        View window = activity.getWindow().getDecorView();
        // Width and height come from the layout done in setup(); if either is zero, createBitmap
        // throws.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The relative path resolves against the working directory, so the target folder must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
