/*
 * Walks the start sequence by hand instead of through Host.start, because Host.start would consume
 * the started-activity intent and hide the start screen's progress. While waiting, it records each
 * distinct text the scan label shows. It then builds the main screen from the intent FirstActivity
 * sent and waits on the same condition Host.start uses. Native graphics mode and the fixed screen
 * qualifiers make the saved picture a real drawing at a set size.
 */
package com.pelnotra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.pelnotra.modules.FirstActivity;
import com.pelnotra.modules.main.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program on its host (README: the start command): the device as Host sets it up,
 * FirstActivity scanning storage, then the main screen. Prints what the screens show and saves a
 * picture of the main screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        // Only the device is prepared, so the intent below stays unread until this wait takes it.
        Host.prepareDevice();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        TextView scanned = first.findViewById(R.id.tv_song_name);
        List<String> paths = new ArrayList<>();
        Intent[] next = new Intent[1];
        // Runs on every poll: each new non-empty label text is printed once, and the loop ends
        // when FirstActivity has started an activity. That intent is kept in a one-element array
        // because the lambda can only capture effectively final locals.
        Host.await(() -> {
            String shown = scanned.getText().toString();
            if (!shown.isEmpty() && !paths.contains(shown)) {
                paths.add(shown);
                System.out.println("Start screen shows: " + shown);
            }
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        // Built from that intent, so the main screen gets whatever extras the start screen put in
        // it.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, next[0]).setup().get();
        Host.await(() -> main.mPlayService != null && Host.texts(main.getWindow().getDecorView()).contains(Host.SONGS[2][1]));
        System.out.println("Main screen shows: " + Host.texts(main.getWindow().getDecorView()));
        save(main, "target/main-screen.png");
    }

    private static void save(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view as laid out by setup; createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
