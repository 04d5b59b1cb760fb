/*
 * Acts as the process bus for the activity. Each IProcessBus call posts its argument to one of the
 * SingleLiveEvent fields in processEngine, and the activity reacts to those fields as an observer.
 * postValue passes values to the main thread, so processes may call these methods from other
 * threads.
 */
package com.welraria.sport.impl;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.sport.impl.engine.IProcess;
import com.welraria.sport.impl.engine.IProcessBus;
import com.welraria.sport.impl.process.unit.LzOrientation;

public class SportViewModel extends BaseViewModel<SportRepository> implements IProcessBus {

    public ProcessEngine processEngine = new ProcessEngine();

    public SportViewModel(@NonNull Application application) {
        super(application);
    }

    public SportViewModel(@NonNull Application application, SportRepository repository) {
        super(application, repository);
    }

    @Override
    public void addProcess(IProcess process) {
        processEngine.addProcess.postValue(process);
    }

    @Override
    public void removeProcess(IProcess process) {
        processEngine.removeProcess.postValue(process);
    }

    @Override
    public void finishAll(Intent intent) {
        processEngine.finishAll.postValue(intent);
    }

    @Override
    public void changeOrientation(LzOrientation orientation) {
        processEngine.orientation.postValue(orientation);
    }

    /**
     * Holds one event per bus call. The activity observes addProcess, removeProcess and finishAll,
     * and each is typed to the argument its bus method posts.
     */
    public static class ProcessEngine {
        public SingleLiveEvent<IProcess> addProcess = new SingleLiveEvent<>();
        public SingleLiveEvent<IProcess> removeProcess = new SingleLiveEvent<>();
        public SingleLiveEvent<Intent> finishAll = new SingleLiveEvent<>();
        public SingleLiveEvent<LzOrientation> orientation = new SingleLiveEvent<>();
    }
}
