/*
 * Presents one finished workout record. The JSON record from the launching intent is decoded, its
 * summary figures fill the header, and each exercise project's video plays in turn in an ExoPlayer
 * below a collapsing app bar. onCreate runs initData, initView and initPlayer in that order,
 * because initView reads the decoded record. Choosing a project in the horizontal list shows its
 * cover in the loading state and asks the presenter for a local video. Playback starts once
 * onVideoPrepared or onVideoUrlChanged reaches loadVideo, and each finished video advances to the
 * next project until the last. The shared status field is written by the touch, player and app bar
 * listeners, and updateStatus turns it into view visibility.
 */
package com.welraria.record.activity;

import static com.welraria.record.activity.SportResultVideoActivity.VideoStatus.ERROR;
import static com.welraria.record.activity.SportResultVideoActivity.VideoStatus.FINISH;
import static com.welraria.record.activity.SportResultVideoActivity.VideoStatus.LOADING;
import static com.welraria.record.activity.SportResultVideoActivity.VideoStatus.PAUSE;
import static com.welraria.record.activity.SportResultVideoActivity.VideoStatus.PLAYING;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.record.R;
import com.welraria.sport.netbean.GetShareUrlIdBody;
import com.welraria.train.response.GetRecordLikeResult;
import com.welraria.train.response.GetSportRecordInfoResult;
import com.welraria.train.response.ProjectFinishDetail;
import com.welraria.train.response.VideoFrame;
import com.welraria.train.response.VideoProjectDetail;
import com.welraria.train.view.pop.SharePopWindow;
import com.welraria.ui.util.AppBarStateChangeListener;
import com.umeng.socialize.UMShareAPI;

import app.util.DateUtils;

import com.lxj.xpopup.XPopup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import listener.UploadListener;

import app.result.adapter.ProjectVideoAdapter;
import app.result.adapter.VideoUploadAdapter;

import q5.ResultVideoBindingBase;

import app.train.adapter.LikeAdapter;

import presenter2.SportResultVideoPresenter;

import loading.RotatingArcIndicator;

@Route(path = "/record/resultVideo")
public class SportResultVideoActivity extends BaseTitleBarActivity<SportResultVideoPresenter> {

    /**
     * JSON text of a GetSportRecordInfoResult, filled by ARouter injection in initData; initData
     * decodes it into recordResult.
     */
    @Autowired(name = "sportResultInfoStr")
    public String sportResultInfo;

    private SimpleExoPlayer player;
    private ResultVideoBindingBase binding;
    private Norberio norberio;
    private GetSportRecordInfoResult recordResult;
    private ProjectVideoAdapter projectAdapter;
    /**
     * Despite its name, this holds the upload list that showVideoProjects fills, not the likes
     * list; the upload button asks it to upload pending videos.
     */
    private VideoUploadAdapter likeAdapter;

    /**
     * A 3-second timer started when the status becomes PLAYING, which hides the back and share
     * buttons; any other status and onDestroy dispose it.
     */
    private Disposable countdownDisposable;
    /**
     * Kept as one instance so the PAUSE branch of updateStatus can remove exactly the callback
     * that the PLAYING branch posted.
     */
    private final Runnable hidePlayRunnable = this::hidePlayButton;
    /**
     * Set to true once the project adapter reports onEmpty or onReady; from then on, app bar state
     * changes only switch to dark icons and never pause the player.
     */
    public boolean controlsLocked = false;

    public enum VideoStatus {
        LOADING, PAUSE, PLAYING, FINISH, ERROR
    }

    /**
     * Many callers assign this inline, as updateStatus(status = X), but the calls in initView and
     * onVideoError pass a value without storing it, so the field can lag behind what is shown.
     */
    private VideoStatus status = VideoStatus.LOADING;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sport_result_video);
        // initData must come before initView, which reads recordResult for the summary texts and
        // would fail on a null record.
        initData();
        initView();
        initPlayer();
    }

    @Override
    public void onDestroy() {
        // Disposing first stops a pending timer from running hideTopButtons against views after
        // the binding is unbound.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (binding != null) {
            binding.unbind();
        }
        if (player != null) {
            // The player is paused and stopped only while it is playing, but it is released in
            // every case.
            if (player.isPlaying()) {
                player.pause();
                player.stop();
            }
            player.release();
        }
        super.onDestroy();
    }

    private void initData() {
        // Injection must happen before sportResultInfo is read below; until then the field holds
        // only its default.
        ARouter.getInstance().inject(this);
        getPresenter().loadNorberio();

        if (sportResultInfo != null) {
            // Gson decodes the whole record, and the record id from its summary is what the likes
            // request is keyed on.
            recordResult = new Gson().fromJson(sportResultInfo, GetSportRecordInfoResult.class);
            getPresenter().loadLikes(recordResult.getRecordSumary().getRecordId());
        }
        getPresenter().loadLocalImages(recordResult.getProjectFinishDetails());
        getPresenter().loadRecordDetails(recordResult);
    }

    @Nullable
    @Override
    public SportResultVideoPresenter createPresenter() {
        return new SportResultVideoPresenter();
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    private void initView() {
        Typeface fontMedium = Typeface.createFromAsset(getResources().getAssets(), "oswald_regular.ttf");
        Typeface fontBold = Typeface.createFromAsset(getResources().getAssets(), "oswald_bold.ttf");
        binding.tvKeepTime.setTypeface(fontMedium);
        binding.tvExerciseTime.setTypeface(fontMedium);
        binding.tvCalorie.setTypeface(fontMedium);
        binding.tvFinishRate.setTypeface(fontBold);

        binding.rvProject.setFocusable(false);
        binding.rvProject.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // A zero change duration stops item refreshes, such as a selection change, from
        // cross-fading. requireNonNull throws if the list has no item animator.
        Objects.requireNonNull(binding.rvProject.getItemAnimator()).setChangeDuration(0);
        projectAdapter = new ProjectVideoAdapter(this);
        projectAdapter.setListener(new ProjectVideoAdapter.SelectionListener() {
            @Override
            public void onItemSelected(int position, ProjectFinishDetail detail) {
                // Shows the loading mask and cover until the player becomes ready. The local-video
                // check below leads to loadVideo through onVideoPrepared or onVideoUrlChanged.
                updateStatus(status = LOADING);
                loadCover(detail);
                requestProjectDetail(detail);
            }

            @Override
            public void onEmpty() {
                // Locks out the app bar's playback handling, hides the video area and project
                // list, and shows the empty-video text that the layout supplies.
                controlsLocked = true;
                binding.loadingView.hide();
                binding.videoLayout.setVisibility(View.GONE);
                binding.rvProject.setVisibility(View.GONE);
                showDarkBarIcons();
                binding.tvEmptyVideo.setVisibility(View.VISIBLE);
            }
            @Override
            public void onReady() {
                // Same as onEmpty, except that the empty text is set explicitly to
                // string_empty_video.
                controlsLocked = true;
                binding.loadingView.hide();
                binding.videoLayout.setVisibility(View.GONE);
                binding.rvProject.setVisibility(View.GONE);
                showDarkBarIcons();
                binding.tvEmptyVideo.setText(R.string.string_empty_video);
                binding.tvEmptyVideo.setVisibility(View.VISIBLE);
            }
        });
        binding.rvProject.setAdapter(projectAdapter);

        binding.rvUpload.setFocusable(false);
        binding.rvUpload.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The upload adapter is given the presenter directly, unlike the project adapter, which
        // gets this activity.
        likeAdapter = new VideoUploadAdapter(getPresenter());
        binding.rvUpload.setAdapter(likeAdapter);

        // The built-in controller is turned off; onPlayerTouch toggles playback itself and
        // updateStatus draws the play and pause icon.
        binding.playerView.setUseController(false);
        binding.loadingView.setIndicator(new RotatingArcIndicator());
        // The field is already LOADING, so this call only applies the initial visibility.
        updateStatus(LOADING);

        binding.tvStartTime.setText(DateUtils.formatDateTime(recordResult.getStartTime()));
        int completeCount = recordResult.getCompleteCount();
        int skipCount = recordResult.getSkipCount();
        int total = skipCount+completeCount;
        int rate = 0;
        // Guards against dividing by zero when nothing was completed or skipped, which leaves rate
        // at 0. For example, 7 completed and 2 skipped give 7/9*100 = 77.8, and adding 0.5 then
        // truncating gives 78.
        if (total != 0){
            // completion percentage rounded to the nearest whole number
            rate = (int)(completeCount*1.0f/total*100f+0.5);
        }
        binding.tvFinishRate.setText(getString(R.string.string_result_finish_rate_video, rate));

        // The plan block is shown only when both the plan detail and its target date are present.
        binding.planLayout.setVisibility(recordResult.getPlanFinishDetail() != null && recordResult.getPlanFinishDetail().getTargetDate() != null ? View.VISIBLE : View.GONE);
        binding.tvSkipCount.setText(getString(R.string.string_result_skip_item, recordResult.getSkipCount()));
        binding.tvTaskTitle.setText(getString(R.string.string_pe_task));
        binding.tvKeepTime.setText(DateUtils.formatMinSecBuilder(recordResult.getRecordSumary().getKeepTime()));
        binding.tvExerciseTime.setText(DateUtils.formatMinSecBuilder(recordResult.getRecordSumary().getExerciseTime()));
        binding.tvCalorie.setText(recordResult.getRecordSumary().getCalorie() + getString(R.string.string_unit_calories_e));
        String feel = recordResult.getRecordSumary().getFeedBack();
        // Feedback "SO_SO" maps to the suitable text and "EASILY" to the easy text; any other
        // value gets the difficult text, and the icon below follows the same mapping.
        binding.tvFeel.setText(getString(R.string.string_this_sport) + '”' + getString(feel.equals("SO_SO") ? R.string.string_suitable : feel.equals("EASILY") ? R.string.feel_easy : R.string.string_difficult) + '"');
        binding.ivFeel.setImageResource(feel.equals("SO_SO") ? R.mipmap.icon_sport_feel_normal : feel.equals("EASILY") ? R.mipmap.icon_sport_feel_easy : R.mipmap.icon_sport_feel_difficult);
        // Only the exact value "DIFFICULTY" hides the share block, so an unrecognised feedback
        // shows the difficult text yet still allows sharing.
        binding.shareLayout.setVisibility(feel.equals("DIFFICULTY") ? View.GONE : View.VISIBLE);

        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivShare.setOnClickListener(v -> shareResult());
        binding.shareLayout.setOnClickListener(v -> shareResult());

        // While unlocked, the COLLAPSED and MOST states pause playback and switch to a white bar
        // with dark icons and font. EXPANDED and any other state switch back to a black bar with
        // white icons, without resuming playback.
        binding.appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (controlsLocked){
                    showDarkBarIcons();
                }else {
                    if (state == State.COLLAPSED) {
                        showDarkBarIcons();
                        updateStatus(status = PAUSE);
                        player.pause();
                        binding.titleBar.setBackgroundColor(getResources().getColor(R.color.color_bg_white));
                        darkBarFont();
                    } else if (state == State.EXPANDED) {
                        showWhiteBarIcons();
                        binding.titleBar.setBackgroundColor(getResources().getColor(R.color.color_bg_black));
                        whiteBarFont();
                    } else if (state == State.MOST) {
                        showDarkBarIcons();
                        updateStatus(status = PAUSE);
                        player.pause();
                        binding.titleBar.setBackgroundColor(getResources().getColor(R.color.color_bg_white));
                        darkBarFont();
                    } else {
                        showWhiteBarIcons();
                        binding.titleBar.setBackgroundColor(getResources().getColor(R.color.color_bg_black));
                        whiteBarFont();
                    }
                }
            }
        });
        binding.btnUpload.setOnClickListener(view -> likeAdapter.uploadPendingVideos());
    }

    @Override
    public void initImmersionBar() {
        // Starts with the white status bar font that the EXPANDED branch above also applies.
        whiteBarFont();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initPlayer() {
        // DefaultMediaSourceFactory lets loadVideo pass either a remote URL or a local file path
        // as a plain URI.
        player = new SimpleExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(this))
                .build();
        binding.playerView.setPlayer(player);

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Every move into STATE_READY calls play() at once. The PLAYING status is applied
                // 100 ms later through a post on the loading view, so the loading mask stays up
                // briefly after playback begins.
                if (state == Player.STATE_READY) {
                    binding.loadingView.postDelayed(() ->{
                        status = PLAYING;
                        updateStatus(status);
                    }, 100);
                    player.play();
                } else if (state == Player.STATE_ENDED) {
                    // A finished video either advances the project list or shows the finished
                    // state when the last project ends.
                    playNextOrFinish();
                }
            }
            @Override
            public void onPlayerError(PlaybackException error) {
                // ERROR shows the mask, the error icon and the load-error text, and hides the
                // player view.
                updateStatus(status = ERROR);
            }
        });
        binding.playerView.setOnTouchListener(this::onPlayerTouch);
    }

    /**
     * Only ACTION_DOWN toggles playback. A tap while nothing is playing, including in the LOADING,
     * ERROR or FINISH state, takes the PLAYING branch.
     */
    private boolean onPlayerTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (player != null) {
                if (!player.isPlaying()){
                    updateStatus(status = PLAYING);
                    player.play();
                }else{
                    updateStatus(status = PAUSE);
                    player.pause();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    /**
     * Uses a readable local image first, then the first video frame's image. If the frame list is
     * null or empty, a placeholder is shown. A null first frame or URL leaves the
     * previous cover in place.
     */
    private void loadCover(ProjectFinishDetail detail) {
        String coverUrl = detail.getLocalImgUrl();
        File file = null;
        if (!TextUtils.isEmpty(coverUrl)){
            file = new File(coverUrl);
        }
        // The local image is used only if the path is non-empty and the file exists and is
        // readable; otherwise the video's frame list is consulted.
        if (file != null && file.exists() && file.canRead()){
            Glide.with(this).load(coverUrl).into(binding.ivCover);
        }else {
            // On this path, getExerciseProjectVideo must be non-null.
            if (XUtil.isCollectionNotEmpty(detail.getExerciseProjectVideo().getVideoFrameList())) {
                VideoFrame frame = detail.getExerciseProjectVideo().getVideoFrameList().get(0);
                if (frame != null) {
                    String thumbUrl = frame.getImageUrl();
                    if (thumbUrl != null) {
                        Glide.with(this).load(thumbUrl).into(binding.ivCover);
                    }
                }
            }else {
                Glide.with(this).load(R.mipmap.icon_img_empty).into(binding.ivCover);
            }
        }
    }

    /**
     * White icons belong to the black bar; the collapsed title is hidden because the expanded
     * header is showing.
     */
    private void showWhiteBarIcons(){
        binding.ivBack.setImageResource(R.mipmap.icon_arrow_left_white);
        binding.ivShare.setImageResource(R.mipmap.icon_result_share_white);
        binding.collapsedTitle.setVisibility(View.GONE);
    }

    /**
     * Dark icons belong to the white or collapsed bar, which is why the collapsed title becomes
     * visible.
     */
    private void showDarkBarIcons(){
        binding.ivBack.setImageResource(R.mipmap.ic_arrow_left_black);
        binding.ivShare.setImageResource(R.mipmap.icon_result_share_black);
        binding.collapsedTitle.setVisibility(View.VISIBLE);
    }

    /**
     * The parameter shadows the status field, and every check below uses the parameter. The player
     * view is visible only for PAUSE and PLAYING, and the loading mask and tip only for LOADING
     * and ERROR.
     */
    private void updateStatus(VideoStatus status) {
        binding.playerView.setVisibility(status == PAUSE || status == PLAYING ? View.VISIBLE : View.GONE);
        binding.loadingMask.setVisibility(status == LOADING || status == ERROR ? View.VISIBLE : View.GONE);

        // Back and share are made visible on every call, which brings back buttons that the
        // countdown hid whenever the status changes.
        binding.ivBack.setVisibility(View.VISIBLE);
        binding.ivShare.setVisibility(View.VISIBLE);

        if (status == LOADING) {
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.loadingView.show();
        } else {
            binding.loadingView.hide();
            binding.loadingView.setVisibility(View.GONE);
        }

        binding.ivError.setVisibility(status == ERROR ? View.VISIBLE : View.GONE);
        binding.tvLoadTip.setVisibility(status == ERROR || status == LOADING ? View.VISIBLE : View.GONE);
        if (status == ERROR) {
            binding.tvLoadTip.setText(R.string.string_load_err);
        } else {
            binding.tvLoadTip.setText(R.string.string_loading);
        }
        binding.ivCover.setVisibility(status == LOADING ? View.VISIBLE : View.GONE);
        // PLAYING flashes the pause icon for 500 ms. PAUSE cancels that pending hide and keeps the
        // start icon up. LOADING hides the icon, while ERROR leaves it as it was.
        if (status == PLAYING) {
            binding.ivPlayState.setImageResource(R.mipmap.ic_video_pause);
            binding.ivPlayState.setVisibility(View.VISIBLE);
            binding.ivPlayState.postDelayed(hidePlayRunnable, 500);
        } else if (status == PAUSE) {
            binding.ivPlayState.removeCallbacks(hidePlayRunnable);
            binding.ivPlayState.setImageResource(R.mipmap.ic_video_start);
            binding.ivPlayState.setVisibility(View.VISIBLE);
        } else if (status == LOADING) {
            binding.ivPlayState.setVisibility(View.GONE);
        }
        if (status == PLAYING) {
            // A new timer starts only when none is running, so repeated PLAYING calls do not
            // restart the countdown; PLAYING at 0 s and again at 2 s still hides the buttons at 3
            // s.
            if (countdownDisposable == null || countdownDisposable.isDisposed()) {
                countdownDisposable = Observable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::hideTopButtons);
            }
        } else {
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
        }
        // This block runs after the general rules so that it overrides them for FINISH, showing
        // the cover, which was set to GONE above, and the start icon.
        if (status == FINISH) {
            binding.ivPlayState.setImageResource(R.mipmap.ic_video_start);
            binding.ivPlayState.setVisibility(View.VISIBLE);
            binding.ivBack.setVisibility(View.VISIBLE);
            binding.ivShare.setVisibility(View.VISIBLE);
            binding.playerView.setVisibility(View.GONE);
            binding.ivCover.setVisibility(View.VISIBLE);
        }
    }

    private void hidePlayButton() {
        binding.ivPlayState.setVisibility(View.GONE);
    }

    /**
     * The parameter receives the timer's single emission; only its arrival matters here.
     */
    private void hideTopButtons(Long l) {
        binding.ivBack.setVisibility(View.GONE);
        binding.ivShare.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI so that share flows started from this
        // screen receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The stored norberio supplies the id used by onProjectSelected and shareResult. A null name
     * or avatar leaves the matching view unchanged.
     */
    public void bindNorberio(Norberio norberio){
        this.norberio = norberio;
        String name = norberio.getRealName();
        String avatar = norberio.getAvatar();
        if (name != null) binding.tvName.setText(name);
        if (avatar != null) Glide.with(this).load(avatar).circleCrop().into(binding.ivAvatar);
    }

    /**
     * Each call replaces the upload items and attaches a fresh UploadListener bound to this
     * activity.
     */
    public void showVideoProjects(List<VideoProjectDetail> projects) {
        likeAdapter.setItems(projects);
        likeAdapter.setListener(new UploadListener(this));
    }

    public void showProjectDetails(List<ProjectFinishDetail> details) {
        // projectAdapter is created in initView, so results that arrive before that are ignored.
        if (projectAdapter != null) {
            projectAdapter.setItems(details);
        }
    }

    /**
     * When XUtil.isEmpty holds, the likes section is hidden. Otherwise every call builds a new adapter.
     */
    public void showRecordLikes(List<GetRecordLikeResult> likes) {
        if (XUtil.isEmpty(likes)) {
            binding.likeLayout.setVisibility(View.GONE);
        } else {
            // Besides building a new adapter, each non-empty call also sets a new layout manager
            // on the likes list.
            binding.rvLike.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            LikeAdapter adapter = new LikeAdapter();
            binding.rvLike.setAdapter(adapter);
            adapter.setItems(likes);
        }
    }

    /**
     * Expects bindNorberio to have set norberio already.
     */
    public void onProjectSelected(ProjectFinishDetail detail) {
        // The project's exercise video must be non-null; its number picks which remote video URL
        // the presenter requests for this user and record.
        getPresenter().loadRemoteVideoUrl(norberio.getId(), recordResult.getRecordSumary().getRecordId(), detail.getExerciseProjectVideo().getNumber());
    }

    /**
     * Remote URLs and prepared local paths both go through loadVideo, so both start playback in
     * the same way.
     */
    public void onVideoUrlChanged(String url) {
        loadVideo(url);
    }

    public void onVideoError() {
        // Unlike the player's own error callback, this does not store ERROR in the status field.
        updateStatus(ERROR);
    }

    public void onVideoPrepared(String videoPath) {
        loadVideo(videoPath);
    }

    private void requestProjectDetail(ProjectFinishDetail detail) {
        getPresenter().checkLocalVideo(detail);
    }

    /**
     * Replaces whatever media item is loaded and prepares it; play() is issued later by the
     * STATE_READY listener. Nothing happens while the player is null.
     */
    private void loadVideo(String path) {
        MediaItem mediaItem = MediaItem.fromUri(path);
        if (player != null) {
            player.setMediaItem(mediaItem);
            player.prepare();
            player.setVolume(1);
        }
    }

    /**
     * For example, with 4 projects and index 3 selected, playback ends with a toast and FINISH;
     * with index 1 selected, index 2 is selected and scrolled into view.
     */
    private void playNextOrFinish() {
        if (projectAdapter.getSelectedIndex() == projectAdapter.getItemCount() - 1) {
            XUtil.showToast(getString(R.string.string_play_finish));
            updateStatus(status = FINISH);
        } else {
            projectAdapter.selectNext();
            binding.rvProject.smoothScrollToPosition(projectAdapter.getSelectedIndex());
        }
    }

    /**
     * Pauses active playback first so that the video does not keep running behind the share popup.
     */
    private void shareResult() {
        if (player != null) {
            if (player.isPlaying()) {
                updateStatus(status = PAUSE);
                player.pause();
            }
        }
        // The share request carries the user id, the record id and the record's start time.
        GetShareUrlIdBody body = new GetShareUrlIdBody(
                norberio.getId()
                , recordResult.getRecordSumary().getRecordId()
                , recordResult.getStartTime()
        );
        // Counts the item results of the first concise statistic. The count is 0 when either list
        // is null or empty.
        int itemCount = 0;
        if (XUtil.isCollectionNotEmpty(recordResult.getConciseStatistic()) && XUtil.isCollectionNotEmpty(recordResult.getConciseStatistic().get(0).getItemsResults())) {
            itemCount = recordResult.getConciseStatistic().get(0).getItemsResults().size();
        }
        // Seconds of keep time default to 0 without a summary and are turned into minutes for the
        // share text.
        int completeSeconds = 0;
        if (recordResult.getRecordSumary() != null) {
            completeSeconds = recordResult.getRecordSumary().getKeepTime();
        }
        // The share text is formatted from the item count and the minutes derived above.
        String shareContent = getResources().getString(R.string.string_share_content_video, itemCount, DateUtils.secondsToMinutes(completeSeconds));
        XPopup.setAnimationDuration(350);
        new XPopup.Builder(this)
                .asCustom(new SharePopWindow(this, getResources().getString(R.string.string_share_title), shareContent, R.drawable.shanks_app_icon, body, false))
                .show();
    }

}
