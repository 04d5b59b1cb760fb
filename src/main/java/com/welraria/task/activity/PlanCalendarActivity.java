/*
 * Shows a plan's weeks as tabs over a ViewPager and lets the user go back or delete the plan.
 * onCreate builds the views and the loading popup, then asks the view model to load the plan with
 * customPlanId. Observers on calendarPlan, deleteResult and loadState then rebuild the tabs, close
 * the screen with result 311 after a deletion, and show or hide the popup. Back and delete clicks
 * go to SingleClickAspect.aroundClick with a prebuilt join point, and the click bodies sit in the
 * static _aroundBody methods.
 */
package com.welraria.task.activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.task.R;
import com.welraria.task.bean.MyDayInfo;
import com.welraria.task.bean.MyPlanInfo;
import com.welraria.task.bean.MyWeekInfo;
import com.welraria.task.model.PlanCalendarViewModel;
import com.welraria.ui.LoadingPopWindow;
import com.lxj.xpopup.core.BasePopupView;

import app.binding.TabPagerBinding;
import app.task.adapter.PlanInfoPagerAdapter;
import app.task.lambda.PlanCalendarClickHandler0;
import app.task.lambda.PlanCalendarClickHandler1;
import app.util.DateUtils;
import app.util.SingleClickAspect;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import com.welraria.sport.BR;

import com.lxj.xpopup.XPopup;

import ui.dialog.MultipleItemDialog;

import java.util.List;

@Route(path = "/task/planCalendar")
public class PlanCalendarActivity extends BaseActivity<TabPagerBinding, PlanCalendarViewModel> {
    /**
     * Built once by ajc$preClinit from the static initializer, so both exist before any click.
     * tjp_0 describes lambda$initView$1 and is used for the delete button; tjp_1 describes
     * lambda$initView$0 and is used for the back button.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private PlanInfoPagerAdapter planInfoPagerAdapter;
    /**
     * Filled by the injector from the launching intent and stays null if no extra was supplied.
     * The same value is used for loading and for deleting the plan.
     */
    @Autowired(name = "KEY_CUSTOM_PLAN_ID")
    public String customPlanId;
    /**
     * Created and shown once in initView and reused by the loadState observer, which only shows or
     * dismisses it.
     */
    private BasePopupView loadingPop;

    static {
        ajc$preClinit();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The mapper binds this layout to TabPagerBindingImpl, and only when the root tag matches
        // its expected string.
        return R.layout.activity_plan_calendar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private void initView() {
        // Clicks run through the click aspect, which decides whether the lambda body proceeds.
        binding.backButton.setOnClickListener(view -> {
            try {
                // The join point carries this activity and the clicked view. The handler bundles
                // the same three objects for the advice.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
                SingleClickAspect.aspectOf().aroundClick(new PlanCalendarClickHandler0(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // The listener lambda cannot declare checked exceptions, so rethrow$ lets any
                // throwable from the advice escape unchanged.
                throw rethrow$(throwable);
            }
        });
        binding.deleteButton.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                SingleClickAspect.aspectOf().aroundClick(new PlanCalendarClickHandler1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        });
        planInfoPagerAdapter = new PlanInfoPagerAdapter();
        binding.viewPager.setAdapter(planInfoPagerAdapter);
        // Page swipes update the selected tab here, and the tab listener below moves the pager in
        // the other direction.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                // The custom view is installed lazily by whichever callback first meets the tab,
                // so both callbacks check before styling it.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_custom_view);
                }

                // text1 is looked up inside tab_custom_view, so that layout must contain a
                // TextView with this id.
                TextView customTextView = tab.getCustomView().findViewById(android.R.id.text1);
                customTextView.setTextColor(getResources().getColor(R.color.color_text_purple_light)); // 设置选中 Tab 的字体颜色
                customTextView.setTextSize(16); // 设置选中 Tab 的字体大小
                customTextView.setTypeface(Typeface.DEFAULT_BOLD);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_custom_view);
                }

                TextView customTextView = tab.getCustomView().findViewById(android.R.id.text1);
                customTextView.setTextColor(getResources().getColor(R.color.color_bg_gray_8c)); // 设置未选中 Tab 的字体颜色
                customTextView.setTextSize(16); // 设置未选中 Tab 的字体大小
                customTextView.setTypeface(Typeface.DEFAULT); // 恢复默认字体样式

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This is a static call on XPopup, so it sets the animation duration at the XPopup level
        // and not only for this popup.
        XPopup.setAnimationDuration(10);
        // Touching outside cannot close the popup, so only the loadState observer dismisses it.
        loadingPop = new XPopup.Builder(this).dismissOnTouchOutside(false).hasShadowBg(false).asCustom(new LoadingPopWindow(this));
        // Shown before onCreate requests the plan, so the screen starts in the loading state.
        loadingPop.show();
    }

    /**
     * Delete click body, reached through the click aspect; it only opens the confirmation dialog.
     */
    public static final void _lambda$initView$1_aroundBody0(PlanCalendarActivity planCalendarActivity, View view, JoinPoint joinPoint) {
        planCalendarActivity.showDeleteDialog();
    }

    /**
     * Runs once from the static initializer and records the method signatures of both click
     * lambdas.
     */
    private static void ajc$preClinit() {
        Factory joinPointFactory = new Factory("PlanCalendarActivity.java", PlanCalendarActivity.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.task.activity.PlanCalendarActivity", "android.view.View", "view", "", "void"), 69);
        ajc$tjp_1 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1002", "lambda$initView$0", "com.welraria.task.activity.PlanCalendarActivity", "android.view.View", "view", "", "void"), 68);
    }

    /**
     * Back click body: it closes the screen with no result set.
     */
    public static final void _lambda$initView$0_aroundBody2(PlanCalendarActivity planCalendarActivity, View view, JoinPoint joinPoint) {
        planCalendarActivity.finish();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each emission rebuilds the tabs and pages; updatePlanUI ignores a null plan.
        viewModel.calendarPlan.observe(this, planInfo -> {
            updatePlanUI(planInfo);
        });
        viewModel.deleteResult.observe(this, aBoolean -> {
            // A false result leaves the screen open with no message.
            if (aBoolean) {
                XUtil.showToast("计划删除成功");
                // Result code 311 is handed back to the caller just before the screen closes.
                setResult(311);
                finish();
            }
        });


        // 1 shows the loading popup, 2 and -1 hide it after a short delay
        viewModel.loadState.observe(this, integer -> {
            // States other than 1, 2 and -1 leave the popup as it is.
            switch (integer) {
                case 1:
                    if (!loadingPop.isShow()) {
                        loadingPop.show();
                    }
                    break;
                case 2:
                case -1:
                    // Posting through backButton delays the dismiss by 500 ms. The dismiss is
                    // posted even if the popup is no longer showing.
                    binding.backButton.postDelayed(() -> {
                        loadingPop.dismiss();
                    }, 500);
                    break;
            }
        });

    }

    /**
     * onSubmit sends the delete request for customPlanId and closes the dialog. The outcome
     * arrives later through the deleteResult observer.
     */
    private void showDeleteDialog() {
        new MultipleItemDialog(this, new MultipleItemDialog.Listener() {

            @Override
            public void onSubmit(Dialog dialog) {
                viewModel.deletePlan(customPlanId);
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog, boolean cancelTheme) {
                dialog.dismiss();
            }
        }).withMessage("删除计划将终止本计划，且不可恢复")
                .withSubmitText("取消")
                .withCancelText("删除")
                .show();
    }

    /**
     * Example: a plan with 4 weeks gives getTitleList(0, 4). The offscreen limit is then set to
     * the number of titles, so every week page stays alive, and the tabs are cleared before being
     * re-added so a repeated emission does not duplicate them.
     */
    private void updatePlanUI(MyPlanInfo planInfo) {
        if (planInfo != null) {
            int weekSize = planInfo.getWeekInfoList().size();
            List<String> titles = viewModel.getTitleList(0, weekSize);
            binding.viewPager.setOffscreenPageLimit(titles.size());
            binding.tabLayout.removeAllTabs();
            for (String title : titles) {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title));
            }
            planInfoPagerAdapter.setTitles(titles);
            planInfoPagerAdapter.setWeekInfos(planInfo.getWeekInfoList());
            // Stays 0 when no day matches today, so the first week is shown.
            int currentPosition = 0;
            // Read once so every day is compared with the same instant.
            long millis = System.currentTimeMillis();
            for (int i = 0; i < planInfo.getWeekInfoList().size(); i++) {
                MyWeekInfo weekInfo = planInfo.getWeekInfoList().get(i);
                for (MyDayInfo dayInfo: weekInfo.getDayInfoList()) {
                    if (DateUtils.isSameDay(dayInfo.getDate(), millis)) {
                        currentPosition = i;
                        // This break leaves only the inner loop, so later weeks are still scanned.
                        // If today's date appears in more than one week, the last such week wins.
                        break;
                    }
                }
            }
            binding.viewPager.setCurrentItem(currentPosition);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        darkBarFont();
        // initView runs before the load is requested, so the adapter and loading popup exist when
        // data and load states arrive.
        initView();
        viewModel.getPlanInfo(customPlanId);
    }

    // Rethrows a checked throwable from the click advice without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates as it is. The declared
        // return type lets callers write "throw rethrow$(...)".
        throw (T) thrown;
    }
}
