/*
 * Shows the profile page for the current norberio held in the activity-scoped
 * MainContainerViewModel: avatar, gender icon, summary figures, recent medals and a set of entry
 * rows that each open another screen. Observers set up in initViewObservable pass each new
 * norberio to UserFragmentViewModel, whose LiveData results (admin role, organization id, medals,
 * operating state, transcript URL) come back to observers here. onViewCreated wires the views and
 * checks the operating state, which is checked again each time the fragment is unhidden; a true
 * state opens a warning dialog. Results with code 304 or 303 replace or modify the shared
 * norberio, which fires the observers again.
 */
package com.welraria.user.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.event.RefreshExerciseSummary;
import com.welraria.data.resultBody.NorberioMedalDetailsDTO;
import com.welraria.data.resultBody.GetNorberioMedalAbstractResult;
import com.welraria.data.viewModel.MainContainerViewModel;
import com.welraria.framework.LZ;
import com.welraria.user.R;
import com.welraria.user.viewmodel.UserFragmentViewModel;

import app.util.DensityUtil;

import uniapp.UniAppHost;

import user.ExerciserSettingsProvider;
import user.UserInfo2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import navigator.MainActivityNavigator;

import app.core2.Services;

import app.databinding3.FragmentBaseBinding;

import ui.dialog.MultipleItemDialog;

import com.welraria.sport.BR;

/**
 * Acts as the single click listener for every view registered in initView and tells them apart by
 * view id in onClick.
 */
public class UserFragment extends BaseFragment<FragmentBaseBinding, UserFragmentViewModel> implements View.OnClickListener {

    private Norberio norberio;
    /**
     * Set to true only when adminRole emits true; a later false emission leaves it unchanged.
     */
    private Boolean isManager = false;

    /**
     * Mirrors the latest organizationId emission, including null.
     */
    private String organizationId = null;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_user;
    }

    @Override
    public int initVariableId() {
        // Binding variable id under which the base class places UserFragmentViewModel into the
        // layout.
        return BR.userFragmentViewModel;
    }

    /**
     * Starts the looping header and certification animations and applies the bold asset font to
     * the three summary numbers.
     */
    private void initView() {
        binding.lottieTopBg.setAnimation("mine_top_bg.json");
        binding.lottieTopBg.setRepeatCount(Integer.MAX_VALUE);
        binding.lottieTopBg.playAnimation();
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "oswald_bold.ttf");
        binding.tvSummarySecond.setTypeface(typeface);
        binding.tvSummaryThird.setTypeface(typeface);
        binding.tvSummaryFirst.setTypeface(typeface);

        // A view added here also needs a matching id branch in onClick, or its clicks do nothing.
        binding.ivSwitchUser.setOnClickListener(this);
        binding.ivEdit.setOnClickListener(this);
        binding.rlUserOptionsClasses.setOnClickListener(this);
        binding.rlUserOptionsRecords.setOnClickListener(this);
        binding.rlChallengedRecords.setOnClickListener(this);
        binding.rlUserOptionsStatistics.setOnClickListener(this);
        binding.rlUserOptionsCollect.setOnClickListener(this);
        binding.rlUserOptionsSetting.setOnClickListener(this);
        binding.rlUserTeacherManager.setOnClickListener(this);
        binding.llUserSportInfo.setOnClickListener(this);
        binding.rlUserHonor.setOnClickListener(this);
        binding.lottieGoRollAuth.setAnimation("student_status_certification.json");
        binding.lottieGoRollAuth.setRepeatCount(Integer.MAX_VALUE);
        binding.lottieGoRollAuth.playAnimation();
        binding.lottieGoRollAuth.setOnClickListener(this);

        binding.rlUserOptionsFeedback.setOnClickListener(this);
        binding.tvCheckSchool.setOnClickListener(this);
        binding.rlMyRope.setOnClickListener(this);
        binding.rlSportsTranscript.setOnClickListener(this);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Scoped to the activity, so this instance is shared with anything else in the same
        // activity that asks for MainContainerViewModel.
        MainContainerViewModel homeContainerViewModel = ViewModelProviders.of(requireActivity()).get(MainContainerViewModel.class);
        // Putting it on the binding lets onActivityResult and onClick reach it later through
        // binding.getMainContainerViewModel().
        binding.setMainContainerViewModel(homeContainerViewModel);
        // A null norberio is ignored and the views keep showing the previous one.
        homeContainerViewModel.getCurrentNorberio().observe(getViewLifecycleOwner(), norberio -> {
            if (norberio != null) {
                refreshOther(norberio);
                viewModel.updateExerciseDetail(norberio.getId());
                viewModel.getAuthRoles(norberio.getRelateUserId());
                viewModel.showRollAuth(norberio);
                viewModel.getRecentMedals(norberio.getId());
                // Stored after the view model calls, so this field keeps the last non-null
                // norberio and stays null until the first one arrives. The dialog confirm, the
                // transcript click and the school check all read this field.
                UserFragment.this.norberio = norberio;
            }
        });
        // The refresh event carries its own norberio id, which is used here instead of the stored
        // field.
        homeContainerViewModel.summaryHolder.summaryLiveData.observe(getViewLifecycleOwner(), (RefreshExerciseSummary refreshExerciseSummary) -> {
            viewModel.updateExerciseDetail(refreshExerciseSummary.getNorberioId());
            viewModel.getRecentMedals(refreshExerciseSummary.getNorberioId());
        });

        // Only a true value changes state, so isManager stays true once any admin role has been
        // reported.
        viewModel.adminRole.observe(getViewLifecycleOwner(),aBoolean -> {
            if(aBoolean){
                isManager = true;
            }
        });
        viewModel.organizationId.observe(getViewLifecycleOwner(),data -> {
            organizationId = data;
        });
        viewModel.medals.observe(getViewLifecycleOwner(),data -> {
            updateMyHonorInfo(data);
        });

        // The state is requested by checkUserOperatingState in onViewCreated and onHiddenChanged;
        // each true emission opens a new dialog.
        viewModel.operatingState.observe(getViewLifecycleOwner(), needShowDialog -> {
            if (needShowDialog) {
                showWaringDialog();
            }
        });

        // The URL is fetched by getXMReportUrl after the transcript row is clicked; an empty or
        // missing URL opens nothing.
        viewModel.xmReportUrl.observe(getViewLifecycleOwner(), url-> {
            if (XUtil.isNotEmpty(url)) {
                ARouter.getInstance().build("/login/webActivity")
                        .withString("webTitle", "体育成绩单")
                        .withString("webUrl", url)
                        .navigation();
            }
        });
    }

    /**
     * Builds a message dialog with buttons hidden and a cancel text; cancelling, including
     * touching outside, only dismisses it.
     */
    private void showWaringDialog() {
        MultipleItemDialog multipleItemDialog = new MultipleItemDialog(getContext(), new MultipleItemDialog.Listener() {
            @Override
            public void onSubmit(Dialog dialog) {
                // Stores the confirmation under the id of the norberio held in the field.
                Services.getNamedService(ExerciserSettingsProvider.class, norberio.getId()).setAutoSyncEnabled(true);
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog, boolean outside) {
                dialog.dismiss();
            }
        });
        multipleItemDialog.withMessage(getString(R.string.string_student_state_has_deleted)).withCancelText(getString(R.string.string_i_know)).hideButtons().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode only, so any activity returning 304 or 303 is handled. 304
        // replaces the current norberio and 303 modifies it. Other codes are ignored.
        switch (resultCode) {
            case 304:
                String exerString = data.getStringExtra("currentNorberio");
                // Gson turns the JSON extra back into a Norberio; setting it on the shared view
                // model fires the observer in initViewObservable when the value is non-null.
                Norberio norberio = new Gson().fromJson(exerString, Norberio.class);
                binding.getMainContainerViewModel().setCurrentNorberio(norberio);
                break;
            case 303:
                String editString = data.getStringExtra("currentNorberio");
                Norberio norberio1 = new Gson().fromJson(editString, Norberio.class);
                // The edited copy goes through modifyCurrentNorberio rather than
                // setCurrentNorberio.
                binding.getMainContainerViewModel().modifyCurrentNorberio(norberio1);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            viewModel.checkUserOperatingState();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views and listeners are wired before the first state check so the dialog and bindings
        // have a view to work with.
        super.onViewCreated(view, savedInstanceState);
        initView();
        viewModel.checkUserOperatingState();
    }

    /**
     * TextUtils.isEmpty treats null as empty too, so a missing avatar hides the image view instead
     * of loading nothing into it.
     */
    public void refreshOther(Norberio norberio) {
        if (TextUtils.isEmpty(norberio.getAvatar())) {
            binding.ivUserAvatar.setVisibility(View.GONE);
        } else {
            binding.ivUserAvatar.setVisibility(View.VISIBLE);
            RequestBuilder requestBuilder = Glide.with(requireContext()).load(norberio.getAvatar()).circleCrop();
            requestBuilder.into(binding.ivUserAvatar);
        }
        // Gender 1 selects the male icon; any other value, including 0, selects the female icon.
        Glide.with(requireContext()).load(norberio.getGender() == 1 ? R.mipmap.icon_authentication_gender_man : R.mipmap.icon_authentication_gender_woman).into(binding.ivUserGender);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_switch_user) {
            ARouter.getInstance().build("/auth/SwitchRollUserActivity").navigation();
        } else if (v.getId() == R.id.iv_edit) {
            ARouter.getInstance().build("/user/modifyUserInfo").navigation();
        } else if (v.getId() == R.id.rl_sports_transcript) {
            // Does nothing until a norberio has been observed; the URL arrives later through the
            // xmReportUrl observer.
            if (norberio != null) {
                viewModel.getXMReportUrl(norberio.getId());
            }
        } else if (v.getId() == R.id.rl_user_honor) {
            //我的荣誉
            String json = null;
            // Last medal result emitted by the view model; when none has arrived, json stays null
            // and the honor screen is opened with a null extra.
            GetNorberioMedalAbstractResult bean = viewModel.medals.getValue();
            if (bean != null) {
                json = new Gson().toJson(bean.getNorberioMedalDetails());
                // One second later the medal row is hidden and, when the count is above zero, the
                // count text is shown in its place.
                binding.llMedals.postDelayed(() -> {
                    binding.llMedals.setVisibility(View.GONE);
                    if(bean.getCount()==0){
                        binding.tvHonorCount.setVisibility(View.GONE);
                    }else{
                        binding.tvHonorCount.setText(getString(R.string.string_honor_count,bean.getCount()));
                        binding.tvHonorCount.setVisibility(View.VISIBLE);
                    }

                }, 1000);

            }
            // Navigates whether or not medal data was available.
            ARouter.getInstance().build("/user/UserHonorActivity").withString("recentCalraTec", json).navigation();
        } else if (v.getId() == R.id.rl_user_options_classes) {
            //我的班级
            ARouter.getInstance().build("/user/myClasses").navigation();
        } else if (v.getId() == R.id.rl_my_rope) {
            //我的跳绳
            ARouter.getInstance().build("/rope/ropeRecord").navigation();
        } else if (v.getId() == R.id.rl_user_options_records) {
            //运动记录
            ARouter.getInstance().build("/user/sportRecords").navigation();
        } else if (v.getId() == R.id.rl_challenged_records) {
            //我的挑战
            ARouter.getInstance().build("/record/challengedRecord").navigation();
        } else if (v.getId() == R.id.rl_user_options_statistics) {
            //运动统计
            ARouter.getInstance().build("/user/sportStatistics").navigation();
        } else if (v.getId() == R.id.rl_user_options_collect) {
            //我的收藏
            ARouter.getInstance().build("/user/collection").navigation();
        } else if (v.getId() == R.id.rl_user_options_setting) {
            //系统设置
            ARouter.getInstance().build("/user/settingActivity").navigation(getActivity(), 203);
        }  else if (v.getId() == R.id.rl_user_teacher_manager) {
            // Opens the class-management page path through UniAppHost.
            LZ.apiNonNull(UniAppHost.class).openPage(requireContext(), "pages/classManagement/index");
        }  else if (v.getId() == R.id.ll_user_sport_info) {
            // Same statistics screen as the statistics row, but with statisticsType set to 3.
            ARouter.getInstance().build("/user/sportStatistics").withInt("statisticsType",3).navigation();
        }   else if (v.getId() == R.id.lottie_go_roll_auth) {
            //学籍认证
            Norberio norberio = binding.getMainContainerViewModel().getCurrentNorberio().getValue();
            if (norberio == null) {
                return;
            }

            LZ.apiNonNull(MainActivityNavigator.class).gotoAuthenticate(norberio);

        } else if (v.getId() == R.id.rl_user_options_feedback) {
            //常见问题
            ARouter.getInstance().build("/user/questionList").navigation();
        }
        else if(v.getId() == R.id.tv_check_school){
            // Passes the field as is, so it is null when clicked before the first norberio
            // arrives.
            viewModel.getSchoolRollInfo(this.norberio);
        }
    }
    /**
     * Keeps only the medals whose ids are not in the string set stored locally under the current
     * user's id, then either shows them as a row of icons or falls back to a count text. Example:
     * details [A, B, C] with stored set {B} show icons for A and C; with stored set {A, B, C}
     * nothing is left and the count text is used.
     */
    private void updateMyHonorInfo(GetNorberioMedalAbstractResult data) {
        //荣誉勋章
        String id = Services.getService(UserInfo2.class).getId();
        List<NorberioMedalDetailsDTO> resultCalraTec = new ArrayList<>();
        //删除后本地存储的值
        Set<String> addMedalIdSet = Services.getService(ExerciserSettingsProvider.class).getStringSetValue(id);
        List<NorberioMedalDetailsDTO> norberioMedalDetails = data.getNorberioMedalDetails();
        // With no stored ids every returned medal is kept unfiltered.
        if (XUtil.isEmpty(addMedalIdSet)) {
            //说明没有手动移除的  判断下荣誉勋章是否有
            if (XUtil.isNotEmpty(norberioMedalDetails)) {
                //说明有荣誉勋章
                Set<String> mIds = new HashSet<>();
                for (NorberioMedalDetailsDTO norberioMedalDetailsDTO : norberioMedalDetails) {
                    mIds.add(norberioMedalDetailsDTO.getMedalId());
                }
                resultCalraTec.addAll(norberioMedalDetails);
            }

        } else {
            //说明有手动移除的  与荣誉勋章列表设计去重复
            for (NorberioMedalDetailsDTO norberioMedalDetailsDTO : norberioMedalDetails == null ? new ArrayList<NorberioMedalDetailsDTO>() : norberioMedalDetails) {
                String medalId = norberioMedalDetailsDTO.getMedalId();
                if (!addMedalIdSet.contains(medalId)) {
                    resultCalraTec.add(norberioMedalDetailsDTO);
                }
            }
        }
        // Example: nothing left to show and count 5 shows the count text formatted with 5; count 0
        // hides the text as well.
        if(resultCalraTec.size()==0){
            binding.llMedals.setVisibility(View.GONE);
            if(data.getCount()==0){
                binding.tvHonorCount.setVisibility(View.GONE);
            }else{
                binding.tvHonorCount.setText(getString(R.string.string_honor_count,data.getCount()));
                binding.tvHonorCount.setVisibility(View.VISIBLE);
            }

        }else{
            // Clears icons from earlier emissions so repeated medal updates do not stack
            // duplicates.
            binding.llMedals.removeAllViews();
            binding.llMedals.setVisibility(View.VISIBLE);
            binding.tvHonorCount.setVisibility(View.GONE);
            for (NorberioMedalDetailsDTO norberioMedalDetailsDTO : resultCalraTec) {
                String imageActivation = norberioMedalDetailsDTO.getImageActivation();
                ImageView view = new ImageView(getContext());
                // Each medal icon is a 25 by 25 square with a 2 right margin, in the units
                // DensityUtil.dpToPx converts from.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(binding.llMedals.getContext(), 25.0F),DensityUtil.dpToPx(binding.llMedals.getContext(), 25.0F));
                params.setMargins(0, 0, DensityUtil.dpToPx(binding.llMedals.getContext(), 2.0F), 0);
                view.setLayoutParams(params);
                // Glide.with(view) ties each image load to that icon view, which is also the load
                // target.
                Glide.with(view).load(imageActivation).into(view);
                binding.llMedals.addView(view);
            }

        }


    }
}
