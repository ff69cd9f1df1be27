/*
 * Runs on demand and asserts nothing. It waits until the home list holds data, forces a layout at
 * the configured 360x720 dp xhdpi size, then dumps the texts and a PNG. Native graphics mode is
 * needed for draw to produce real pixels instead of an empty bitmap.
 */
package com.tallavel.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import com.tallavel.camera.cartoon.ui.Ui;

import testsupport.TestEnv;

/**
 * README's start command (not part of the test run): starts the stub server, opens the launcher
 * under Robolectric, prints the texts the first screen shows and saves it as target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + TestEnv.startServer());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(com.crane.salvage.emergency.R.id.recycler_view);
        // Waits until the adapter is set and holds more than two items, so the stub server's data
        // has arrived before anything is captured.
        TestEnv.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at its own size gives every child bounds before
        // the texts are read and the view is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        for (String text : Ui.texts(root)) {
            // Views with empty text are skipped in the output.
            if (!text.isEmpty()) {
                System.out.println("text: " + text);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. The target directory must already exist,
        // or FileOutputStream throws.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
