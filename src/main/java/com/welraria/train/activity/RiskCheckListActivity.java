/*
 * Shows the static risk checklist layout under a title bar, reached through the ARouter path
 * /train/riskCheckList.
 */
package com.welraria.train.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.archit.activity.BaseTitleBarActivity;
import com.welraria.train.R;

@Route(path = "/train/riskCheckList")
public class RiskCheckListActivity extends BaseTitleBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_risk_checklist);
    }

    /**
     * Finishes the activity; the public single-View signature is what a layout onClick handler
     * needs.
     */
    public void onBackClick(View view) {
        finish();
    }
}
