/*
 * Shows the scoring-rules description screen, with a transparent status bar, dark status text and
 * a close image. A tap on the image does not finish the screen directly. closeActivity builds an
 * AspectJ join point from the static part prepared at class load and hands it to
 * SingleClickAspect.aroundClick. The aspect reaches closeActivityBody through
 * ScoreDescriptionHandler.
 */
package com.welraria.train.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.welraria.train.R;

import app.action.ScoreDescriptionHandler;
import app.util.SingleClickAspect;

import binding.ScoreDescriptionBaseBinding;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 评分细则介绍
 */
@Route(path = "/train/description")
public class ScoreDescriptionActivity extends BaseTitleBarActivity {

    /**
     * Set once by initJoinPoints in the static block, so it exists before any click builds a join
     * point from it.
     */
    public static JoinPoint.StaticPart closeClickJoinPoint;

    public ScoreDescriptionBaseBinding binding;

    static {
        initJoinPoints();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil inflates the layout and returns its binding, which must exist before the
        // listener below is attached to binding.imageView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_score_description);

        binding.imageView.setOnClickListener(view -> closeActivity(view));
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .autoDarkModeEnable(true)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(false)
                .init();
    }

    // 点击事件经 SingleClickAspect 环绕处理后再执行 closeActivityBody
    private void closeActivity(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(closeClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The arguments are packed as activity, view, join point, which is the order
            // closeActivityBody takes them.
            aspect.aroundClick(new ScoreDescriptionHandler(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Ignores view and joinPoint and only finishes the given activity.
     */
    public static final void closeActivityBody(ScoreDescriptionActivity activity, View view, JoinPoint joinPoint) {
        activity.finish();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ScoreDescriptionActivity.java", ScoreDescriptionActivity.class);
        closeClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0", "com.welraria.train.activity.ScoreDescriptionActivity",
                        "android.view.View", "view", "", "void"), 29);
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw rethrow(...) and the
        // compiler treats the catch as ending there. The cast is unchecked, so the original
        // throwable escapes unchanged.
        throw (T) thrown;
    }

}
