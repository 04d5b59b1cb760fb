/*
 * Shows an all-time summary and a paged list of records, with day headers inserted between the
 * records. onCreate and pull-to-refresh request the summary and page 1, and load-more requests the
 * next page. Three LiveData observers handle the replies: the summary fills the header views, the
 * first-page reply replaces the list, and the later-page reply appends to it. The page counter
 * goes back by one when a load-more returns nothing, so the same page is asked for again next
 * time.
 */
package com.welraria.rope.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.RopeRecordAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.rope.R;
import com.welraria.rope.bean.GetRopeHistoryResponse;
import com.welraria.rope.bean.RopeRecord;
import com.welraria.rope.bean.RopeSportSummary;
import com.welraria.rope.viewmodel.RopeRecordViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import databinding.ActivityRopeRecordBinding;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.util.DateUtils;

import com.welraria.sport.BR;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/rope/ropeRecord")
public class RopeRecordsActivity extends BaseActivity<ActivityRopeRecordBinding, RopeRecordViewModel> {

    /**
     * Page size sent with every record request.
     */
    private static final int DAY_SIZE = 15;

    private RopeRecordAdapter recordAdapter;

    /**
     * One-based index of the last requested page; it is reset by refresh and rolled back after an
     * empty load-more.
     */
    private int page = 1;

    /**
     * 初始化视图
     */
    private void initView() {
        binding.back.setOnClickListener(view -> finish());

        //数字字体
        Typeface typeface1 = Typeface.createFromAsset(getResources().getAssets(), "oswald_medium.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getResources().getAssets(), "oswald_regular.ttf");
        binding.tvTotalCount.setTypeface(typeface1);
        binding.tvDuration.setTypeface(typeface2);
        binding.tvCalorie.setTypeface(typeface2);
        binding.tvAverageSpeed.setTypeface(typeface2);
        // The daily maximum shows 0 until the summary arrives.
        binding.tvDailyMax.setText(getResources().getString(R.string.string_rope_daily_max, 0));

        //设置跳绳记录 Adapter
        binding.rvRecords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recordAdapter = new RopeRecordAdapter();
        binding.rvRecords.setAdapter(recordAdapter);

        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both requests are sent again, and each observer calls finishRefresh, so the
                // header stops on whichever reply arrives first.
                page = 1;
                viewModel.getTotalRopeSportSummary();
                viewModel.getRopeSportRecord(page, DAY_SIZE);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and loadMoreRopeRecordResponseChange
                // undoes this if no records come back.
                page++;
                viewModel.loadMoreRopeSportRecord(page, DAY_SIZE);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.totalSummary.observe(this, this::ropeSportSummaryChange);
        viewModel.ropeHistory.observe(this, this::ropeRecordResponseChange);
        viewModel.moreRopeHistory.observe(this, this::loadMoreRopeRecordResponseChange);
    }

    private void ropeSportSummaryChange(RopeSportSummary response) {
        // Called even for a null reply, so the refresh spinner always stops.
        binding.refreshLayout.finishRefresh();
        if (response != null) {
            binding.tvTotalCount.setText(String.valueOf(response.getCount()));
            binding.tvDuration.setText(String.valueOf(DateUtils.secondsToMinutes(response.getKeepTimes())));
            binding.tvCalorie.setText(String.valueOf(response.getCalorie()));
            // Divides 60 times the count by keepTimes as floats and then rounds. For example,
            // count 100 and keepTimes 45 give 6000 / 45 = 133.3, which is shown as 133.
            binding.tvAverageSpeed.setText(String.valueOf(Math.round((60f * response.getCount()) / response.getKeepTimes())));
            binding.tvDailyMax.setText(getResources().getString(R.string.string_rope_daily_max, response.getMaxCount()));
            binding.tvMaxDate.setText(DateUtils.formatDateOrEmpty(response.getMaxDate()));
        }
    }

    private void ropeRecordResponseChange(GetRopeHistoryResponse response) {
        binding.refreshLayout.finishRefresh();
        if (response != null) {
            List<RopeRecord> records = response.getItems();
            // An empty first page clears any earlier list and shows the empty view.
            if (XUtil.isEmpty(records)) {
                //如果第一页为空则没有数据！
                recordAdapter.setData(new ArrayList<>());
                binding.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            //给每条跳绳记录加上分组 item
            List<RopeRecord> list = new ArrayList<>();
            // Starts at 1 so that the first record normally does not match and opens a header.
            long tempTimeStamp = 1;
            for (RopeRecord record : records) {
                // A header is added whenever a record's day differs from the last header's day.
                // Days A, A, B give header A, A, A, header B, B, while days A, B, A give three
                // headers.
                if (!DateUtils.isSameDay(record.getTimeStamp(), tempTimeStamp)) {
                    RopeRecord parentRecord = new RopeRecord();
                    parentRecord.setParent(true);
                    parentRecord.setTimeStamp(record.getTimeStamp());
                    list.add(parentRecord);
                    tempTimeStamp = parentRecord.getTimeStamp();
                }
                list.add(record);
            }
            recordAdapter.setData(list);
            binding.emptyView.setVisibility(View.GONE);
        } else {
            //如果第一页为空则没有数据！
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void loadMoreRopeRecordResponseChange(GetRopeHistoryResponse response) {
        binding.refreshLayout.finishLoadMore();
        if (response != null) {
            List<RopeRecord> records = response.getItems();
            if (XUtil.isEmpty(records)) {
                // Rolling back makes the next load-more request the same page number again.
                page--;
                XUtil.showToast("没有更多了哟！");
                return;
            }
            //给每条跳绳记录加上分组 item
            List<RopeRecord> list = new ArrayList<>();
            // Grouping restarts for each batch, so headers are compared only with records in this
            // page.
            long tempTimeStamp = 1;
            for (RopeRecord record : records) {
                if (!DateUtils.isSameDay(record.getTimeStamp(), tempTimeStamp)) {
                    RopeRecord parentRecord = new RopeRecord();
                    parentRecord.setParent(true);
                    parentRecord.setTimeStamp(record.getTimeStamp());
                    list.add(parentRecord);
                    tempTimeStamp = parentRecord.getTimeStamp();
                }
                list.add(record);
            }
            // Appended after the existing items rather than replacing them as the first page does.
            recordAdapter.append(list);
        } else {
            // A null reply also rolls the page back, but without the toast.
            page--;
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_rope_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        whiteBarFont();
        initView();
        // Loads the summary and page 1 on entry; page is still 1 here.
        viewModel.getTotalRopeSportSummary();
        viewModel.getRopeSportRecord(page, DAY_SIZE);
    }
}
