/*
 * Lists exercise projects with their video upload status and also drives the uploads themselves.
 * setItems replaces the list, redraws it, and then starts two background jobs. One sends a single
 * batch request for frame images not yet on the server; the other is a sequential chain that
 * uploads each qualifying local video. Each video upload mutates the same VideoProjectDetail
 * object the list holds and emits it, and the adapter turns each emission into a row refresh: a
 * progress-only update while uploading, a full rebind once it ends. queuedVideos is the shared
 * guard against queueing one object twice, and subscribeCallback receives each chain's Disposable.
 */
package app.result.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.base.utils.XUtil;
import com.welraria.record.R;
import com.welraria.record.request.UploadExecFrameRequest;
import com.welraria.record.request.UploadExecVideoRequest;
import com.welraria.train.response.VideoProjectDetail;
import com.welraria.ui.custome.RoundProgress;

import app.api.ExerciseApi;
import app.network.RetrofitManager;
import rx.RxTransformers;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.LogUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

public class VideoUploadAdapter extends RecyclerView.Adapter<VideoUploadAdapter.VideoItemViewHolder> {

    /**
     * Row data in display order. Both upload jobs also scan this list, so it must be filled before
     * they start.
     */
    public final List<VideoProjectDetail> videoDetails = new ArrayList<>();

    /**
     * Details already queued or uploading in an earlier pass, so a later pass does not queue them again.
     */
    private final Set<VideoProjectDetail> queuedVideos = Collections.newSetFromMap(new IdentityHashMap<>());

    public interface UploadListener {}

    public UploadListener listener;

    /**
     * Passed to doOnSubscribe of both the frame chain and the video chain, so the owner receives
     * each chain's Disposable and can dispose it.
     */
    public final Consumer<Disposable> subscribeCallback;

    public VideoUploadAdapter(Consumer<Disposable> subscribeCallback) {
        this.subscribeCallback = subscribeCallback;
    }

    @NonNull
    @Override
    public VideoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_project_detail_layout, parent, false);
        return new VideoItemViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VideoItemViewHolder holder, int position) {

        VideoProjectDetail detail = videoDetails.get(position);
        ///update background
        if (position % 2 == 1) {
            VideoItemViewHolder.getRootLayout(holder).setBackgroundColor(VideoItemViewHolder.getRootLayout(holder).getResources().getColor(R.color.color_bg_white));
        } else {
            VideoItemViewHolder.getRootLayout(holder).setBackgroundColor(VideoItemViewHolder.getRootLayout(holder).getResources().getColor(R.color.color_bg_gray_fa));
        }


        // Project numbers are shown one-based, so number 0 is displayed as "1.".
        VideoItemViewHolder.getNumberView(holder).setText((detail.getNumber()+1) + ".");

        Typeface typeface = Typeface.createFromAsset(VideoItemViewHolder.getFinishView(holder).getResources().getAssets(), "oswald_bold.ttf");
        VideoItemViewHolder.getFinishView(holder).setTypeface(typeface);
        VideoItemViewHolder.getNameView(holder).setText(detail.getName());

        // The summary text comes from buildSummary: exercise time, an optional skip time, and
        // calories.
        VideoItemViewHolder.getFinishView(holder).setText(buildSummary(detail));

        // State 1 means an upload is in progress: the progress card and uploading icon show and
        // the error text hides. The bar's max is 100 to match progress values from 0 to 100, with
        // onUploadSuccess setting 100.
        if (detail.getUploadState() == 1) {/// progress bar
            VideoItemViewHolder.getProgressBar(holder).setMax(100.0f);
            VideoItemViewHolder.getProgressCard(holder).setVisibility(View.VISIBLE);
            VideoItemViewHolder.getProgressBar(holder).setProgress(detail.getUploadProcess());
            VideoItemViewHolder.getStatusIcon(holder).setImageResource(R.mipmap.icon_result_uploading);
            VideoItemViewHolder.getStatusIcon(holder).setVisibility(View.VISIBLE);

            VideoItemViewHolder.getUploadErrView(holder).setVisibility(View.GONE);
        } else if (detail.getUploadState() == -1) {
            VideoItemViewHolder.getProgressCard(holder).setVisibility(View.GONE);
            VideoItemViewHolder.getStatusIcon(holder).setVisibility(View.GONE);

            VideoItemViewHolder.getUploadErrView(holder).setVisibility(View.VISIBLE);
        } else if (detail.getUploadState() == 2) {
            VideoItemViewHolder.getProgressCard(holder).setVisibility(View.GONE);
            VideoItemViewHolder.getStatusIcon(holder).setVisibility(View.GONE);
            // 上传成功过，不显示error
            VideoItemViewHolder.getUploadErrView(holder).setVisibility(View.GONE);

            // The casts assume these views sit inside a RelativeLayout in the row layout. dpToPx
            // converts the dp margins for the current screen density.
            RelativeLayout.LayoutParams paramsNumber = (RelativeLayout.LayoutParams)VideoItemViewHolder.getNumberView(holder).getLayoutParams();
            paramsNumber.setMargins(DensityUtil.dpToPx(VideoItemViewHolder.getNumberView(holder).getContext(), 7.0f), DensityUtil.dpToPx(VideoItemViewHolder.getNumberView(holder).getContext(), 12.0f), 0, 0);
            VideoItemViewHolder.getNumberView(holder).setLayoutParams(paramsNumber);

            RelativeLayout.LayoutParams paramsName = (RelativeLayout.LayoutParams)VideoItemViewHolder.getNameView(holder).getLayoutParams();
            paramsName.setMargins(DensityUtil.dpToPx(VideoItemViewHolder.getNameView(holder).getContext(), 3.0f), DensityUtil.dpToPx(VideoItemViewHolder.getNameView(holder).getContext(), 12.0f), 0, 0);
            VideoItemViewHolder.getNameView(holder).setLayoutParams(paramsName);

            RelativeLayout.LayoutParams paramsDetail = (RelativeLayout.LayoutParams)VideoItemViewHolder.getFinishView(holder).getLayoutParams();
            paramsDetail.setMargins(DensityUtil.dpToPx(VideoItemViewHolder.getFinishView(holder).getContext(), 7.0f), DensityUtil.dpToPx(VideoItemViewHolder.getFinishView(holder).getContext(), 12.0f), 0, 0);
            VideoItemViewHolder.getFinishView(holder).setLayoutParams(paramsDetail);
        }else if (detail.getUploadState() == 0) {
            VideoItemViewHolder.getProgressCard(holder).setVisibility(View.GONE);
            VideoItemViewHolder.getStatusIcon(holder).setVisibility(View.GONE);

            VideoItemViewHolder.getUploadErrView(holder).setVisibility(View.GONE);

            RelativeLayout.LayoutParams paramsNumber = (RelativeLayout.LayoutParams)VideoItemViewHolder.getNumberView(holder).getLayoutParams();
            paramsNumber.setMargins(DensityUtil.dpToPx(VideoItemViewHolder.getNumberView(holder).getContext(), 7.0f), DensityUtil.dpToPx(VideoItemViewHolder.getNumberView(holder).getContext(), 12.0f), 0, 0);
            VideoItemViewHolder.getNumberView(holder).setLayoutParams(paramsNumber);

            RelativeLayout.LayoutParams paramsName = (RelativeLayout.LayoutParams)VideoItemViewHolder.getNameView(holder).getLayoutParams();
            paramsName.setMargins(DensityUtil.dpToPx(VideoItemViewHolder.getNameView(holder).getContext(), 3.0f), DensityUtil.dpToPx(VideoItemViewHolder.getNameView(holder).getContext(), 12.0f), 0, 0);
            VideoItemViewHolder.getNameView(holder).setLayoutParams(paramsName);

            RelativeLayout.LayoutParams paramsDetail = (RelativeLayout.LayoutParams)VideoItemViewHolder.getFinishView(holder).getLayoutParams();
            paramsDetail.setMargins(DensityUtil.dpToPx(VideoItemViewHolder.getFinishView(holder).getContext(), 7.0f), DensityUtil.dpToPx(VideoItemViewHolder.getFinishView(holder).getContext(), 12.0f), 0, 0);
            VideoItemViewHolder.getFinishView(holder).setLayoutParams(paramsDetail);
        } else {
            VideoItemViewHolder.getProgressCard(holder).setVisibility(View.GONE);
            VideoItemViewHolder.getStatusIcon(holder).setVisibility(View.GONE);

            VideoItemViewHolder.getUploadErrView(holder).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VideoItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind. A non-empty list comes from the "updateProcess"
        // notification that onVideoUploaded sends while state is 1.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // partial update: only refresh the upload progress
            VideoProjectDetail detail = videoDetails.get(position);
            VideoItemViewHolder.getProgressBar(holder).setProgress(detail.getUploadProcess());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<VideoProjectDetail> details) {
        // The list is replaced and redrawn before the uploads start, because both upload jobs read
        // videoDetails when they are called. On a repeat call, uploadPendingVideos skips details
        // that are already uploaded or already in queuedVideos.
        videoDetails.clear();
        videoDetails.addAll(details);
        notifyDataSetChanged();
        uploadAllFrames();
        uploadPendingVideos();
    }

    @Override
    public int getItemCount() {
        return videoDetails.size();
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Row view holder. Views are found once in the constructor, and the static getters just return
     * these fields for the bind code.
     */
    public static class VideoItemViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout rootLayout;
        public final TextView numberView;
        public final TextView nameView;
        public final TextView finishView;
        public final TextView uploadErrView;
        public final CardView progressCard;
        public final RoundProgress progressBar;
        public final ImageView statusIcon;

        public VideoItemViewHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rl_bg_item_result_video);
            numberView = itemView.findViewById(R.id.tv_number_item_result_video);
            nameView = itemView.findViewById(R.id.tv_name_item_result_video);
            finishView = itemView.findViewById(R.id.tv_finish_detail_item_result_video);
            uploadErrView = itemView.findViewById(R.id.tv_upload_err_item_result_video);
            progressCard = itemView.findViewById(R.id.card_upload_progress_item_result_video);
            progressBar = itemView.findViewById(R.id.progress_item_result_video);
            statusIcon = itemView.findViewById(R.id.iv_upload_status_item_result_video);
        }

        public static RelativeLayout getRootLayout(VideoItemViewHolder holder) {return holder.rootLayout;}

        public static TextView getNumberView(VideoItemViewHolder holder) {return holder.numberView;}

        public static TextView getFinishView(VideoItemViewHolder holder) {return holder.finishView;}

        public static TextView getNameView(VideoItemViewHolder holder) {return holder.nameView;}

        public static RoundProgress getProgressBar(VideoItemViewHolder holder) {return holder.progressBar;}

        public static CardView getProgressCard(VideoItemViewHolder holder) {return holder.progressCard;}

        public static ImageView getStatusIcon(VideoItemViewHolder holder) {return holder.statusIcon;}

        public static TextView getUploadErrView(VideoItemViewHolder holder) {return holder.uploadErrView;}
    }

    /**
     * Called from inside Observable.create. It builds the multipart request from the local video
     * file plus the detail's ids and number, then subscribes to the API call. Progress, success
     * and failure all go back through the emitter. A failure is reported as a -1 state followed by
     * completion rather than onError, so the concatenated chain moves on to the next video.
     */
    public static void uploadVideo(VideoProjectDetail detail, ObservableEmitter<VideoProjectDetail> emitter) throws Throwable {
        LogUtils.debug("TAG_NET", " upload video start : "+detail.getNumber());
        UploadExecVideoRequest request = new UploadExecVideoRequest(new File(detail.getLocalVideoUrl()));
        request.setNorberioId(detail.getNorberioId());
        request.setExerciseRecordId(detail.getExerciseRecordId());
        request.setProjectNumber(detail.getNumber());
        // Each progress callback mutates the shared detail and emits it again, which becomes a
        // progress-only row refresh.
        request.setCallback((percentage) -> onUploadProgress(detail, emitter, percentage));
        RetrofitManager.getInstance().createService(ExerciseApi.class)
                .uploadExerciseVideo(request.createParts())
                .subscribe(response -> onUploadSuccess(detail, emitter, response),
                           error -> onUploadError(detail, emitter, error));
    }

    /**
     * Marks the detail as uploading at the given percentage. The emission is the same object the
     * list holds, so the row reads the new values on its next bind.
     */
    public static void onUploadProgress(VideoProjectDetail detail, ObservableEmitter<VideoProjectDetail> emitter, int percentage) {
        detail.setUploadState(1);
        detail.setUploadProcess(percentage);
        emitter.onNext(detail);
    }

    /**
     * Setting hasUpload to true is what makes uploadPendingVideos skip this detail on later
     * passes. Progress is set to 100.
     */
    public static void onUploadSuccess(VideoProjectDetail detail, ObservableEmitter<VideoProjectDetail> emitter, ResponseBody response) throws Throwable {
        detail.setUploadState(2);
        detail.setUploadProcess(100);
        detail.setHasUpload(true);
        emitter.onNext(detail);
        emitter.onComplete();
    }

    /**
     * hasUpload stays false, so once doFinally removes the detail from queuedVideos, a later
     * uploadPendingVideos pass can queue it again. Completing here, instead of erroring, lets the
     * next video in the chain start.
     */
    public static void onUploadError(VideoProjectDetail detail, ObservableEmitter<VideoProjectDetail> emitter, Throwable error) throws Throwable {
        detail.setUploadState(-1);
        emitter.onNext(detail);
        emitter.onComplete();
    }

    public void uploadPendingVideos() {
        List<VideoProjectDetail> availableTasks = new ArrayList<>(videoDetails.size());
        if (XUtil.isNotEmpty(videoDetails)) {
            for (VideoProjectDetail detail : videoDetails) {
                // The conditions short-circuit in order, so queuedVideos.add is reached only for a
                // detail that is not uploaded, has an exercise time of at least 5, and has a local
                // video file. add returns false for an object already in the set, which keeps a
                // pending detail from being queued twice. The set compares by identity, so a
                // different object for the same video counts as new.
                if (!detail.isHasUpload() && detail.getExerciseTime() >= 5 && detail.localVideoExist() && queuedVideos.add(detail)) {
                    // A queued detail restarts at state 0 with zero progress, and its row shows
                    // the idle layout until the first progress emission switches it to 1.
                    detail.setUploadProcess(0);
                    detail.setUploadState(0);
                    availableTasks.add(detail);
                }
            }
        }
        if (XUtil.isNotEmpty(availableTasks)) {
            Observable<?>[] observables = new Observable[availableTasks.size()];
            for (int i = 0; i < availableTasks.size(); i++) {
                VideoProjectDetail detail = availableTasks.get(i);
                // create defers each upload until concat subscribes to that element. doFinally
                // removes the detail from queuedVideos whether the element completes, errors or is
                // disposed, so the detail can be queued again later.
                observables[i] = Observable.<VideoProjectDetail>create(emitter -> uploadVideo(detail, emitter))
                        .compose(RxTransformers.applySchedulers())
                        .doOnNext(state -> onVideoUploaded(detail, state))
                        .doFinally(() -> queuedVideos.remove(detail));
            }
            // upload one after another, errors are delayed until all finished
            Observable.concatArrayDelayError(observables)
                    .doOnSubscribe(subscribeCallback)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe();
        }
    }

    /**
     * state is the same object as detail, because every emission passes the detail itself. While
     * the upload is running, the row gets a payload notification, which the three-argument bind
     * handles; any other state rebinds the whole row. indexOf looks up the position at call time.
     */
    private void onVideoUploaded(VideoProjectDetail detail, VideoProjectDetail state) throws Throwable {
        if (detail.getUploadState() == 1) {
            notifyItemChanged(videoDetails.indexOf(detail), "updateProcess");
        } else {
            LogUtils.debug("TAG_NET", " upload video finish : "+detail.getNumber());
            notifyItemChanged(videoDetails.indexOf(detail));
        }
    }

    /**
     * All qualifying frames go into one request that uses the norberio and record ids of the
     * first detail, so the list must belong to a single record. An empty list returns before
     * get(0) is reached.
     */
    public final void uploadAllFrames() {
        if (XUtil.isEmpty(videoDetails)) {
            return;
        }
        String norberioId = videoDetails.get(0).getNorberioId();
        String recordId = videoDetails.get(0).getExerciseRecordId();
        // The chain scans the list on an io thread and keeps details that need a frame. It turns
        // each into a pair of frame info and file, collects them into one list, and then sends a
        // single request or none.
        Observable.fromIterable(videoDetails)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(subscribeCallback)
                .filter(VideoUploadAdapter::needsFrameUpload)
                .map(VideoUploadAdapter::buildFramePart)
                .toList()
                .flatMapObservable(parts -> buildFrameUploadObservable(norberioId, recordId, parts))
                .subscribe(VideoUploadAdapter::onFrameUploaded, VideoUploadAdapter::onFrameUploadFailed);
    }

    public static boolean needsFrameUpload(VideoProjectDetail detail) throws Throwable {
        // The isEmpty check on the local path runs before any File is built, so a null path never
        // reaches the File constructor. An empty remote URL marks a frame as not yet uploaded.
        return TextUtils.isEmpty(detail.getRemoteFrameUrl())
                && !TextUtils.isEmpty(detail.getLocalFrameUrl())
                && new File(detail.getLocalFrameUrl()).exists()
                && new File(detail.getLocalFrameUrl()).canRead();
    }

    public static Pair<UploadExecFrameRequest.VideoFrameInfo, File> buildFramePart(VideoProjectDetail detail) throws Throwable {
        // Each frame is keyed by the detail's project number and paired with the file at its local
        // path.
        UploadExecFrameRequest.VideoFrameInfo frameInfo = new UploadExecFrameRequest.VideoFrameInfo(detail.getNumber(), 0);
        File frameFile = new File(detail.getLocalFrameUrl());
        return new Pair<>(frameInfo, frameFile);
    }

    public static ObservableSource<?> buildFrameUploadObservable(String norberioId, String recordId, List<Pair<UploadExecFrameRequest.VideoFrameInfo, File>> parts) throws Throwable {
        // With no qualifying frames, Observable.empty completes without sending a request, so
        // neither frame callback runs.
        if (XUtil.isNotEmpty(parts)) {
            UploadExecFrameRequest request = new UploadExecFrameRequest();
            request.setNorberioId(norberioId);
            request.setExerciseRecordId(recordId);
            request.setVideoFrames(parts);
            return RetrofitManager.getInstance().createService(ExerciseApi.class)
                    .uploadVideoFrames(request.createParts());
        }
        return Observable.empty();
    }

    /**
     * Both frame callbacks only log; neither changes any detail or row.
     */
    public static void onFrameUploaded(Object response) throws Throwable {
        LogUtils.debug("TAG_SPORT", "uploadFrameSuccess");
    }

    public static void onFrameUploadFailed(Throwable error) throws Throwable {
        LogUtils.debug("TAG_SPORT", "uploadFrameFailed");
    }

    /**
     * With no skip time, the summary is the formatted exercise time. Otherwise it is 跳过 (skipped)
     * with the skip time and then 完成 (completed) with the exercise time. The calories with the 千卡
     * (kcal) unit always follow after two spaces. Example: exerciseTime 95, skipTime null and
     * calorie 12 give formatMinutesSeconds(95) followed by "  12千卡".
     */
    public final String buildSummary(VideoProjectDetail detail) {
        int calorie = detail.getCalorie();
        int exerciseTime = detail.getExerciseTime();
        Integer skipTime = detail.getSkipTime();
        StringBuilder builder = new StringBuilder();
        // The null test has to come first: skipTime is a boxed Integer, and comparing a null with
        // 0 would throw when unboxing.
        if (skipTime == null || skipTime == 0) {
            builder.append(DateUtils.formatMinutesSeconds(exerciseTime));
        } else {
            builder.append("跳过").append(DateUtils.formatMinutesSeconds(skipTime))
                    .append("  完成").append(DateUtils.formatMinutesSeconds(exerciseTime));
        }
        builder.append("  ").append(calorie).append("千卡");
        return builder.toString();
    }
}
