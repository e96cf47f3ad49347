/*
 * Lists the home data's recommended packages as text rows, giving RvTitleAdapter each package's
 * title; the row views, binding and item count come from that base class.
 */
package com.valrira.mccr.adapter;

import android.content.Context;

import com.valrira.mccr.bean.HomeDataBean;

import java.util.List;

public class RvRecommendPackageAdapter extends RvTitleAdapter<HomeDataBean.RecommendPackageBean> {

    public RvRecommendPackageAdapter(Context context, List<HomeDataBean.RecommendPackageBean> data) {
        super(context, data);
    }

    @Override
    protected String getTitle(HomeDataBean.RecommendPackageBean item) {
        return item.getTitle();
    }
}
