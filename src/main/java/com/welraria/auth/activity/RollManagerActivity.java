/*
 * Manages the user's bound norberios: lists them, adds new ones up to a cap of five, and unbinds
 * or deletes existing ones. The activity implements ManagerListAdapter.ManagerActionListener, so
 * row actions come back to gotoAuthenticate and unBinding. Back and add clicks pass through
 * SingleClickAspect and end in finish and gotoAddAuthenticate. Unbinding asks for confirmation in
 * a MultipleItemDialog before calling viewModel.unBindingNorberio. The list LiveData either
 * refreshes the adapter or, when it turns empty, signs the session out.
 */
package com.welraria.auth.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.auth.R;
import com.welraria.auth.viewmodel.RollManagerModel;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.framework.LZ;

import auth.adapter.ManagerListAdapter;
import dialog.AlertDialogBuilder;
import com.welraria.sport.BR;
import navigator.MainActivityNavigator;
import databinding.RollManagerBinding;
import ui.dialog.MultipleItemDialog;
import app.session.SessionListener;

import java.util.List;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.auth.listener.RollManagerClickHandler;
import app.auth.listener.RollManagerSecondClickHandler;

@Route(path = "/auth/RollManagerActivity")
public class RollManagerActivity extends BaseActivity<RollManagerBinding, RollManagerModel> implements ManagerListAdapter.ManagerActionListener {
    /**
     * ajc$tjp_0 describes the add lambda ($3) and ajc$tjp_1 the back lambda ($2); both are set by
     * ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }


    private ManagerListAdapter authListAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_roll_manager;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private void initView() {
        // View click lambdas are wrapped by a click aspect woven at build time
        binding.backView.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
                Object[] args = {this, view, joinPoint};
                // The args array matches _lambda$initView$2_aroundBody2, so a back click that
                // passes the aspect ends in finish.
                SingleClickAspect.aspectOf().aroundClick(new RollManagerSecondClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        authListAdapter = new ManagerListAdapter();
        // The activity itself receives the adapter's row callbacks.
        authListAdapter.setListener(this);
        binding.recyclerView.setAdapter(authListAdapter);
        binding.addView.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                Object[] args = {this, view, joinPoint};
                // An add click that passes the aspect runs _lambda$initView$3_aroundBody0, which
                // calls gotoAddAuthenticate.
                SingleClickAspect.aspectOf().aroundClick(new RollManagerClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
    }

    private void showMaxLimitWarnDialog() {
        AlertDialogBuilder builder = AlertDialogBuilder.create(this);
        // The dialog can be closed by back or an outside tap, and the cap of 5 is formatted into
        // its message.
        builder.setCancelable(true).setCanceledOnTouchOutside(true)
                .setPositiveButton(getString(R.string.auth_dialog_i_know), v -> builder.dismiss())
                .setMessage(getString(R.string.auth_roll_unbinding_limit_dialog_warning, 5));
        builder.show();
    }

    public void gotoAddAuthenticate() {
        List<Norberio> exercisers = viewModel.getRelativeNorberio().getValue();
        // Four entries proceed to add and five show the limit dialog; a list not yet loaded (null)
        // also shows the dialog.
        if (exercisers != null && exercisers.size() < 5) {
            LZ.apiNonNull(MainActivityNavigator.class).gotoAddAuthenticate(true, null);
        } else {
            showMaxLimitWarnDialog();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getRelativeNorberio().observe(this, exercisers -> {
            // An empty list, for example after the last norberio is unbound, signs the session
            // out with -1 instead of showing an empty page.
            if (XUtil.isNotEmpty(exercisers)) {
                authListAdapter.setExercisers(exercisers);
            } else {
                LZ.apiNonNull(SessionListener.class).onSignOut(-1);
            }
        });
        // Errors from the view model are only shown as a toast and leave the list as it is.
        viewModel.errorData.observe(this, error -> XUtil.showToast(error.getMessage()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Local source is prepared before initView attaches the adapter.
        viewModel.initLocalSource(this);
        initView();
    }

    @Override
    public void gotoAuthenticate(Norberio norberio) {
        LZ.apiNonNull(MainActivityNavigator.class).gotoAuthenticate(norberio);
    }

    public void showDeleteConformDialog(Norberio norberio) {
        boolean unBinding;
        // An norberio with a school roll id is unbound, and one without is deleted. This only
        // picks the dialog texts; both paths call unBindingNorberio.
        unBinding = XUtil.isNotEmpty(norberio.getSchoolRollId());
        // Only onSubmit calls unBindingNorberio; onCancel just dismisses.
        new MultipleItemDialog(this, new MultipleItemDialog.Listener() {
            @Override
            public void onSubmit(Dialog dialog) {
                viewModel.unBindingNorberio(norberio);
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog, boolean multipleItemsSelected) {
                dialog.dismiss();
            }
        }).withSubmitText(getString(R.string.auth_dialog_i_think))
                .withCancelText(getString(unBinding ? R.string.auth_dialog_confirm_unbinding :
                        R.string.auth_dialog_confirm_delete))
                .withMessage(getString(unBinding ? R.string.auth_roll_unbinding_dialog_warning :
                        R.string.auth_roll_delete_dialog_warning))
                .show();
    }

    @Override
    public void unBinding(Norberio norberio) {
        // Row-level unbind requests always go through the confirmation dialog first.
        showDeleteConformDialog(norberio);
    }

    /**
     * Body of the back click after the aspect.
     */
    public static final void _lambda$initView$2_aroundBody2(RollManagerActivity thisObject, View view, JoinPoint joinPoint) {
        thisObject.finish();
    }

    /**
     * Body of the add click after the aspect.
     */
    public static final void _lambda$initView$3_aroundBody0(RollManagerActivity thisObject, View view, JoinPoint joinPoint) {
        thisObject.gotoAddAuthenticate();
    }

    /**
     * Builds one static join point part per wrapped click lambda, each naming the lambda and its
     * single View parameter.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("RollManagerActivity.java", RollManagerActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$3", "com.welraria.auth.activity.RollManagerActivity",
                "android.view.View", "view", "", "void"), 48);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$2", "com.welraria.auth.activity.RollManagerActivity",
                "android.view.View", "view", "", "void"), 43);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Throws the given throwable as is; the generic cast lets a checked exception pass without
        // being declared.
        throw (T) thrown;
    }
}
