/*
 * Fragment that shows hot courses in a vertical list through RvHotCourseAdapter over the hots
 * field. Its data and listener hooks are empty, so the list shows only what hots references.
 */
package com.valrira.mccr.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valrira.mccr.R;
import com.valrira.mccr.adapter.RvHotCourseAdapter;
import com.valrira.mccr.baseclass.BaseFragment;
import com.valrira.mccr.bean.SubjectData;

import java.util.List;

public class HotCourseListItemFragment extends BaseFragment {
    @BindView(R.id.rv_hot_course)
    RecyclerView rvHotCourse;

    private RvHotCourseAdapter adapter;
    private List<SubjectData.HotsBean> hots;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_hot_course_list_layout, container, false);
    }

    @Override
    public void initView(View view) {
        // The adapter gets the hots reference as it stands when initView runs.
        adapter = new RvHotCourseAdapter(context, hots);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvHotCourse.setLayoutManager(layoutManager);
        rvHotCourse.setAdapter(adapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }
}
