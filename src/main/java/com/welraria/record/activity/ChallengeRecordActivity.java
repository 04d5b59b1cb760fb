/*
 * Shows the user's challenge (PK) history as a list, with a summary of how many challenges there
 * were and how many the user won. onCreate injects routing, binds the layout, sets up the refresh
 * layout, list and buttons, then initData asks the presenter for the record list. Pull-to-refresh
 * and the reload button make that same request again. The public showPkRecords, showEmpty and
 * showError methods take the outcome, and each goes through setPageStatus so that only one of the
 * list, empty and error panels is visible.
 */
package com.welraria.record.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.record.R;
import com.welraria.train.response.GetPkRecordListResult;

import app.result.adapter.ChallengeRecordAdapter;

import q5.RecordBindingBase;

import java.util.List;

import presenter2.ChallengeRecordPresenter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import router.Router;

/**
 * 挑战记录页面
 */
@Route(path = "/record/challengedRecord")
public class ChallengeRecordActivity extends BaseTitleBarActivity<ChallengeRecordPresenter> {

    /**
     * Set in onCreate before initView runs. Every view method here reads it, so none may be called
     * before onCreate.
     */
    public RecordBindingBase binding;
    /**
     * Created once in initView. Every later load replaces its rows through setRecords rather than
     * building a new adapter.
     */
    public ChallengeRecordAdapter recordAdapter;

    public enum PageStatus {
        SUCCESS,//加载成功
        EMPTY,//加载成功暂无数据
        ERROR//异常
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.getInstance().inject(this);
        // This must come before initView and initData, because both use the binding and the views
        // it holds.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_challenge_record);
        darkBarFont();
        initView();
        initData();
    }

    public final void initView() {
        SinaRefreshView refreshView = new SinaRefreshView(this);
        refreshView.setPullDownStr(getString(R.string.user_string_pre_refresh));
        refreshView.setReleaseRefreshStr(getString(R.string.user_string_touch_refresh));
        refreshView.setRefreshingStr(getString(R.string.user_string_refreshing));
        LoadingView loadingView = new LoadingView(this);
        binding.tkRefreshChallengeRecord.setHeaderView(refreshView);
        binding.tkRefreshChallengeRecord.setBottomView(loadingView);
        // Only pull-down refresh is active. The bottom LoadingView is attached, but pulling up
        // never triggers a load, so each request fetches the whole list.
        binding.tkRefreshChallengeRecord.setEnableLoadmore(false);
        // The font is loaded from the app's assets each time initView runs. It styles only the
        // summary line, where the counts appear.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "oswald_bold.ttf");
        binding.tvChallengeSummary.setTypeface(typeface);
        //记录列表
        binding.rvChallengeRecord.setFocusable(false);
        binding.rvChallengeRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recordAdapter = new ChallengeRecordAdapter();
        binding.rvChallengeRecord.setAdapter(recordAdapter);
        //下拉刷新
        binding.tkRefreshChallengeRecord.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // This refresh and the first load in initData make the same presenter request.
                // Each result arrives through one of the show methods below.
                getPresenter().requestPkRecordList();
            }
        });
        //重新加载
        binding.btnReload.setOnClickListener(view -> getPresenter().requestPkRecordList());
        //关闭页面
        binding.ivChallengeBack.setOnClickListener(view -> finish());
    }

    public final void initData() {
        getPresenter().requestPkRecordList();
    }

    /**
     * PageStatus := [ SUCCESS ,EMPTY,ERROR]
     *
     * @param pageStatus PageStatus
     */
    public final void setPageStatus(PageStatus pageStatus) {
        // Each of the three containers is tied to one enum value. Any single status therefore
        // shows exactly one panel and hides the other two, including the refresh layout that holds
        // the list.
        binding.tkRefreshChallengeRecord.setVisibility(pageStatus == PageStatus.SUCCESS ? View.VISIBLE : View.GONE);
        binding.rlChallengeRecordEmpty.setVisibility(pageStatus == PageStatus.EMPTY ? View.VISIBLE : View.GONE);
        binding.rlChallengeRecordNetErr.setVisibility(pageStatus == PageStatus.ERROR ? View.VISIBLE : View.GONE);
    }

    /**
     * Expects a non-null model with a non-null record list and non-null challenger and recipient
     * ids on each record, since equals is called on them. An empty list still takes this path and
     * shows a summary of zero.
     */
    public void showPkRecords(GetPkRecordListResult model) {
        String norberioId = model.getNorberioId();
        List<GetPkRecordListResult.ExercisePKRecordInfosDTO> records = model.getExercisePKRecordInfos();
        int win = 0;//挑战成功次数
        // A record counts as a win only when the norberio scored strictly more than the opponent;
        // ties are not wins. Records where the norberio is on neither side still count toward the
        // total but never as wins.
        for (GetPkRecordListResult.ExercisePKRecordInfosDTO item : records) {
            //自己发起挑战
            if (item.getChallengerId().equals(norberioId)) {
                if (item.getChallengeScore() > item.getRecipientScore()) {
                    win++;
                }
            } else if (item.getRecipientId().equals(norberioId)) {
                //别人发起挑战
                if (item.getRecipientScore() > item.getChallengeScore()) {
                    win++;
                }
            }
        }
        //成功挑战次数
        String summary = "共&#160;<big>" + records.size() + "</big>&#160;次，我成功&#160;<big>" + win + "</big>&#160;次";
        // Html.fromHtml turns the non-breaking-space entities and big tags into styled text. For
        // example, three records with one win (80 to 70 as challenger), one tie and one loss
        // become "共 3 次，我成功 1 次" with both numbers enlarged.
        binding.tvChallengeSummary.setText(Html.fromHtml(summary));
        //成功
        setPageStatus(PageStatus.SUCCESS);
        // The norberio id is passed along so each row can tell which side is the user.
        recordAdapter.setRecords(records, norberioId);
        // Ends the header's refreshing animation once data has been drawn, whether the load came
        // from pull-to-refresh or from initData.
        binding.tkRefreshChallengeRecord.finishRefreshing();
    }

    public void showEmpty() {
        setPageStatus(PageStatus.EMPTY);
    }

    public void showError(String err) {
        setPageStatus(PageStatus.ERROR);
        // The error text is shown as a toast on top of the error panel.
        XUtil.showToast(err);
    }

    @Nullable
    @Override
    public ChallengeRecordPresenter createPresenter() {
        return new ChallengeRecordPresenter();
    }
}
