/*
 * Shows combinations in a pull-to-refresh list. onViewCreated sets up the refresh header, footer
 * and pull listener, plus the layout and spacing, before creating the adapter in initData. A pull
 * asks the view model to load data. Each value of its combinations LiveData is handed to the
 * adapter and ends the refresh animation. Tapping an item serializes it with Gson and routes to
 * the official combination page with isFromCollections false.
 */
package com.welraria.comb.fragment;

import app.ui.binding.RefreshListBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.welraria.base.mvvm.BaseFragment;
import com.welraria.comb.R;
import com.welraria.comb.viewmodel.CombinationViewModel;

import com.welraria.sport.BR;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import app.ui.select.ItemSpacingDecoration;

import router.Router;

import app.comb.adapter.CombinationAdapter;

public class CombinationFragment extends BaseFragment<RefreshListBinding, CombinationViewModel> {
    private CombinationAdapter combinationAdapter;

    @Override
    public void initData() {
        this.combinationAdapter = new CombinationAdapter();
        this.combinationAdapter.setOnItemClickListener(combination -> {
            // The whole combination travels as a JSON string, so the target page must deserialize
            // the same type.
            Router.getInstance().build("/comb/officialCombination").withBoolean("isFromCollections", false).withString("officialCombination", new Gson().toJson(combination)).navigation();
        });
        this.binding.recyclerView.setAdapter(this.combinationAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer dereferences the adapter created in initData, so initData must have run
        // before the first value arrives. The refresh is finished on every emission, including
        // loads that no pull started.
        this.viewModel.combinations.observe(getViewLifecycleOwner(), combinations -> {
            this.combinationAdapter.setCombinations(combinations);
            this.binding.refreshLayout.finishRefreshing();
        });
    }


    private void initView() {
        this.binding.refreshLayout.setHeaderView(new SinaRefreshView(getActivity()));
        this.binding.refreshLayout.setBottomView(new LoadingView(requireContext()));
        this.binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout tkRefreshLayout) {
                super.onRefresh(tkRefreshLayout);
                CombinationFragment.this.viewModel.loadData();
            }
        });
        // The LinearLayoutManager set on the next line replaces this grid. The list therefore lays
        // out vertically (orientation 1) and is not reversed.
        this.binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        // Decorations accumulate on a RecyclerView, so this count check keeps a recreated view
        // from getting a second zero-spacing decoration.
        if (this.binding.recyclerView.getItemDecorationCount() == 0) {
            this.binding.recyclerView.addItemDecoration(new ItemSpacingDecoration(0, 0, 0));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_train_comb;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
