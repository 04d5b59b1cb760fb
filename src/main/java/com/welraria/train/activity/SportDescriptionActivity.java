/*
 * Plays a looping demonstration video of an exercise and fits its card to the screen orientation.
 * onCreate wires the views, sizes the card after layout, attaches the player listener and then
 * asks the sport SDK's media manager for the video. The callbacks move the screen through the
 * State values via updateState: LOADING while fetching, INTERCEPTED when a mobile-data warning
 * needs confirming, and READY once the player is prepared. Close and retry taps pass through
 * SingleClickAspect before reaching the static body methods. Rotation switches between a margined
 * 16:9 card and a full-screen card.
 */
package com.welraria.train.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.utils.XUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welraria.magicplayer.MyAndExoPlayerView;
import com.welraria.magicplayer.globalEnums.EnumRepeatMode;
import com.welraria.sport.media.MediaResUtils;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.IMediaRes;
import com.welraria.sport.param.MediaResParam;
import com.welraria.sport.param.ResourceCollection;
import com.welraria.sport.param.SimpleResCallback;
import com.welraria.sport.sdk.ExerciseMediaResManager;
import com.welraria.sport.sdk.SportSdk;
import com.welraria.train.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.action.SportDescriptionCloseHandler;
import app.action.SportDescriptionRetryLoadHandler;
import app.util.DensityUtil;
import app.util.NetworkUtils;
import app.util.SingleClickAspect;
import app.util.StringFormatUtils;

import player.PlayerListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/train/sportDescription")
public class SportDescriptionActivity extends AppCompatActivity {

    public static JoinPoint.StaticPart retryClickJoinPoint;
    public static JoinPoint.StaticPart closeClickJoinPoint;

    public MyAndExoPlayerView playerView;
    /**
     * The portrait card width in pixels, cached by updateCardSize; 0 means it has not been
     * measured yet.
     */
    public int playerWidth;
    public RelativeLayout topTitleLayout;
    public CardView playerCard;
    public RelativeLayout loadingLayout;
    public AVLoadingIndicatorView loadingView;
    /**
     * Kept so onDestroy can cancel its download, and replaced on each loadMediaRes call.
     */
    public ExerciseMediaResManager mediaResManager;
    public RelativeLayout warningLayout;
    public TextView warningText;

    static {
        initJoinPoints();
    }

    /**
     * The screen phases handled by updateState; the media callbacks and the player listener choose
     * the next one.
     */
    public enum State {
        INTERCEPTED,
        LOADING,
        READY
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_description);
        // initView must run first, because the three calls after it dereference the views it looks
        // up.
        initView();
        minPlayerCard();
        setupPlayerListener();
        // Shows the spinner and starts the media request; the results arrive later through
        // callbacks.
        checkState();

        ImmersionBar.with(this)
                .autoDarkModeEnable(false)
                .transparentNavigationBar()
                .transparentNavigationBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the title row, makes the card fill the screen and hides the system bars.
        // Portrait restores the title row, the margined 16:9 card and the bars. Any other
        // orientation value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 切换到横屏
            topTitleLayout.setVisibility(View.GONE);
            // 更新播放器卡片，去除边距和圆角
            maximizePlayerCard();

            ImmersionBar.with(this)
                    .autoDarkModeEnable(false)
                    .transparentNavigationBar()
                    .transparentNavigationBar()
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true)
                    .init();

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { // 切换到竖屏
            topTitleLayout.setVisibility(View.VISIBLE);
            // 还原播放器卡片边距和圆角
            minPlayerCard();

            ImmersionBar.with(this)
                    .autoDarkModeEnable(false)
                    .transparentNavigationBar()
                    .transparentNavigationBar()
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    // 点击事件经 SingleClickAspect 环绕处理后再执行 closeActivityBody
    private void closeActivity(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(closeClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // Packs activity, view and join point in the order closeActivityBody takes them.
            aspect.aroundClick(new SportDescriptionCloseHandler(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Receives the packed arguments but uses only the activity.
     */
    public static final void closeActivityBody(SportDescriptionActivity activity, View view, JoinPoint joinPoint) {
        activity.finish();
    }

    public final void initView() {
        // Both taps go through aspect-wrapped methods rather than acting inside the lambda, so
        // SingleClickAspect sees each click.
        findViewById(R.id.iv_back_sport_description).setOnClickListener(view -> closeActivity(view));
        findViewById(R.id.tv_continue_play_sport_description).setOnClickListener(view -> retryLoad(view));
        loadingView = findViewById(R.id.loading_view_sport_description);
        // The spinner starts hidden, and updateState shows it while loading.
        loadingView.setIndicator("BallSpinFadeLoaderIndicator");
        loadingView.hide();
        loadingLayout = findViewById(R.id.rl_loading_sport_description);
        playerView = findViewById(R.id.player_view_sport_description);
        playerCard = findViewById(R.id.card_player);
        warningLayout = findViewById(R.id.rl_waring_sport_description);
        warningText = findViewById(R.id.tv_waring_sport_description);
        topTitleLayout = findViewById(R.id.rl_top_title);
    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy that happens before initView or loadMediaRes assigned
        // these fields. The player is released and the download cancelled before super.onDestroy
        // runs.
        if (playerView != null) {
            playerView.releasePlayer();
        }
        if (mediaResManager != null) {
            mediaResManager.cancelDownload();
        }
        super.onDestroy();
    }

    // 点击事件经 SingleClickAspect 环绕处理后再执行 retryLoadBody
    private void retryLoad(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(retryClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new SportDescriptionRetryLoadHandler(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void retryLoadBody(SportDescriptionActivity activity, View view, JoinPoint joinPoint) {
        // Passing true requests the media with the data warning ignored, the same value a Wi-Fi
        // connection gives in checkState.
        activity.updateState(State.LOADING);
        activity.loadMediaRes(true);
    }

    public final void checkState() {
        updateState(State.LOADING);
        // On Wi-Fi, ignoreWarn is true. On other networks it is false, so the manager may call
        // onWarning and the screen stops at INTERCEPTED.
        boolean isWifi = NetworkUtils.isWifiConnected(this);
        loadMediaRes(isWifi);
    }

    public final void loadMediaRes(boolean ignoreWarn) {
        // A new manager is fetched and stored on each call, so onDestroy cancels the one from the
        // latest request.
        mediaResManager = SportSdk.getInstance().getExerciseMediaManager(this);
        MediaResParam param = new MediaResParam();
        // 设置动作项目列表
        List<ExerciseProject> exerciseProjects = new ArrayList<>();
        ExerciseProject exerciseProject = new ExerciseProject();
        // Requests a single project with code common_video; the result is read back through
        // getSampleVideo.
        exerciseProject.setCode("common_video");
        exerciseProjects.add(exerciseProject);
        param.setExerciseProjects(exerciseProjects);
        // 是否忽略警告（免流量）
        param.setIgnoreWarn(ignoreWarn);
        // 设置视频类型
        param.setMediaType(1);
        mediaResManager.checkMediaRes(param, new SimpleResCallback() {
            @Override
            public void onFinish(ResourceCollection resourceCollection) {
                // Only a resource that passes checkMediaResLegit is played, from its local path.
                // Otherwise a toast reports the missing resource and the state is not changed
                // here.
                IMediaRes imageRes = resourceCollection.getSampleVideo();
                if (MediaResUtils.checkMediaResLegit(imageRes)) {
                    setVideoPath(imageRes.getLocalUrl());
                } else {
                    XUtil.showToast(getResources().getString(R.string.string_err_res_not_find));
                }
            }

            @Override
            public void onWarning(long size) {
                // The size is formatted through StringFormatUtils.formatFileSize. INTERCEPTED then
                // hides the spinner and shows this warning.
                warningText.setText("非Wi-Fi环境播放，将消耗" + StringFormatUtils.formatFileSize(size) + "流量");
                updateState(State.INTERCEPTED);
            }

            @Override
            public void onError(Throwable throwable) {
                // Shows only a toast with the throwable's message and leaves the state as it was.
                XUtil.showToast(throwable.getMessage());
            }
        });
    }

    public final void minPlayerCard() {
        // The 100 ms delay gives the card time to be laid out before updateCardSize reads its
        // width.
        playerCard.postDelayed(() -> updateCardSize(), 100);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupPlayerListener() {
        playerView.setAndExoPlayerListener(new PlayerListener() {

            @Override
            public void onError(@Nullable String rec) {


            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onPrepared() {
                // Only onPrepared acts: it sets READY 100 ms later through showReady, which hides
                // the spinner and any warning.
                loadingView.postDelayed(this::showReady, 100);
            }

            private void showReady() {
                updateState(State.READY);
            }

        });
    }

    private void updateCardSize() {
        int gap = 20, radius = 16;
        // The width is read only while the cache is 0, so after maximizePlayerCard sets
        // MATCH_PARENT, the portrait width is reused on the return to portrait.
        if (playerWidth == 0) {
            playerWidth = playerCard.getWidth();
        }
        // Keeps a 16:9 height: a width of 1080 px gives 1080 / 16 × 9 = 607.5, which the cast
        // truncates to 607.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(playerWidth, (int) (playerWidth / 16f * 9f));
        int gapDp = DensityUtil.dpToPx(this, gap);
        int radiusDp = DensityUtil.dpToPx(this, radius);
        // The left and right margins use the 20 dp gap, the top margin uses the 16 dp radius
        // value, and the bottom margin is 0.
        params.setMargins(gapDp, radiusDp, gapDp, 0);
        playerCard.setRadius(radiusDp);
        playerCard.setLayoutParams(params);
    }

    public final void setVideoPath(String sourcePath) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("default", "default");
        // REPEAT_ALWAYS loops the clip; the one-entry header map is passed along with the local
        // path.
        playerView.setRepeatMode(EnumRepeatMode.REPEAT_ALWAYS);
        playerView.setSource(sourcePath, headers);
    }

    /**
     * 全屏视频
     */
    public final void maximizePlayerCard() {
        // Uses zero radius, zero margins and MATCH_PARENT in both directions, and leaves
        // playerWidth untouched for the return to portrait.
        playerCard.setRadius(0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        playerCard.setLayoutParams(params);
    }

    public final void updateState(State state) {
        if (state == State.LOADING) {
            loadingView.show();
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingView.hide();
            loadingLayout.setVisibility(View.GONE);
        }
        // The resulting visibility is: LOADING shows only the spinner, INTERCEPTED only the
        // warning, and READY neither.
        warningLayout.setVisibility(state == State.INTERCEPTED ? View.VISIBLE : View.GONE);
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SportDescriptionActivity.java", SportDescriptionActivity.class);
        // retryClickJoinPoint is described with lambda$initView$2 and closeClickJoinPoint with
        // lambda$initView$1. Both are set in the static block before any click.
        retryClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$2", "com.welraria.train.activity.SportDescriptionActivity",
                        "android.view.View", "v", "", "void"), 116);
        closeClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.train.activity.SportDescriptionActivity",
                        "android.view.View", "v", "", "void"), 112);
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returns RuntimeException in type only, so callers can write throw rethrow(...); the
        // original throwable is thrown unchanged.
        throw (T) thrown;
    }

}
