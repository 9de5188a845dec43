/*
 * Checks VideoPlayActivity without Env. The test builds the activity with a video URL and a cover
 * image as extras, steps the controller through pause and resume, and then presses back.
 */
package com.dorrivik.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dorrivik.sp.Activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    @Test
    public void playsTheGivenVideoFullScreenReleasesItOnPauseAndBackCloses() {
        String video = "http://127.0.0.1:8080/video/q2.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("video", video).putExtra("videoImage", "http://127.0.0.1:8080/img.png");
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        VideoPlayActivity a = controller.get();
        JzvdStd player = a.findViewById(R.id.videoplayer);
        assertEquals(video, player.jzDataSource.getCurrentUrl());
        // Jzvd.CURRENT_JZVD is the static slot for the active player; right after setup it holds
        // this screen's player.
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertEquals(View.GONE, a.findViewById(R.id.baseTop).getVisibility());

        controller.pause();
        // Pausing the activity releases the player, which clears that static slot.
        assertNull(Jzvd.CURRENT_JZVD);

        // Resumed before pressing back, so the click lands on a running activity.
        controller.resume();
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
    }
}
