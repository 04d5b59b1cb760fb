package com.welraria.comb.activity;

import app.comb.adapter.CornerProjectAdapter;
import app.ui.binding.SelectProjectBindingBase;
import com.welraria.sport.BR;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.comb.R;
import com.welraria.comb.popwindow.SelectBottomPopup;
import com.welraria.comb.viewmodel.SelectProjectViewModel;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseSummary;
import com.welraria.sport.utils.ExerciseDetailUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/comb/SelfSelect")
public class SelectProjectActivity extends BaseActivity<SelectProjectBindingBase, SelectProjectViewModel> {
	public CornerProjectAdapter adapter;
	private BasePopupView popupView;


	/**
	 * The popup may never have been opened or may already be cleared.
	 */
	private void dismissPopWindow() {
		if (popupView != null) {
			popupView.dismiss();
		}
	}

	@Override
	public int initContentView(Bundle savedInstanceState) {
		return R.layout.acticity_select_project;
	}

	/**
	 * Shows the summary bar only while at least one project is selected; a null or empty selection
	 * hides it and closes the popup.
	 */
	private void refresh() {
		List<ExerciseProject> value = viewModel.selectedProjects.getValue();
		binding.selectDetail.setVisibility(XUtil.isEmpty(value) ? View.GONE : View.VISIBLE);

		if (XUtil.isNotEmpty(value)) {
			binding.selectDetail.setVisibility(View.VISIBLE);
			ExerciseSummary summary = ExerciseDetailUtil.getNorberioTotalDetail(viewModel.selectedProjects.getValue());
			binding.selectDetail.setSummary(summary.count, summary.totalTime, summary.calorie);
		} else {
			binding.selectDetail.setVisibility(View.GONE);
			dismissPopWindow();
		}
	}

	@Override
	public void initViewObservable() {
		super.initViewObservable();

		// Each new project list resets the per-project counts to zero, one per project (three
		// projects give [0, 0, 0]); the ArrayList copy is mutable, unlike the list from nCopies.
		viewModel.projects.observe(this, projects -> adapter.setProjects(projects, new ArrayList<>(Collections.nCopies(projects.size(), 0))));
		viewModel.events.addEvent.observe(this, exerciseProject -> {
			adapter.increment(exerciseProject);
			refresh();
		});
		viewModel.events.deleteEvent.observe(this, this::deleteProject);
		viewModel.events.detailEvent.observe(this, o -> dismissPopWindow());
	}

	@Override
	public int initVariableId() {
		return BR.selfSelect;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adapter = new CornerProjectAdapter(viewModel);
		binding.selectList.setAdapter(adapter);
		((TextView) binding.commonTitle.findViewById(R.id.tv_title)).setText(R.string.train_self_select);
		// Two projects per row.
		binding.selectList.setLayoutManager(new GridLayoutManager(this, 2));

		binding.selectDetail.setOnClickListener(v -> showPopWindow());

		binding.selectDetail.setMoreDetailClick(v -> showPopWindow());

		binding.selectDetail.setStartClick(v -> viewModel.gotoDetail());

		binding.commonTitle.findViewById(R.id.tv_back).setOnClickListener(v -> finish());
	}

	/**
	 * Mirrors the increase handler, so removing the last selected project also hides the summary
	 * and closes the popup.
	 */
	private void deleteProject(ExerciseProject exerciseProject) {
		adapter.decrement(exerciseProject);
		refresh();
	}

	private void showPopWindow() {
		// Only one popup at a time: repeated clicks do nothing until the reference is cleared.
		if (popupView == null) {
			popupView = new XPopup.Builder(this)
				.isDestroyOnDismiss(true)
				.setPopupCallback(new SimpleCallback() {
					@Override
					public void onDismiss(BasePopupView popupView) {
						super.onDismiss(popupView);
						// Forget the popup once it is gone so the next click can open a new one
						SelectProjectActivity.this.popupView = null;
					}
				})
				.asCustom(new SelectBottomPopup(this, viewModel)).show();
		}
	}
}
