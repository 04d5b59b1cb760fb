/*
 * Hosts the navigation fragment for roll binding and chooses its start page from data. onCreate
 * hands the intent extras to RollRequireViewModel.initData, and initViewObservable reacts to
 * naviData. When a NaviBean arrives with a non-empty roll detail list, the roll_binding_nvi graph
 * is inflated with rollTransformFragment as its start and the bean is passed in as arguments;
 * otherwise the graph is left as it is.
 */
package com.welraria.auth.activity;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.auth.R;
import com.welraria.auth.bean.NaviBean;
import com.welraria.auth.viewmodel.RollRequireViewModel;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;

import com.welraria.sport.BR;
import databinding.RollBindingHostBinding;

@Route(path = "/auth/RollAuthHostActivity")
public class RollBindingHostActivity extends BaseActivity<RollBindingHostBinding, RollRequireViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_roll_binding_host;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private void toTransformRollFragment(NaviBean naviBean) {
        Bundle bundle = new Bundle();
        // The key is spelled "bingingNvi" and must match exactly wherever the fragment reads this
        // argument.
        bundle.putSerializable("bingingNvi", naviBean);
        NavController navController = Navigation.findNavController(this, R.id.host_fragment);
        NavGraph graph = navController.getNavInflater().inflate(R.xml.roll_binding_nvi);
        // Overrides whatever start destination the graph XML declares.
        graph.setStartDestination(R.id.rollTransformFragment);
        // The bundle becomes the start destination's arguments, and each call replaces the whole
        // graph and its back stack.
        navController.setGraph(graph, bundle);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.naviData.observe(this, naviBean -> {
            // A null or empty roll detail list leaves navigation unchanged.
            if (XUtil.isNotEmpty(naviBean.getRollDetailBeans())) {
                toTransformRollFragment(naviBean);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.initData(getIntent().getExtras());
    }
}
