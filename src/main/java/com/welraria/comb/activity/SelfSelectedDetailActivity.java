/*
 * Shows a user-built list of exercise projects passed in as a JSON extra, with its item count,
 * total time and calories. It lets the user collect or uncollect the list, and starts a sport
 * session once the needed media is downloaded. initData parses the extra and asks the presenter
 * for the collection list; the public onCollection… callbacks then set collected and collectionId
 * and redraw the collect animation. View clicks pass through the single-click aspect, and static
 * methods with an (activity, view, join point) signature forward them to the private handlers. The
 * downloading flag is set in downloadAllFile and cleared in resetDownloadState, and it blocks
 * navigation, collecting and project popups while media loads.
 */
package com.welraria.comb.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.comb.bean.CombUploadingParam;
import com.welraria.comb.presenter.SelfSelectedDetailPresenter;
import com.welraria.comb.request.AddCollectionRequest;
import com.welraria.comb.response.AddCollectionResult;
import com.welraria.data.bean.CollectionItem;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.requestBody.DeleteCollectionsRequest;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.MediaResParam;
import com.welraria.sport.param.ResourceCollection;
import com.welraria.sport.param.SimpleResCallback;
import com.welraria.sport.param.StartParams;
import com.welraria.sport.sdk.ExerciseMediaResManager;
import com.welraria.sport.sdk.SportSdk;
import com.welraria.sport.utils.ExerciseDetailUtil;
import com.welraria.train.R;
import com.welraria.train.view.pop.ProjectItemPopWindow;

import app.util.PermissionManager;
import app.util.StringFormatUtils;

import user.ExerciserSettingsProvider;
import user.UserInfo2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.core2.Services;

import dao.DaoLocator;

import app.train.adapter.ExerciseGroupAdapter;

import binding.SelfSelectedDetailBaseBinding;

import components.ExerciseComponentUtil;

import com.lxj.xpopup.XPopup;

import app.util.SingleClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.handlers.SelfSelectedDetailBackClickHandler;
import app.handlers.SelfSelectedDetailSportDescriptionClickHandler;
import app.handlers.SelfSelectedDetailDescriptionClickHandler;
import app.handlers.SelfSelectedDetailRiskCheckListClickHandler;
import app.handlers.SelfSelectedDetailCollectClickHandler;
import app.handlers.SelfSelectedDetailStartClickHandler;

@Route(path = "/comb/selfSelectedDetail")
public class SelfSelectedDetailActivity extends BaseTitleBarActivity<SelfSelectedDetailPresenter> {
    /**
     * Join point static parts, one per clickable view, filled by ajc$preClinit and passed to
     * Factory.makeJP each time that view is clicked.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;

    static {
        // Runs when the class is loaded, so every static part is set before any click listener can
        // use it.
        ajc$preClinit();
    }


    /**
     * JSON array of ExerciseProject filled from the "componentsList" extra; a missing or empty
     * value leaves projects as an empty list.
     */
    @Autowired(name = "componentsList")
    public String componentsList;
    /**
     * Never null after initData, so size, totals and loops can use it directly.
     */
    public List<ExerciseProject> projects;
    public ExerciseGroupAdapter adapter;
    public SelfSelectedDetailBaseBinding binding;
    /**
     * Count, total minutes and calories are computed once in initData and only shown as text in
     * initView.
     */
    public int itemCount = 0;
    public int totalTime = 0;
    public int totalCalories = 0;
    /**
     * True when the current project list matches a saved collection; collectionId then holds that
     * collection's id for delete requests and the upload parameter.
     */
    public boolean collected = false;
    public String collectionId = "";
    /**
     * Current user's id, sent with both add and delete collection requests.
     */
    public String norberioId;
    @Autowired(name = "isFromCollections")
    public boolean fromCollections = false;
    /**
     * Assigned on the first download and cancelled in onDestroy; it stays null if the user never
     * starts.
     */
    public ExerciseMediaResManager mediaResManager;
    /**
     * Guards the screen while media loads and is checked by checkDownloadingState before most
     * actions.
     */
    public boolean downloading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so binding is still null while initData executes.
        initData();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_self_selected_detail);
        initView();
        // adapter is created inside initView, so the projects can only be handed over after it.
        adapter.setProjects(projects);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(binding!=null)
            binding.unbind();
        // Stops a download that is still running when the screen closes.
        if(mediaResManager !=null)
            mediaResManager.cancelDownload();
    }

    @Nullable
    @Override
    public SelfSelectedDetailPresenter createPresenter() {
        return new SelfSelectedDetailPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the back button, setting result 306 and
        // finishing, before the event is passed to super.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            handleBackClick(null);
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void initData() {
        // Injection must come first so that componentsList holds the extra before it is parsed.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(componentsList)) {
            // A JSON literal null makes Gson return null, which the check below turns into an
            // empty list.
            projects = new Gson().fromJson(componentsList, new TypeToken<List<ExerciseProject>>() {
            }.getType());
        }
        if (projects == null) {
            projects = new ArrayList<>();
        }
        totalTime = ExerciseDetailUtil.getTotalTime(projects);
        totalCalories = ExerciseDetailUtil.getTotalCalories(projects);
        itemCount = projects.size();
        norberioId = Services.getService(UserInfo2.class).getId();
        // Asks for the user's collections so that the collect button can show whether this list is
        // already saved.
        getPresenter().loadCollectionList();
    }

    public final void initView() {
        // Each label is the number followed by a unit string, e.g. itemCount 3 gives "3" plus the
        // item unit.
        binding.tvCount.setText(new StringBuilder().append(itemCount).append(getString(R.string.string_unit_item)));
        binding.tvTime.setText(new StringBuilder().append(totalTime).append(getString(R.string.string_unit_minute)));
        binding.tvCalories.setText(new StringBuilder().append(totalCalories).append(getString(R.string.string_unit_calories)));

        binding.rvProjects.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ExerciseGroupAdapter();
        // Row taps go through handleProjectClick, which ignores them while downloading.
        adapter.setOnItemClickListener(this::handleProjectClick);
        binding.rvProjects.setAdapter(adapter);

        // The click lambdas below are wrapped by the single-click aspect at build time.
        binding.ivBack.setOnClickListener(v -> {
            try {
                // Each click builds a join point from its static part and hands a closure holding
                // (this, view, join point) to SingleClickAspect.aroundClick, which decides whether
                // the click goes on.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SelfSelectedDetailBackClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                // rethrow$ throws any Throwable from the aspect unchanged, without wrapping it in
                // a checked-exception declaration.
                throw rethrow$(undeclared$);
            }
        });
        binding.btnSportDescription.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SelfSelectedDetailSportDescriptionClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        binding.btnDescription.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SelfSelectedDetailDescriptionClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        SpannableString spannableString = new SpannableString(getString(R.string.string_i_have_read));
        // Colors characters 4 through 11 blue (end 12 is exclusive); the string must be at least
        // 12 characters long, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_text_blue)), 4, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvReadAgreement.setText(spannableString);
        binding.tvReadAgreement.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SelfSelectedDetailRiskCheckListClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // Animation progress encodes the collect state: 1 means collected and 0.01 means not
        // collected (see refreshCollectButton).
        binding.lottieCollect.setAnimation("collection.json");
        binding.lottieCollect.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SelfSelectedDetailCollectClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // Kept hidden until startSport shows it.
        binding.progressDownload.hide();
        binding.btnStartSport.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this, v);
                Object[] args = {this, v, joinPoint};
                SingleClickAspect.aspectOf().aroundClick(new SelfSelectedDetailStartClickHandler(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });
        // The switch appears only for two or more projects, and gotoSport reads its selected
        // state.
        binding.switchWsProjects.setVisibility(itemCount>1? View.VISIBLE : View.GONE);
    }

    private void handleBackClick(View view) {
        // Leaving is still allowed during a download; the toast only informs the user, and
        // onDestroy cancels the download.
        if(downloading){
            XUtil.showToast(R.string.train_plan_loading_cancel);
        }
        setResult(306);
        finish();
    }

    private void openRiskCheckList(View view) {
        // Each navigation handler does nothing while media is downloading.
        if(checkDownloadingState())
            ARouter.getInstance().build("/train/riskCheckList").navigation();
    }

    private void openDescription(View view) {
        if(checkDownloadingState())
            ARouter.getInstance().build("/train/description").navigation();
    }

    private void openSportDescription(View view) {
        if(checkDownloadingState())
            ARouter.getInstance().build("/train/sportDescription").navigation();
    }

    private void onCollectClick(View view) {
        if(checkDownloadingState())
            updateCollection();
    }

    private void handleStartSportClick(View view) {
        // Disables the start button until resetDownloadState re-enables it, so a second tap cannot
        // start a parallel download; if permission is missing, nothing changes.
        if (PermissionManager.checkWriteStoragePermission(this)) {
            binding.btnStartSport.setClickable(false);
            startSport();
        }
    }

    private void handleProjectClick(ExerciseProject exerciseProject) {
        if(checkDownloadingState())
            onProjectItemClick(exerciseProject);
    }

    public final void onProjectItemClick(ExerciseProject project) {
        if (PermissionManager.checkWriteStoragePermission(this)) {
            // The duration is a static XPopup setting, so it also applies to popups shown later.
            XPopup.setAnimationDuration(650);
            new XPopup.Builder(this)
                    .asCustom(new ProjectItemPopWindow(this, project))
                    .show();
        }
    }

    public final void startSport() {
        binding.progressDownload.show();
        binding.tvStartSport.setText(R.string.string_source_loading);
        downloadAllFile();
    }

    public final void updateCollection() {
        // Toggles the collection: when collected, it deletes by collectionId; otherwise it adds
        // one section that holds all projects and the total time, with name, tag, brief and image
        // left null.
        if (collected) {
            DeleteCollectionsRequest request = new DeleteCollectionsRequest();
            List<String> list = new ArrayList<>();
            list.add(collectionId);
            request.setIds(list);
            request.setNorberioId(norberioId);
            getPresenter().deleteCollections(request);
        } else {
            AddCollectionRequest request = new AddCollectionRequest();
            request.setNorberioId(norberioId);
            request.setOfficialCombinationId(null);
            request.setBrief(null);
            request.setBackImage(null);
            request.setTag(null);
            request.setName(null);
            List<AddCollectionRequest.AddExerciseParts> list = new ArrayList<>();
            AddCollectionRequest.AddExerciseParts addExerciseParts = new AddCollectionRequest.AddExerciseParts();
            addExerciseParts.setName(getString(R.string.string_section_one));
            addExerciseParts.setEstimatedTime(totalTime);
            addExerciseParts.setComponents(ExerciseComponentUtil.convertToComponents(projects));
            list.add(addExerciseParts);
            request.setExerciseParts(list);
            getPresenter().addCollection(request);
        }
    }

    public final void downloadAllFile() {
        // The flag is set and the switch disabled before the request starts, so actions tapped
        // during the check are already refused.
        this.downloading = true;
        binding.switchWsProjects.setDisable(true);
        mediaResManager = SportSdk.getInstance().getExerciseMediaManager(this);
        MediaResParam param = new MediaResParam();
        // The SDK and gotoSport receive this copy, so later changes to projects do not affect the
        // running download or session.
        List<ExerciseProject> list = new ArrayList<>(projects);
        param.setExerciseProjects(list);
        param.setIgnoreWarn(true);
        param.setMediaType(511);
        mediaResManager.checkMediaRes(param, new SimpleResCallback(){
            @Override
            public void onProcess(long downloaded, long total) {
                updateDownloadProgress(downloaded, total);
            }

            @Override
            public void onFinish(ResourceCollection collection) {
                // Finish and error both clear the downloading state and re-enable the start
                // button; only finish goes on to start the session.
                resetDownloadState();
                gotoSport(list);
            }

            @Override
            public void onError(Throwable t) {
                resetDownloadState();
                XUtil.showToast(R.string.train_plan_loading_error);
            }
        });
    }

    public final void updateDownloadProgress(long downloaded, long total) {
        // Sets the max before the progress, and the label becomes loading text plus
        // "downloaded/total" with both sizes formatted by the "#" pattern.
        binding.progressDownload.setMax(total);
        binding.progressDownload.setProgress(downloaded);
        binding.tvStartSport.setText(new StringBuilder().append(getString(R.string.string_source_loading))
                .append(StringFormatUtils.formatFileSizeWithPattern(downloaded, "#"))
                .append("/").append(StringFormatUtils.formatFileSizeWithPattern(total, "#")));
    }

    public final void resetDownloadState() {
        binding.progressDownload.hide();
        binding.tvStartSport.setText(getString(R.string.string_start_sport));
        binding.btnStartSport.setClickable(true);
        this.downloading=false;
        binding.switchWsProjects.setDisable(false);
    }

    /**
     * Returns true when an action may proceed; otherwise it shows a loading toast and returns
     * false.
     */
    public final boolean checkDownloadingState() {
        if (this.downloading) {
            XUtil.showToast("正在加载运动资源");
            return false;
        }
        return true;
    }

    public final void gotoSport(List<ExerciseProject> list) {
        // Without camera permission no session starts, although the download state has already
        // been reset.
        if (PermissionManager.checkCameraPermission(this)) {
            // The map runs on the io scheduler and reads the user's weight from the DAO and the
            // landscape setting from the per-user settings provider.
            Observable<StartParams> observable = Observable.just(true)
                    .subscribeOn(Schedulers.io())
                    .map(b -> {
                        String norberioId = Services.getService(UserInfo2.class).getId();
                        double w = DaoLocator.getDao(INorberioDao.class).getNorberioById(norberioId).getWeight();
                        ExerciserSettingsProvider provider = Services.getNamedService(ExerciserSettingsProvider.class, norberioId);
                        boolean b1 = provider.isForceLandscape();
                        StartParams.Builder builder = new StartParams.Builder();
                        // collectionId is sent only when collected. A single project sends its own
                        // name as the plan name with from 1, e.g. one project "Squat" gives plan
                        // "Squat" and from 1; several projects give a null plan name and from 4.
                        String uploadParam = new Gson().toJson(new CombUploadingParam.Builder()
                                .setCollectionId(this.collected ? this.collectionId : "")
                                .setFlavor(4)
                                .setPlanName(list.size() == 1 ? list.get(0).getName() : null)
                                .setFrom(list.size() == 1 ? 1 : 4)
                                .builder());
                        builder.setEnableBackup(true).setSportMode("AIMODE")
                                .setShowFeelSelect(true)
                                .putCustomValue("key_upload_param", uploadParam)
                                .setAction("com.welraria.uploading").setNorberioId(norberioId)
                                .setBackupSignKey(norberioId)
                                .setForceLandScope(b1)
                                .setNorberioWeight(w)
                                .setProjects(list)
                                .setEnableWsProjects(this.binding.switchWsProjects.getSelect());
                        return builder.build();
                    });
            Disposable d = observable.subscribe(p -> SportSdk.getInstance().startSport(this, p));
            // The subscription is handed to the presenter's addDisposable instead of being kept
            // here.
            getPresenter().addDisposable(d);
        }
    }


    /**
     * Records the new collection id so that a later tap deletes it, and plays the animation toward
     * its collected end.
     */
    public void onAddCollectionSuccess(AddCollectionResult response) {
        XUtil.showToast(getString(R.string.string_collect_success));
        collected = true;
        collectionId = response.getId();
        binding.lottieCollect.playAnimation();
    }

    public void onAddCollectionFailed() {
        XUtil.showToast(getString(R.string.string_add_collect_fail));
    }

    public void onAddCollectionError(String msg) {
        XUtil.showToast(msg);
    }

    /**
     * Returns the animation to the uncollected frame; collectionId keeps its old value but is
     * ignored while collected is false.
     */
    public void onCancelCollectionSuccess() {
        XUtil.showToast(getString(R.string.string_cancel_collect));
        collected = false;
        binding.lottieCollect.setProgress(0.01f);
        binding.lottieCollect.pauseAnimation();
    }

    public void onCancelCollectionFailed() {
        XUtil.showToast(getString(R.string.string_cancel_collect_fail));
    }

    public void onCancelCollectionError(String msg) {
        XUtil.showToast(msg);
    }

    /**
     * Recomputes collected from scratch. It joins the project names with commas and drops the
     * trailing comma, then takes the first item whose name contains that text and is exactly six
     * characters longer. E.g. projects A and B give "A,B" (3 chars), so a 9-character name
     * containing "A,B" matches.
     */
    public void onCollectionsLoaded(List<CollectionItem> collectionItems) {
        collected = false;
        StringBuilder stringBuilder = new StringBuilder();
        for (ExerciseProject projectInfo : projects) {
            stringBuilder.append(projectInfo.getName()).append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        for (CollectionItem collectionItem : collectionItems) {
            // String.contains accepts the StringBuilder directly because it takes any
            // CharSequence.
            if (collectionItem.getName().contains(stringBuilder) && collectionItem.getName().length() == stringBuilder.length() + 6) {
                collected = true;
                collectionId = collectionItem.getId();
                break;
            }
        }
        refreshCollectButton();

    }

    /**
     * A failed lookup is treated as not collected, so the button shows the uncollected frame.
     */
    public void onCollectionFailed(String msg) {
        collected = false;
        refreshCollectButton();
        XUtil.showToast(msg);
    }

    /**
     * Jumps to a fixed frame and pauses, so the animation does not play here.
     */
    public final void refreshCollectButton() {
        if (collected) {
            binding.lottieCollect.setProgress(1f);
        } else {
            binding.lottieCollect.setProgress(0.01f);
        }
        binding.lottieCollect.pauseAnimation();
    }

    /**
     * No matching collection leaves the button in its uncollected frame.
     */
    public void onCollectionNotFound() {
        collected = false;
        refreshCollectButton();
    }

    /**
     * Static bridges take the (activity, view, join point) arguments that the click closures carry
     * and forward to the private instance handlers.
     */
    public static final void handleBackClick(SelfSelectedDetailActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.handleBackClick(v);
    }

    public static final void openSportDescription(SelfSelectedDetailActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.openSportDescription(v);
    }

    public static final void openDescription(SelfSelectedDetailActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.openDescription(v);
    }

    public static final void openRiskCheckList(SelfSelectedDetailActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.openRiskCheckList(v);
    }

    public static final void onCollectClick(SelfSelectedDetailActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.onCollectClick(v);
    }

    public static final void handleStartClick(SelfSelectedDetailActivity thisObject, View v, JoinPoint joinPoint) {
        thisObject.handleStartSportClick(v);
    }

    /**
     * Builds one method-execution static part per click handler; the string and number arguments
     * are passed to Factory exactly as written.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SelfSelectedDetailActivity.java", SelfSelectedDetailActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "handleBackClick", "com.welraria.comb.activity.SelfSelectedDetailActivity",
                "android.view.View", "v", "", "void"), 173);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "openSportDescription", "com.welraria.comb.activity.SelfSelectedDetailActivity",
                "android.view.View", "v", "", "void"), 174);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "openDescription", "com.welraria.comb.activity.SelfSelectedDetailActivity",
                "android.view.View", "v", "", "void"), 175);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "openRiskCheckList", "com.welraria.comb.activity.SelfSelectedDetailActivity",
                "android.view.View", "v", "", "void"), 181);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "onCollectClick", "com.welraria.comb.activity.SelfSelectedDetailActivity",
                "android.view.View", "v", "", "void"), 183);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "handleStartClick", "com.welraria.comb.activity.SelfSelectedDetailActivity",
                "android.view.View", "v", "", "void"), 185);
    }

    /**
     * The unchecked cast to T lets any Throwable be thrown from a lambda that declares no checked
     * exceptions; the declared RuntimeException return only lets callers write throw rethrow$(…).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
