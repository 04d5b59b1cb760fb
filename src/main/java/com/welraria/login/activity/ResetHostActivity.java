/*
 * The host screen routed at "/login/ResetHostActivity" for resetting a password, showing
 * activity_reset_host with a ResetViewModel. onCreate passes the launching intent to the view
 * model's initData. initViewObservable observes the view model's codeType and sends each value to
 * initStartFragment. Only a codeType of 2 changes anything: the navigation graph is inflated again
 * from reset_nav_graph with verifyCodeFragment as its start.
 */
package com.welraria.login.activity;

import login.databinding.HostFragmentBinding;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.login.R;
import com.welraria.login.viewmodel.ResetViewModel;

import com.welraria.sport.BR;

@Route(path = "/login/ResetHostActivity")
public class ResetHostActivity extends BaseActivity<HostFragmentBinding, ResetViewModel> {

    public void initStartFragment(int codeType) {
        // Any other value keeps the graph already on the host fragment. setGraph replaces the
        // current graph and moves to its new start destination.
        if (codeType == 2) {
            NavController controller = Navigation.findNavController(this, R.id.host_fragment);
            NavGraph graph = controller.getNavInflater().inflate(R.xml.reset_nav_graph);
            graph.setStartDestination(R.id.verifyCodeFragment);
            controller.setGraph(graph);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.codeType.observe(this, this::initStartFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.initData(getIntent());
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_reset_host;
    }

}
