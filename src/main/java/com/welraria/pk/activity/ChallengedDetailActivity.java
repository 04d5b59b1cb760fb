/*
 * Shows a challenge invitation and, once the user accepts, downloads the exercise resources and
 * launches a sport session. Route fields filled from the intent pick the request in onCreate or
 * onNewIntent: by share id, or by recipient id, record id and exercise date. A prepareResult
 * emission fills the views and plays the entrance animations, while an errorResult emission opens
 * a dialog that closes the page. The start button runs downloadAllFile, whose finish callback
 * calls gotoSport to build StartParams on the io scheduler and start the sport SDK.
 */
package com.welraria.pk.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.gyf.immersionbar.ImmersionBar;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.pk.R;
import com.welraria.pk.bean.PkPrepareResult;
import com.welraria.pk.bean.PkPrepareResult.Component;
import com.welraria.pk.bean.PkUploadingParam;
import com.welraria.pk.model.ChallengedDetailViewModel;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.MediaResParam;
import com.welraria.sport.param.ResourceCollection;
import com.welraria.sport.param.ScoreChange;
import com.welraria.sport.param.SimpleResCallback;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.sdk.ExerciseMediaResManager;
import com.welraria.sport.sdk.SportSdk;

import app.util.DensityUtil;
import app.util.LogUtils;
import app.util.PermissionManager;
import app.util.StringFormatUtils;

import app.device.info.DeviceInfoProvider;

import dialog.AlertDialogBuilder;

import user.ExerciserSettingsProvider;
import service.PkShareService;
import user.UserInfo2;

import dao.DaoLocator;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.pk.ui.PkResultBindingBase;

import app.core2.Services;

import defaults.Defaults;

import config.AppConfig;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.challenge.lambda.ChallengedDetailClickHandler;
import router.Router;

/**
 * PK详情页面
 */
@Route(path = "/pk/challengedDetail")
public class ChallengedDetailActivity extends BaseActivity<PkResultBindingBase, ChallengedDetailViewModel>{
    /**
     * Static join point for the close button's lambda, set once by ajc$preClinit in the static
     * initializer so it exists before any click builds a join point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }


    /**
     * Route fields filled from the intent extras by the autowired helper; each keeps its previous
     * value when its key is missing.
     */
    @Autowired(name = "KEY_PK_SHARE_ID")
    public String shareId;

    @Autowired(name = "recipientId")
    public String recipientId;

    @Autowired(name = "recipientRecordId")
    public String recipientRecordId;

    @Autowired(name = "recipientExerciseDate")
    public long recipientExerciseDate;

    /**
     * The pending start job from gotoSport, kept so onNewIntent can dispose it before loading new
     * data.
     */
    private Disposable disposable;
    /**
     * Null until the start button first triggers a download; afterwards used to cancel that
     * download when the page stops, saves state or gets a new intent.
     */
    private ExerciseMediaResManager allResManager;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activtiy_pk_detail;
    }

    @Override
    public int initVariableId() {
        return Defaults.DEFAULT;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).autoDarkModeEnable(true).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each emission rebuilds the page, so a second load after onNewIntent runs start again
        // with the new pair.
        viewModel.prepareResult.observe(this, result -> {
            start(result);

        });
        viewModel.errorResult.observe(this, this::showErrorDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        // A non-empty share id wins. The recipient path needs all three values, with a date of 0
        // counting as missing. If neither holds, no request is made and the page stays empty.
        if (!TextUtils.isEmpty(shareId)) {
            viewModel.getPkPrepareData(this, shareId);
        }else if (!TextUtils.isEmpty(recipientId) && !TextUtils.isEmpty(recipientRecordId) && recipientExerciseDate != 0) {
            viewModel.getPkPrepareDataFromClasses(this, recipientId, recipientRecordId, recipientExerciseDate);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The share id held by PkShareService is reset to an empty string whenever this page is
        // destroyed, whichever path loaded it.
        Services.getService(PkShareService.class).setShareId("");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both pending jobs from the previous intent are stopped first, so an old download or
        // start job cannot launch a session after the new data arrives.
        if(allResManager != null){
            allResManager.cancelDownload();
        }
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        // The new intent's values replace the old ones, then they are loaded as in onCreate. The
        // share id is cleared first, since a missing key would keep the old one, which wins.
        setIntent(intent);
        shareId = null;
        Router.getInstance().inject(this);
        if (!TextUtils.isEmpty(shareId)) {
            viewModel.getPkPrepareData(this, shareId);
        } else if (!TextUtils.isEmpty(recipientId) && !TextUtils.isEmpty(recipientRecordId) && recipientExerciseDate != 0) {
            viewModel.getPkPrepareDataFromClasses(this, recipientId, recipientRecordId, recipientExerciseDate);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any download in progress is cancelled when state is saved, as it is in onStop.
        if(allResManager != null){
            allResManager.cancelDownload();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(allResManager != null){
            allResManager.cancelDownload();
        }
    }

    private void init(Pair<PkPrepareResult, Norberio> result){
        // Each half of the pair may be null and is applied on its own. A missing norberio only
        // leaves that avatar unset.
        if(result.first != null){
            init(result.first);
        }

        if (result.second != null) {
            init(result.second);
        }
    }

    private void init(PkPrepareResult result) {
        String receiverName = result.getRecipient().getRecipientName();
        // The component count feeds the title detail string. For three components, the formatted
        // detail text receives 3.
        int componentSize = result.getComponents().size();
        String score = String.valueOf(result.getRecipient().getRecipientScore());
        String avatar = result.getRecipient().getRecipientAvatar();
        binding.titleName.setText(getString(R.string.string_pk_title_name_msg, receiverName));
        binding.titleDetail.setText(getString(R.string.string_pk_title_detail_msg, componentSize));
        binding.recipientName.setText(receiverName);
        binding.recipientScore.setText(score);
        Glide.with(binding.recipientAvatar).load(avatar).into(binding.recipientAvatar);
        Glide.with(binding.norberioAvatar).load(avatar).into(binding.recipientAvatar);
        // A lambda rather than a method reference, so the click aspect is woven around it
        binding.closeButton.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new ChallengedDetailClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });

        binding.startButton.setOnClickListener(v -> {
            // The download starts only when the storage check returns true; otherwise the click
            // does nothing further here.
            if (PermissionManager.checkWriteStoragePermission(this)) {
                downloadAllFile(result);
            }
        });
    }


    private void init(Norberio norberio){
        Glide.with(binding.norberioAvatar).load(norberio.getAvatar()).into(binding.norberioAvatar);
    }

    private void onBackClick(View v) {
        finish();
    }


    /**
     * A null pair closes the page. Otherwise the views are filled and four animations start
     * together, with the user row, title and bottom layout held back by their own delays.
     */
    private void start(Pair<PkPrepareResult, Norberio> result) {
        if (result != null) {
            init(result);

            playAnim();

            playUserLayout();

            playTitleLayout();

            playBottomLayout();
        } else {
            finish();
        }
    }

    private void downloadAllFile(PkPrepareResult result) {
        showDownloadingView();

        List<Component> componentList = result.getComponents();
        // getComponents must not be null, since size() runs before the emptiness check, which only
        // skips the loop when the list is empty.
        List<ExerciseProject> projects = new ArrayList<>(componentList.size());
        if (XUtil.isCollectionNotEmpty(componentList)) {
            for (Component component : componentList) {
                projects.add(component.getProject());
            }
        }

        allResManager = SportSdk.getInstance().getExerciseMediaManager(this);
        MediaResParam mediaResParam = new MediaResParam();
        // Warnings are ignored and the media type mask is passed as given, so the check covers
        // every project in the list.
        mediaResParam.setIgnoreWarn(true);
        mediaResParam.setMediaType(511);
        mediaResParam.setExerciseProjects(projects);
        binding.downloadProgress.show();
        binding.progressText.setText(getString(R.string.string_source_loading));
        allResManager.checkMediaRes(mediaResParam, new SimpleResCallback() {
            @Override
            public void onProcess(long current, long total) {
                updateDownloadProgress(current, total);
            }

            @Override
            public void onError(Throwable throwable) {
                // On error the downloading view is hidden and the start and close buttons come
                // back, so the user can retry or leave.
                resetDowningView();
                XUtil.showToast(R.string.train_plan_loading_error);
            }

            @Override
            public void onFinish(ResourceCollection collection) {
                // Success hides the progress bar and hands the same result to gotoSport, which
                // ends by closing this page.
                binding.downloadProgress.hide();
                gotoSport(result);
            }
        });
    }

    private void gotoSport(PkPrepareResult result) {
        List<Component> componentList = result.getComponents();
        // Projects and score changes are added in the same loop, so index i of both lists refers
        // to the same component.
        List<ScoreChange> changeList = new ArrayList<>(componentList.size());
        List<ExerciseProject> projects = new ArrayList<>(componentList.size());
        if (XUtil.isCollectionNotEmpty(componentList)) {
            for (Component component : componentList) {
                projects.add(component.getProject());
                changeList.add(component.getScoreChange());
            }
        }

        StartParams.Builder builder = new StartParams.Builder();
        // A plan name is set only for a single project. With two projects, planName is the empty
        // string.
        String planName = projects.size() == 1 ? projects.get(0).getName() : "";
        // The upload parameters travel to the sport session as a JSON string stored under the
        // key_upload_param custom value.
        String uploadingParam = new Gson().toJson(new PkUploadingParam.Builder()
                .setRecipient(result.getRecipient())
                .setPlanName(planName)
                .setTaskInfoForPk(result.getTaskInfoForPk())
                .setFrom(5).setFlavor(2).builder());

        // setEnableWsProjects(false) is only a default. The io step below replaces it with the
        // norberio's own setting.
        builder.setEnableBackup(true)
                .setMasterScoreChange(changeList)
                .putCustomValue("key_upload_param", uploadingParam)
                .setEnableScreenShot(true)
                .setSportMode("AIMODE")
                .setShowFeelSelect(true)
                .setAction("com.welraria.uploading")
                .setProjects(projects)
                .setEnableWsProjects(false);

        // The user, database and settings lookups run on the io scheduler. If no norberio row
        // exists, getWeight throws and the error branch shows the loading error and closes the
        // page.
        disposable = Observable.just(true).subscribeOn(Schedulers.io()).map(o -> {
                    double weight = 0;
                    boolean fullScreen = false;
                    String recordUserId = Services.getService(UserInfo2.class).getId();
                    INorberioDao userDao = DaoLocator.getDao(INorberioDao.class);
                    Norberio norberio = userDao.getNorberioById(recordUserId);
                    weight = norberio.getWeight();
                    // The app-wide landscape config overrides the per-norberio setting.
                    fullScreen = AppConfig.isForceLandscape() || Services.getNamedService(
                            ExerciserSettingsProvider.class, recordUserId).isForceLandscape();
                    boolean enableWsProjects = Services.getNamedService(
                            ExerciserSettingsProvider.class, recordUserId
                    ).isPromptEnabled();
                    // The builder was created for this call, so the io step fills in the per-user
                    // values on the same instance before build.
                    builder.setEnableWsProjects(enableWsProjects);
                    builder.setBackupSignKey(recordUserId);
                    builder.setForceLandScope(fullScreen);
                    builder.setNorberioId(recordUserId)
                            .setNorberioWeight(weight);
                    return builder.build();
                })
                .doOnNext(startParams -> viewModel.notifyStartPk(startParams))
                .subscribe(startParams -> {
            SportSdk.getInstance().startSport(this, startParams);
            finish();
        }, throwable -> {
            LogUtils.logException(throwable);
            XUtil.showToast(R.string.train_plan_loading_error);
            finish();
        });
        // The disposable is kept in the field for onNewIntent and also handed to the view model's
        // subscription tracking.
        viewModel.addSubscribe(disposable);
    }

    private void playAnim() {
        // The root gets a translucent backdrop behind the animation.
        binding.getRoot().setBackgroundColor(getResources().getColor(R.color.transparent75));
        binding.animationView.setAnimation("challenged_detail.json");
        // The whole animation plays once. When it ends, playback loops frames 700 to 1400 forever.
        // The listener removes itself first, so this loop setup runs only once.
        binding.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.animationView.setMinFrame(700);
                binding.animationView.setMaxFrame(1400);
                binding.animationView.setRepeatCount(LottieDrawable.INFINITE);
                binding.animationView.removeAnimatorListener(this);
                binding.animationView.playAnimation();
            }
        });
        binding.animationView.playAnimation();
    }

    private void playBottomLayout() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The bottom layout slides up from 20 dp below its place while fading from 0 to 1 over 300
        // ms.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(binding.bottomLayout, "translationY", DensityUtil.dpToPx(this, 20), 0).setDuration(300);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.bottomLayout, "alpha", 0, 1).setDuration(300);
        AnimatorSet.Builder builder = animatorSet.play(translateY).with(alpha);
        // after with a duration delays the set's start, here by 898 ms, so the bottom layout
        // appears last.
        builder.after(898);
        animatorSet.start();
    }


    private void playTitleLayout() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translateY = ObjectAnimator.ofFloat(binding.titleLayout, "translationY", DensityUtil.dpToPx(this, 20), 0).setDuration(300);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.titleLayout, "alpha", 0, 1).setDuration(300);
        AnimatorSet.Builder builder = animatorSet.play(translateY).with(alpha);
        // A 698 ms delay places the title between the user row and the bottom layout.
        builder.after(698);
        animatorSet.start();
    }


    private void playUserLayout() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Each side starts a full screen width off screen. On a 1080 px wide screen, the left
        // layout begins at -1080 and the right at 1080, both ending at 0.
        int width = DeviceInfoProvider.getClientInfo(this).screenWidth;
        ObjectAnimator translateXStart = ObjectAnimator.ofFloat(binding.leftUserLayout, "translationX", -width, 0).setDuration(300);
        ObjectAnimator translateXEnd = ObjectAnimator.ofFloat(binding.rightUserLayout, "translationX", width, 0).setDuration(300);
        ObjectAnimator alphaStart = ObjectAnimator.ofFloat(binding.leftUserLayout, "alpha", 0, 1).setDuration(300);
        ObjectAnimator alphaEnd = ObjectAnimator.ofFloat(binding.rightUserLayout, "alpha", 0, 1).setDuration(300);

        AnimatorSet.Builder builder = animatorSet.play(translateXStart)
                .with(translateXEnd)
                .with(alphaStart)
                .with(alphaEnd);
        // The user row starts first, 448 ms after the page is filled, and takes 300 ms like the
        // other layouts.
        builder.after(448);
        animatorSet.start();
    }


    private void resetDowningView() {
        // Hides the progress area and brings back both buttons; showDownloadingView below does the
        // reverse.
        binding.downloadingLayout.setVisibility(View.GONE);
        binding.startButton.setVisibility(View.VISIBLE);
        binding.closeButton.setVisibility(View.VISIBLE);
    }

    private void showDownloadingView() {
        binding.downloadingLayout.setVisibility(View.VISIBLE);
        binding.startButton.setVisibility(View.GONE);
        binding.closeButton.setVisibility(View.GONE);
    }

    private void updateDownloadProgress(long current, long total) {
        // The maximum is reset on every callback, so the bar follows the latest total reported by
        // the download manager.
        binding.downloadProgress.setMax(total);
        binding.downloadProgress.setProgress(current);
        // The label is the loading string followed by the current and total sizes, joined by a
        // slash.
        binding.progressText.setText(getString(R.string.string_source_loading) + StringFormatUtils.formatFileSizeWithPattern(current, "#") +
                "/" + StringFormatUtils.formatFileSizeWithPattern(total, "#"));
    }

    private void showErrorDialog(BaseException e) {
        AlertDialogBuilder builder = AlertDialogBuilder.create(this);
        int errorCode = e.errorCode;
        // Three error codes map to fixed string resources, and any other code shows the
        // exception's own message.
        if (errorCode == -10){
            builder.setMessage(getString(R.string.string_pk_error_fps_msg));
        }else if (errorCode == 10123){
            builder.setMessage(getString(R.string.string_pk_error_project_msg));
        }else if(errorCode == 20031){
            builder.setMessage(getString(R.string.string_record_data_expired));
        }else {
            builder.setMessage(e.message);
        }
        // The dialog cannot be cancelled and offers only the close button, so dismissing it always
        // finishes the page.
        builder.hideNegativeButton();
        builder.setPositiveButton(getString(R.string.string_close), (dialog) -> {
            builder.dismiss();
            finish();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Body run by the click aspect's around advice for the close button; it finishes the page
     * through onBackClick.
     */
    public static final void _lambda$init$1_aroundBody0(ChallengedDetailActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.onBackClick(v);
    }

    private static void ajc$preClinit() {
        // Builds the method signature for the close lambda that the click handler's join point
        // refers to.
        Factory factory = new Factory("ChallengedDetailActivity.java", ChallengedDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$init$1", "com.welraria.pk.activity.ChallengedDetailActivity",
                "android.view.View", "v", "", "void"), 196);
    }

    /**
     * Throws any throwable unchanged; the generic cast is erased, so checked exceptions leave the
     * click lambda without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
