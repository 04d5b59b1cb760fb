/*
 * Loads the exercise tags when constructed, then loads and caches exercise projects per tag. The
 * tags that come back are passed through ExerciseDetailUtil.addDefault, each gets an empty TagPage
 * in tagPages keyed by tag code, and they are published with the first one as selectedTag.
 * refreshExerciseByTag then fills a tag's page from the network or from the cache and emits its
 * items through projects. After each project load, and after a failed tag load, loadState.loading
 * is posted with null as an end-of-load signal.
 */
package com.welraria.comb.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.sport.apiservice.ISportService;
import com.welraria.sport.netbean.ExerciseByTagRequest;
import com.welraria.sport.netbean.ExerciseByTagResponse;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseTag;
import com.welraria.sport.utils.ExerciseDetailUtil;

import app.util.LogUtils;

import app.network.ApiObserver;
import app.network.RetrofitManager;
import rx.RxTransformers;

import app.train.upload.UploadingStore;

import java.util.ArrayList;
import java.util.List;

public class ProjectPageViewModel extends BaseViewModel<UploadingStore> {
    public SingleLiveEvent<List<ExerciseProject>> projects = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ExerciseTag>> tags = new SingleLiveEvent<>();
    public SingleLiveEvent<ExerciseTag> selectedTag = new SingleLiveEvent<>();

    public LoadState loadState = new LoadState();

    public static class LoadState {
        /**
         * Carries no data: only null is ever posted here, so observers react to the posting
         * itself.
         */
        public SingleLiveEvent<Integer> loading = new SingleLiveEvent<>();
    }

    public static final class TagPage {
        /**
         * 列表
         */
        public final List<ExerciseProject> items = new ArrayList<>();

        /**
         * 总数
         */
        public int total;

        /**
         * 页码
         */
        public int pageNum = 1;

        /**
         * 每页容量
         */
        public int pageSize = 20;

        /**
         * Replaces rather than appends: the old items are cleared before the response's items are
         * added, and the paging numbers become whatever the server returned.
         */
        public void update(ExerciseByTagResponse response) {
            this.total = response.getTotal();
            this.pageNum = response.getPageNum();
            this.pageSize = response.getPageSize();
            items.clear();
            items.addAll(response.getItem());
        }
    }

    /**
     * Keyed by tag code, so two tags with the same code share one page.
     */
    public final ArrayMap<String, TagPage> tagPages = new ArrayMap<>(8);

    /**
     * Code of the tag most recently passed to refreshExerciseByTag. Replies are compared against
     * it so that results for tags no longer requested are not emitted.
     */
    private String requestedCode;

    public final void ensurePages(List<ExerciseTag> tags) {
        for (ExerciseTag tag : tags) {
            // Codes that already have a page are skipped, so reloading the tags keeps the pages
            // cached earlier.
            if (!tagPages.containsKey(tag.getCode()))
                tagPages.put(tag.getCode(), new TagPage());
        }
    }

    @NonNull
    public final TagPage getPage(ExerciseTag tag) {
        TagPage tagPage = tagPages.get(tag.getCode());
        // Creates a page on first use, so callers never get null, even for a tag ensurePages has
        // not seen.
        if (tagPage == null) {
            tagPage = new TagPage();
            tagPages.put(tag.getCode(), tagPage);
        }
        return tagPage;
    }

    public void getMovementTags() {
        RetrofitManager.getInstance()
                .createService(ISportService.class)
                .getAllExerciseProjectTags()
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<List<ExerciseTag>>() {
                    @Override
                    public void onFiled(BaseException exception) {
                        LogUtils.logException(exception);
                        loadState.loading.postValue(null);
                    }

                    @Override
                    public void onSuccess(List<ExerciseTag> exerciseTags) {
                        List<ExerciseTag> list = ExerciseDetailUtil.addDefault(exerciseTags);
                        ensurePages(list);
                        tags.setValue(list);
                        // Index 0 of the list returned by addDefault becomes the initial
                        // selection.
                        selectedTag.setValue(list.get(0));
                    }
                });
    }

    /**
     * Goes to the network only when append is set or the page has no items yet; otherwise the
     * cached items are emitted again. Either way the request uses the page's stored pageNum and
     * pageSize. Only the answer for the tag requested last is shown.
     */
    public void refreshExerciseByTag(ExerciseTag tag, boolean append) {
        TagPage tagPage = getPage(tag);
        requestedCode = tag.getCode();
        if (append || !XUtil.isNotEmpty(tagPage.items)) {
            ExerciseByTagRequest request = new ExerciseByTagRequest();
            request.setSize(tagPage.pageSize);
            request.setPage(tagPage.pageNum);
            request.setProjectType(tag.getCode());
            RetrofitManager.getInstance().createService(ISportService.class)
                    .getExerciseByTag(request.create())
                    .doOnSubscribe(this)
                    .compose(RxTransformers.applySchedulers()).compose(RxTransformers.handleResult())
                    .subscribe(new ApiObserver<ExerciseByTagResponse>() {
                        @Override
                        public void onFiled(BaseException exception) {
                            loadState.loading.postValue(null);
                            LogUtils.logException(exception);
                        }

                        @Override
                        public void onSuccess(ExerciseByTagResponse response) {
                            // The page is updated even when the reply is stale. For example, if
                            // tag A is requested and then tag B before A answers, A's reply fills
                            // A's cache but is not emitted, and a later request for A is served
                            // from that cache.
                            tagPage.update(response);
                            if (TextUtils.equals(requestedCode, tag.getCode()))
                                projects.setValue(tagPage.items);
                            // Posted on success, on failure and on the cached path below, so a
                            // loading indicator is released whichever way the refresh ends.
                            loadState.loading.postValue(null);
                        }
                    });
        } else {
            projects.setValue(tagPage.items);
            loadState.loading.postValue(null);
        }
    }

    public ProjectPageViewModel(@NonNull Application application) {
        super(application);
        getMovementTags();
    }

    public ProjectPageViewModel(@NonNull Application application, UploadingStore repo) {
        super(application, repo);
        getMovementTags();
    }
}
