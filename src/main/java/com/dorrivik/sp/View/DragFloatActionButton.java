/*
 * Tracks one gesture in fields set on ACTION_DOWN: the raw finger position and the view's own
 * position at that moment. Moving past the touch slop turns the gesture into a drag that moves the
 * view, clamped to the parent. Only a gesture that never became a drag clicks on release.
 */
package com.dorrivik.sp.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * An image button the user can drag inside its parent; a tap without a drag still clicks.
 */
public class DragFloatActionButton extends ImageView {
    private float downX, downY, startX, startY;
    private boolean isDrag;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                setPressed(true);
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates stay steady while the view moves under the finger, which
                // view-local ones would not.
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // Once isDrag is set, moving back inside the slop still drags, and the release
                // will not click.
                if (!isDrag && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                isDrag = true;
                View parent = (View) getParent();
                // Clamped to the range 0 to parent width minus own width: with parent 1080, button
                // 150, start 1000 and dx 100, min(1100, 930) gives 930.
                setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!isDrag) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
