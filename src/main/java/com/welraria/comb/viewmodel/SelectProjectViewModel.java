/*
 * Keeps the full list of exercise projects and an ordered list of the ones picked, and serves as
 * the listener that add, delete and sort actions call. Each change stores the resulting list in
 * selectedProjects and reports the single change through events. gotoDetail passes the picked list
 * as JSON to the detail route. Only the one-argument constructor also loads all projects.
 */
package com.welraria.comb.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.livedata.SingleLiveEvent;

import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.sport.apiservice.ISportService;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.train.R;

import app.network.ApiObserver;
import app.network.RetrofitManager;
import rx.RxTransformers;

import app.norberio.repo.NorberioRepository;

import ui.drag.ExerciseProjectListener;

import router.Router;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SelectProjectViewModel extends BaseViewModel<NorberioRepository> implements ExerciseProjectListener {

    //全部动作
    public SingleLiveEvent<List<ExerciseProject>> projects;
    //已选动作
    public SingleLiveEvent<List<ExerciseProject>> selectedProjects;

    public static class ProjectEvents {
        public MutableLiveData<ExerciseProject> addEvent = new MutableLiveData<>();
        public MutableLiveData<ExerciseProject> deleteEvent = new MutableLiveData<>();
        public MutableLiveData<List<ExerciseProject>> sortEvent = new MutableLiveData<>();
        public SingleLiveEvent<Void> detailEvent = new SingleLiveEvent<>();
    }

    public ProjectEvents events = new ProjectEvents();

    public SelectProjectViewModel(@NonNull Application application) {
        super(application);
        // initLiveData must run before loadAllProjects, because the request callbacks write to
        // projects and the fields have no initializer.
        initLiveData();
        loadAllProjects();
    }

    public SelectProjectViewModel(@NonNull Application application, NorberioRepository repos) {
        super(application, repos);
        initLiveData();
    }

    public final void loadAllProjects() {

        RetrofitManager.getInstance().createService(ISportService.class)
                .getAllExerciseProject()
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult()).subscribe(new ApiObserver<List<ExerciseProject>>() {
            @Override
            public void onSuccess(List<ExerciseProject> exerciseProjects) {
                projects.setValue(exerciseProjects);
            }

            @Override
            public void onFiled(BaseException exception) {
                // On failure, an empty list is published so that observers still receive a value.
                projects.setValue(Collections.emptyList());
            }
        });
    }

    public final void initLiveData() {
        projects = new SingleLiveEvent<>();
        selectedProjects = new SingleLiveEvent<>();
    }

    public void gotoDetail() {
        List<ExerciseProject> value = selectedProjects.getValue();
        if (XUtil.isNotEmpty(value)) {
            // Empty or null selections do nothing. A selection of 51 or more shows a limit toast,
            // while up to 50 items are serialized with Gson and sent as the "componentsList"
            // string.
            if (value.size() > 50) {
                XUtil.showToast(R.string.train_select_num_limit);
            } else {
                Router.getInstance()
                        .build("/comb/selfSelectedDetail")
                        .withString("componentsList", new Gson().toJson(value))
                        .navigation();
            }

        }
    }

    @Override
    public void onAddProject(ExerciseProject project) {
        List<ExerciseProject> beans = selectedProjects.getValue();
        if (beans == null) {
            beans = new LinkedList<>();
        }
        // Caps the selection at 100 entries; a further add is ignored and fires no event. The same
        // project can be added more than once, since add only appends.
        if (beans.size() >= 100) {
            return;
        }
        beans.add(project);
        // The list is changed in place and set again, so observers receive the same instance.
        selectedProjects.setValue(beans);
        events.addEvent.setValue(project);
    }

    @Override
    public void onDeleteProject(ExerciseProject project) {
        List<ExerciseProject> info = selectedProjects.getValue();
        if (XUtil.isNotEmpty(info)) {
            // Removes the last equal entry, so deleting A from a selection of A, B, A leaves A, B.
            int index = info.lastIndexOf(project);
            info.remove(index);
            selectedProjects.setValue(info);
            events.deleteEvent.setValue(project);
        }
    }

    @Override
    public void onSortChanged(List<ExerciseProject> sorted) {
        // The caller's list replaces the stored one outright; it is not copied.
        selectedProjects.setValue(sorted);
        events.sortEvent.setValue(sorted);
    }

}
