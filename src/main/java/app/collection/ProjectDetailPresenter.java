package app.collection;

import android.os.Bundle;

import com.welraria.comb.activity.ProjectDetailActivity;

import app.base.presenter.BasePresenter;
import app.guide.holder.GuideBuilderHolder;

public class ProjectDetailPresenter extends BasePresenter<ProjectDetailActivity> {

    @Override
    public void onStop() {
        super.onStop();
        GuideBuilderHolder.getInstance().unregister(this);
    }

    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);
        GuideBuilderHolder.getInstance().register(this);
    }
}
