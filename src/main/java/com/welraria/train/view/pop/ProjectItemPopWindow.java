/*
 * A bottom popup that shows one exercise project's details and plays its teaching video, adding a
 * demonstration audio track when one is available. onCreate binds the views, schedules a delayed
 * resize of the player card, installs the player listener and then starts loading media. initView
 * must run first, because the later steps use the fields it assigns. Media comes through the SDK's
 * media manager, which may report a mobile-data warning that keeps a warning overlay up until the
 * continue button reloads with warnings ignored. showState switches between the loading spinner,
 * the warning overlay and neither, and dismissing cancels downloads and releases the player.
 */
package com.welraria.train.view.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.util.DensityUtil;
import app.util.NetworkUtils;
import app.util.StringFormatUtils;

import com.welraria.base.utils.XUtil;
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
import com.welraria.sport.utils.ExerciseDetailUtil;
import com.welraria.train.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import player.PlayerListener;

/**
 * @description 动作体验弹出框
 */
@SuppressLint("ViewConstructor")
public class ProjectItemPopWindow extends BottomPopupView {

    /**
     * Used by showState: LOADING shows the spinner overlay, INTERCEPTED shows the traffic warning
     * overlay, and READY hides both.
     */
    public enum State {
        INTERCEPTED, LOADING, READY
    }

    public final Context context;
    public final ExerciseProject exerciseProject;
    public RelativeLayout loadingLayout;
    public AVLoadingIndicatorView loadingView;
    public RelativeLayout warningLayout;
    public TextView warningText;
    public MyAndExoPlayerView playerView;
    public CardView playerCard;
    /**
     * Replaced on every loadMediaResources call; onDismiss cancels whatever download the latest
     * instance has running.
     */
    public ExerciseMediaResManager mediaResManager;

    //记录播放器宽度
    public int playerWidth;

    public ProjectItemPopWindow(@NonNull Context context, ExerciseProject exerciseProject) {
        super(context);
        this.context = context;
        this.exerciseProject = exerciseProject;
    }

    /**
     * Sizes the card to 16:9 from a width captured only while playerWidth is still 0, so later
     * calls reuse the first measurement. For example, a width of 1080 gives 1080 / 16 * 9 = 607.5,
     * which truncates to a height of 607. If the card has not been laid out yet, getWidth returns
     * 0 and the height is also 0.
     */
    private void adjustPlayerCardSize() {
        if (playerWidth == 0) {
            playerWidth = playerCard.getWidth();
        }
        int height = (int) (playerWidth / 16f * 9);
        // 外部间距
        int marginTop = DensityUtil.dpToPx(context, 12);
        int radius = DensityUtil.dpToPx(context, 16);
        int margin = DensityUtil.dpToPx(context, 20);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(playerWidth, height);
        layoutParams.setMargins(margin, marginTop, margin, 0);
        playerCard.setRadius(radius);
        playerCard.setLayoutParams(layoutParams);
    }

    /**
     * The video loops forever, and the source is set together with a header map that holds a
     * single fixed entry.
     */
    private void setVideoPath(String url) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("default", "default");
        playerView.setRepeatMode(EnumRepeatMode.REPEAT_ALWAYS);
        playerView.setSource(url, headerMap);
    }

    /**
     * On Wi-Fi the warning is ignored, so only a mobile-data connection can lead to onWarning and
     * the INTERCEPTED state.
     */
    public final void loadMedia() {
        showState(State.LOADING);
        loadMediaResources(NetworkUtils.isWifiConnected(context));
    }

    /**
     * The request covers only this popup's project, and the manager is obtained from the SDK with
     * this popup passed in.
     */
    public final void loadMediaResources(boolean ignoreWarn) {
        mediaResManager = SportSdk.getInstance().getExerciseMediaManager(this);
        MediaResParam mediaResParam = new MediaResParam();
        List<ExerciseProject> exerciseProjectList = new ArrayList<>();
        exerciseProjectList.add(exerciseProject);
        mediaResParam.setExerciseProjects(exerciseProjectList);
        mediaResParam.setIgnoreWarn(ignoreWarn);
        mediaResParam.setMediaType(40);
        mediaResManager.checkMediaRes(mediaResParam, new SimpleResCallback() {
            @Override
            public void onFinish(ResourceCollection resourceCollection) throws IOException {
                // The teaching video and the audio list are both looked up by the project code. A
                // video that fails the legitimacy check produces a toast instead of a source.
                IMediaRes iMediaRes = resourceCollection.getTeachingVideo(exerciseProject.getCode());
                if (MediaResUtils.checkMediaResLegit(iMediaRes)) {
                    setVideoPath(iMediaRes.getLocalUrl());
                } else {
                    XUtil.showToast(context.getString(R.string.string_err_res_not_find));
                }

                // 动作示范音频
                List<IMediaRes> audioList = resourceCollection.getProjectDemonstrationAudios(exerciseProject.getCode());
                // Only the first demonstration audio is used, and only when it passes the same
                // check as the video.
                if (XUtil.isNotEmpty(audioList)) {
                    IMediaRes audio = audioList.get(0);
                    if (MediaResUtils.checkMediaResLegit(audio)) {
                        playerView.setAudioPath(audio.getLocalUrl());
                    }
                }
            }

            @Override
            public void onWarning(long totalNetTrafficSizeByte) {
                // The byte count is turned into readable text by StringFormatUtils. INTERCEPTED
                // then hides the spinner and shows the overlay that holds the continue button.
                warningText.setText(new StringBuilder("非Wi-Fi环境播放，将消耗").append(StringFormatUtils.formatFileSize(totalNetTrafficSizeByte)).append("流量"));
                showState(State.INTERCEPTED);
            }

            @Override
            public void onError(Throwable throwable) {
                //获取资源失败
                XUtil.showToast(R.string.train_plan_loading_error);
                // Moving to READY clears the spinner so the popup does not stay stuck loading
                // after a failure.
                showState(State.READY);
            }
        });
    }

    @SuppressLint("StringFormatMatches")
    public final void initView() {
        // This font asset is applied to the three numeric stat views below.
        String ttfPath = "oswald_bold.ttf";
        Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), ttfPath);
        playerView = findViewById(R.id.player_view);

        findViewById(R.id.iv_exit).setOnClickListener(v -> onExitClick(v));
        TextView tvProjectName = findViewById(R.id.tv_name);
        // When the name is empty, the text view keeps whatever its layout sets.
        if (exerciseProject != null && !TextUtils.isEmpty(exerciseProject.getName())) {
            tvProjectName.setText(exerciseProject.getName());
        }
        TextView tvSportTime = findViewById(R.id.tv_sport_time);
        tvSportTime.setTypeface(typeFace);
        tvSportTime.setText(ExerciseDetailUtil.getTotalTime(exerciseProject));

        TextView tvSportCalorie = findViewById(R.id.tv_sport_calorie);
        tvSportCalorie.setTypeface(typeFace);
        tvSportCalorie.setText(ExerciseDetailUtil.getTotalCalories(exerciseProject));

        TextView tvSportMet = findViewById(R.id.tv_sport_met);
        tvSportMet.setTypeface(typeFace);
        tvSportMet.setText(String.valueOf(exerciseProject.getMet()));

        //器材
        TextView tvEquipment = findViewById(R.id.tv_equipment);
        RelativeLayout rlEquipment = findViewById(R.id.rl_equipment);
        String equipment = exerciseProject.getEquipment();
        // When no equipment is given, the whole equipment row is hidden rather than showing an
        // empty label.
        if (XUtil.isNotEmpty(equipment)) {
            tvEquipment.setText(equipment);
        } else {
            rlEquipment.setVisibility(View.GONE);
        }

        //项目简介
        TextView detailProject = findViewById(R.id.tv_detail_project_pop);
        if (!TextUtils.isEmpty(exerciseProject.getAbility())) {
            detailProject.setText(exerciseProject.getAbility());
        }

        TextView tvActionExplanationContent = findViewById(R.id.tv_action_explanation_content);
        TextView tvActionExplanationProject = findViewById(R.id.tv_action_explanation_project_pop);
        // Steps are joined with a newline between them and none after the last, so ["A", "B"]
        // becomes "A\nB". With no steps, both the content view and its heading are hidden.
        if (XUtil.isNotEmpty(exerciseProject.getStep())) {
            StringBuilder strExWay = new StringBuilder();
            for (int i = 0; i < exerciseProject.getStep().size(); i++) {
                strExWay.append(exerciseProject.getStep().get(i));
                if (i != exerciseProject.getStep().size() - 1) {
                    strExWay.append("\n");
                }
            }
            tvActionExplanationContent.setText(strExWay);
        } else {
            tvActionExplanationContent.setVisibility(View.GONE);
            tvActionExplanationProject.setVisibility(View.GONE);
        }
        loadingLayout = findViewById(R.id.rl_loading);
        loadingView = findViewById(R.id.loading_view);
        // The spinner starts hidden; from here on showState alone shows or hides it.
        loadingView.setIndicator("BallSpinFadeLoaderIndicator");
        loadingView.hide();
        warningLayout = findViewById(R.id.rl_waring);
        warningText = findViewById(R.id.tv_waring);
        // The continue button repeats the load with the warning ignored.
        findViewById(R.id.tv_continue_play).setOnClickListener(v -> onContinuePlayClick(v));
        playerCard = findViewById(R.id.card_player);
    }

    /**
     * The spinner animation and the loading overlay always change together, and the warning
     * overlay is visible only for INTERCEPTED.
     */
    public final void showState(State state) {
        if (state == State.LOADING) {
            loadingView.show();
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingView.hide();
            loadingLayout.setVisibility(View.GONE);
        }
        warningLayout.setVisibility(state == State.INTERCEPTED ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDismiss() {
        // The null checks cover a dismiss that happens before the manager or the player view has
        // been assigned. Both are released before the base class finishes dismissing.
        if (mediaResManager != null) {
            mediaResManager.cancelDownload();
        }
        if (playerView != null) {
            playerView.releasePlayer();
        }

        super.onDismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_project_item_layout;
    }

    @Override
    public int getMaxHeight() {
        // Takes 85% of the value from XPopupUtils.getScreenHeight, e.g. 2000 gives 1700; getPopupHeight uses the
        // same value.
        return (int) (XPopupUtils.getScreenHeight(context) * .85f);
    }

    @Override
    public int getPopupHeight() {
        return (int) (XPopupUtils.getScreenHeight(context) * .85f);
    }

    @Override
    public int getPopupWidth() {
        // The popup spans the full app width.
        return XPopupUtils.getAppWidth(context);
    }

    @Override
    public void onCreate() {
        // The order matters: the three calls after initView read playerCard and playerView, which
        // initView assigns.
        super.onCreate();
        initView();
        scheduleSizeUpdate();
        setupPlayerListener();
        loadMedia();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // Only GONE pauses the player; INVISIBLE and VISIBLE fall through with no action.
        switch (visibility) {
            case View.GONE:
                //暂停当前视频
                if (this.playerView != null) {
                    this.playerView.pausePlayer();
                }
                break;
            case View.INVISIBLE:
            case View.VISIBLE:
            default:
        }
        super.onWindowVisibilityChanged(visibility);
    }



    private void onExitClick(View v) {
        dismiss();
    }

    private void onContinuePlayClick(View v) {
        showState(State.LOADING);
        loadMediaResources(true);
    }

    public final void setupPlayerListener() {
        this.playerView.setAndExoPlayerListener(new PlayerListener() {
            @Override
            public void onPrepared() {
                // Waiting 100 ms after prepare before switching to READY keeps the spinner up
                // briefly until playback has begun.
                loadingView.postDelayed(ProjectItemPopWindow.this::onReady, 100);
            }

            @Override
            public void onPaused() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onError(@Nullable String errorMessage) {
            }
        });
    }

    public final void scheduleSizeUpdate() {
        // The 100 ms delay lets the card be laid out, so that its width is nonzero by the time it
        // is read.
        this.playerCard.postDelayed(this::adjustPlayerCardSize, 100);
    }

    private void onReady() {
        showState(State.READY);
    }
}
