package com.welraria.data.viewModel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;

import app.norberio.repo.NorberioRepository;
import app.util.LogUtils;

import java.util.List;

public class AccountViewModel extends BaseViewModel<NorberioRepository> {

    public final MutableLiveData<Norberio> currentNorberioLiveData = new MutableLiveData<>();
    public final MediatorLiveData<List<Norberio>> exercisersSource = new MediatorLiveData<>();
    public final MutableLiveData<List<Norberio>> relativeNorberioLiveData = new MutableLiveData<>();

    /**
     * Kept as a field so the same observer instance can later be passed to removeObserver; a fresh
     * method reference would not match it.
     */
    public final Observer<List<Norberio>> exercisersObserver = this::onExercisersChanged;

    public AccountViewModel(@NonNull Application application) {
        super(application);
        this.model = new NorberioRepository();
    }

    public AccountViewModel(@NonNull Application application, NorberioRepository model) {
        super(application, model);
    }

    public MutableLiveData<Norberio> getCurrentNorberio() {
        return currentNorberioLiveData;
    }

    public MutableLiveData<List<Norberio>> getRelativeNorberio() {
        return relativeNorberioLiveData;
    }

    /**
     * The list is published before the current norberio is chosen, so observers see the new list
     * first. As a LiveData observer this runs on the main thread, which setValue requires.
     */
    private void onExercisersChanged(List<Norberio> exercisers) {
        LogUtils.debug("TAG_DB", "notify from exercisersSource changed");
        relativeNorberioLiveData.setValue(exercisers);
        selectCurrentNorberio(exercisers);
    }

    /**
     * 优先选择本地保存的currentNorberioId和exercisers中id一致的exerciser作为当前exerciser
     * 如果不存在或者currentNorberioId为空则选exercisers中第一个作为当前exerciser
     *
     * @param exercisers List<Norberio>
     */
    public final void selectCurrentNorberio(List<Norberio> exercisers) {
        // exercisers must not be null, because size() is read before the emptiness check. An empty
        // list leaves the current norberio unchanged.
        LogUtils.debug("TAG_DB", "selectCurrentNorberio is not null " + exercisers.size());
        if (XUtil.isNotEmpty(exercisers)) {
            String currentNorberioId = model.getCurrentUserId();
            if (XUtil.isStringNotEmpty(currentNorberioId)) {
                for (Norberio norberio : exercisers) {
                    if (TextUtils.equals(norberio.getId(), currentNorberioId)) {
                        // A match is published without storing its id again, since it came from
                        // the stored id. The fallback below stores the first norberio's id.
                        currentNorberioLiveData.setValue(norberio);
                        return;
                    }
                }
            }
            // 默认第一个
            setCurrentNorberio(exercisers.get(0));
        }
    }

    public void initLocalSource(LifecycleOwner lifecycleOwner) {
        // 监听exercisers数据变化
        LiveData<List<Norberio>> exercisersDao = model.getAllExercisersLiveData();
        // Call this only once per view model. A second call adds the same source with a new
        // forwarding observer, which MediatorLiveData rejects with IllegalArgumentException.
        exercisersSource.addSource(exercisersDao, exercisersSource::setValue);
        exercisersSource.observe(lifecycleOwner, exercisersObserver);
    }

    public void setCurrentNorberio(Norberio norberio) {
        LogUtils.debug("TAG_DB", "setCurrentNorberio " + norberio.getId());
        // norberio must not be null. The id is stored before the value is published, so code that
        // reads the stored id from an observer sees the new one.
        model.setCurrentUserId(norberio.getId());
        currentNorberioLiveData.setValue(norberio);
    }
}
