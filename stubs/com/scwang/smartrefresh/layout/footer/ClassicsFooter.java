// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this app's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    private int finishDuration = 500;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }

    public void setFinishDuration(int millis) {
        finishDuration = millis;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartLoad() {
        setText("正在加载...");
    }

    @Override
    public int onFinish(boolean success) {
        setText(success ? "加载完成" : "加载失败");
        return finishDuration;
    }
}
