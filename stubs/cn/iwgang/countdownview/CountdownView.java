// Stand-in for CountdownView (cn.iwgang.countdownview), written from this app's calls.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** 显示剩余时间 HH:mm:ss，每秒减一，到 00:00:00 停止。 */
public class CountdownView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = Math.max(0, remaining - 1000);
            show();
            if (remaining >= 1000) handler.postDelayed(this, 1000);
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    /** 从 millis 毫秒开始倒计时；再次调用会重新开始。 */
    public void start(long millis) {
        handler.removeCallbacks(tick);
        remaining = Math.max(0, millis);
        show();
        if (remaining >= 1000) handler.postDelayed(tick, 1000);
    }

    private void show() {
        long s = remaining / 1000;
        // Always shown as hours:minutes:seconds, e.g. 3725000 ms shows 01:02:05. Unlike
        // CountdownView, no attributes for showing days or milliseconds are read.
        setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(tick);
        if (remaining >= 1000) handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }
}
