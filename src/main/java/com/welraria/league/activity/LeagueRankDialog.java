/*
 * Shows the league ranking of an uploaded result on a screen that has no back-key exit. onCreate
 * gives the launching intent to the view model. Each resultLiveData value makes initView fill the
 * rank, the sport name and two score rows, and wire the three buttons. Sharing goes through the
 * view model, which emits a ShareMsg that notifyUniShare shows as a popup. An emitted error is
 * shown as a toast and closes the screen.
 */
package com.welraria.league.activity;

import com.hwangjr.rxbus.RxBus;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.event.FinishActivityEvent;
import com.welraria.data.event.GoToRankPageEvent;
import com.welraria.league.R;
import com.welraria.league.resopnse.LeagueRank;
import com.welraria.league.resopnse.LeagueUploadResult;
import com.welraria.league.viewmode.LeagueRankViewMode;
import com.welraria.share.ShareWebPopWindow;
import com.umeng.socialize.UMShareAPI;

import com.lxj.xpopup.XPopup;

import com.welraria.sport.BR;

import databinding.DialogLeagueLayoutBinding;

@Route(path = "/league/LeagueRankActivity")
public class LeagueRankDialog
    extends BaseActivity<DialogLeagueLayoutBinding, LeagueRankViewMode> {

  /**
   * The branch decides what each score row means. When isFirstInRankList is true, the first row is
   * the first high score labelled as the rank score and the second is the current score labelled
   * as the new score. Otherwise the first row is the first high score labelled as the new score
   * and the second is the second high score labelled as the history score.
   */
  private void initView(LeagueUploadResult uploadResult) {
    LeagueRank leagueRank = uploadResult.getLeagueRank();
    binding.tvRank.setText(String.valueOf(leagueRank.getRank()));
    binding.tvSportName.setText(leagueRank.getSportName());
    if (leagueRank.isFirstInRankList()) {
      binding.ivHead.setImageResource(R.mipmap.ic_league_dialog_head_in_list);
      binding.tvFirstScoreLabel.setText(R.string.league_rank_dialog_rank_score);
      binding.tvSecondScoreLabel.setText(R.string.league_rank_dialog_new_score);
      String currentScore = transScore2String(leagueRank.getCurrentScore());
      binding.tvSecondScore.setText(currentScore);
      binding.tvFirstScore.setText(transScore2String(leagueRank.getFirstHighScore()));
    } else {
      binding.ivHead.setImageResource(R.mipmap.ic_league_dialog_head_beyond);
      binding.tvFirstScoreLabel.setText(R.string.league_rank_dialog_new_score);
      binding.tvSecondScoreLabel.setText(R.string.league_rank_dialog_history_score);
      binding.tvFirstScore.setText(transScore2String(leagueRank.getFirstHighScore()));
      binding.tvSecondScore.setText(transScore2String(leagueRank.getSecondHighScore()));
    }
    // The listeners are set again on every emission, so they always hold the latest uploadResult
    // and leagueRank.
    binding.btnShare.setOnClickListener(v -> viewModel.createUniShareUrl(uploadResult));
    binding.btnClose.setOnClickListener(v -> finish());
    binding.btnRankPage.setOnClickListener(v -> notifyUniAppRank(leagueRank));
  }

  /**
   * A null score becomes the "- -" placeholder. Otherwise intValue drops the fraction rather than
   * rounding it, so 87.9 is shown as "87".
   */
  private static String transScore2String(Double hScore){
    return hScore == null ? "- -" : String.valueOf(hScore.intValue());
  }

  private void notifyUniShare(LeagueRankViewMode.ShareMsg shareMsg) {
    // setAnimationDuration is static, so 350 ms applies to every XPopup built after this call, not
    // only this share popup.
    XPopup.setAnimationDuration(350);
    new XPopup.Builder(this).asCustom(new ShareWebPopWindow(this,
        shareMsg.shareUrl, shareMsg.title, shareMsg.content, R.drawable.shanks_app_icon)).show();
  }

  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.dialog_league_layout;
  }


  @Override
  public int initVariableId() {
    return BR.viewModel;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    viewModel.initData(getIntent());
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();
    viewModel.resultLiveData.observe(this, this::initView);
    viewModel.shareMsgLiveData.observe(this, this::notifyUniShare);
    // A failure in the view model also closes the screen, because back presses cannot.
    viewModel.errorLiveData.observe(this, e -> {
      XUtil.showToast(e.getMessage());
      finish();
    });
  }

  /**
   * Posts the sport and stage indices for the rank page, then a FinishActivityEvent naming three
   * routes to close, then finishes this screen as well.
   */
  public void notifyUniAppRank(LeagueRank rank) {
    GoToRankPageEvent event = new GoToRankPageEvent(rank.getSportIndex(), rank.getStageIndex());
    RxBus.get().post(event);
    //全部页面退出
    RxBus.get().post(new FinishActivityEvent()
        .addTarget("/record/challengedResult")
        .addTarget("/league/LeagueCombDetailActivity")
        .addTarget("/league/LeagueProjectDetailActivity"));
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result so the share SDK can finish a share started from the popup.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Super is not called, so the back key does nothing; the screen closes only through its buttons
   * or an error.
   */
  @Override
  public void onBackPressed() {

  }
}
