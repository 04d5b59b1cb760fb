/*
 * Lets the user pick among their norberios, either to switch the current one or only to view role
 * info. onCreate reads the mode and prepares the local source, and each emission of
 * getRelativeNorberio rebuilds the page through initView, with a new adapter and listeners bound
 * to that list. In switch mode a tap posts ChangeCurNorberioEvent on RxBus and closes the page. In
 * show-only mode it opens the role info page. Adding is allowed below five entries, and at five a
 * dialog offers the manager page.
 */
package com.welraria.auth.activity;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welraria.auth.R;
import com.welraria.auth.viewmodel.RollManagerModel;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.event.ChangeCurNorberioEvent;
import com.welraria.framework.LZ;

import auth.adapter.RollSwitchUserAdapter;
import com.welraria.sport.BR;
import navigator.MainActivityNavigator;
import app.core2.Services;
import databinding.RollSwitchBinding;
import ui.dialog.MultipleItemDialog;
import com.hwangjr.rxbus.RxBus;
import user.UserInfo2;
import app.util.DensityUtil;

import java.util.List;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.auth.listener.RollSwitchUserClickHandler;

/**
 * Two modes come from "roll.auth.switch.key". A value of 1 is show-only, which hides add and opens
 * role info on tap. Any other value, including an absent extra, switches the current norberio.
 */
@Route(path = "/auth/SwitchRollUserActivity")
public class RollSwitchUserActivity extends BaseActivity<RollSwitchBinding, RollManagerModel> {
    /**
     * Describes the close-button lambda; set once in the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * LiveData delivers only once the activity is started, so onCreate sets this before initView
     * reads it.
     */
    private boolean mIsOnlyShow = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_roll_switch;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Runs again for each list emission, so views, listeners and the adapter are replaced each
     * time.
     */
    private void initView(List<Norberio> users) {
        if (mIsOnlyShow) {
            binding.addView.setVisibility(View.GONE);
            binding.closeView.setImageResource(R.mipmap.iv_left_exit_black);
            binding.titleView.setText("选择角色");
        } else {
            binding.addView.setVisibility(View.VISIBLE);
            binding.closeView.setImageResource(R.mipmap.icon_fork_black);
            binding.titleView.setText("切换角色");
        }
        // The listener holds this emission's list, so the add check sees the latest data.
        binding.addView.setOnClickListener((v) -> onAddRollUser(users));
        // View click lambdas are wrapped by a click aspect woven at build time
        binding.closeView.setOnClickListener(view -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                Object[] args = {this, view, joinPoint};
                // A close click that passes the aspect runs _lambda$initView$1_aroundBody0, which
                // finishes the page.
                SingleClickAspect.aspectOf().aroundClick(new RollSwitchUserClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The count check keeps repeated initView calls from stacking spacing; each item gets 4 dp
        // below it.
        if (binding.recyclerView.getItemDecorationCount() == 0) binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtil.dpToPx(RollSwitchUserActivity.this, 4);
            }
        });
        RollSwitchUserAdapter adapter = new RollSwitchUserAdapter();
        adapter.setListener(norberio -> {
            if (mIsOnlyShow) {
                ARouter.getInstance().build("/user/RoleInfoShowActivity").withString("role.info.show.key", norberio.getId()).navigation();
            } else {
                // Switching posts the event and closes the page at once. Show-only passes the
                // norberio id under "role.info.show.key" and stays open.
                RxBus.get().post(new ChangeCurNorberioEvent(norberio));
                finish();
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // Show-only passes an empty id, while switch mode marks the current user's id from the
        // UserInfo2 service.
        if (mIsOnlyShow) {
            adapter.setSelectedUserId("");
        } else {
            UserInfo2 userInfo = Services.getService(UserInfo2.class);
            adapter.setSelectedUserId(userInfo.getId());
        }
        adapter.setUsers(users);
    }

    private void onAddRollUser(List<Norberio> users) {
        // A null or empty list toasts and stops; for example 3 entries open the add page and 5
        // show the warning dialog.
        if (XUtil.isEmpty(users)) {
            XUtil.showToast("error data");
            return;
        }
        if (users.size() < 5) {
            LZ.apiNonNull(MainActivityNavigator.class).gotoAddAuthenticate(true, null);
            return;
        }
        showWarnDialog();
    }

    private void showWarnDialog() {
        // onSubmit opens the manager page and then dismisses; onCancel only dismisses.
        new MultipleItemDialog(this, new MultipleItemDialog.Listener() {
            @Override
            public void onSubmit(Dialog dialog) {
                ARouter.getInstance().build("/auth/RollManagerActivity").navigation();
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog, boolean multipleItemsSelected) {
                dialog.dismiss();
            }
        }).withSubmitText(getString(R.string.auth_dialog_i_know))
                .withCancelText(getString(R.string.auth_dialog_go))
                .withMessage(getString(R.string.auth_roll_binding_dialog_warning, 5))
                .show();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Every list update rebuilds the page with that list.
        viewModel.getRelativeNorberio().observe(this, this::initView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, which selects switch mode.
        mIsOnlyShow = getIntent().getIntExtra("roll.auth.switch.key", 0) == 1;
        viewModel.initLocalSource(this);
    }

    /**
     * Body of the close click after the aspect.
     */
    public static final void _lambda$initView$1_aroundBody0(RollSwitchUserActivity thisObject, View view, JoinPoint joinPoint) {
        thisObject.finish();
    }

    /**
     * Records the close lambda's signature ("lambda$initView$1", one View parameter) for join
     * points made on click.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("RollSwitchUserActivity.java", RollSwitchUserActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.auth.activity.RollSwitchUserActivity",
                "android.view.View", "view", "", "void"), 66);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Throws the given throwable unchanged; the generic cast lets checked exceptions pass
        // through the lambda.
        throw (T) thrown;
    }
}
