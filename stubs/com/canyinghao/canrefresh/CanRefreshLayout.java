package com.canyinghao.canrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/** Stand-in for the CanRefresh library (not served): pull to refresh by SwipeRefreshLayout; children: header, content. */
public class CanRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // SwipeRefreshLayout pulls the first child after its spinner: the content, not the header
        bringChildToFront(getChildAt(1));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener::onRefresh);
    }

    public void refreshComplete() {
        setRefreshing(false);
    }
}
