// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** 竖直容器：头部(刷新时显示) + 内容 + 底部(加载时显示)；到顶下拉刷新，到底上拉加载更多。 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshHeader header;
    private RefreshFooter footer;
    private boolean refreshing, loading, dragHandled;
    /**
     * Both flags are stored by their setters but never read. So reaching the bottom does not load
     * more by itself, as it does in SmartRefreshLayout; only a drag past the slop does.
     */
    private boolean enableNestedScroll = true, enableAutoLoadMore = true;
    private final int touchSlop;
    private float downX, downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        arrange();
    }

    /** 头部放最前、底部放最后(没有就补上)，match_parent 的内容占满中间。 */
    private void arrange() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (header == null && v instanceof RefreshHeader) header = (RefreshHeader) v;
            if (footer == null && v instanceof RefreshFooter) footer = (RefreshFooter) v;
        }
        if (header == null) header = new ClassicsHeader(getContext());
        if (footer == null) footer = new ClassicsFooter(getContext());
        place(header.getView(), 0, refreshing);
        place(footer.getView(), -1, loading);
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            if (!isIndicator(getChildAt(i)) && lp.height == LayoutParams.MATCH_PARENT) {
                lp.height = 0;
                lp.weight = 1;
            }
        }
    }

    private void place(View v, int index, boolean visible) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (v.getParent() == this) removeView(v);
        addView(v, index, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        v.setVisibility(visible ? VISIBLE : GONE);
    }

    private boolean isIndicator(View v) {
        return (header != null && v == header.getView()) || (footer != null && v == footer.getView());
    }

    public void setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        arrange();
    }

    public void setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        arrange();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableNestedScroll(boolean enabled) {
        enableNestedScroll = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    /** post 之后才刷新，所以可以先调它再设监听器。 */
    @Override
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                start(true);
            }
        });
    }

    /** 开始刷新(true)或加载更多(false)；正在进行时不再开始。 */
    private void start(boolean refresh) {
        if (refreshing || loading || (refresh ? refreshListener == null : loadMoreListener == null)) return;
        if (header == null) arrange();
        if (refresh) {
            refreshing = true;
            header.onStartRefresh();
            header.getView().setVisibility(VISIBLE);
            refreshListener.onRefresh(this);
        } else {
            loading = true;
            footer.onStartLoad();
            footer.getView().setVisibility(VISIBLE);
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0, true);
    }

    @Override
    public void finishRefresh(int delayed, final boolean success) {
        if (!refreshing) return;
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (!refreshing) return;
                refreshing = false;
                hideLater(header.getView(), header.onFinish(success), true);
            }
        };
        if (delayed > 0) postDelayed(end, delayed);
        else end.run();
    }

    @Override
    public void finishLoadMore() {
        if (!loading) return;
        loading = false;
        hideLater(footer.getView(), footer.onFinish(true), false);
    }

    /** 完成状态停留 millis 毫秒后隐藏(期间又开始了就不隐藏)。 */
    private void hideLater(final View v, int millis, final boolean isHeader) {
        Runnable hide = new Runnable() {
            @Override
            public void run() {
                if (!(isHeader ? refreshing : loading)) v.setVisibility(GONE);
            }
        };
        if (millis > 0) postDelayed(hide, millis);
        else hide.run();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return checkDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        checkDrag(ev);
        return true;
    }

    /** 竖直拖动超过 touchSlop：内容不能再上滚就刷新，不能再下滚就加载更多。 */
    private boolean checkDrag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragHandled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragHandled && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            // Starts as soon as a drag passes the touch slop, with no pull distance or release
            // needed. SmartRefreshLayout instead moves the content with the finger and triggers on
            // release past the header or footer height.
            if (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(ev.getX() - downX)) {
                boolean down = dy > 0;
                if (down ? refreshListener != null : loadMoreListener != null) {
                    if (!contentCanScroll(down ? -1 : 1)) {
                        dragHandled = true;
                        start(down);
                    }
                }
            }
        }
        return dragHandled;
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (!isIndicator(getChildAt(i)) && canScroll(getChildAt(i), direction)) return true;
        }
        return false;
    }

    private static boolean canScroll(View v, int direction) {
        // 只有容器算可滚动内容；文字等单个 View 超出自身高度时也报告可滚动，不能挡住刷新/加载
        if (v.getVisibility() != VISIBLE || !(v instanceof ViewGroup)) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (canScroll(((ViewGroup) v).getChildAt(i), direction)) return true;
            }
        }
        return false;
    }
}
