package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        Env.start();
    }

    @After
    public void tearDown() {
        Env.stop();
    }

    @Test
    public void startShowsHomeFilledFromServerAndTabsSwitchPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView guess = activity.findViewById(R.id.guessrecycle);
        Env.until(() -> guess.getAdapter().getItemCount() > 0);
        String home = Env.texts(activity.findViewById(R.id.ns));
        System.out.println(home);
        assertTrue(home, home.contains("进口巧克力") && home.contains("食品") && home.contains("王芳"));
        activity.findViewById(R.id.tabMine).performClick();
        assertEquals(3, activity.viewPager.getCurrentItem());
    }
}
