/*
 * Keeps a growing list of picked LocalMedia images and shows them in a RecyclerView, followed by
 * one extra add-button row at index selectedImages.size(). addImages and removeImage change the
 * list, pass the live list to onImagesChanged, and then send item-level notifications so that
 * positions captured at bind time stay valid. Binding loads each image from its real path with
 * Glide. Taps go to onAddClick for the last row, to onImageClick for an image, or to removeImage
 * through the remove button. The listener may be null, in which case the list still changes and
 * only the callbacks are skipped.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welraria.user.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中图片的适配器类。
 * 负责管理和显示已选择的图片列表，并提供添加图片的入口。
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder> {
    // 存储已选择图片的列表
    public final ArrayList<LocalMedia> selectedImages = new ArrayList<>();

    /**
     * Optional; every use of it checks for null first.
     */
    public SelectedImageListener listener;

    /**
     * 添加新的图片到已选择列表，并通知监听器
     * @param data 待添加的图片列表
     */
    public void addImages(List<LocalMedia> data) {
        // Example: with 2 images and 3 added, rows 2 to 4 are reported as inserted and the add
        // button, now at row 5, is rebound.
        int positionStart = selectedImages.size();
        int itemCount = data.size();
        selectedImages.addAll(data);
        if (listener != null) {
            // The listener receives the adapter's own list, not a copy, and it is called before
            // RecyclerView is told about the change.
            listener.onImagesChanged(selectedImages);
        }
        notifyItemRangeInserted(positionStart,itemCount);
        // The add button moved to the end; it is rebound so its click sees its new position.
        notifyItemChanged(positionStart + itemCount);
    }

    @NonNull
    @Override
    public SelectedImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_selected_image_layout,parent,false);
        return new SelectedImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedImageViewHolder holder, int position) {
        // 根据位置判断是显示添加按钮还是显示选中的图片
        if (position == selectedImages.size()) {
            // 添加按钮
            holder.removeButton.setVisibility(View.GONE);
            // The add row hides the remove button, so removeImage is only reached from image rows.
            holder.imageView.setImageResource(R.mipmap.icon_add_image);
        }else {
            // 显示选中的图片
            holder.removeButton.setVisibility(View.VISIBLE);
            // Each image is loaded from LocalMedia.getRealPath into the recycled ImageView.
            Glide.with(holder.imageView).load(selectedImages.get(position).getRealPath())
                    .into(holder.imageView);
        }
        // 设置点击事件
        holder.imageView.setOnClickListener(v -> {
            // The position captured at bind time stays correct because addImages rebinds the add
            // button and removeImage rebinds every row after the removed one.
            if (listener != null) {
                if (position == selectedImages.size()) {
                    listener.onAddClick();
                }else {
                    listener.onImageClick(selectedImages,position);
                }
            }
        });
        // Uses the position from bind time, which stays correct because removeImage rebinds every
        // row after the removed one.
        holder.removeButton.setOnClickListener(v -> onRemoveClick(position,v));
    }

    /**
     * 移除指定位置的图片项，并更新相关数据和UI。
     * 此方法通过指定的位置从selectedImages列表中移除相应的项，并通知监听器和适配器进行更新。
     *
     * @param position 需要移除的项的位置
     */
    public void removeImage(int position) {
        // Removes by index; an index outside the list throws before any listener call or
        // notification.
        selectedImages.remove(position);
        if (listener != null) listener.onImagesChanged(selectedImages);
        // Example: with 4 images, removing index 1 leaves 3 images, so 3 - 1 + 1 = 3 rows are
        // rebound: the two remaining images at rows 1 and 2 and the add button at row 3.
        notifyItemRemoved(position); // 移除该条
        // 刷新被移除项之后的所有项（包括末尾的添加按钮）
        notifyItemRangeChanged(position,selectedImages.size()-position+1);
    }

    /**
     * 处理删除图片的点击事件
     * @param position 被点击项的位置
     * @param v 被点击的视图
     */
    private void onRemoveClick(int position, View v){
        removeImage(position);
    }

    /**
     * Returns the live list, so changes made through it bypass the listener and the notifications.
     */
    public ArrayList<LocalMedia> getSelectedImages() {
        return selectedImages;
    }

    /**
     * 获取适配器中数据集的总项数。
     * 总项数为selectedImages列表的大小再加上末尾的添加按钮。
     *
     * @return 适配器中数据项的总数。
     */
    @Override
    public int getItemCount() {
        // There is always at least one row, the add button, even when no image is selected.
        return selectedImages.size() + 1;
    }

    /**
     * 设置选中图片监听器。
     * 该方法允许客户端代码为图片选中事件注册一个监听器，从而能够响应图片点击和添加等操作。
     *
     * @param listener 实现了监听接口的对象，用于处理图片相关事件。
     */
    public void setListener(SelectedImageListener listener) {
        this.listener = listener;
    }

    /**
     * 图片列表项的ViewHolder，持有图片视图和移除按钮。
     */
    public static class SelectedImageViewHolder extends RecyclerView.ViewHolder{
        public final ImageView removeButton; // 移除图片按钮
        public final ImageView imageView; // 选中图片显示
        public SelectedImageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.removeButton = itemView.findViewById(R.id.iv_remove_image);
            this.imageView = itemView.findViewById(R.id.iv_selected_image);
        }
    }

    // =================================== 接口 ======================================

    public interface SelectedImageListener {

        /**
         * Called when the trailing add-button row is tapped.
         */
        void onAddClick();

        /**
         * Receives the live list and the tapped image's index in it.
         */
        void onImageClick(List<LocalMedia> data,int position);

        /**
         * Called after every add or remove, with the live list.
         */
        void onImagesChanged(List<LocalMedia> data);
    }
}
