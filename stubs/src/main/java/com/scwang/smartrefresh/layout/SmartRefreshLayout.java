// Stand-in for SmartRefreshLayout v1: a FrameLayout around one list that refreshes on pull-down and loads more on pull-up.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing, mLoading;
    // Where the drag started and whether the list was at its top / bottom then.
    private float mDownY;
    private boolean mAtTop, mAtBottom;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    /** Watches each drag without taking it from the list; a drag beyond 60dp past an edge triggers. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mAtTop = child == null || !child.canScrollVertically(-1);
                mAtBottom = child == null || !child.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                float threshold = 60 * getResources().getDisplayMetrics().density;
                // Nothing moves or animates during the drag and no header or footer appears,
                // unlike the library, which drags the content and shows its header and footer.
                if (dy > threshold && mAtTop && mEnableRefresh && mRefreshListener != null && !mRefreshing && !mLoading) {
                    mRefreshing = true;
                    mRefreshListener.onRefresh(this);
                } else if (-dy > threshold && mAtBottom && mLoadMoreListener != null && !mRefreshing && !mLoading) {
                    mLoading = true;
                    mLoadMoreListener.onLoadMore(this);
                }
                break;
        }
        return super.dispatchTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public void finishRefresh() {
        mRefreshing = false;
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(this::finishLoadMore, delayed);
    }
}
