/*
 * Shows exercise tags in a horizontal strip and the projects for the selected tag in a two-column
 * grid. The view model owns the tags, projects, selected tag and load state, and this fragment
 * observes each of them. A change of selectedTag reloads the projects for that tag. A
 * pull-to-refresh reloads the same tag, or reloads the tag list when nothing is selected. Any
 * load-state emission ends the refresh animation. Tapping a project serializes it with Gson and
 * routes to the project detail page.
 */
package com.welraria.comb.fragment;

import app.ui.binding.DualListBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welraria.base.mvvm.BaseFragment;
import com.welraria.comb.R;
import com.welraria.comb.viewmodel.ProjectPageViewModel;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseTag;

import com.welraria.sport.BR;

import app.util.DensityUtil;

import app.ui.select.ItemSpacingDecoration;

import java.util.List;

import router.Router;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import app.comb.adapter.ExerciseTagAdapter;
import app.comb.adapter.ProjectsAdapter;

public class ProjectPageFragment extends BaseFragment<DualListBinding, ProjectPageViewModel> {

    private ProjectsAdapter projectsAdapter;
    private ExerciseTagAdapter tagAdapter;

    private void init() {
        this.binding.refreshLayout.setHeaderView(new SinaRefreshView(getActivity()));
        this.binding.refreshLayout.setBottomView(new LoadingView(getActivity()));
        this.binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout tkRefreshLayout) {
                super.onRefresh(tkRefreshLayout);
                // selectedTag is null until a tag is chosen. In that case there are no projects to
                // reload, so the tags themselves are fetched again.
                ExerciseTag tag = ProjectPageFragment.this.viewModel.selectedTag.getValue();
                if (tag != null) {
                    // A pull passes true, while a selection change below passes false for the same
                    // reload call.
                    ProjectPageFragment.this.viewModel.refreshExerciseByTag(tag, true);
                } else {
                    ProjectPageFragment.this.viewModel.getMovementTags();
                }
            }
        });
        // tagList is the two-column grid that receives the projects adapter, despite its name.
        this.binding.tagList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Orientation 0 makes exerciseList horizontal; it receives the tag adapter.
        this.binding.exerciseList.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        // The check avoids stacking a second margin decoration when the view is recreated. The 16
        // dp left and 20 dp right margins are converted to pixels for the current screen first.
        if (this.binding.exerciseList.getItemDecorationCount() == 0) {
            int leftMarginPx = DensityUtil.dpToPx(getActivity(), 16.0f);
            int rightMarginPx = DensityUtil.dpToPx(getActivity(), 20.0f);
            this.binding.exerciseList.addItemDecoration(new ItemSpacingDecoration(leftMarginPx, 0, rightMarginPx));
        }
    }

    @Override
    public void initData() {
        this.projectsAdapter = new ProjectsAdapter();
        this.projectsAdapter.setOnItemClickListener(new ProjectsAdapter.OnProjectClickListener() {
            @Override
            public void onProjectClick(ExerciseProject project) {
                Router.getInstance().build("/comb/projectDetail").withString("project", new Gson().toJson(project)).navigation();
            }
        });
        this.binding.tagList.setAdapter(this.projectsAdapter);
        // The tag adapter is given the view model itself rather than a click listener.
        this.tagAdapter = new ExerciseTagAdapter(this.viewModel);
        this.binding.exerciseList.setAdapter(this.tagAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        this.viewModel.tags.observe(getViewLifecycleOwner(), new Observer<List<ExerciseTag>>() {
            @Override
            public void onChanged(@Nullable List<ExerciseTag> movementTags) {
                // The list may be null, as annotated, and is passed to the adapter unchanged.
                ProjectPageFragment.this.tagAdapter.setTags(movementTags);
            }
        });
        this.viewModel.projects.observe(getViewLifecycleOwner(), new Observer<List<ExerciseProject>>() {
            @Override
            public void onChanged(@Nullable List<ExerciseProject> exerciseProjects) {
                ProjectPageFragment.this.projectsAdapter.setProjects(exerciseProjects);
            }
        });
        this.viewModel.selectedTag.observe(getViewLifecycleOwner(), new Observer<ExerciseTag>() {
            @Override
            public void onChanged(ExerciseTag tag) {
                // Every new selection triggers a project reload, so setting the same tag again
                // reloads as well.
                ProjectPageFragment.this.viewModel.refreshExerciseByTag(tag, false);
            }
        });
        this.viewModel.loadState.loading.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // The integer state is ignored, and any value ends the pull animation.
                ProjectPageFragment.this.binding.refreshLayout.finishRefreshing();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_train_exercise;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
