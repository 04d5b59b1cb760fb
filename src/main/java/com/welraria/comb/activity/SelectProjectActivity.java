/*
 * Shows a two-column grid of exercise projects the user picks from, with a summary bar giving the
 * count, total time and calories of the chosen projects. The view model's project list fills the
 * adapter, and its add and delete events update the adapter for one project and then call refresh,
 * which shows or hides the summary bar. Every click listener hands its work to
 * SingleClickAspect.aroundClick along with a join-point descriptor built once in the static
 * initializer. The click bodies are static methods that take the activity: they open a single
 * bottom popup, ask the view model to go to detail, or finish the screen.
 */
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

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.handlers.SelectProjectHandler0;
import app.handlers.SelectProjectHandler1;
import app.handlers.SelectProjectHandler2;
import app.handlers.SelectProjectHandler3;

@Route(path = "/comb/SelfSelect")
public class SelectProjectActivity extends BaseActivity<SelectProjectBindingBase, SelectProjectViewModel> {
	/**
	 * Static join-point descriptors, one per click lambda; they stay null until ajc$preClinit runs
	 * from the static block.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;

	static {
		ajc$preClinit();
	}

	/**
	 * Created in onCreate; the view model observers call into it, so they must not fire before
	 * onCreate has set it.
	 */
	public CornerProjectAdapter adapter;
	/**
	 * Holds the open bottom popup, or null when none is showing; showPopWindow and the popup's
	 * dismiss callback keep it in step.
	 */
	private BasePopupView popupView;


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
	 * Reads the selection from the view model. A non-empty list shows the bar with totals from
	 * ExerciseDetailUtil; an empty one hides the bar and closes any open popup, so the popup is
	 * not left over an empty selection.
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

		// Each new project list resets the adapter with a zero for every project, so three
		// projects give [0, 0, 0].
		viewModel.projects.observe(this, projects -> adapter.setProjects(projects, new ArrayList<>(Collections.nCopies(projects.size(), 0))));
		viewModel.events.addEvent.observe(this, exerciseProject -> {
			// The adapter changes first, then refresh recomputes the bar from the view model's
			// selected list.
			adapter.increment(exerciseProject);
			refresh();
		});
		viewModel.events.deleteEvent.observe(this, this::deleteProject);
		// A detail event closes the popup if one is open.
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
		// Two columns per row.
		binding.selectList.setLayoutManager(new GridLayoutManager(this, 2));

		binding.selectDetail.setOnClickListener(v -> {
			try {
				// Each click builds a join point that records this activity as both caller and
				// target, with the clicked view as the argument.
				JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, v);
				Object[] args = {this, v, joinPoint};
				SingleClickAspect.aspectOf().aroundClick(new SelectProjectHandler0(args).linkClosureAndJoinPoint(69648));
			} catch (Throwable undeclared$) {
				throw rethrow$(undeclared$);
			}
		});

		binding.selectDetail.setMoreDetailClick(v -> {
			try {
				JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, v);
				Object[] args = {this, v, joinPoint};
				SingleClickAspect.aspectOf().aroundClick(new SelectProjectHandler1(args).linkClosureAndJoinPoint(69648));
			} catch (Throwable undeclared$) {
				throw rethrow$(undeclared$);
			}
		});

		binding.selectDetail.setStartClick(v -> {
			try {
				JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
				Object[] args = {this, v, joinPoint};
				SingleClickAspect.aspectOf().aroundClick(new SelectProjectHandler2(args).linkClosureAndJoinPoint(69648));
			} catch (Throwable undeclared$) {
				throw rethrow$(undeclared$);
			}
		});

		binding.commonTitle.findViewById(R.id.tv_back).setOnClickListener(v -> {
			try {
				JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
				Object[] args = {this, v, joinPoint};
				SingleClickAspect.aspectOf().aroundClick(new SelectProjectHandler3(args).linkClosureAndJoinPoint(69648));
			} catch (Throwable undeclared$) {
				throw rethrow$(undeclared$);
			}
		});
	}

	/**
	 * Does the reverse of the add event: the adapter decrements, then refresh hides the bar and
	 * popup when the selection becomes empty.
	 */
	private void deleteProject(ExerciseProject exerciseProject) {
		adapter.decrement(exerciseProject);
		refresh();
	}

	private void showPopWindow() {
		// Opens a popup only when none is open, so repeated clicks never stack popups.
		if (popupView == null) {
			// isDestroyOnDismiss makes XPopup destroy the view on dismiss, so each open builds a
			// fresh SelectBottomPopup over the same view model.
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

	/**
	 * Click body that opens the bottom popup; _aroundBody4 below does the same.
	 */
	public static final void _lambda$onCreate$0_aroundBody6(SelectProjectActivity thisObject, View v, JoinPoint joinPoint) {
		thisObject.showPopWindow();
	}

	public static final void _lambda$onCreate$1_aroundBody4(SelectProjectActivity thisObject, View v, JoinPoint joinPoint) {
		thisObject.showPopWindow();
	}

	/**
	 * Click body that asks the view model to move to the detail step.
	 */
	public static final void _lambda$onCreate$2_aroundBody2(SelectProjectActivity thisObject, View v, JoinPoint joinPoint) {
		thisObject.viewModel.gotoDetail();
	}

	/**
	 * Click body that closes this screen.
	 */
	public static final void _lambda$onCreate$3_aroundBody0(SelectProjectActivity thisObject, View v, JoinPoint joinPoint) {
		thisObject.finish();
	}

	/**
	 * Fills the four descriptors in reverse order: tjp_0 names lambda$onCreate$3 and tjp_3 names
	 * lambda$onCreate$0, each a method taking one View and returning void.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("SelectProjectActivity.java", SelectProjectActivity.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1002", "lambda$onCreate$3", "com.welraria.comb.activity.SelectProjectActivity",
				"android.view.View", "v", "", "void"), 104);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1002", "lambda$onCreate$2", "com.welraria.comb.activity.SelectProjectActivity",
				"android.view.View", "v", "", "void"), 102);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1002", "lambda$onCreate$1", "com.welraria.comb.activity.SelectProjectActivity",
				"android.view.View", "v", "", "void"), 100);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1002", "lambda$onCreate$0", "com.welraria.comb.activity.SelectProjectActivity",
				"android.view.View", "v", "", "void"), 98);
	}

	/**
	 * Uses an unchecked cast to a generic Throwable type, so the compiler lets checked exceptions
	 * through without a throws clause. It never returns; the RuntimeException return type only
	 * lets callers write throw rethrow$(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
