/*
 * Shows and edits the current user's profile: name, gender, birthday, and height and weight with
 * the resulting BMI. Each value of the view model's current norberio is passed to
 * initView(Norberio), which picks a read-only layout for roll users or an editable one for others.
 * Edits go into the view model's cache: the name through a text watcher, gender from two taps, the
 * birthday from a popup, and height and weight from the BMI settings screen's result. Click
 * listeners are set once in onCreate and each tap is passed to SingleClickAspect. Leaving with
 * cached changes asks whether to save first.
 */
package com.welraria.user.activity;

import callback.OnBirthdaySelectedListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.framework.LZ;
import com.welraria.ui.custome.birthdaySelector.BirthdaySelectPopup;
import com.welraria.ui.custome.bmi.BMICalculateUtil;
import com.welraria.user.R;
import com.welraria.user.viewmodel.ModifyViewModel;
import com.lxj.xpopup.core.BasePopupView;

import app.databinding3.FragmentModifyUserBinding;
import app.util.ChineseLengthFilter;
import app.util.StringFormatUtils;
import watcher.TextWatcherAdapter;

import dialog.AlertDialogBuilder;

import com.welraria.sport.BR;

import com.lxj.xpopup.XPopup;

import navigator.MainActivityNavigator;

import com.lxj.xpopup.interfaces.SimpleCallback;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.lambda.bridge.ModifyUserHostInitView10Action;
import app.lambda.bridge.ModifyUserHostInitView11Action;
import app.lambda.bridge.ModifyUserHostInitView12Action;
import app.lambda.bridge.ModifyUserHostInitView6Action;
import app.lambda.bridge.ModifyUserHostInitView7Action;
import app.lambda.bridge.ModifyUserHostInitView8Action;
import app.lambda.bridge.ModifyUserHostInitView9Action;

/**
 * Registered under a router path so other modules can open this screen by path. It is also the
 * listener that the birthday popup calls back with the chosen date.
 */
@Route(path = "/user/modifyUserInfo")
public class ModifyUserHostActivity extends BaseActivity<FragmentModifyUserBinding, ModifyViewModel> implements
        OnBirthdaySelectedListener {
    /**
     * One static join point part for each of the seven click listeners in initView(). All are
     * filled once by ajc$preClinit from the static block.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;

    static {
        // Runs when the class loads, so every static part is set before any click listener can use
        // it.
        ajc$preClinit();
    }


    /**
     * The birthday popup while it is showing, or null. It is cleared in the popup's onDismiss, so
     * at most one popup is open at a time.
     */
    private BasePopupView popupView;

    /**
     * The watcher now attached to realNameInput, kept so the next refresh can detach it before it
     * sets the text again.
     */
    private TextWatcherAdapter realNameWatcher;

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each new norberio rebuilds the whole form, so a refresh from the view model also
        // replaces anything shown from earlier data.
        viewModel.getCurrentNorberio().observe(this, norberio -> {
            // The view model is reset from the new norberio before the views are rebuilt from it.
            viewModel.resetNorberio(norberio);
            initView(norberio);
        });
        // Every modify request the view model emits is uploaded right away through autoUpload.
        viewModel.modifyRequest.observe(this, modifyUserRequest -> viewModel.autoUpload(modifyUserRequest));
        viewModel.error.observe(this, throwable -> XUtil.showToast(throwable.getMessage()));
        // The screen closes when the save finishes, and this observer is the only place outside
        // onBackClick that calls finish.
        viewModel.statusHolder.saveDone.observe(this, x -> finish());
        // A gender change restyles only the two gender buttons and the gender label. The rest of
        // the form is not rebuilt.
        viewModel.statusHolder.genderLive.observe(this, gender -> refreshGender(gender == 1));
        // Auto uploads only show a toast; the screen stays open.
        viewModel.statusHolder.uploadDone.observe(this, x -> XUtil.showToast(R.string.user_string_save_success));
    }

    private void initView(Norberio norberio) {
        // An norberio with a school roll id gets the read-only layout: class, organization and
        // real name are shown, and the save button, name input, gender picker and roll-auth entry
        // are hidden.
        if (XUtil.isNotEmpty(norberio.getSchoolRollId())) {
            refreshRollUserView(norberio);
        } else {
            refreshNormalUserView(norberio);
        }
    }

    private void refreshNormalUserView(Norberio norberio) {
        // The editable layout: save button, name input, gender picker and roll-auth entry are
        // shown, and the read-only rows are hidden.
        binding.saveView.setVisibility(View.VISIBLE);
        binding.organizationRow.setVisibility(View.GONE);
        binding.classNameRow.setVisibility(View.GONE);
        binding.realNameRow.setVisibility(View.GONE);
        binding.nameLayout.setVisibility(View.VISIBLE);
        binding.genderLayout.setVisibility(View.VISIBLE);
        binding.rollAuthLayout.setVisibility(View.VISIBLE);

        String realName = norberio.getRealName();
        // 设置昵称并具备缓存能力
        if (realNameWatcher != null) {
            binding.realNameInput.removeTextChangedListener(realNameWatcher);
        }
        // A null or empty stored name is shown as an empty field.
        binding.realNameInput.setText(TextUtils.isEmpty(realName) ? "" : realName);
        // Any earlier watcher is removed and the text is set before this watcher is attached, so
        // filling in the stored name does not write to the cache. Every later edit is cached with
        // spaces removed.
        realNameWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                viewModel.setUserNameInCache(StringFormatUtils.removeSpaces(editable.toString()));
            }
        };
        binding.realNameInput.addTextChangedListener(realNameWatcher);

        // Gender, birthday and BMI are drawn in the same way for both layouts.
        refreshGender(norberio.getGender() == 1);
        refreshBirthday(norberio);
        refreshBmi(norberio);
    }

    private void refreshRollUserView(Norberio norberio) {
        binding.saveView.setVisibility(View.GONE);
        binding.organizationRow.setVisibility(View.VISIBLE);
        binding.classNameRow.setVisibility(View.VISIBLE);
        binding.realNameRow.setVisibility(View.VISIBLE);
        binding.nameLayout.setVisibility(View.GONE);
        binding.genderLayout.setVisibility(View.GONE);
        binding.rollAuthLayout.setVisibility(View.GONE);

        // In this layout class, organization and name are shown only as text. Spaces are removed
        // from the name, the same cleanup that edits get before they are cached.
        binding.classNameView.setText(norberio.wrapperClassName());
        binding.organizationNameView.setText(norberio.getOrganizationName());
        binding.rollRealNameView.setText(StringFormatUtils.removeSpaces(norberio.getRealName()));

        refreshGender(norberio.getGender() == 1);
        refreshBirthday(norberio);
        refreshBmi(norberio);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a result of 302 resets the BMI whatever the request
        // code was. gotoBmiSetting starts the settings screen with request code 202.
        if (resultCode == 302) {
            if (null != data) {
                // A missing extra reads as 0. Each float is boxed into a Double for resetBmi.
                Double selectedHeight = Double.valueOf(data.getFloatExtra("selectedHeight",0));
                Double selectedWeight = Double.valueOf((data.getFloatExtra("selectedWeight", 0)));
                viewModel.resetBmi(selectedHeight,selectedWeight);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the on-screen back button.
        onBackClick();
    }

    public void onBackClick() {
        // With nothing cached the screen just closes. Otherwise a dialog asks whether to save
        // first.
        if (viewModel.checkHasCache()) {
            AlertDialogBuilder dialogBuilder = AlertDialogBuilder.create(this);
            dialogBuilder
                    .setTitle(R.string.user_string_save_title)
                    .setNegativeButton(R.string.user_string_not_save, v -> {
                        dialogBuilder.dismiss();
                        // Choosing not to save drops the cached edits and closes the screen.
                        finish();
                    })
                    .setPositiveButton(R.string.user_string_save, v -> {
                        dialogBuilder.dismiss();
                        // This branch does not call finish itself; the screen closes from the
                        // saveDone observer.
                        viewModel.forceUploadCache();
                    }).show();
        } else {
            finish();
        }
    }

    private void gotoRollAuth() {
        // The current value is read once here and is not observed.
        Norberio norberio = viewModel.getCurrentNorberio().getValue();
        // With no current norberio loaded, the tap does nothing.
        if (null != norberio) {
            LZ.apiNonNull(MainActivityNavigator.class).gotoAuthenticate(norberio);
        }
    }
    //跳转到体重体脂设置页面
    private void gotoBmiSetting() {
        // Opens the height and weight settings screen for a result. Its answer comes back through
        // onActivityResult.
        ARouter.getInstance().build("/user/BMISettingActivity").navigation(this, 202);
    }

    @Override
    public void onBirthdaySelected(String year, String month, String day) {
        // Month and day get a leading zero when their number is below 10. For example, year
        // "2010", month "3" and day "5" give "2010-03-05". A month or day that is not a number
        // makes parseInt throw NumberFormatException.
        String birthDay = year + "-" + (Integer.parseInt(month) < 10 ? "0" : "") + month + "-"
                + (Integer.parseInt(day) < 10 ? "0" : "") + day;
        viewModel.resetBirthDay(birthDay);
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    private void refreshGender(boolean isMale) {
        // isMale is true only when gender equals 1. Any other value, including 0, shows the female
        // button as selected: orange background, white text and white icon. The other button turns
        // gray with black text and a black icon.
        binding.maleContainer.setBackground(getResources().getDrawable(isMale ? R.drawable.shape_text_bg_orange : R.drawable.shape_text_bg_gray));
        binding.femaleContainer.setBackground(getResources().getDrawable(!isMale ? R.drawable.shape_text_bg_orange : R.drawable.shape_text_bg_gray));
        binding.maleText.setTextColor(getResources().getColor(isMale ? R.color.color_text_white : R.color.color_text_black));
        binding.femaleText.setTextColor(getResources().getColor(!isMale ? R.color.color_text_white : R.color.color_text_black));
        binding.maleIcon.setImageResource(isMale ? R.mipmap.icon_man_white : R.mipmap.icon_man_black);
        binding.femaleIcon.setImageResource(!isMale ? R.mipmap.icon_woman_white : R.mipmap.icon_woman_black);
        // The summary label shows the Chinese character for male or female.
        binding.genderText.setText(isMale ? "男" : "女");
    }

    private void refreshBirthday(Norberio norberio) {
        String birthDay = norberio.getBirthDate();
        // 设置生日
        if (!TextUtils.isEmpty(birthDay)) {
            // An empty birthday leaves the view's text and color as the layout set them.
            binding.birthdayView.setText(birthDay);
            binding.birthdayView.setTextColor(getResources().getColor(R.color.color_text_black));
        }
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    private void refreshBmi(Norberio norberio){
        // The grade number stays 0 when the norberio has no extract data.
        int gradeNumber = 0;
        float height = (float) norberio.getHeight();
        float weight = (float) norberio.getWeight();
        if (norberio.getExtractData() != null) {
            gradeNumber = norberio.getExtractData().getGradeNumber();
        }
        int gender = norberio.getGender();
        // 设置体重、身高，后续逻辑重复调用设置
        if (height != 0 && weight != 0){
            // Grade and gender are passed as strings to loadStandard before the BMI is calculated
            // and classified.
            BMICalculateUtil.loadStandard(this,String.valueOf(gradeNumber),String.valueOf(gender));
            String bmi = BMICalculateUtil.calculateBmi(height,weight);
            binding.bmiValueView.setText(bmi);
            binding.bmiValueView.setTextColor(getResources().getColor(R.color.color_text_black));
            //bmi等级计算
            BMICalculateUtil.BMILevel bmiLevel = BMICalculateUtil.classify(height, weight);
            // Each of the four levels sets its own rounded background and label on the badge.
            switch (bmiLevel){
                case THIN:
                    binding.bmiLevelView.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_thin_text_bg));
                    binding.bmiLevelView.setText(getResources().getString(R.string.user_string_bmi_level_thin));
                    break;
                case NORMAL:
                    binding.bmiLevelView.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_normal_text_bg));
                    binding.bmiLevelView.setText(getResources().getString(R.string.user_string_bmi_level_normal));
                    break;
                case OVERWEIGHT:
                    binding.bmiLevelView.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_overweight_text_bg));
                    binding.bmiLevelView.setText(getResources().getString(R.string.user_string_bmi_level_overweight));
                    break;
                case OBESITY:
                    binding.bmiLevelView.setBackground(getResources().getDrawable(R.drawable.shape_corner6_fillet_bmi_obesity_text_bg));
                    binding.bmiLevelView.setText(getResources().getString(R.string.user_string_bmi_level_obesity));
                    break;
            }
            // The level badge is shown once any level has been applied.
            binding.bmiLevelView.setVisibility(View.VISIBLE);
        }else {
            // Placeholder: a prompt in gray text, and the level badge is hidden.
            binding.bmiValueView.setText(getResources().getString(R.string.user_string_please_select_bmi));
            binding.bmiValueView.setTextColor(getResources().getColor(R.color.color_text_gray_9));
            binding.bmiLevelView.setVisibility(View.GONE);
        }
    }



    /**
     * 设置生日选择控件
     */
    private void showBirthdayPopWindow() {
        // A second tap while the popup is open does nothing.
        if (popupView == null) {
            // The popup is destroyed when dismissed, so each later tap builds a new one. This
            // activity is passed in as the date listener.
            popupView = new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            // Clearing the field lets the next tap open a popup again.
                            ModifyUserHostActivity.this.popupView = null;
                        }
                    })
                    .asCustom(new BirthdaySelectPopup(this, this))
                    .show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model's local source is set up before the listeners are attached. Form contents
        // are filled later by the norberio observer.
        viewModel.initLocalSource(this);
        initView();
    }

    private void initView() {
        // Limits what can be typed into the name input with ChineseLengthFilter(12, true).
        binding.realNameInput.setFilters(new InputFilter[]{new ChineseLengthFilter(12, true)});
        binding.maleContainer.setOnClickListener(view -> {
            try {
                // Each tap builds a join point from its static part and passes aroundClick an
                // action that holds the activity, the view and that join point. The six listeners
                // below work the same way, each with its own static part and action class.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ModifyUserHostInitView6Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                // Any throwable from the aspect, checked ones included, is rethrown unwrapped by
                // rethrow$.
                throw rethrow$(undeclared$);
            }
        });
        binding.femaleContainer.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ModifyUserHostInitView7Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.birthdayContainer.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ModifyUserHostInitView8Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.rollAuthLayout.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ModifyUserHostInitView9Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.bmiSettingButton.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ModifyUserHostInitView10Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.backButton.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ModifyUserHostInitView11Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.saveView.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ModifyUserHostInitView12Action(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated for this screen's data binding.
        return R.layout.fragment_modify_user;
    }

    @Override
    public int initVariableId() {
        // Binding variable that receives the view model.
        return BR.viewModel;
    }

    public static final void handleInitView6Click(ModifyUserHostActivity thisObject, View view, JoinPoint joinPoint) {
        // Male is stored as 1, the value refreshGender treats as male.
        thisObject.viewModel.setGenderInCache(1);
    }

    public static final void handleInitView7Click(ModifyUserHostActivity thisObject, View view, JoinPoint joinPoint) {
        // Female is stored as 2; refreshGender shows any value other than 1 as female.
        thisObject.viewModel.setGenderInCache(2);
    }

    public static final void handleInitView8Click(ModifyUserHostActivity thisObject, View v, JoinPoint joinPoint) {
        // Opens the birthday popup unless one is already showing.
        thisObject.showBirthdayPopWindow();
    }

    public static final void handleInitView9Click(ModifyUserHostActivity thisObject, View v, JoinPoint joinPoint) {
        // Does nothing when no norberio is loaded.
        thisObject.gotoRollAuth();
    }

    public static final void handleInitView10Click(ModifyUserHostActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.gotoBmiSetting();
    }

    public static final void handleInitView11Click(ModifyUserHostActivity thisObject, View v, JoinPoint joinPoint) {
        // The on-screen back button follows the same save-or-leave path as the system back key.
        thisObject.onBackClick();
    }

    public static final void handleInitView12Click(ModifyUserHostActivity thisObject, View v, JoinPoint joinPoint) {
        // The save button uploads the cache directly, without the dialog used on back.
        thisObject.viewModel.forceUploadCache();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ModifyUserHostActivity.java", ModifyUserHostActivity.class);
        // Each part records the method-execution signature of one click lambda in initView().
        // tjp_0 is the male container and the parts run in listener order to tjp_6, the save
        // button; each matches the listener whose makeJP call uses it.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$6", "com.welraria.user.activity.ModifyUserHostActivity",
                "android.view.View", "view", "", "void"), 289);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$7", "com.welraria.user.activity.ModifyUserHostActivity",
                "android.view.View", "view", "", "void"), 290);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$8", "com.welraria.user.activity.ModifyUserHostActivity",
                "android.view.View", "v", "", "void"), 291);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$9", "com.welraria.user.activity.ModifyUserHostActivity",
                "android.view.View", "v", "", "void"), 292);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$10", "com.welraria.user.activity.ModifyUserHostActivity",
                "android.view.View", "v", "", "void"), 293);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$11", "com.welraria.user.activity.ModifyUserHostActivity",
                "android.view.View", "v", "", "void"), 294);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$12", "com.welraria.user.activity.ModifyUserHostActivity",
                "android.view.View", "v", "", "void"), 295);
    }

    /**
     * Rethrows any throwable unchanged, checked ones included, without wrapping. The cast to T is
     * erased at run time. The RuntimeException return type lets callers write throw rethrow$(...),
     * though the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
