package com.dorrivik.sp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.sp.Uri.NetClass;
import com.dorrivik.sp.Utils.SPTool;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.AppServer;

/** Shared by the tests: the server replacement on a free port, the main looper, the views. */
public class Env {
    public static AppServer server;

    public static void start() throws Exception {
        // Port 0 lets the server take any free port. The app's base URL is then pointed at it so
        // that every request reaches it.
        server = AppServer.start(0);
        NetClass.BASE_URL = server.url();
    }

    public static void stop() {
        server.stop();
    }

    public static void login(String uid) {
        SPTool.addSessionMap(SQSP.uid, uid);
    }

    /** Runs the main looper until cond holds; answers come in on OkHttp's threads. */
    public static void until(BooleanSupplier cond) {
        // Gives up after 10 seconds, polling about every 20 ms so replies from other threads can
        // arrive.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs posted main-thread work before each check, since the app's UI updates are
            // queued there.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** Runs the main looper for a while, for answers that change nothing visible. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        // Uses until with a time condition, so the looper keeps running for about 600 ms.
        until(() -> System.currentTimeMillis() > end);
    }

    public static Intent next() {
        // Each call takes the next started activity off the queue. It returns null when nothing
        // more was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of every visible TextView under v, joined by "|". */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not visible is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Lays the list out tall enough for every row and returns the row view at pos. */
    public static View row(androidx.recyclerview.widget.RecyclerView rv, int pos) {
        // A layout this tall gives every row a view holder. Without it, rows outside the layout
        // have no holder and the lookup below returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The text of the latest toast shown. */
    public static String toast() {
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The texts of every row of the list (each scrolled into view), one entry per row. */
    public static java.util.List<String> rowTexts(androidx.recyclerview.widget.RecyclerView rv) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            out.add(texts(row(rv, i)));
        }
        return out;
    }

    /** The view of MainActivity's page (fragment) of the given class. */
    public static View page(MainActivity main, Class<?> type) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type);
    }

    /** A finger drag on the refresh layout after scrolling rv to that end: up = load more, down = refresh. */
    public static void pull(View smart, androidx.recyclerview.widget.RecyclerView rv, boolean up) {
        int n = rv.getAdapter().getItemCount();
        if (n > 0) {
            // Scrolls to the last or first row, then far past it, so the list sits at its edge and
            // the refresh layout takes the drag.
            rv.scrollToPosition(up ? n - 1 : 0);
            shadowOf(Looper.getMainLooper()).idle();
            rv.scrollBy(0, up ? 100000 : -100000);
        }
        shadowOf(Looper.getMainLooper()).idle();
        long t = android.os.SystemClock.uptimeMillis();
        // The finger moves 250 px, from y 300 to 50 (up) or to 550 (down).
        float x = 10, y = 300, to = up ? 50 : 550;
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int a : actions) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, a, x, a == actions[0] ? y : to, 0);
            smart.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static java.util.TimeZone realZone;

    /** Sets the default time zone so that the local time now reads hour:minute (seconds as they are). */
    public static void clockAt(int hour, int minute) {
        // The real zone is kept only once, so realClock restores it even after repeated clockAt
        // calls.
        if (realZone == null) realZone = java.util.TimeZone.getDefault();
        long utc = System.currentTimeMillis() / 60000 % 1440;
        // Gives the offset in minutes. For 08:00 wanted at 23:30 UTC: (480 - 1410) % 1440 + 1440 =
        // 510, which gives GMT+08:30. Offsets over 720 wrap to negative, so the result stays
        // between -12:00 and +12:00.
        int off = (int) (((hour * 60 + minute - utc) % 1440 + 1440) % 1440);
        if (off > 720) off -= 1440;
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format(java.util.Locale.US, "GMT%s%02d:%02d",
                off < 0 ? "-" : "+", Math.abs(off) / 60, Math.abs(off) % 60)));
    }

    /** Undoes clockAt. */
    public static void realClock() {
        if (realZone != null) java.util.TimeZone.setDefault(realZone);
    }
}
