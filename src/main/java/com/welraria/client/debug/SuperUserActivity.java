/*
 * Shows a debug menu of tool entries as a recycler list and routes each tap to a page path, or,
 * for cache clearing, to a confirmation dialog. init fills a PROP list whose order matches the
 * adapter's string list, so a tapped position indexes back to its entry; the set of entries
 * shrinks when the app channel is "market". The back button does not finish directly. onBackClick
 * wraps the click in a join point whose static part is built once in the static initializer, then
 * hands it to SingleClickAspect.aroundClick. onBackClickAroundBody holds the finish call.
 */
package com.welraria.client.debug;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.client.R;
import com.welraria.client.presenter.SuperUserViewModel;

import app.ui.binding2.TitleRecyclerBindingD;
import app.util.CacheFileUtils;
import app.util.SingleClickAspect;
import app.context.AppUtils;
import ui.dialog.MultipleItemDialog;

import org.aspectj.lang.JoinPoint;

import widget.RecyclerItemClickListener;

import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

import closure.JoinPointClosure;

import adapters.PropListAdapter;

import config.AppConfig;

import router.Router;

/**
 * 超级用户
 */
@Route(path = "/main/superUser")
public class SuperUserActivity extends BaseActivity<TitleRecyclerBindingD, SuperUserViewModel> {


    /**
     * Static description of the back-click handler, set once by initJoinPoints when the class
     * loads and shared by every instance; onBackClick needs it to be non-null.
     */
    private static JoinPoint.StaticPart joinPoint;
    static {
        initJoinPoints();
    }


    /**
     * Menu entries; each resolves its label from a string resource when the enum is first used, so
     * the application context from AppUtils must already be available by then.
     */
    public enum PROP {
        appDetail(R.string.lz_su_app_detail),
        clearCache(R.string.lz_su_clear_cache),
        sportConfig(R.string.lz_su_config_switch),
        logSwitch(R.string.lz_su_log_switch),
        appDiagnose(R.string.lz_su_app_diagnose),
        uniApp(R.string.lz_su_uni_app),
        uploadLog(R.string.lz_su_upload_log),
        databaseInfo(R.string.lz_su_database_info),
        appConfig(R.string.lz_su_app_config),
        other(R.string.lz_su_other);

        private final String name;

        PROP(int resId) {
            this.name = AppUtils.getContext().getString(resId);
        }

    }

    /**
     * True for every channel except "market", including a null channel; a "market" build therefore
     * lists five entries and any other build lists nine.
     */
    private boolean isShowAll() {
        return !"market".equals(AppConfig.getChannel());
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_super_user;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        TextView title = binding.titleBar.findViewById(R.id.tv_title);
        title.setText(R.string.lz_su);

        View back =binding.titleBar.findViewById(R.id.tv_back);
        back.setOnClickListener(this::onBackClick);

        // props and list are filled in the same order and never change afterwards, so the adapter
        // position of a tap is also the index into props.
        List<PROP> props = new ArrayList<>();

        if (isShowAll()) {
            props.add(PROP.appDetail);
            props.add(PROP.clearCache);
            props.add(PROP.appConfig);
            props.add(PROP.sportConfig);
            props.add(PROP.logSwitch);
            props.add(PROP.appDiagnose);
            props.add(PROP.uniApp);
            props.add(PROP.databaseInfo);
            props.add(PROP.other);
        } else {
            props.add(PROP.appDetail);
            props.add(PROP.clearCache);
            props.add(PROP.appConfig);
            props.add(PROP.logSwitch);
            props.add(PROP.appDiagnose);
        }

        List<String> list = new ArrayList<>(props.size());
        for (PROP prop : props) {
            list.add(prop.name);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new PropListAdapter(list));

        // The click listener closes over props; position 2, for example, is appConfig in both
        // branches.
        binding.recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, binding.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        PROP key = props.get(position);
                        gotoOtherPage(key);
                    }
                }));

    }

    /**
     * Each routed entry navigates by path, and clearCache opens a dialog instead; any entry
     * without a case here, such as other, only shows a waiting toast.
     */
    private void gotoOtherPage(PROP key) {
        // 路由到组件化内页面
        switch (key) {
            case logSwitch:
                Router.getInstance().build("/main/logSwitch").navigation();
                break;
            case appDetail:
                Router.getInstance().build("/main/superAppInfo").navigation();
                break;
            case appDiagnose:
                Router.getInstance().build("/main/superAppAnalyse").navigation();
                break;
            case sportConfig:
                Router.getInstance().build("/main/superSportConfig").navigation();
                break;
            case clearCache:
                // The cache is cleared only through onSubmit; onCancel just dismisses the dialog.
                new MultipleItemDialog(this, new MultipleItemDialog.Listener() {
                    @Override
                    public void onSubmit(Dialog dialog) {
                        CacheFileUtils.clearCache(SuperUserActivity.this);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog, boolean isDismiss) {
                        dialog.dismiss();
                    }
                }).withSubmitText(getString(R.string.lz_su_cancel))
                        .withCancelText(getString(R.string.lz_su_clear))
                        .withMessage(getString(R.string.lz_su_clear_cache_title))
                        .show();
                break;
            case databaseInfo:
                Router.getInstance().build("/main/superDBInfo").navigation();
                break;
            case appConfig:
                Router.getInstance().build("/main/superAppConfig").navigation();
                break;
            case uniApp:
                Router.getInstance().build("/uniapp/uniAppInfo").navigation();
                break;
            default:
                XUtil.showToast("敬请等待");
                break;
        }
    }

    /**
     * 点击返回
     */
    private void onBackClick(View view) {
        try {
            // Builds a runtime join point from the static part, with this activity as both this
            // and target and the view as the argument, then hands the click to the aspect through
            // a closure over the same three values.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundClick(new JoinPointClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Any throwable from the advice, checked or not, leaves this method unchanged by way
            // of rethrow.
            throw rethrow(undeclared);
        }
    }

    /**
     * Describes the back-click lambda's method signature for the join point; it runs from the
     * static initializer before any instance exists.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SuperUserActivity.java", SuperUserActivity.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$init$0",
                        "com.welraria.client.debug.SuperUserActivity",
                        "android.view.View", "view", "", "void"), 55);
    }

    /**
     * The body the back click leads to: it finishes the activity passed in as that.
     */
    public static final void onBackClickAroundBody(SuperUserActivity that, View view, JoinPoint joinPoint) {
        that.finish();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no checked exception needs
        // declaring and the original throwable propagates as is; the return type lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
