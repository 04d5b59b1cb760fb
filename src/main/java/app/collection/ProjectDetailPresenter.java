/*
 * Presenter for the project detail activity whose only own work is tying RxBus registration to the
 * lifecycle: onNewIntent registers it and onStop unregisters it.
 */
package app.collection;

import android.os.Bundle;

import com.welraria.comb.activity.ProjectDetailActivity;

import app.base.presenter.BasePresenter;
import com.hwangjr.rxbus.RxBus;

public class ProjectDetailPresenter extends BasePresenter<ProjectDetailActivity> {

    @Override
    public void onStop() {
        super.onStop();
        RxBus.get().unregister(this);
    }

    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);
        RxBus.get().register(this);
    }
}
