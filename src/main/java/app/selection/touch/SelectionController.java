package app.selection.touch;

import java.util.HashSet;
import java.util.Set;

/**
 * 用于处理多选操作的控制器类。
 *
 * @see DragSelectTouchListener
 */
 public class SelectionController implements DragSelectTouchListener.SelectionCallbacks {

    /**
     * 用于监听拖动选择过程中的状态变化。
     */
    public interface SelectionStateListener {
        /**
         * 拖动选择结束时调用。
         *
         * @param position 选择结束时的项目位置。
         */
        void onSelectionEnded(int position);
        /**
         * 拖动选择开始、起始项目被切换时调用。
         *
         * @param pos         项目的位置。
         * @param wasSelected 切换前该项目是否已被选中。
         */
        void onItemToggled(int pos, boolean wasSelected);
    }

    /**
     * 选择宿主，定义了处理选择的接口
     */
    public interface SelectionHost {
        /**
         * 设置指定位置的选择状态
         * @param start 开始位置
         * @param end 结束位置
         * @param selected 是否选中
         * @param partial 是否为选择起点的切换
         */
        void setItemsSelected(int start, int end, boolean selected, boolean partial);

        /**
         * 获取当前选择集合
         * @return 选择集合，其中包含选中的项目位置
         */
        Set<Integer> getSelection();
    }

    public final SelectionHost host; // 选择操作的主机
    public SelectionStateListener listener; // 选择状态变化的监听器
    /**
     * This set holds the selection as it was when the drag started. It is null outside a drag, so
     * selectRange must only run between onSelectionStart and onSelectionEnd.
     */
    public HashSet<Integer> selectedPositions; // 保存选择开始时已选中项的位置集合

    public SelectionController(SelectionHost host) { // 构造函数，接受一个SelectionHost实例
        this.host = host;
        this.listener = null;
    }

    @Override
    public void onSelectionEnd(int pos) { // 选择结束时调用
        // Drops the baseline, so the next drag takes a fresh snapshot.
        selectedPositions = null; // 清空当前选中项的位置集合
        if (listener != null) listener.onSelectionEnded(pos); // 如果监听器不为空，调用它的onSelectionEnded方法
    }

    @Override
    public void onSelectionStart(int pos) { // 方法在每次选择开始时调用
        // The host's set is copied, so host changes during the drag don't shift the baseline.
        selectedPositions = new HashSet<>(); // 创建一个新的集合来保存选中项的位置
        Set<Integer> initial = host.getSelection(); // 从主机获取当前选择的项
        if (initial != null) selectedPositions.addAll(initial); // 如果初始选择不为空，则将其添加到集合中
        boolean selected = selectedPositions.contains(pos); // 检查当前位置是否在选中项集合中
        // The start item is inverted, and partial marks it as the start toggle.
        host.setItemsSelected(pos, pos, !selectedPositions.contains(pos), true); // 让主机更新选中状态
        if (listener != null)
            listener.onItemToggled(pos, selected); // 根据选中状态通知监听器
    }

    @Override
    public void selectRange(int start, int end, boolean add) { // 方法选取指定范围内的项
        for (int i = start; i <= end; i++) { // 循环遍历所有给定范围内的项
            // Covering an item inverts its starting state, and uncovering restores it. For
            // example, item 4, already selected at the start, becomes deselected when covered and
            // selected again when uncovered.
            boolean change = add != selectedPositions.contains(i); // 根据初始选中状态计算该项的新选择状态
            applySelection(i, i, change); // 应用选择更改
        }
    }

    public final void applySelection(int start, int end, boolean selected) { // 处理单个选择的应用
        host.setItemsSelected(start, end, selected, false); // 调用主机更新选中状态
    }
}
