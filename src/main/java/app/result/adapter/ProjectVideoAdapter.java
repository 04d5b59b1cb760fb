/*
 * Lists finished exercise projects as selectable cards, each with a thumbnail and a numbered name,
 * and reports outcomes through SelectionListener. setItems keeps only items with an exercise time
 * of at least 5, then either reports onEmpty or runs queryUploadStates. That query checks video
 * records on an IO thread and, back on the main thread, either reports onReady or rebinds the
 * whole list. selectedIndex is the shared selection state: clicks and selectNext move it and
 * rebind the old and new rows with a payload. The payload bind path only restyles a row and, for
 * the selected one, calls onItemSelected.
 */
package app.result.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welraria.base.utils.XUtil;
import com.welraria.record.R;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.sport.sdk.ExerciseRecordManager;
import com.welraria.sport.sdk.SportSdk;
import com.welraria.train.response.ProjectFinishDetail;

import app.util.DensityUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目视频的列表适配器
 */
public class ProjectVideoAdapter extends RecyclerView.Adapter<ProjectVideoAdapter.VideoViewHolder> {
    /**
     * Must also implement LifecycleOwner, because queryUploadStates casts it to get the exercise
     * record manager; any other Activity makes that cast throw ClassCastException.
     */
    public final Activity activity;
    /**
     * May be null; every callback site checks for null first, so events are dropped until
     * setListener is called.
     */
    public SelectionListener listener;
    /**
     * Holds only the filtered items; setItems copies into this list rather than keeping the
     * caller's list.
     */
    public final List<ProjectFinishDetail> items = new ArrayList<>();
    /**
     * Index into items of the highlighted row, starting at the first row; setItems does not change
     * it.
     */
    public int selectedIndex = 0;

    public ProjectVideoAdapter(Activity activity) {
        this.activity = activity;
    }

    // 数据更新方法
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<ProjectFinishDetail> items) {
        // Cleared first so a null or empty input leaves the adapter empty and leads to onEmpty.
        this.items.clear();
        if (XUtil.isNotEmpty(items)) {
            for (ProjectFinishDetail item : items) {
                // The bound is inclusive: exercise times 3, 5 and 10 keep the items with 5 and 10.
                if (item.getExerciseTime() >= 5) {
                    this.items.add(item);
                }
            }
        }
        if (this.items.size() == 0) {
            if (listener != null) {
                listener.onEmpty();
            }
        } else {
            // A copy is passed so the background query iterates a list that a later setItems call,
            // which clears this.items, cannot change under it.
            queryUploadStates(new ArrayList<>(this.items));
        }
    }

    // 只要有一个项目存在可读的本地视频或已上传，结果即为 false
    public final void queryUploadStates(List<ProjectFinishDetail> items) {
        ExerciseRecordManager manager = SportSdk.getInstance().getExerciseRecordManager((LifecycleOwner) activity);
        // Record lookups run on the IO scheduler and onQueryResult runs on the main thread, where
        // adapter notifications and listener calls are made.
        Observable.just(items)
                .map(new Function<List<ProjectFinishDetail>, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull List<ProjectFinishDetail> projectFinishDetails) throws Exception {
                        // Returns at the first item whose local video file is readable or whose
                        // project video is flagged as uploaded, so true means no item passed
                        // either test.
                        for (ProjectFinishDetail detail : projectFinishDetails) {
                            // Looked up by the item's timestamp and project code; a null record,
                            // or one with an empty video URL, leaves only the upload flag to
                            // decide.
                            ExerciseRecord.VideoRecord videoRecord = manager.queryVideoRecord(detail.getTimestamp(), detail.getExerciseProjectVideo().getProjectCode());
                            if (videoRecord != null) {
                                String videoUrl = videoRecord.getVideoUrl();
                                if (!TextUtils.isEmpty(videoUrl)) {
                                    // The record's video URL is tested as a local path; a missing
                                    // or unreadable file falls through to the upload flag.
                                    File file = new File(videoUrl);
                                    if (file.exists() && file.canRead()) {
                                        return false;
                                    }
                                    if (detail.getExerciseProjectVideo().isUploadState()) {
                                        return false;
                                    }
                                } else {
                                    if (detail.getExerciseProjectVideo().isUploadState()) {
                                        return false;
                                    }
                                }
                            } else {
                                if (detail.getExerciseProjectVideo().isUploadState()) {
                                    return false;
                                }
                            }
                        }
                        return true;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryResult);
    }

    /**
     * On true no row is refreshed and onReady tells the listener; on false every row is rebound,
     * which binds the selected row and so fires onItemSelected.
     */
    private void onQueryResult(Boolean b) throws Throwable {
        if (b) {
            if (listener != null) {
                listener.onReady();
            }
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Tapping the row that is already selected does nothing. Example: with row 2 selected, tapping
     * row 4 sends payload 1 to rows 2 and 4, so both take the restyle-only path and
     * onItemSelected(4, ...) fires.
     */
    private void selectItem(int integer, View v) {
        if (selectedIndex != integer) {
            int previousIndex = selectedIndex;
            selectedIndex = integer;
            notifyItemChanged(previousIndex, 1);
            notifyItemChanged(selectedIndex, 1);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateSelection(VideoViewHolder holder, int position, ProjectFinishDetail detail) {
        // Because this runs on every bind, onItemSelected fires whenever the selected row is
        // rebound, not only when the selection changes.
        if (selectedIndex == position) {
            VideoViewHolder.getResultLayout(holder).setBackground(VideoViewHolder.getResultLayout(holder).getResources().getDrawable(R.drawable.shape_corner_7_line_orange));
            VideoViewHolder.getNameView(holder).setTextColor(VideoViewHolder.getNameView(holder).getResources().getColor(R.color.color_text_orange));
            // 通知有新视频被选中
            if (listener != null) {
                listener.onItemSelected(selectedIndex, detail);
            }
        } else {
            VideoViewHolder.getResultLayout(holder).setBackground(VideoViewHolder.getResultLayout(holder).getResources().getDrawable(R.drawable.shape_corner_7_white_fc));
            VideoViewHolder.getNameView(holder).setTextColor(VideoViewHolder.getNameView(holder).getResources().getColor(R.color.color_text_gray_6));
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list_layout, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position, @NonNull List<Object> payloads) {
        ProjectFinishDetail detail = items.get(position);
        // Any non-empty payload, such as the 1 sent on selection changes, only restyles;
        // thumbnail, text, margins and click listener stay as last bound.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            updateSelection(holder, position, detail);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        ProjectFinishDetail detail = items.get(position);
        updateMargins(holder, position);
        loadThumbnail(holder, detail);
        // The addition runs before the string join, so a project number of 0 shows as "1. "
        // followed by the name.
        VideoViewHolder.getNameView(holder).setText(detail.getExerciseProjectVideo().getNumber() + 1 + ". " + detail.getName());
        updateSelection(holder, position, detail);

        // The index is captured when the row is bound and passed to selectItem on each tap.
        holder.itemView.setOnClickListener(view -> selectItem(position, view));
    }

    public final void updateMargins(VideoViewHolder holder, int position) {
        // The casts require both views to sit in a RelativeLayout. The first row gets a 20 dp
        // start margin and the others 12; the last row gets a 20 dp end margin and the others 0,
        // so a single item gets 20 on both sides.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) VideoViewHolder.getResultLayout(holder).getLayoutParams();
        layoutParams.setMarginStart(DensityUtil.dpToPx(VideoViewHolder.getResultLayout(holder).getContext(), position == 0 ? 20 : 12));
        layoutParams.setMarginEnd(DensityUtil.dpToPx(VideoViewHolder.getResultLayout(holder).getContext(), position == items.size() - 1 ? 20 : 0));
        VideoViewHolder.getResultLayout(holder).setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) VideoViewHolder.getNameView(holder).getLayoutParams();
        layoutParams1.setMarginStart(DensityUtil.dpToPx(VideoViewHolder.getNameView(holder).getContext(), position == 0 ? 20 : 12));
        layoutParams1.setMarginEnd(DensityUtil.dpToPx(VideoViewHolder.getNameView(holder).getContext(), position == items.size() - 1 ? 20 : 0));
        VideoViewHolder.getNameView(holder).setLayoutParams(layoutParams1);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void loadThumbnail(@NonNull VideoViewHolder holder, ProjectFinishDetail detail) {
        File file = null;
        String localImgUrl = detail.getLocalImgUrl();
        if (!TextUtils.isEmpty(localImgUrl)) {
            file = new File(localImgUrl);
        }
        String imgUrl = null;
        // Prefers a readable local image, then the image of the project video's first frame; if
        // imgUrl is still null, the icon_img_empty placeholder is loaded instead.
        if (file != null && file.exists() && file.canRead()) {
            imgUrl = detail.getLocalImgUrl();
        } else {
            if (detail.getExerciseProjectVideo() != null) {
                if (XUtil.isNotEmpty(detail.getExerciseProjectVideo().getVideoFrameList())) {
                    imgUrl = detail.getExerciseProjectVideo().getVideoFrameList().get(0).getImageUrl();
                }
            }
        }
        // Cropping runs before rounding so the 7 dp corners cut the cropped image; ALL keeps both
        // the source and the transformed result in Glide's disk cache.
        RequestOptions options = new RequestOptions()
                // 圆角+居中裁剪
                .transform(new MultiTransformation<>(
                        new CenterCrop(),  // 居中裁剪
                        new RoundedCorners(DensityUtil.dpToPx(VideoViewHolder.getThumbnailView(holder).getContext(), 7))     // 圆角半径
                ))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(VideoViewHolder.getThumbnailView(holder).getContext())
                .load(imgUrl == null ? VideoViewHolder.getThumbnailView(holder).getResources().getDrawable(R.mipmap.icon_img_empty) : imgUrl)
                .apply(options)
                .into(VideoViewHolder.getThumbnailView(holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Moves the highlight one step only while selectedIndex is below items.size() - 1, and rebinds
     * both rows with the selection payload.
     */
    public void selectNext() {
        // Also does nothing when items is empty, since size() - 1 is then -1.
        if (selectedIndex < items.size() - 1) {
            int previousIndex = selectedIndex;
            selectedIndex += 1;
            notifyItemChanged(previousIndex, 1);
            notifyItemChanged(selectedIndex, 1);
        }
    }

    // ViewHolder定义
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnailView;
        public final TextView nameView;
        public final RelativeLayout resultLayout;

        /**
         * Static accessors that return the fields unchanged; the adapter reaches the views only
         * through them.
         */
        public static TextView getNameView(VideoViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getThumbnailView(VideoViewHolder holder) {
            return holder.thumbnailView;
        }

        public static RelativeLayout getResultLayout(VideoViewHolder holder) {
            return holder.resultLayout;
        }

        @SuppressLint("CutPasteId")
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each id must exist in item_video_list_layout, or findViewById returns null and later
            // binds throw.
            resultLayout = itemView.findViewById(R.id.rl_video_list_item_result);
            thumbnailView = itemView.findViewById(R.id.iv_pre_video_list_item_result);
            nameView = itemView.findViewById(R.id.tv_name_video_list_item_result);
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * onItemSelected comes from binding the selected row, onEmpty from an empty filtered list, and
     * onReady when no item has a readable video or an upload flag.
     */
    public interface SelectionListener {
        void onItemSelected(int position, ProjectFinishDetail data);
        void onEmpty();
        void onReady();
    }
}
