/*
 * Lists SubjectData.HotsBean items as text rows, giving RvTitleAdapter only each item's title; the
 * base class builds and binds the rows.
 */
package com.valrira.mccr.adapter;

import android.content.Context;

import com.valrira.mccr.bean.SubjectData;

import java.util.List;

public class RvHotCourseAdapter extends RvTitleAdapter<SubjectData.HotsBean> {

    public RvHotCourseAdapter(Context context, List<SubjectData.HotsBean> data) {
        super(context, data);
    }

    @Override
    protected String getTitle(SubjectData.HotsBean item) {
        return item.getTitle();
    }
}
