/*
 * Shows and edits a user's profile (name, gender, birthday and BMI) from the view model's current
 * Norberio. Each time that Norberio changes, the observer set in initViewObservable calls
 * initView(Norberio). That method picks a read-only roll layout when the Norberio has a school
 * roll id and an editable layout otherwise, then refreshes gender, birthday and BMI. Gender taps
 * and birthday picks are sent to the view model through setGenderInCache and resetBirthDay rather
 * than changing the views here. Click listeners run under SingleClickAspect using join point
 * static parts that the static initializer builds once.
 */
package com.welraria.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.framework.LZ;
import com.welraria.ui.custome.bmi.BMICalculateUtil;
import com.welraria.ui.custome.birthdaySelector.BirthdaySelector;
import com.welraria.user.R;
import com.welraria.user.viewmodel.ModifyViewModel;

import app.util.ChineseLengthFilter;
import app.util.KeyboardUtils;

import com.welraria.sport.BR;

import navigator.MainActivityNavigator;

import app.databinding3.FragmentModifyUserBinding;

import ui.dialog.MultipleItemDialog;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.user.invoker.ModifyUserInitView0Invoker;
import app.user.invoker.ModifyUserInitView1Invoker;
import app.user.invoker.ModifyUserInitView3Invoker;
import app.user.invoker.ModifyUserInitView4Invoker;

public class ModifyUserFragment extends BaseFragment<FragmentModifyUserBinding, ModifyViewModel> implements View.OnClickListener {
    /**
     * Static parts for the four click lambdas, each set once by ajc$preClinit. Their numbering
     * runs the opposite way: tjp_1 describes lambda$initView$4 and tjp_4 describes
     * lambda$initView$0.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        ajc$preClinit();
    }


    /**
     * Assigned only in initView(), so it stays null until onViewCreated has run, and
     * dispatchTouchEvent depends on that.
     */
    private BirthdaySelector birthdaySelector;
    private MultipleItemDialog saveDialog;

    /**
     * 前往学籍认证
     */
    private void gotoRollAuth() {
        Norberio norberio = viewModel.getCurrentNorberio().getValue();
        // Navigation is skipped while no norberio is loaded.
        if (norberio != null) {
            LZ.apiNonNull(MainActivityNavigator.class).gotoAuthenticate(norberio);
        }
    }

    /**
     * 初始化用户信息差异
     */
    private void initView(Norberio norberio) {
        //初始化视图显示参数
        if (XUtil.isNotEmpty(norberio.getSchoolRollId())) {
            // Any non-empty school roll id selects the roll layout, which hides the name editor
            // and gender picker; otherwise the editable layout is shown.
            refreshRollUserView(norberio);
        } else {
            refreshNormalUserView(norberio);
        }
    }

    private void selectBirthday() {
    }

    /**
     * 初始化生日参数
     */
    private void refreshBirthday(Norberio norberio) {
        String birthday = norberio.getBirthDate();
        // When the birth date is empty, the text and colour are left as they were, so a birthday
        // shown for an earlier Norberio stays on screen.
        if (!TextUtils.isEmpty(birthday)) {
            binding.tvBirthday.setText(birthday);
            binding.tvBirthday.setTextColor(getResources().getColor(R.color.color_text_black));
        }
    }

    /**
     * 初始化BMI信息
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void refreshBmi(Norberio norberio) {
        // Height and weight are cast to float. A zero in either counts as not yet entered and
        // leads to the placeholder branch below.
        float height = (float) norberio.getHeight();
        float weight = (float) norberio.getWeight();
        // Grade falls back to 0 when the norberio has no extract data.
        int grade = norberio.getExtractData() != null ? norberio.getExtractData().getGradeNumber() : 0;
        int gender = norberio.getGender();
        if (height != 0 && weight != 0) {
            // The standard is loaded for grade and gender passed as strings (for example grade 0
            // and gender 1 become "0" and "1"). This happens ahead of calculateBmi and classify.
            BMICalculateUtil.loadStandard(requireContext(), String.valueOf(grade), String.valueOf(gender));
            String bmiStr = BMICalculateUtil.calculateBmi(height, weight);
            binding.tvBmi.setText(bmiStr);
            binding.tvBmi.setTextColor(getResources().getColor(R.color.color_text_black));
            BMICalculateUtil.BMILevel bmiLevel = BMICalculateUtil.classify(height, weight);
            // Each listed level sets its own background and label. A level not listed keeps
            // tvBmiLevel's previous text and background, yet it is still made visible below.
            switch (bmiLevel) {
                case THIN:
                    binding.tvBmiLevel.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_thin_text_bg));
                    binding.tvBmiLevel.setText(getResources().getString(R.string.user_string_bmi_level_thin));
                    break;
                case NORMAL:
                    binding.tvBmiLevel.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_normal_text_bg));
                    binding.tvBmiLevel.setText(getResources().getString(R.string.user_string_bmi_level_normal));
                    break;
                case OVERWEIGHT:
                    binding.tvBmiLevel.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_overweight_text_bg));
                    binding.tvBmiLevel.setText(getResources().getString(R.string.user_string_bmi_level_overweight));
                    break;
                case OBESITY:
                    binding.tvBmiLevel.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_obesity_text_bg));
                    binding.tvBmiLevel.setText(getResources().getString(R.string.user_string_bmi_level_obesity));
                    break;
                default:
                    break;
            }
            binding.tvBmiLevel.setVisibility(View.VISIBLE);
        } else {
            // No usable height or weight: gray placeholder text, and the level badge is removed
            // from the layout.
            binding.tvBmi.setText(getResources().getString(R.string.user_string_please_select_bmi));
            binding.tvBmi.setTextColor(getResources().getColor(R.color.color_text_gray_9));
            binding.tvBmiLevel.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化性别信息
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void refreshGender(Norberio norberio) {
        // Only gender 1 counts as man; 2, 0 or any other value styles the woman option as selected
        // and shows 女.
        boolean isMan = norberio.getGender() == 1;
        // The two options mirror each other. The selected one gets an orange background, white
        // text and a white icon; the other gets a gray background, black text and a black icon.
        binding.llGenderMan.setBackground(getResources().getDrawable(isMan ? R.drawable.shape_text_bg_orange : R.drawable.shape_text_bg_gray));
        binding.llGenderWoman.setBackground(getResources().getDrawable(isMan ? R.drawable.shape_text_bg_gray : R.drawable.shape_text_bg_orange));
        binding.tvGenderMan.setTextColor(getResources().getColor(isMan ? R.color.color_text_white : R.color.color_text_black));
        binding.tvGenderWoman.setTextColor(getResources().getColor(isMan ? R.color.color_text_black : R.color.color_text_white));
        binding.ivGenderMan.setImageResource(isMan ? R.mipmap.icon_man_white : R.mipmap.icon_man_black);
        binding.ivGenderWoman.setImageResource(isMan ? R.mipmap.icon_woman_black : R.mipmap.icon_woman_white);
        binding.tvGender.setText(isMan ? "男" : "女");
    }

    /**
     * 刷新界面(常规)
     */
    private void refreshNormalUserView(Norberio norberio) {
        // Editable layout: the name field, gender picker and roll authentication entry are shown,
        // and the roll-only rows are hidden.
        binding.llNameEdit.setVisibility(View.VISIBLE);

        binding.llRollName.setVisibility(View.GONE);
        binding.llRollGender.setVisibility(View.GONE);
        binding.llRollTip.setVisibility(View.GONE);

        binding.llGenderSelect.setVisibility(View.VISIBLE);
        binding.llRollAuthTip.setVisibility(View.VISIBLE);
        binding.llGotoRollAuth.setVisibility(View.VISIBLE);

        // A null or empty real name becomes "". The cursor is then moved to the end of the text,
        // so typing appends to the existing name.
        binding.etUserName.setText(TextUtils.isEmpty(norberio.getRealName()) ? "" : norberio.getRealName());
        binding.etUserName.setSelection(binding.etUserName.getText().length());

        //性别变换
        refreshGender(norberio);
        //生日变化
        refreshBirthday(norberio);
        //BMI变化
        refreshBmi(norberio);
    }

    /**
     * 刷新界面(花名册)
     */
    private void refreshRollUserView(Norberio norberio) {
        // Roll layout, the mirror of refreshNormalUserView: the name is shown read-only, and the
        // gender picker and authentication entry are hidden.
        binding.llNameEdit.setVisibility(View.GONE);

        binding.llRollName.setVisibility(View.VISIBLE);
        binding.llRollGender.setVisibility(View.VISIBLE);
        binding.llRollTip.setVisibility(View.VISIBLE);

        binding.llGenderSelect.setVisibility(View.GONE);
        binding.llRollAuthTip.setVisibility(View.GONE);
        binding.llGotoRollAuth.setVisibility(View.GONE);

        binding.tvRealName.setText(norberio.getRealName());

        //性别变换
        refreshGender(norberio);
        //生日变化
        refreshBirthday(norberio);
        //BMI变化
        refreshBmi(norberio);
    }


    /**
     * Hides the keyboard through KeyboardUtils with etUserName as the field, then returns the
     * negation of handleTouch, so the result is false whenever the birthday selector reports it
     * handled the touch. It needs birthdaySelector, so it must not be called before initView() has
     * run.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        KeyboardUtils.hideKeyboardOnTouch(ev, requireContext(), binding.etUserName);
        return !birthdaySelector.handleTouch(ev, requireActivity(), R.layout.fragment_modify_user, R.id.ll_modify_user_birthday);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Re-runs the full view refresh each time the current norberio changes, bound to the view
        // lifecycle so it stops when the view is destroyed.
        viewModel.getCurrentNorberio().observe(getViewLifecycleOwner(), this::initView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The local source is initialised first, and only then are the listeners wired in
        // initView().
        viewModel.initLocalSource(getViewLifecycleOwner());
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The name input is limited by ChineseLengthFilter(12, true), which replaces any filters
        // set on the field before.
        binding.etUserName.setFilters(new InputFilter[]{new ChineseLengthFilter(12, true)});
        // Each click listener builds a JoinPoint from its static part and passes an invoker
        // holding this fragment, the view and the join point to SingleClickAspect.aroundClick, so
        // the click runs under that aspect rather than directly. Any Throwable is passed back out
        // unwrapped through rethrow$.
        binding.llGenderMan.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ModifyUserInitView0Invoker(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.llGenderWoman.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ModifyUserInitView1Invoker(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        birthdaySelector = new BirthdaySelector(requireActivity());
        // Month and day below 10 get a leading zero: year 2010, month "3" and day "15" give
        // "2010-03-15". A month or day that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        birthdaySelector.setBirthdaySelectedListener((year, month, day) -> {
            final String birthday = year + "-" + (Integer.parseInt(month) < 10 ? "0" : "") + month
                    + "-" + (Integer.parseInt(day) < 10 ? "0" : "") + day;
            viewModel.resetBirthDay(birthday);
        });
        binding.llGotoRollAuth.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ModifyUserInitView3Invoker(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.tvBirthday.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ModifyUserInitView4Invoker(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.tvSave.setOnClickListener(this);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_modify_user;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Click body for the man option. Being static, it receives the fragment as thisObject.
     */
    public static final void _lambda$initView$0_aroundBody8(ModifyUserFragment thisObject, View v, JoinPoint joinPoint) {
        // The gender choice goes to the view model cache; the UI updates through the norberio
        // observer.
        thisObject.viewModel.setGenderInCache(1);
    }

    public static final void _lambda$initView$1_aroundBody6(ModifyUserFragment thisObject, View v, JoinPoint joinPoint) {
        // The woman option stores 2; refreshGender shows any value other than 1 as woman.
        thisObject.viewModel.setGenderInCache(2);
    }

    public static final void _lambda$initView$3_aroundBody4(ModifyUserFragment thisObject, View v, JoinPoint joinPoint) {
        // Roll authentication tap; nothing happens if no Norberio is loaded.
        thisObject.gotoRollAuth();
    }

    public static final void _lambda$initView$4_aroundBody2(ModifyUserFragment thisObject, View v, JoinPoint joinPoint) {
        thisObject.selectBirthday();
    }

    /**
     * Runs once from the static initializer and builds one method-execution static part per click
     * lambda, so all four exist before any listener fires.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ModifyUserFragment.java", ModifyUserFragment.class);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$4", "com.welraria.user.fragment.ModifyUserFragment",
                "android.view.View", "v", "", "void"), 243);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$3", "com.welraria.user.fragment.ModifyUserFragment",
                "android.view.View", "v", "", "void"), 240);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.user.fragment.ModifyUserFragment",
                "android.view.View", "v", "", "void"), 229);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0", "com.welraria.user.fragment.ModifyUserFragment",
                "android.view.View", "v", "", "void"), 224);
    }

    /**
     * Throws any Throwable, checked ones included, without wrapping, through an unchecked cast to
     * T. The RuntimeException return type only lets callers write throw rethrow$(...) so the
     * lambda visibly ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
