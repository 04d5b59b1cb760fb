/*
 * Shows a ranking of students' exercise durations, with the current user's own row pinned in a
 * collapsing header. TimeListViewModel publishes exerciseDuration, and the observer hands the list
 * to StudentDurationAdapter and scans it for the current user's id. That scan fills the name,
 * gender, rounded minutes, rank and the minute gap to the entry above. onCreate builds the views
 * before calling getNorberio, and the app bar's collapse state swaps between the expanded header
 * and a compact title. Back and both help controls pass through SingleClickAspect, and the two
 * help controls open the same dialog.
 */
package com.welraria.user.activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.resultBody.StudentsExerciseDuration;
import com.welraria.ui.util.AppBarStateChangeListener;
import com.welraria.user.R;
import com.welraria.user.viewmodel.TimeListViewModel;

import app.util.StringFormatUtils;

import user.UserInfo2;

import java.util.List;

import adapters.StudentDurationAdapter;

import app.core2.Services;

import app.databinding3.PlanRecordsBaseBinding;

import ui.dialog.MultipleItemDialog;

import com.welraria.sport.BR;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.lambda.bridge.TimeListInitView0Action;
import app.lambda.bridge.TimeListInitView1Action;
import app.lambda.bridge.TimeListInitView2Action;

@Route(path = "/user/timeList")
public class TimeListActivity extends BaseActivity<PlanRecordsBaseBinding, TimeListViewModel> {
    /**
     * AspectJ static parts for the three wrapped click handlers, filled by ajc$preClinit when the
     * class initialises.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        ajc$preClinit();
    }


    /**
     * Created in initView; updateStudentsExerciseDuration dereferences it, so results must not be
     * delivered before initView has run.
     */
    private StudentDurationAdapter timeListAdapter;

    /**
     * 初始化页面
     */
    private void initView() {
        // 设置字体
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "oswald_regular.ttf");
        binding.tvRank.setTypeface(typeface);

        // 应用栏布局监听器
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    binding.collapsedTitle.setVisibility(View.GONE);
                    binding.expandedHeader.setVisibility(View.VISIBLE);
                    binding.tvDurationGap.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    binding.collapsedTitle.setVisibility(View.VISIBLE);
                    binding.expandedHeader.setVisibility(View.GONE);
                    binding.tvDurationGap.setVisibility(View.GONE);
                } else if (state == State.HALF || state == State.MOST) {
                    binding.collapsedTitle.setVisibility(View.VISIBLE);
                    binding.expandedHeader.setVisibility(View.GONE);
                    binding.tvDurationGap.setVisibility(View.GONE);
                } else {
                    binding.collapsedTitle.setVisibility(View.GONE);
                    binding.expandedHeader.setVisibility(View.VISIBLE);
                    binding.tvDurationGap.setVisibility(View.VISIBLE);
                }
            }
        });

        // 设置列表布局
        binding.rvTimeList.setLayoutManager(new LinearLayoutManager(this));
        timeListAdapter = new StudentDurationAdapter();
        binding.rvTimeList.setAdapter(timeListAdapter);
        
        // 点击事件 - 返回
        binding.ivBack.setOnClickListener(view -> {
            try {
                // The click runs only through SingleClickAspect.aroundClick, which gets a closure
                // over this, the view and a join point; handleInitView0Click then finishes the
                // activity. Any Throwable is rethrown unchanged by rethrow$.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new TimeListInitView0Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });

        // 点击事件 - 帮助
        binding.ivHelp.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
                Object[] args = {this, view, joinPoint};
                // ivHelp and tvHelp both end in showHelpDialog, each through its own static part
                // and action.
                SingleClickAspect.aspectOf().aroundClick(new TimeListInitView1Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        
        // 点击事件 - 帮助按钮
        binding.tvHelp.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new TimeListInitView2Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }
    
    /**
     * 显示帮助对话框
     */
    private void showHelpDialog() {
        // Both listener callbacks only dismiss, and hideButtons is applied, so the dialog just
        // shows the refresh tip with the cancel text.
        new MultipleItemDialog(
                this,
                new MultipleItemDialog.Listener() {
                    @Override
                    public void onSubmit(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog, boolean notice) {
                        dialog.dismiss();
                    }
                })
                .withMessage(getString(R.string.string_time_list_refresh_tip))
                .withCancelText(getString(R.string.string_i_know))
                .hideButtons().show();
    }

    /**
     * 更新学生运动时长信息
     *
     * @param studentsExerciseDuration 学生运动时长数据
     */
    private void updateStudentsExerciseDuration(StudentsExerciseDuration studentsExerciseDuration) {
        // List order is taken as rank order: the adapter gets the list as is, and index i is shown
        // as rank i + 1.
        List<StudentsExerciseDuration.StudentsExerciseDurationDTO> data = studentsExerciseDuration.getStudentsExerciseDuration();
        // Stays empty when the list is empty or the current user is not in it; then the header
        // views keep their old values and only the gap text is cleared.
        String diff = "";
        if (XUtil.isNotEmpty(data)) {
            timeListAdapter.setItems(data);
            for (int i = 0; i < data.size(); i++) {
                // Matches the current user by comparing their id with getNorberioId; the loop does
                // not stop at a match, so if the id appears twice the last row wins.
                if (Services.getService(UserInfo2.class).getId().equals(data.get(i).getNorberioId())) {
                    if (i == 0) {
                        diff = getString(R.string.string_congratulations_first);
                    } else {
                        // The gap is the previous entry's minutes minus this entry's, each
                        // duration divided by 60 and rounded half up. Example: 1530 gives
                        // (int)(25.5 + 0.5) = 26 and 1200 gives (int)(20 + 0.5) = 20, so the gap
                        // is 6.
                        int nextTime = (int) ((data.get(i).getExerciseDuration() / 60f) + 0.5f);
                        int time = (int) ((data.get(i-1).getExerciseDuration() / 60f) + 0.5f);
                        diff = getString(R.string.string_duration_gap, time - nextTime);
                    }
                    String name = data.get(i).getNorberioName();
                    int sex = data.get(i).getSex();
                    int duration = data.get(i).getExerciseDuration();
                    binding.tvName.setText(name);
                    binding.ivGender.setImageResource(sex == 1 ? R.mipmap.icon_authentication_gender_man : R.mipmap.icon_authentication_gender_woman);
                    // Uses the same half-up rounding to minutes, formatted by
                    // StringFormatUtils.formatCount.
                    binding.tvDuration.setText(StringFormatUtils.formatCount((int) ((duration / 60f) + 0.5)));
                    binding.tvRank.setText(String.valueOf(i + 1));
                    // The first three ranks show a medal image and hide the numeric rank; from
                    // fourth place on, the medal is cleared and the number is shown.
                    if (i == 0) {
                        binding.ivRankMedal.setImageResource(R.mipmap.icon_rank_first);
                        binding.tvRank.setVisibility(View.GONE);
                    } else if (i == 1) {
                        binding.ivRankMedal.setImageResource(R.mipmap.icon_rank_second);
                        binding.tvRank.setVisibility(View.GONE);
                    } else if (i == 2) {
                        binding.ivRankMedal.setImageResource(R.mipmap.icon_rank_third);
                        binding.tvRank.setVisibility(View.GONE);
                    } else {
                        binding.ivRankMedal.setImageDrawable(null);
                        binding.tvRank.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        binding.tvDurationGap.setText(diff);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 观察学生运动时长变化
        viewModel.exerciseDuration.observe(this, this::updateStudentsExerciseDuration);
    }

    @Override
    public int initVariableId() {
        return BR.timeListViewModel;
    }

    @Override
    public int initContentView(Bundle savedInstance) {
        return R.layout.activity_time_list;
    }

    @Override
    public void initImmersionBar() {
        whiteBarFont();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView creates the adapter before getNorberio requests the data it will receive.
        initView();
        viewModel.getNorberio();
    }

    /**
     * Static handlers taking the instance, the view and an unused join point; handleInitView0Click
     * finishes, and the other two both open the help dialog.
     */
    public static final void handleInitView0Click(TimeListActivity thisObject, View view, JoinPoint joinPoint) {
        thisObject.finish();
    }

    public static final void handleInitView1Click(TimeListActivity thisObject, View view, JoinPoint joinPoint) {
        thisObject.showHelpDialog();
    }

    public static final void handleInitView2Click(TimeListActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.showHelpDialog();
    }

    private static void ajc$preClinit() {
        // Builds one method-execution static part per click lambda, naming the lambda method, its
        // View parameter and its void return.
        Factory factory = new Factory("TimeListActivity.java", TimeListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0", "com.welraria.user.activity.TimeListActivity",
                "android.view.View", "view", "", "void"), 80);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.user.activity.TimeListActivity",
                "android.view.View", "view", "", "void"), 85);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$2", "com.welraria.user.activity.TimeListActivity",
                "android.view.View", "v", "", "void"), 90);
    }

    /**
     * Rethrows any Throwable without wrapping; the erased cast to T skips checked-exception rules,
     * and the RuntimeException return type only lets callers write throw rethrow$(e).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
