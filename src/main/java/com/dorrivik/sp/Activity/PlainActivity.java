/*
 * Base for screens that show only a title: the "title" extra, or the activity's own title when
 * that extra is null or empty, goes both into the top bar and into the centre text view. The empty
 * subclasses in this package rely on it entirely.
 */
package com.dorrivik.sp.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorrivik.sp.Base.BaseActivity;
import com.dorrivik.sp.R;

/**
 * 只有标题的界面：标题取调用方传的 "title"，没传就用清单里的 label。
 */
public abstract class PlainActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContainer(R.layout.activity_plain);
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = String.valueOf(getTitle());
        }
        setTopTitle(title);
        ((TextView) findViewById(R.id.tvPlain)).setText(title);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
}
