package com.canyinghao.canrefresh.cjktloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for CanRefresh's header view: CanRefreshLayout shows SwipeRefreshLayout's spinner instead. */
public class CjktRefreshView extends View {

    public CjktRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
