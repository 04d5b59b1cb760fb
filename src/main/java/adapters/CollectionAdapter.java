/*
 * Shows collected exercise items, with an edit mode in which rows show checkboxes. Each
 * CollectionItem carries two flags, show (edit mode: checkbox visible and start button hidden) and
 * checked. The bulk methods change these flags on every item and rebind. In edit mode a row tap
 * flips the row's check and then reports whether all items are checked; otherwise a tap, or the
 * start button, opens the item through the optional listener. appendItems adds a page of items
 * without a full refresh, and removeByIds drops deleted items.
 */
package adapters;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welraria.data.bean.CollectionItem;
import com.welraria.user.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {

    /**
     * Adapter-owned list; row positions index into it directly.
     */
    public final List<CollectionItem> collectionItems = new ArrayList<>();

    /**
     * May stay null; every dispatch checks for it first.
     */
    public CollectionListener listener;

    @SuppressLint("NotifyDataSetChanged")
    public void setCollectionItems(List<CollectionItem> collectionItems) {
        this.collectionItems.clear();
        this.collectionItems.addAll(collectionItems);
        notifyDataSetChanged();
    }

    /**
     * Edit mode lives on each item rather than on the adapter, so items appended later keep
     * whatever show value they arrive with.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void showCheckboxes() {
        for (CollectionItem collectionItem : collectionItems) {
            collectionItem.setShow(true);
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void hideCheckboxes() {
        for (CollectionItem collectionItem : collectionItems) {
            collectionItem.setShow(false);
        }
        notifyDataSetChanged();
    }

    /**
     * The flags are set before the listener is told, so it sees the full list already checked; the
     * rows are redrawn afterwards.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void selectAll() {
        for (CollectionItem collectionItem : collectionItems) {
            collectionItem.setChecked(true);
        }
        if (listener != null)
            listener.onBatchSelectionChanged(collectionItems);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void deselectAll() {
        for (CollectionItem collectionItem : collectionItems) {
            collectionItem.setChecked(false);
        }
        if (listener != null)
            listener.onBatchSelectionChanged(collectionItems);
        notifyDataSetChanged();
    }

    /**
     * Only the new range is announced. The old last row is rebound too, because it hid its bottom
     * divider while it was last. For example, with 10 items and 5 appended, rows 10 to 14 are
     * inserted and row 9 is rebound to show its divider; nothing extra happens when the list was
     * empty or nothing was added.
     */
    public void appendItems(List<CollectionItem> collectionItems) {
        int startPosition = this.collectionItems.size();
        int itemCount = collectionItems.size();
        this.collectionItems.addAll(collectionItems);
        notifyItemRangeInserted(startPosition, itemCount);
        if (startPosition > 0 && itemCount > 0)
            notifyItemChanged(startPosition - 1);
    }

    /**
     * Matches are collected first and removed afterwards, so the list is never changed while it is
     * being iterated. An id listed twice adds the same item twice, which removeAll handles. When
     * nothing matches, no refresh is issued.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void removeByIds(List<String> ids) {
        List<CollectionItem> removedList = new ArrayList<>();
        if (collectionItems.size() != 0) {
            for (String id : ids) {
                for (CollectionItem source : collectionItems) {
                    if (source.getId().equals(id)) {
                        removedList.add(source);
                    }
                }
            }
        }

        if (removedList.size() != 0) {
            collectionItems.removeAll(removedList);
            notifyDataSetChanged();
        }

    }


    @NonNull
    @Override
    public CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_rv_collection, parent, false);
        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionViewHolder holder, int position) {
        /* 条目为空的时候不加载 */
        if (collectionItems.get(position) == null) {
            return;
        }

        // The checkbox and the start button swap places: edit mode shows the checkbox, normal mode
        // shows the start button.
        holder.getCheckBox().setVisibility(collectionItems.get(position).isShow() ? View.VISIBLE : View.GONE);
        holder.getStartSportView().setVisibility(collectionItems.get(position).isShow() ? View.GONE : View.VISIBLE);
        holder.getCheckBox().setChecked(collectionItems.get(position).isChecked());
        // Covers are centre-cropped before the 16-pixel corner rounding, so the rounded corners
        // land on the visible image. Both the source and the transformed image are kept in Glide's
        // disk cache.
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(16)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(holder.getCoverView().getContext()).load(collectionItems.get(position).getBackImage()).apply(options).into(holder.getCoverView());
        holder.getTitleView().setText(collectionItems.get(position).getName());
        // Only the first two tags are shown. A missing tag becomes an empty view marked INVISIBLE,
        // which keeps its space, so the layout does not shift. For example, ["yoga"] shows "yoga"
        // and leaves the second view blank.
        List<String> tags = collectionItems.get(position).getTags();
        String tag1 = "";
        String tag2 = "";
        if (tags != null && tags.size() != 0) {
            tag1 = tags.get(0) != null ? tags.get(0) : "";
            tag2 = tags.size() >= 2 ? tags.get(1) : "";
        }
        holder.getFirstTagView().setText(tag1);
        holder.getSecondTagView().setText(tag2);
        holder.getFirstTagView().setVisibility(TextUtils.isEmpty(tag1) ? View.INVISIBLE : View.VISIBLE);
        holder.getSecondTagView().setVisibility(TextUtils.isEmpty(tag2) ? View.INVISIBLE : View.VISIBLE);
        /* 判断是否为官方或者自己制定 */
        String sportType = collectionItems.get(position).getOfficialCombinationId() == null
                ? holder.getSportTypeView().getResources().getString(R.string.user_string_selected_by_self)
                : holder.getSportTypeView().getResources().getString(R.string.user_string_item_collection_type_official);
        holder.getSportTypeView().setText(sportType);
        // Builds the practice count as prefix, count and unit from resources; for example, a count
        // of 3 becomes prefix + "3" + unit.
        StringBuilder sportTimes = new StringBuilder(holder.getDoneTimesView().getResources().getString(R.string.user_string_practiced));
        sportTimes.append(collectionItems.get(position).getSelfExerciseCount()).append(holder.getDoneTimesView().getResources().getString(R.string.user_string_times_unit));
        holder.getDoneTimesView().setText(sportTimes);
        /* 判断本条数据是否为最后一条 */
        holder.getBottomLineView().setVisibility(position == collectionItems.size() - 1 ? View.GONE : View.VISIBLE);
        // The lambda keeps the position from bind time, and the item's show flag is read when the
        // tap happens, so the same row either toggles or opens depending on the current mode.
        holder.itemView.setOnClickListener(v -> {
            if (collectionItems.get(position).isShow()) {
                toggleChecked(position);
                dispatchAllCheckedState();
            } else if (listener != null) {
                listener.onItemOpened(collectionItems.get(position));
            }
        });

        // In normal mode the start button opens the item through the same callback as a row tap.
        holder.getStartSportView().setOnClickListener(v -> dispatchItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        return collectionItems.size();
    }

    /**
     * The old state is read before flipping so the listener gets the matching event: a row that
     * was checked reports onItemUnchecked, and a row that was unchecked reports onItemChecked. The
     * row is rebound first so its checkbox shows the new state.
     */
    public final void toggleChecked(int position) {
        boolean checked = collectionItems.get(position).isChecked();
        collectionItems.get(position).setChecked(!checked);
        notifyItemChanged(position);
        if (listener != null) {
            if (checked) {
                listener.onItemUnchecked(collectionItems.get(position));
            } else {
                listener.onItemChecked(collectionItems.get(position));
            }
        }
    }

    /**
     * Stops at the first unchecked item; an empty list reports true.
     */
    public final void dispatchAllCheckedState() {
        boolean allChecked = true;
        for (CollectionItem item : collectionItems
        ) {
            if (!item.isChecked()) {
                allChecked = false;
                break;
            }
        }
        if (listener != null)
            listener.onAllCheckedChanged(allChecked);
    }

    private void dispatchItemClick(int position, View v) {
        if (listener != null)
            listener.onItemOpened(collectionItems.get(position));
    }

    public void setCollectionListener(CollectionListener listener) {
        this.listener = listener;
    }

    /**
     * Every callback is optional in effect, since the adapter works without a listener.
     */
    public interface CollectionListener {
        void onItemChecked(CollectionItem item);

        void onBatchSelectionChanged(List<CollectionItem> collectionItems);

        void onAllCheckedChanged(boolean allChecked);

        void onItemUnchecked(CollectionItem item);

        void onItemOpened(CollectionItem item);
    }

    public static class CollectionViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final ImageView coverView;
        public final TextView titleView;
        public final TextView firstTagView;
        public final TextView secondTagView;
        public final TextView sportTypeView;
        public final TextView doneTimesView;
        public final TextView startSportView;
        public final View bottomLineView;

        public CollectionViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check_item_collection);
            // The checkbox is made non-clickable, so taps go to the row handler, and the checked
            // state changes only through toggleChecked and the bulk methods.
            checkBox.setClickable(false);
            coverView = itemView.findViewById(R.id.iv_item_collection_cover);
            titleView = itemView.findViewById(R.id.tv_item_collection_title);
            firstTagView = itemView.findViewById(R.id.tv_item_collection_tag_first);
            secondTagView = itemView.findViewById(R.id.tv_item_collection_tag_second);
            sportTypeView = itemView.findViewById(R.id.tv_item_collection_sport_type);
            doneTimesView = itemView.findViewById(R.id.tv_item_collection_done_times);
            startSportView = itemView.findViewById(R.id.tv_item_collection_start_sport);
            bottomLineView = itemView.findViewById(R.id.v_item_collection_line_bottom);
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public TextView getStartSportView() {
            return startSportView;
        }

        public ImageView getCoverView() {
            return coverView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getFirstTagView() {
            return firstTagView;
        }

        public TextView getSecondTagView() {
            return secondTagView;
        }

        public TextView getSportTypeView() {
            return sportTypeView;
        }

        public TextView getDoneTimesView() {
            return doneTimesView;
        }

        public View getBottomLineView() {
            return bottomLineView;
        }
    }
}
