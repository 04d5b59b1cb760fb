/*
 * Shows the result of one AI-scored sport session: user header, date, rounded quality score, a
 * colored rating badge, a project list that folds after five entries, and the people who
 * challenged this session. onCreate passes the launching intent to the view model, which publishes
 * LiveData values that the observers registered in initViewObservable consume. When the session
 * record arrives, the activity fills the header, binds click handlers to that record, and requests
 * the challenger list. The report button asks the view model for a concise result, which is then
 * turned into JSON and routed to the sport result page. LiveData only delivers to a started
 * activity, so the adapters created in initView exist before any data is drawn.
 */
package com.welraria.record.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.record.viewmodel.SportChallengeViewModel;
import com.welraria.sport.netbean.GetShareUrlIdBody;
import com.welraria.train.R;
import com.welraria.train.response.GetChallengedMySelfListResult;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.GetSportRecordInfoResult;
import com.welraria.train.view.pop.SharePopWindow;
import com.welraria.ui.util.AppBarStateChangeListener;
import com.umeng.socialize.UMShareAPI;

import app.result.adapter.ChallengersAdapter;
import app.result.adapter.ProjectsAdapter;

import q5.ActivitySportChallengeBinding;

import com.lxj.xpopup.XPopup;

import java.util.List;

import router.Router;

import app.core2.Services;

import user.UserInfo2;

import app.util.DateUtils;

import com.welraria.sport.BR;

@Route(path = "/record/challengedResult")
public class SportChallengeMvvmActivity extends BaseActivity<ActivitySportChallengeBinding, SportChallengeViewModel> {

    private ProjectsAdapter projectsAdapter;
    private ChallengersAdapter challengersAdapter;
    /**
     * Tracks whether the project list currently shows every project. It is flipped by the expand
     * control and is not reset when a new record arrives.
     */
    private boolean isExpand = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return com.welraria.record.R.layout.activity_sport_challenge;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each new session record refills the header and rebinds the click handlers to it. It then
        // fetches challengers by that record's user id and exercise record id.
        viewModel.aiSportRecordInfo.observe(this, data -> {
            refreshView(data);
            initData(data);
            viewModel.getChallengedMyselfList(data.getNorberioId(), data.getExerciseRecordId());
        });
        viewModel.challengedMyselfList.observe(this, this::getPkRecordListSuccess);
        viewModel.sportRecordInfo.observe(this, this::getExerciseResultConciseSuccess);
        viewModel.exceptionData.observe(this, e -> XUtil.showToast(e.getMessage()));
        // The view model can close the page through this shared UI event.
        viewModel.getUC().getFinishEvent().observe(this, s -> finish());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other apps are forwarded to the share SDK so it can finish its share
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is handed to the view model, which decides what to load. The page only reacts
        // to the LiveData it publishes.
        viewModel.initData(getIntent());
        darkBarFont();
        initView();
    }

    private void initData(GetSportRecordInfoAIResult data) {
        String avatar = data.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(binding.ivAvatar);
        }
        //名字
        String norberioName = data.getNorberioName();
        binding.tvNorberioName.setText(TextUtils.isEmpty(norberioName) ? "" : norberioName);
        //运动日期
        long exerciseDate = data.getExerciseDate();
        binding.tvExerciseDate.setText(DateUtils.formatDateTime(exerciseDate));
        //运动质量分数
        double qualityScore = data.getQualityScore();
        // Adding 0.5 before the int cast rounds non-negative scores half up. For example, 87.5
        // becomes 88 and 87.4 becomes 87.
        int score = (int) (qualityScore + 0.5);
        // String.valueOf of an int is never empty, so the rounded number is always shown.
        binding.tvQualityScore.setText(TextUtils.isEmpty(String.valueOf(score)) ? "" : String.valueOf(score));
        //星级
        String rating = data.getRating();
        binding.tvRating.setText(TextUtils.isEmpty(rating) ? "" : rating);
        int color, bg;
        // The rating is read back from the view, so a null rating compares as an empty string. Any
        // text that is not the S, A or B label gets the C color and background.
        String levelStr = binding.tvRating.getText().toString();
        if (levelStr.equals(getResources().getString(R.string.string_level_s))) {
            color = binding.tvRating.getResources().getColor(R.color.color_text_score_level_s);
            bg = R.drawable.shape_text_orange_3_s;
        } else if (levelStr.equals(getResources().getString(R.string.string_level_a))) {
            color = binding.tvRating.getResources().getColor(R.color.color_text_score_level_a);
            bg = R.drawable.shape_text_orange_3_a;
        } else if (levelStr.equals(getResources().getString(R.string.string_level_b))) {
            color = binding.tvRating.getResources().getColor(R.color.color_text_score_level_b);
            bg = R.drawable.shape_text_orange_3_b;
        } else {
            color = binding.tvRating.getResources().getColor(R.color.color_text_score_level_c);
            bg = R.drawable.shape_text_orange_3_c;
        }
        binding.tvRating.setTextColor(color);
        binding.tvRating.setBackgroundResource(bg);
        //项目
        int projectCount = 0;
        if (XUtil.isNotEmpty(data.getProjects())) {
            projectCount = data.getProjects().size();
        }
        // The count is zero when the project list is null or empty.
        binding.tvProjectCount.setText(getString(R.string.string_project_count, projectCount));
        //运动时长
        int keepTime = data.getKeepTime();
        binding.tvKeepTime.setText(DateUtils.formatMinSecBuilder(keepTime));
        //千卡
        binding.tvCalorie.setText(data.getCalorie() + getString(R.string.string_unit_calories_e));

        List<GetSportRecordInfoAIResult.ProjectsDTO> projects = data.getProjects();
        if (XUtil.isNotEmpty(projects)) {
            // With more than five projects, only the first five are shown and the expand control
            // appears. For example, with 8 projects, indexes 0 to 4 are shown, and expanding
            // appends 5 to 7.
            if (projects.size() > 5) {
                //1.显示展开与收起
                binding.tvExpand.setVisibility(View.VISIBLE);
                binding.vExpandDivider.setVisibility(View.VISIBLE);
                //2.截取前5个项目
                List<GetSportRecordInfoAIResult.ProjectsDTO> result = data.getProjects().subList(0, 5);
                projectsAdapter.setProjects(result);
            } else {
                //1.隐藏展开与收起
                binding.tvExpand.setVisibility(View.GONE);
                // INVISIBLE rather than GONE, so the divider still takes up its space in the
                // layout.
                binding.vExpandDivider.setVisibility(View.INVISIBLE);
                //2.全部显示
                projectsAdapter.setProjects(data.getProjects());
            }
        }
    }


    private void initView() {
        //加粗字体
        Typeface fontStyle = Typeface.createFromAsset(getResources().getAssets(), "oswald_bold.ttf");

        Typeface fontRegular = Typeface.createFromAsset(getResources().getAssets(), "oswald_regular.ttf");

        binding.tvQualityScore.setTypeface(fontStyle);
        binding.tvRating.setTypeface(fontStyle);

        binding.tvProjectCount.setTypeface(fontRegular);
        binding.tvKeepTime.setTypeface(fontRegular);
        binding.tvCalorie.setTypeface(fontRegular);
        // The toolbar is transparent only while the app bar is fully expanded. Any other state
        // gives it a white background so it stays readable over scrolled content.
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    binding.toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    //收缩状态
                    binding.toolbar.setBackgroundColor(getResources().getColor(R.color.color_bg_white));
                }
            }
        });
        //关闭页面
        binding.ivBack.setOnClickListener(v -> finish());


        //小项目
        binding.rvProjects.setFocusable(false);
        binding.rvProjects.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.projectsAdapter = new ProjectsAdapter();
        binding.rvProjects.setAdapter(projectsAdapter);
        //挑战记录Adapter
        binding.rvChallengers.setFocusable(false);
        binding.rvChallengers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        challengersAdapter = new ChallengersAdapter();
        binding.rvChallengers.setAdapter(challengersAdapter);

        //挑战记录
        binding.btnChallengeRecord.setOnClickListener(v -> Router.getInstance().build("/record/challengedRecord").navigation());
        // The challenger area starts as an empty state with a zero total. It stays that way until
        // getPkRecordListSuccess receives a non-empty list.
        binding.emptyChallengers.setVisibility(View.VISIBLE);
        binding.rvChallengers.setVisibility(View.GONE);
        //挑战记录标题
        binding.tvTotalChallenged.setText(getResources().getString(R.string.string_total_challenged_times, 0));
    }

    /**
     * Every listener captures this record, and they are rebound on each emission, so clicks always
     * act on the latest session.
     */
    private void refreshView(GetSportRecordInfoAIResult data) {
        //分享
        binding.btnShare.setOnClickListener(v -> startShare(data));
        //分享
        binding.tvShare.setOnClickListener(v -> startShare(data));
        //跳转到运动报告页面
        binding.btnReport.setOnClickListener(v -> goToReportPage(data));
        //展开/收起项目
        binding.tvExpand.setOnClickListener(v -> {
            // The flag is flipped before expandStatusChange reads it, so it already holds the new
            // state.
            isExpand = !isExpand;
            expandStatusChange(data);
        });
    }

    private void goToReportPage(GetSportRecordInfoAIResult data) {
        //跳转到运动报告页面
        viewModel.getExerciseResultConcise(data.getNorberioId(), data.getExerciseRecordId(), data.getExerciseDate());
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    private void expandStatusChange(GetSportRecordInfoAIResult data) {
        if (isExpand) {
            //显示全部项目
            this.projectsAdapter.addProjects(data.getProjects().subList(5, data.getProjects().size()));
            binding.tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_up_gray, 0);
            binding.tvExpand.setText(getResources().getString(R.string.string_pack_up));
        } else {
            //只保留前5个项目
            this.projectsAdapter.collapseProjects();
            binding.tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_down_gray, 0);
            binding.tvExpand.setText(getResources().getString(R.string.string_load_all));
        }
    }

    private void startShare(GetSportRecordInfoAIResult data) {
        // The share link request is built from the signed-in user's id plus this session's record
        // id and date.
        String userId = Services.getService(UserInfo2.class).getId();
        GetShareUrlIdBody body = new GetShareUrlIdBody(userId, data.getExerciseRecordId(), data.getExerciseDate());
        //计算项目数
        int projectCount = 0;
        if (XUtil.isNotEmpty(data.getProjects())) {
            projectCount = data.getProjects().size();
        }
        //计算运动时长
        int keepTime = data.getKeepTime();
        // keepTime is in seconds and is converted to minutes for the share text.
        int minutes = DateUtils.secondsToMinutes(keepTime);
        //运动质量分数
        double qualityScore = data.getQualityScore();
        int score = (int) (qualityScore + 0.5);
        //组装分享内容
        String shareContent = getResources().getString(com.welraria.record.R.string.string_share_content_ai, projectCount, minutes, score);
        // This is a static setter on XPopup, so the duration also applies to later popups, not
        // just this one.
        XPopup.setAnimationDuration(350);
        new XPopup.Builder(this)
                .asCustom(new SharePopWindow(this, getResources().getString(com.welraria.record.R.string.string_share_title), shareContent, com.welraria.record.R.drawable.shanks_app_icon, body, true))
                .show();
    }

    public void getPkRecordListSuccess(GetChallengedMySelfListResult data) {
        List<GetChallengedMySelfListResult.ExercisePKRecordInfosDTO> exercisePKRecordInfos = data.getExercisePKRecordInfos();
        //刷新挑战记录列表
        if (XUtil.isNotEmpty(exercisePKRecordInfos)) {
            binding.emptyChallengers.setVisibility(View.GONE);
            binding.rvChallengers.setVisibility(View.VISIBLE);
            challengersAdapter.setChallengers(exercisePKRecordInfos);

            binding.tvTotalChallenged.setVisibility(XUtil.isNotEmpty(exercisePKRecordInfos) ? View.VISIBLE : View.GONE);
            binding.tvTotalChallenged.setText(getResources().getString(R.string.string_total_challenged_times, exercisePKRecordInfos.size()));
        } else {
            //展示空白页
            binding.emptyChallengers.setVisibility(View.VISIBLE);
            binding.rvChallengers.setVisibility(View.GONE);
            binding.tvTotalChallenged.setVisibility(View.GONE);
            binding.tvTotalChallenged.setText(getResources().getString(R.string.string_total_challenged_times, 0));

        }
    }

    public void getExerciseResultConciseSuccess(GetSportRecordInfoResult data) {
        Gson gson = new Gson();
        // The whole result is passed as one JSON string extra named sportResultInfoStr. The
        // receiving page has to parse it back into the same type.
        Router.getInstance().build("/record/sportResult").withString("sportResultInfoStr", gson.toJson(data)).navigation();
    }
}
