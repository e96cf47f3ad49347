/*
 * Lists the home data's HotsBean items as text rows, giving RvTitleAdapter each item's title; the
 * row views and the item count come from that base class.
 */
package com.valrira.mccr.adapter;

import android.content.Context;

import com.valrira.mccr.bean.HomeDataBean;

import java.util.List;

public class RvRecommendCourseAdapter extends RvTitleAdapter<HomeDataBean.HotsBean> {

    public RvRecommendCourseAdapter(Context context, List<HomeDataBean.HotsBean> data) {
        super(context, data);
    }

    @Override
    protected String getTitle(HomeDataBean.HotsBean item) {
        return item.getTitle();
    }
}
