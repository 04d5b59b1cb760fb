/*
 * Routes a league item to its detail page. onCreate passes the intent extras to the view model,
 * which emits a LeagueBean. If the bean fails the entry conditions, a warning dialog ends the
 * screen; otherwise the view model fetches remote data and emits a single-project bean or a
 * combination bean. Each dispatcher opens a league route for competitions and a generic route
 * otherwise, with the bean as Gson JSON. The screen finishes itself on stop or state save, so it
 * never returns to the front.
 */
package com.welraria.league.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.welraria.league.R;
import com.welraria.league.bean.LeagueBean;
import com.welraria.league.bean.LeagueCombBean;
import com.welraria.league.bean.LeagueSingleBean;
import com.welraria.league.viewmode.LeagueViewModel;

import dialog.AlertDialogBuilder;

import databinding.ActivityLeagueStartBinding;

import com.welraria.sport.BR;

@Route(path = "/league/LeagueStartActivity")
public class LeagueStartActivity extends BaseActivity<ActivityLeagueStartBinding, LeagueViewModel> {

  /**
   * Holds the warning dialog so onDestroy can dismiss it. It is null until the dialog is shown and
   * is set back to null afterwards.
   */
  public AlertDialogBuilder commonDialog;

  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_league_start;
  }


  @Override
  public int initVariableId() {
    return BR.viewModel;
  }

  @Override
  public void onCreate(Bundle bundle) {
    // The flag is added before super.onCreate, so the window is translucent before the base class
    // sets anything up.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    super.onCreate(bundle);
    viewModel.initData(getIntent().getExtras());
  }

  @Override
  public void initImmersionBar() {
    ImmersionBar.with(this).fitsSystemWindows(true).transparentStatusBar().transparentNavigationBar()
        .navigationBarDarkIcon(true).statusBarDarkFont(true).init();
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();
    viewModel.errorLiveData.observe(this, e -> {
      XUtil.showToast(e.getMessage());
      finish();
    });
    // Nothing is requested here; the bean arrives after initData has read the extras.
    viewModel.beanLiveData.observe(this, this::checkOriginData);
    viewModel.singleLiveData
        .observe(this, this::dispatchSingleProject);
    viewModel.combLiveData.observe(this, this::dispatchCombProject);
  }


  /**
   * This is the entry gate. When the conditions are not met, requireRemoteData is skipped, so
   * neither dispatcher can fire for this bean.
   */
  private void checkOriginData(LeagueBean bean) {
    //先判断是不否符合入场条件
    if (!bean.getMeetTheEntryConditions()) {
      showWarningLocationDialog();
      return;
    }
    viewModel.requireRemoteData(bean);
  }

  /**
   * Both routes use the key "project" but get different JSON shapes. A competition route gets the
   * whole LeagueSingleBean; the other route gets only its project.
   */
  private void dispatchSingleProject(LeagueSingleBean leagueSingleBean) {
    boolean isCompetition = leagueSingleBean.getLeagueBean().isCompetition();
    if (isCompetition){
      ARouter.getInstance().build("/league/LeagueProjectDetailActivity").withString("project", new Gson().toJson(leagueSingleBean)).navigation();
    } else {
      ARouter.getInstance().build("/comb/projectDetail").withString("project", new Gson().toJson(leagueSingleBean.getProject())).navigation();
    }
  }

  /**
   * As with single projects, a competition route gets the whole LeagueCombBean, while the
   * combination route gets only getCombination() under the same key.
   */
  private void dispatchCombProject(LeagueCombBean leagueCombBean) {
    // 先判断作业是否为杯赛
    boolean isCompetition = leagueCombBean.getLeagueBean().isCompetition();
    if (isCompetition){
      ARouter.getInstance().build("/league/LeagueCombDetailActivity").withString("officialCombination", new Gson().toJson(leagueCombBean)).navigation();
      return;
    }
    ARouter.getInstance().build("/comb/officialCombination").withBoolean("isFromCollections",false).withString("officialCombination",new Gson().toJson(leagueCombBean.getCombination())).navigation();
  }

  private void showWarningLocationDialog() {
    commonDialog = AlertDialogBuilder.create(this);
    // The dialog can't be cancelled and has only the positive button, so its one exit finishes the
    // activity.
    commonDialog.setCancelable(false);
    commonDialog.hideNegativeButton().setPositiveButton(getString(R.string.auth_dialog_i_know), v -> finish());
    commonDialog.hideTitle().setMessage(getString(R.string.league_location_limit_msg)).show();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Finishing on stop means that once a detail page covers this screen, the screen is gone.
    finish();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // The screen also finishes whenever its state is saved, so a recreated copy is never kept.
    finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dismisses the dialog so it does not stay attached after the activity is gone, then drops the
    // reference.
    if (commonDialog != null) {
      commonDialog.dismiss();
      commonDialog = null;
    }
  }
}
