/*
 * Shows the user's norberios and lets them open authentication for each one before leaving for the
 * main page. onCreate prepares the view model's local source and then builds the list, whose
 * adapter is refreshed from getRelativeNorberio. The confirm button goes through SingleClickAspect
 * to showWarningDialogIfNeed, which counts entries lacking a school roll id and either warns or
 * calls markRemoteBindingFinish. Any later emission of successData navigates to
 * "/app/mainActivity" and closes this page, and back presses do nothing here.
 */
package com.welraria.auth.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welraria.auth.R;
import com.welraria.auth.viewmodel.RollListViewModel;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.framework.LZ;

import auth.adapter.AuthListAdapter;
import dialog.AlertDialogBuilder;
import com.welraria.sport.BR;
import navigator.MainActivityNavigator;
import databinding.AuthListBinding;

import java.util.List;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.auth.listener.RollAuthListClickHandler;

@Route(path = "/auth/RollAuthListActivity")
public class RollAuthListActivity extends BaseActivity<AuthListBinding, RollListViewModel> {
    /**
     * Describes the confirm-button lambda; it is filled once by ajc$preClinit in the static
     * initializer and reused for every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }


    private AuthListAdapter authListAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_auth_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private void gotoMainPage() {
        ARouter.getInstance().build("/app/mainActivity").navigation();
        finish();
    }

    private void initView() {
        // View click lambdas are wrapped by a click aspect woven at build time
        binding.confirmView.setOnClickListener(view -> {
            try {
                // Each click builds a fresh join point for this view, and the args array holds the
                // activity, view and join point, matching the parameters of
                // _lambda$initView$3_aroundBody0.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                Object[] args = {this, view, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new RollAuthListClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                // Lambdas cannot declare checked exceptions, so rethrow$ throws whatever the
                // aspect raised unchanged; its RuntimeException return type only lets it sit after
                // throw.
                throw rethrow$(undeclared$);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        authListAdapter = new AuthListAdapter();
        // Tapping a row opens authentication for that norberio through the navigator that
        // LZ.apiNonNull resolves.
        authListAdapter.setListener(norberio -> {
            LZ.apiNonNull(MainActivityNavigator.class).gotoAuthenticate(norberio);
        });
        binding.recyclerView.setAdapter(authListAdapter);
    }

    private void showWarningDialogIfNeed() {
        // Reads the LiveData's current value, which is null before any load; both null and an
        // empty list close the page at once.
        List<Norberio> exercisers = viewModel.getRelativeNorberio().getValue();
        if (!XUtil.isNotEmpty(exercisers)) {
            finish();
            return;
        }
        // For example, three entries where one has an empty school roll id give total 1, which is
        // formatted into the warning title.
        int total = 0;
        for (Norberio ex : exercisers) {
            if (XUtil.isEmpty(ex.getSchoolRollId())) {
                total++;
            }
        }
        if (total > 0) {
            AlertDialogBuilder dialog = AlertDialogBuilder.create(this);
            dialog.setTitle(getString(R.string.auth_roll_warning_title, total))
                    .setMessage(getString(R.string.auth_roll_warning_msg))
                    .setNegativeButton(getString(R.string.auth_roll_ignore), v -> {
                        dialog.dismiss();
                        viewModel.markRemoteBindingFinish();
                    })
                    .setPositiveButton(getString(R.string.auth_roll_go_auth), v -> dialog.dismiss())
                    .show();
        } else {
            // Every entry already has a school roll id, so binding is marked finished without a
            // prompt.
            viewModel.markRemoteBindingFinish();
        }
    }

    @Override
    public void onBackPressed() {
        // back is disabled on this page
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getRelativeNorberio().observe(this,
                exercisers -> authListAdapter.setExercisers(exercisers));
        viewModel.errorData.observe(this, error -> XUtil.showToast(error.getMessage()));
        // The Boolean value is not checked, so any emission leaves for the main page.
        viewModel.successData.observe(this, aBoolean -> gotoMainPage());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Local source is set up before initView builds the adapter and click handlers.
        viewModel.initLocalSource(this);
        initView();
    }

    /**
     * Body the confirm click runs once the aspect lets it through.
     */
    public static final void _lambda$initView$3_aroundBody0(RollAuthListActivity thisObject, View view, JoinPoint joinPoint) {
        thisObject.showWarningDialogIfNeed();
    }

    /**
     * Records the confirm lambda's signature (name "lambda$initView$3", one View parameter, void)
     * for the join points made on click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("RollAuthListActivity.java", RollAuthListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$3", "com.welraria.auth.activity.RollAuthListActivity",
                "android.view.View", "view", "", "void"), 50);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
