// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this app's calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    private int finishDuration = 500;

    public ClassicsHeader(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }

    public void setFinishDuration(int millis) {
        finishDuration = millis;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartRefresh() {
        setText("正在刷新...");
    }

    @Override
    public int onFinish(boolean success) {
        setText(success ? "刷新完成" : "刷新失败");
        return finishDuration;
    }
}
