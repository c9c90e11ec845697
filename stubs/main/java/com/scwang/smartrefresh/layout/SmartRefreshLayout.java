// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.SmartRefreshLayout): small working replacement
// written for this app, built on the support library's SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/**
 * Pull down to refresh (SwipeRefreshLayout's own gesture) and pull up at the end of the content
 * to load more. Holds one content child, e.g. a RecyclerView.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean loading;
    /**
     * How far (px) the finger must move up to load more: 48dp.
     */
    private final float loadmoreDistance;
    private float downY;
    /**
     * True while the current gesture started with the content at its end and has not loaded yet.
     */
    private boolean pullUp;
    /**
     * SwipeRefreshLayout's spinner; every other child is the content.
     */
    private final View spinner;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadmoreDistance = 48 * getResources().getDisplayMetrics().density;
        // SwipeRefreshLayout adds its spinner in its constructor, before any content.
        spinner = getChildAt(0);
    }

    /**
     * The listener gets both autoRefresh and SwipeRefreshLayout's pull-down (see
     * dispatchTouchEvent).
     */
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /**
     * Shows the spinner and calls the refresh listener once, as a pull-down would.
     */
    public void autoRefresh() {
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public boolean isLoading() {
        return loading;
    }

    public void finishLoadmore() {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                View content = getContent();
                pullUp = content != null && !content.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // One load per gesture, and none while a refresh or a load is running.
                if (pullUp && downY - ev.getY() > loadmoreDistance
                        && !loading && !isRefreshing() && loadmoreListener != null) {
                    pullUp = false;
                    loading = true;
                    loadmoreListener.onLoadmore(this);
                }
                break;
        }
        // A pull-down that SwipeRefreshLayout accepts turns refreshing on as the finger lifts; the
        // listener is called then, not when the spinner's animation ends.
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        if (!wasRefreshing && isRefreshing() && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return handled;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
