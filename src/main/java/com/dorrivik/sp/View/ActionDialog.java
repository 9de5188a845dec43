/*
 * A two-button dialog whose five texts are fixed at construction and applied in onCreate, where
 * any empty text hides its view. Taps go to one optional listener, and the dialog itself never
 * dismisses on a tap.
 */
package com.dorrivik.sp.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.sp.R;

/**
 * 提示框：标题、副标题、内容，左右两个按钮
 */
public class ActionDialog extends Dialog implements View.OnClickListener {
    private String title, s2, message, leftText, rightText;
    private boolean showLeft = true;
    private OnActionClickListener onActionClickListener;

    public ActionDialog(Context context, String title, String s2, String message, String leftText, String rightText) {
        super(context);
        this.title = title;
        this.s2 = s2;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /** Only the content and the right button; flag shows the left "取消" button as well. */
    public ActionDialog(Context context, String content, String rightText, boolean flag) {
        // Because the title and subtitle are passed as empty strings, setText hides both views in
        // onCreate.
        this(context, "", "", content, "取消", rightText);
        this.showLeft = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action);
        setText(R.id.tv_dialog_title, title);
        setText(R.id.tv_dialog_sub, s2);
        setText(R.id.tv_dialog_message, message);
        // Passing null when showLeft is false hides the left button, so its click listener below
        // can never fire.
        setText(R.id.tv_dialog_left, showLeft ? leftText : null);
        setText(R.id.tv_dialog_right, rightText);
        findViewById(R.id.tv_dialog_left).setOnClickListener(this);
        findViewById(R.id.tv_dialog_right).setOnClickListener(this);
    }

    private void setText(int id, String text) {
        TextView tv = findViewById(id);
        tv.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so an unset text collapses its view with
        // GONE instead of leaving a blank gap.
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing at all, and the dialog stays open.
        if (onActionClickListener == null) return;
        if (v.getId() == R.id.tv_dialog_left) {
            onActionClickListener.onLeftClick();
        } else {
            // Any view other than the left button counts as right; only these two views have this
            // listener.
            onActionClickListener.onRightClick();
        }
    }

    public interface OnActionClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
