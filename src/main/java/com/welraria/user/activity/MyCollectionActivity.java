package com.welraria.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.SingleClickAspect;
import app.databinding3.CollectionBaseBinding;
import closure.MyCollectionInitView0Action;
import closure.MyCollectionInitView1Action;
import closure.MyCollectionInitView2Action;
import closure.MyCollectionInitView3Action;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.CollectionItem;
import com.welraria.data.requestBody.DeleteCollectionsRequest;
import com.welraria.data.requestBody.GetCollectionListBody;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.user.R;

import adapters.CollectionAdapter;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import user.UserInfo2;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import presenter.MyCollectionPresenter;

import router.Router;

import app.core2.Services;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏页面
 * Activity for collection
 */
@Route(path = "/user/collection")
public class MyCollectionActivity extends BaseTitleBarActivity<MyCollectionPresenter> {

    /**
     * Each join point is tied to one click handler: tjp_3 to edit, tjp_2 to select all, tjp_1 to
     * delete and tjp_0 to back. They are filled by ajc$preClinit in the static initializer, so
     * they are set before any click can arrive.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;
    public static JoinPoint.StaticPart ajc$tjp_2;
    public static JoinPoint.StaticPart ajc$tjp_3;

    /**
     * 数据绑定对象
     * Data binding object
     */
    public CollectionBaseBinding binding;

    /**
     * 收藏列表适配器
     * Collection list adapter
     */
    public CollectionAdapter adapter;

    /**
     * 当前页码
     * Current page index
     */
    public int page = 1;

    /**
     * 已选中的收藏项列表
     * List of selected collection items
     */
    public List<CollectionItem> selectedItems = new ArrayList<>();

    /**
     * 是否处于编辑模式
     * Whether in edit mode
     */
    public boolean isEditMode = false;

    /**
     * 是否全部选中
     * Whether all items are selected
     */
    public boolean isAllSelected = false;

    static {
        // This runs once, when the class loads, so every StaticPart is set before the first makeJP
        // call.
        ajc$preClinit();
    }

    /**
     * 页面状态枚举
     * Page status enumeration
     */
    public enum PageStatus {
        /** 成功状态 / Success state */
        SUCCESS,
        /** 空状态 / Empty state */
        EMPTY,
        /** 错误状态 / Error state */
        ERROR
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding has to exist before initData, because any load callback writes to
        // binding.refreshLayout and the page views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_collection);
        // The first load is requested before initView creates the adapter. This is why
        // onCollectionLoaded and the other callbacks check that the adapter is not null.
        initData();
        initView();
    }

    /**
     * 初始化显示逻辑
     * Initialize display logic
     */
    public final void initView() {
        // 隐藏编辑栏
        // Hide the edit bar
        binding.editBar.setVisibility(View.GONE);
        // 初始化头脚布局
        // Initialize header and footer layouts
        SinaRefreshView headerView = new SinaRefreshView(this);
        // 下拉刷新文本
        // Pull down refresh text
        headerView.setPullDownStr(getString(R.string.user_string_pre_refresh));
        // 释放刷新文本
        // Release refresh text
        headerView.setReleaseRefreshStr(getString(R.string.user_string_touch_refresh));
        // 刷新中文本
        // Refreshing text
        headerView.setRefreshingStr(getString(R.string.user_string_refreshing));
        // 加载动画
        // Loading animation
        LoadingView bottomView = new LoadingView(this);
        // The header belongs to pull-to-refresh and the bottom view to load-more. Both are
        // switched off in edit mode by updateEditMode.
        binding.refreshLayout.setHeaderView(headerView);
        binding.refreshLayout.setBottomView(bottomView);

        // 初始化RecyclerView
        // Initialize RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // There is exactly one adapter per activity. setupAdapterListener must run after this
        // line, because it dereferences the adapter without a null check.
        adapter = new CollectionAdapter();
        binding.recyclerView.setAdapter(adapter);

        // 设置适配器回调
        // Set adapter callback
        setupAdapterListener();

        // 点击事件处理
        // Click event handling
        binding.tvEdit.setOnClickListener(this::onEditClick);
        binding.tvSelectAll.setOnClickListener(this::onSelectAllClick);
        binding.tvDelete.setOnClickListener(this::onDeleteClick);
        // Every request uses page size 6, so page n covers items (n-1)*6+1 to n*6. For example,
        // page 3 covers items 13 to 18. Keep the size the same in every call so the pages line up.
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMoreCanceled() {
                // This undoes the increment from onLoadMore. For example, page 3 goes back to 2
                // when the load is cancelled.
                page--;
                super.onLoadMoreCanceled();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. onLoadMoreFailure, onNoMoreData
                // and onLoadMoreCanceled each step it back by one, so a load that fails leaves the
                // page unchanged.
                page++;
                String userId = Services.getService(UserInfo2.class).getId();
                getPresenter().loadCollectionListPage(new GetCollectionListBody(userId, page, 6));
                super.onLoadMore(refreshLayout);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 and uses the sorted load. Later load-more
                // calls then count up from 1 again.
                page = 1;
                String userId = Services.getService(UserInfo2.class).getId();
                // 刷新加载收藏列表
                // Refresh and load the collection list
                getPresenter().loadCollectionListSorted(new GetCollectionListBody(userId, page, 6));
                super.onRefresh(refreshLayout);
            }
        });
        binding.ivBack.setOnClickListener(this::onBackClick);
    }

    /**
     * 初始化数据逻辑
     * Initialize data logic
     */
    public final void initData() {
        // page is still 1 here, because no refresh or load-more has run yet.
        String userId = Services.getService(UserInfo2.class).getId();
        // 加载收藏列表
        // Load collection list
        getPresenter().loadCollectionList(new GetCollectionListBody(userId, page, 6));
    }

    /**
     * 处理Activity结果
     * Handle Activity results
     *
     * @param requestCode 请求码
     * Request code
     * @param resultCode  结果码
     * Result code
     * @param data        返回数据
     * Intent data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result codes 306 and 307 cause a reload. Any other code leaves the list as it is.
        super.onActivityResult(requestCode, resultCode, data);
        // 处理Activity结果
        // Handle Activity results
        if (resultCode == 306 || resultCode == 307) {
            // 刷新加载收藏列表
            // Refresh and load the collection list
            page = 1;
            String userId = Services.getService(UserInfo2.class).getId();
            getPresenter().loadCollectionListSorted(new GetCollectionListBody(userId, page, 6));
        }
    }

    /**
     * 加载收藏列表成功回调
     * Successful callback for loading the collection list
     *
     * @param items 收藏列表数据
     * Collection list data
     */
    public void onCollectionLoaded(List<CollectionItem> items) {
        // This can be called before initView creates the adapter. In that case the data is dropped
        // and the page status stays unchanged.
        if (adapter != null) {
            // 更新适配器数据
            // Update adapter data
            adapter.setCollectionItems(items);
            // 成功状态
            // Success state
            showPageStatus(PageStatus.SUCCESS);
        }
    }

    /**
     * 刷新成功回调
     * Successful callback for refresh
     *
     * @param items 收藏列表数据
     * Collection list data
     */
    public void onRefreshSuccess(List<CollectionItem> items) {
        // 处理刷新数据
        // Handle refresh data
        if (adapter != null) {
            // 更新适配器数据
            // Update adapter data
            adapter.setCollectionItems(items);
            // The refresh finishes and the toast shows even when there is no adapter to receive
            // the items.
            showPageStatus(PageStatus.SUCCESS);
        }
        XUtil.showToast("\u5237\u65b0\u6210\u529f");
        binding.refreshLayout.finishRefreshing();
    }

    /**
     * 刷新空数据回调
     * Empty data callback for refresh
     */
    public void onRefreshEmpty() {
        // 空状态
        // Empty state
        showPageStatus(PageStatus.EMPTY);
        XUtil.showToast("\u5237\u65b0\u6210\u529f");
        binding.refreshLayout.finishRefreshing();
    }

    /**
     * 加载更多成功回调
     * Successful callback for loading more
     *
     * @param items 收藏列表数据
     * Collection list data
     */
    public void onLoadMoreSuccess(List<CollectionItem> items) {
        // The list is shown before the append, so new items land in a visible view.
        showPageStatus(PageStatus.SUCCESS);
        if (adapter != null) {
            // 追加数据
            // Append data
            adapter.appendItems(items);
        }
        // This call must run on every load-more outcome, or the footer keeps spinning. Success,
        // no-more-data and failure all end with it.
        binding.refreshLayout.finishLoadmore();
    }

    /**
     * 无更多数据回调
     * No more data callback
     */
    public void onNoMoreData() {
        // No items came back for the advanced page, so step back. For example, page 4 with nothing
        // returned leaves page at 3.
        page--;
        // 显示无更多数据提示
        // Show no more data tip
        XUtil.showToast("\u6ca1\u6709\u66f4\u591a\u4e86\u54df");
        // 加载更多完成
        // Load more completed
        binding.refreshLayout.finishLoadmore();
    }

    /**
     * 刷新失败回调
     * Failure callback for refresh
     *
     * @param msg 错误信息
     * Error message
     */
    public void onRefreshFailure(String msg) {
        // 显示错误信息
        // Show error message
        XUtil.showToast(msg);
        // Two toasts are shown: first the server message, then the fixed failure text. page is not
        // changed, because a refresh always restarts from 1.
        XUtil.showToast("\u5237\u65b0\u5931\u8d25");
        binding.refreshLayout.finishRefreshing();
    }

    /**
     * 加载更多失败回调
     * Failure callback for loading more
     *
     * @param msg 错误信息
     * Error message
     */
    public void onLoadMoreFailure(String msg) {
        // This rolls back the increment from onLoadMore so the same page is requested again on the
        // next try.
        page--;
        // 显示错误信息
        // Show error message
        XUtil.showToast(msg);
        binding.refreshLayout.finishLoadmore();
    }

    /**
     * 删除成功回调
     * Successful callback for delete
     *
     * @param deletedIds 已删除的项ID列表
     * List of IDs of the deleted items
     */
    public void onDeleteSuccess(List<String> deletedIds) {
        // 从适配器中移除已删除的项
        // Remove deleted items from the adapter
        if (deletedIds != null && !deletedIds.isEmpty()) {
            // Items are removed locally first, and page 1 is then reloaded anyway. The local
            // removal only bridges the time until that reload returns.
            if (adapter != null) {
                adapter.removeByIds(deletedIds);
            }
        }
        // 重置多选状态
        // Reset multi-selection state
        resetSelection();
        // 刷新列表
        // Refresh the list
        page = 1;
        String userId = Services.getService(UserInfo2.class).getId();
        // This uses the unsorted load, like initData, not the sorted one used by refresh.
        getPresenter().loadCollectionList(new GetCollectionListBody(userId, page, 6));
        XUtil.showToast("\u5220\u9664\u6210\u529f");
    }

    /**
     * 删除失败回调
     * Failure callback for delete
     */
    public void onDeleteFailure() {
        // 重置多选状态
        // Reset multi-selection state
        resetSelection();
        XUtil.showToast("\u5220\u9664\u5931\u8d25");
    }

    /**
     * 空数据回调
     * Empty data callback
     */
    public void onEmpty() {
        // 空状态
        // Empty state
        showPageStatus(PageStatus.EMPTY);
    }

    /**
     * 显示提示信息
     * Show a message
     *
     * @param msg 提示信息
     * Message
     */
    public void showMessage(String msg) {
        XUtil.showToast(msg);
    }

    /**
     * 创建Presenter
     * Create the Presenter
     *
     * @return Presenter实例
     * Presenter instance
     */
    @Override
    @Nullable
    public MyCollectionPresenter createPresenter() {
        // A new presenter is created each time this is called.
        return new MyCollectionPresenter();
    }

    /**
     * 编辑按钮点击，经点击切面执行
     * Edit button click, run through the click aspect
     */
    private void onEditClick(View view) {
        try {
            // The body runs through SingleClickAspect.aroundClick with this join point. It is
            // never called directly from the handler.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The arguments go in the order activity, view, join point, which is the parameter
            // order of onEditClickBody.
            aspect.aroundClick(new MyCollectionInitView0Action(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // This rethrows any Throwable from the aspect unchanged, including checked ones,
            // without wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 切换编辑模式
     * Toggle edit mode
     */
    public static final void onEditClickBody(MyCollectionActivity activity, View view, JoinPoint joinPoint) {
        // Without an adapter the click does nothing, and isEditMode stays as it was.
        if (activity.adapter != null) {
            activity.isEditMode = !activity.isEditMode;
            activity.updateEditMode();
        }
    }

    /**
     * 全选按钮点击，经点击切面执行
     * Select all button click, run through the click aspect
     */
    private void onSelectAllClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new MyCollectionInitView1Action(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 切换全选状态
     * Toggle select all state
     */
    public static final void onSelectAllClickBody(MyCollectionActivity activity, View view, JoinPoint joinPoint) {
        if (activity.adapter != null) {
            // The button is updated before the adapter selects or deselects. The adapter's
            // onAllCheckedChanged callback may then set isAllSelected again.
            activity.isAllSelected = !activity.isAllSelected;
            activity.updateSelectAllButton();

            if (activity.isAllSelected) {
                activity.adapter.selectAll();
            } else {
                activity.adapter.deselectAll();
            }
        }
    }

    /**
     * 删除按钮点击，经点击切面执行
     * Delete button click, run through the click aspect
     */
    private void onDeleteClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new MyCollectionInitView2Action(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 删除已选中项
     * Delete selected items
     */
    public static final void onDeleteClickBody(MyCollectionActivity activity, View view, JoinPoint joinPoint) {
        // An empty selection would send an empty id list. updateSelectedCount makes Delete
        // non-clickable while the count is 0.
        List<String> ids = new ArrayList<>();
        for (CollectionItem checked : activity.selectedItems) {
            // Items are deleted by id only. The norberio id in the request comes from the current
            // user, not from the item.
            ids.add(checked.getId());
        }
        DeleteCollectionsRequest bodyd = new DeleteCollectionsRequest();
        bodyd.setNorberioId(Services.getService(UserInfo2.class).getId());
        bodyd.setIds(ids);
        activity.getPresenter().deleteCollections(bodyd);
    }

    /**
     * 返回按钮点击，经点击切面执行
     * Back button click, run through the click aspect
     */
    private void onBackClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.aroundClick(new MyCollectionInitView3Action(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 返回点击事件处理
     * Handle back button click event
     */
    public static final void onBackClickBody(MyCollectionActivity activity, View view, JoinPoint joinPoint) {
        activity.finish();
    }

    // 初始化点击切面所需的连接点信息
    // Initialize the join point data used by the click aspect
    public static void ajc$preClinit() {
        // Fills the four join points used by the click handlers. This must run before any handler,
        // so it is called from the static initializer.
        Factory factory = new Factory("MyCollectionActivity.java", MyCollectionActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$3", "com.welraria.user.activity.MyCollectionActivity",
                        "android.view.View", "v", "", "void"), 149);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$2", "com.welraria.user.activity.MyCollectionActivity",
                        "android.view.View", "v", "", "void"), 115);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1", "com.welraria.user.activity.MyCollectionActivity",
                        "android.view.View", "v", "", "void"), 106);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0", "com.welraria.user.activity.MyCollectionActivity",
                        "android.view.View", "v", "", "void"), 99);
    }

    /**
     * The generic cast lets a checked Throwable pass through as unchecked. The RuntimeException
     * return type lets callers write "throw rethrow$(...)" so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 设置适配器回调
     * Set adapter callback
     */
    public final void setupAdapterListener() {
        adapter.setCollectionListener(new CollectionAdapter.CollectionListener() {

            @Override
            public void onItemOpened(CollectionItem item) {
                // This assumes every item has at least one exercise part. An empty list throws
                // IndexOutOfBoundsException. The value is computed even when the official branch
                // does not use it.
                List<ExerciseProject> components = item.getExerciseParts().get(0).getComponents();
                String componentString = new Gson().toJson(components);
                // 跳转到详情页
                // Navigate to the detail page

                if (item.getOfficialCombinationId() != null) {
                    // 跳转到官方组合页面
                    // Navigate to the official combination page
                    Router.getInstance().build("/comb/officialCombination").withString("officialCombination", new Gson().toJson(item)).navigation(MyCollectionActivity.this,
                            207);

                } else {
                    Router.getInstance().build("/comb/selfSelectedDetail").withString("componentsList",
                                    componentString).withBoolean("isFromCollections", true)
                            .navigation(MyCollectionActivity.this,
                                    206);
                }

            }

            @Override
            public void onItemChecked(CollectionItem item) {
                // There is no duplicate check here. The adapter has to report each item as checked
                // only once.
                selectedItems.add(item);
                updateSelectedCount();
            }

            @Override
            public void onItemUnchecked(CollectionItem item) {
                CollectionItem target = null;
                for (CollectionItem checked : selectedItems) {
                    // Items are matched by id, not by reference, so a different instance with the
                    // same id is still found. If the id appears twice, the last match is removed
                    // and the other entry stays.
                    if (checked.getId().equals(item.getId())) {
                        target = checked;
                    }
                }

                if (target != null) {
                    selectedItems.remove(target);
                    updateSelectedCount();
                }

            }

            @Override
            public void onBatchSelectionChanged(List<CollectionItem> selectedChecked) {
                // 批量选择变化回调
                // Callback for batch selection changes
                int count = 0;
                for (CollectionItem item : selectedChecked) {
                    // contains uses CollectionItem equality, while onItemUnchecked matches by id.
                    // Only checked items that are not already listed are added.
                    if (item.isChecked() && !selectedItems.contains(item)) {
                        selectedItems.add(item);
                        count++;
                    }
                }
                // 没有新增选中项时清空选择
                // Clear the selection when no item was newly selected
                if (count == 0) {
                    selectedItems.clear();
                    isAllSelected = false;
                    binding.tvSelectAll.setText(getResources().
                            getString(R.string.user_string_select_all));
                    binding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sport_unchecked, 0, 0, 0);
                }
                updateSelectedCount();
            }

            @Override
            public void onAllCheckedChanged(boolean allSelected) {
                // 全选状态变化回调
                // Callback for select all state changes
                isAllSelected = allSelected;
                // This only changes the button. selectedItems is kept by the item and batch
                // callbacks.
                updateSelectAllButton();
            }
        });
    }

    /**
     * 更新编辑模式状态
     * Update edit mode state
     */
    public final void updateEditMode() {
        binding.tvEdit.setText(getString(isEditMode ? R.string.user_string_complete : R.string.user_string_edit));

        if (!isEditMode) {
            adapter.hideCheckboxes();
        } else {
            adapter.showCheckboxes();
        }
        // Entering edit mode always starts with no item checked. Leaving it does not change the
        // adapter's checks, only hides the boxes.
        if (isEditMode) {
            adapter.deselectAll();
        }

        binding.editBar.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        // Refresh and load-more stay off while editing, so the list cannot be replaced under a
        // pending selection.
        binding.refreshLayout.setEnableRefresh(!isEditMode);
        binding.refreshLayout.setEnableLoadmore(!isEditMode);
    }

    /**
     * 显示页面状态
     * Show page status
     */
    public final void showPageStatus(PageStatus status) {
        // Exactly one of the three views is visible for any status.
        binding.refreshLayout.setVisibility(status == PageStatus.SUCCESS ? View.VISIBLE : View.GONE);
        binding.emptyView.setVisibility(status == PageStatus.EMPTY ? View.VISIBLE : View.GONE);
        binding.errorView.setVisibility(status == PageStatus.ERROR ? View.VISIBLE : View.GONE);
        // 编辑按钮仅在成功状态显示
        // The edit button is only displayed in the success state
        binding.tvEdit.setVisibility(status == PageStatus.SUCCESS ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新选中项计数
     * Update the count of selected items
     */
    @SuppressLint("SetTextI18n")
    public final void updateSelectedCount() {
        int count = selectedItems.size();
        // The label is the selected prefix, then the count, then the unit. For example, 3 items
        // gives prefix + "3" + unit.
        binding.tvSelectedCount.setText(getString(R.string.user_string_selected) + count + getString(R.string.user_string_sport_selected_count_unit));
        // 根据选中项数量更新删除按钮状态
        // Update the delete button state based on the number of selected items
        binding.tvDelete.setClickable(count != 0);
        binding.tvDelete.setTextColor(getResources().getColor(count == 0 ?
                R.color.color_text_gray_c : R.color.color_text_red_f66));
    }

    /**
     * 更新全选按钮状态
     * Update the select all button state
     */
    public final void updateSelectAllButton() {
        binding.tvSelectAll.setText(getResources().getString(!isAllSelected ? R.string.user_string_select_all :
                R.string.user_string_unselect_all));
        binding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(!isAllSelected ? R.mipmap.icon_sport_unchecked : R.mipmap.icon_sport_checked,
                0, 0, 0);

    }

    /**
     * 重置选择
     * Reset selection
     */
    public final void resetSelection() {
        isAllSelected = false;
        isEditMode = false;
        // isEditMode is set to false first, so this hides the checkboxes and edit bar and turns
        // refresh and load-more back on. It does not call deselectAll.
        updateEditMode();
        // selectedItems is cleared directly, without calling updateSelectedCount. The count label
        // keeps its last text until the next change.
        selectedItems.clear();
        binding.tvSelectAll.setText(getResources().getString(R.string.user_string_select_all));
        binding.tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sport_unchecked, 0, 0, 0);
    }
}
