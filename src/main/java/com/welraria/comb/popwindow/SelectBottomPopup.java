/*
 * Shows the view model's selected exercise projects in a bottom popup: a vertical RecyclerView
 * whose rows can be dragged, plus a SelectDetailView summary of count, total time and calories.
 * onCreate runs initView, which wires up the adapter, an ItemTouchHelper and the two buttons, then
 * fills in the summary. The ExerciseProjectListener methods pass add, delete and reorder on to the
 * view model, and after an add or a delete the summary is recomputed from the view model's list.
 */
package com.welraria.comb.popwindow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.comb.adapter.SelectedProjectsAdapter;

import com.welraria.comb.R;
import com.welraria.comb.view.SelectDetailView;
import com.welraria.comb.viewmodel.SelectProjectViewModel;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseSummary;
import com.welraria.sport.utils.ExerciseDetailUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import ui.drag.DragCallback;
import ui.drag.ExerciseProjectListener;

import java.util.List;

public class SelectBottomPopup extends BottomPopupView implements ExerciseProjectListener {

    /**
     * Shared with the caller. Its selectedProjects value feeds both the adapter and the summary,
     * and its events.detailEvent is set to null by both buttons.
     */
    public SelectProjectViewModel viewModel;
    /**
     * Assigned in initView. updateSummary dereferences it, so updateSummary must not run before
     * onCreate has built the views.
     */
    public SelectDetailView detailView;

    public SelectBottomPopup(@NonNull Context context, SelectProjectViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.select_bottom_pop;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }


    /**
     * 初始化View
     */
    public final void initView() {
        RecyclerView rvSelect = this.findViewById(R.id.rv_select);
        detailView = this.findViewById(R.id.select_detail);
        rvSelect.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // 返回
        findViewById(R.id.tv_back).setOnClickListener(view -> onBackClick(view));
        // detail
        detailView.setSeeMoreVisible(false);
        detailView.setStartClick(view -> onStartClick(view));
        // 点击开始到详情页
        // rvSelect
        SelectedProjectsAdapter selectedProjectsAdapter = new SelectedProjectsAdapter(viewModel.selectedProjects.getValue());
        rvSelect.setAdapter(selectedProjectsAdapter);

        DragCallback dragCallback = new DragCallback(selectedProjectsAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(rvSelect);

        // The adapter's delete hook is bound to the helper's startDrag, so a ViewHolder handed to
        // that hook starts a manual drag in this helper.
        selectedProjectsAdapter.setOnDeleteListener(touchHelper::startDrag);
        selectedProjectsAdapter.setOnSortChangedListener(this);
        // Runs last, after detailView has been found, so the summary matches the list when the
        // popup first shows.
        updateSummary();
    }

    private void onBackClick(View view) {
        viewModel.events.detailEvent.setValue(null);
    }

    private void onStartClick(View view) {
        // Navigation is requested before detailEvent is cleared; the back button only does the
        // clearing.
        this.viewModel.gotoDetail();
        viewModel.events.detailEvent.setValue(null);
    }

    @Override
    public int getMaxHeight() {
        // The height cap is 0.75 of XPopupUtils.getScreenHeight, truncated by the int cast: 2001 gives 1500.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.75f);
    }


    /**
     * Recomputes the totals from the whole current list each time, so the result does not depend
     * on which project changed.
     */
    public final void updateSummary() {
        ExerciseSummary norberioTotalDetail = ExerciseDetailUtil.getNorberioTotalDetail(viewModel.selectedProjects.getValue());
        detailView.setSummary(norberioTotalDetail.count, norberioTotalDetail.totalTime, norberioTotalDetail.calorie);
    }

    @Override
    public void onAddProject(ExerciseProject project) {
        viewModel.onAddProject(project);
        // The view model is updated first so that the summary reads a list that already includes
        // the change.
        updateSummary();
    }

    @Override
    public void onDeleteProject(ExerciseProject project) {
        viewModel.onDeleteProject(project);
        updateSummary();
    }

    @Override
    public void onSortChanged(List<ExerciseProject> projectData) {
        // Reordering only passes the new order on; the summary is not refreshed here.
        viewModel.onSortChanged(projectData);
    }
}
