/*
 * Runs the app under Robolectric with native graphics so the home page can really be drawn. It
 * waits for the guess list to fill and settles the remaining requests. It then prints the page's
 * texts and draws the scroll view's content into a bitmap saved as a PNG. The environment stops
 * even if any step throws.
 */
package com.dorrivik.sp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: Robolectric is this app's host here. Starts the server replacement,
 * opens MainActivity, prints what the home page shows and saves it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Env.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final RecyclerView guess = activity.findViewById(R.id.guessrecycle);
            Env.until(() -> guess.getAdapter().getItemCount() > 0);
            Env.settle();
            // Takes the scroll view's child, so the whole page is drawn and not just the visible
            // window.
            View page = ((ScrollView) activity.findViewById(R.id.ns)).getChildAt(0);
            System.out.println("Home page: " + Env.texts(page));
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            // Fills the bitmap with opaque white first, so any area the page leaves undrawn is
            // white.
            bitmap.eraseColor(0xFFFFFFFF);
            page.draw(new Canvas(bitmap));
            // Relative path: the target directory must exist under the working directory, or
            // opening the stream throws.
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/home.png");
        } finally {
            Env.stop();
        }
    }
}
