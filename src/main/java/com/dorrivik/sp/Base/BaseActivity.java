/*
 * Places every subclass screen inside activity_base, whose top bar has a back button, a title and
 * a right-hand text, and whose container receives the subclass layout. onCreate finds these views
 * first, then calls initView, initEvent and initData in that order.
 */
package com.dorrivik.sp.Base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dorrivik.sp.R;
import com.dorrivik.sp.Utils.LocalManageUtil;

/**
 * 所有界面的基类：自带标题栏（返回、标题、右侧按钮）和内容容器
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;
    protected View baseTop;
    protected TextView rightText;
    private TextView baseTitle;
    private FrameLayout baseContainer;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every screen resolves its resources through the context returned by
        // LocalManageUtil.setLocal.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_base);
        baseTop = findViewById(R.id.baseTop);
        baseTitle = findViewById(R.id.baseTitle);
        rightText = findViewById(R.id.rightText);
        baseContainer = findViewById(R.id.baseContainer);
        findViewById(R.id.baseBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes this screen.
                finish();
            }
        });
        // Runs after the base views are found, so subclasses may use setContainer, setTopTitle and
        // rightText from initView onward.
        initView(savedInstanceState);
        initEvent();
        initData();
    }

    protected void setContainer(int layoutResId) {
        // attachToRoot true adds the layout to baseContainer at once, which needs onCreate to have
        // set baseContainer first.
        LayoutInflater.from(this).inflate(layoutResId, baseContainer, true);
    }

    protected void setTopTitle(String title) {
        baseTitle.setText(title);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initEvent();

    protected abstract void initData();
}
