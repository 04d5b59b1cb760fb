/*
 * Edits the current user's profile. Name and gender are held in realName and gender until
 * forceUploadCache sends them, and checkHasCache compares them with the current norberio. Birth
 * date, height and weight are gathered into a pending ModifyUserRequest through
 * getModifyUserRequest and sent by autoUpload. Both upload paths call modifyBasicInfo and write
 * the returned norberio to the local database before the observer runs. They report through
 * StatusHolder or error.
 */
package com.welraria.user.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.livedata.SingleLiveEvent;
import app.util.LogUtils;
import app.context.AppUtils;
import app.norberio.repo.NorberioRepository;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import data.api.NorberioApi;
import dao.DaoLocator;
import rx.RxTransformers;

import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.requestBody.ModifyUserRequest;
import com.welraria.data.viewModel.AccountViewModel;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.user.R;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class ModifyViewModel extends AccountViewModel {
    public StatusHolder statusHolder = new StatusHolder();
    public final SingleLiveEvent<String> realName = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> gender = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> birthDate = new SingleLiveEvent<>();
    public final SingleLiveEvent<Double> height = new SingleLiveEvent<>();
    public final SingleLiveEvent<Double> weight = new SingleLiveEvent<>();

    public final SingleLiveEvent<ModifyUserRequest> modifyRequest = new SingleLiveEvent<>();
    public final SingleLiveEvent<BaseException> error = new SingleLiveEvent<>();

    public ModifyViewModel(@NonNull Application application) {
        super(application);
        // Only this constructor creates its own repository; the other one passes the given
        // repository to AccountViewModel.
        this.model = new NorberioRepository();
    }

    public ModifyViewModel(@NonNull Application application, NorberioRepository repository) {
        super(application, repository);
    }

    public void setGenderInCache(int value) {
        gender.setValue(value);
        // Gender is also posted to genderLive so observers of StatusHolder see the change.
        statusHolder.genderLive.postValue(value);
    }

    public void setUserNameInCache(String value) {
        realName.setValue(value);
    }

    public void resetBirthDay(String value) {
        // Storing the result in modifyRequest makes later getModifyUserRequest calls build on this
        // request instead of a fresh one.
        modifyRequest.setValue(getModifyUserRequest().setBirthDate(value));
    }

    public void resetBmi(Double height, Double weight) {
        modifyRequest.setValue(getModifyUserRequest().setHeight(height).setWeight(weight));
    }

    public void resetNorberio(Norberio norberio) {
        // Fills all five cached fields from the given norberio and leaves the pending
        // modifyRequest as it is.
        realName.setValue(norberio.getRealName());
        gender.setValue(norberio.getGender());
        birthDate.setValue(norberio.getBirthDate());
        height.setValue(norberio.getHeight());
        weight.setValue(norberio.getWeight());
    }

    public void autoUpload(ModifyUserRequest request) {
        LogUtils.debug("TAG_UI", "ModifyViewModel.update");
        // Fields the request lacks are filled from the cached values, so unchanged ones are sent
        // again. Example: a request with only height set also gets birthDate and weight from their
        // events.
        if (request.getBirthDate() == null)
            request.setBirthDate(birthDate.getValue());
        if (request.getHeight() == null)
            request.setHeight(height.getValue());
        if (request.getWeight() == null)
            request.setWeight(weight.getValue());

        Norberio norberio = getCurrentNorberio().getValue();
        // Name and gender are never sent when there is no current norberio or when it has a
        // school roll id, even if they were set.
        if (norberio == null || XUtil.isNotEmpty(norberio.getSchoolRollId())) {
            request.setRealName(null);
            request.setGender(null);
        }

        RetrofitManager.getInstance()
                .createService(NorberioApi.class)
                .modifyBasicInfo(request)
                .compose(RxTransformers.handleResult())
                .doOnSubscribe(this)
                .doOnNext(ModifyViewModel::cacheNorberio)
                .observeOn(Schedulers.io())
                .subscribe(new ApiObserver<Norberio>() {
                    @Override
                    public void onSuccess(Norberio data) {
                        statusHolder.uploadDone.postValue(0);
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        error.postValue(exception);
                    }
                });
    }

    public boolean checkHasCache() {
        Norberio norberio = getCurrentNorberio().getValue();
        if (norberio == null) return false;
        // TextUtils.equals treats two nulls as equal, so an unset cached name matches a missing
        // stored name.
        if (!TextUtils.equals(norberio.getRealName(), realName.getValue())) {
            return true;
        }
        // A gender that was never cached counts as unchanged.
        return gender.getValue() != null && norberio.getGender() != gender.getValue();
    }

    public void forceUploadCache() {
        ModifyUserRequest request = getModifyUserRequest();
        request.setRealName(realName.getValue());
        request.setGender(gender.getValue());
        // An empty name stops the upload and posts a local BaseException with code -1 instead of
        // sending the request.
        if (XUtil.isEmpty(request.getRealName())) {
            error.postValue(new BaseException(AppUtils.getString(R.string.user_modify_name_null_warning), -1));
            return;
        }
        RetrofitManager.getInstance()
                .createService(NorberioApi.class)
                .modifyBasicInfo(request)
                .compose(RxTransformers.handleResult())
                .doOnSubscribe(this)
                .doOnNext(ModifyViewModel::persistNorberio)
                .observeOn(Schedulers.io())
                .subscribe(new ApiObserver<Norberio>() {
                    @Override
                    public void onSuccess(Norberio data) {
                        // Success here signals both uploadDone and saveDone, while autoUpload
                        // signals only uploadDone.
                        statusHolder.uploadDone.postValue(0);
                        statusHolder.saveDone.postValue(0);
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        error.postValue(exception);
                    }
                });
    }

    @NonNull
    public ModifyUserRequest getModifyUserRequest() {
        // When no request is pending, a fresh one is built but not stored in modifyRequest.
        // Callers have to set it back themselves. norberioId stays unset if there is no current
        // norberio.
        ModifyUserRequest request = modifyRequest.getValue();
        if (request == null) {
            request = new ModifyUserRequest();
            Norberio norberio = getCurrentNorberio().getValue();
            if (norberio != null) {
                request.setNorberioId(norberio.getId());
            }
        }
        return request;
    }

    public static void persistNorberio(Norberio norberio) throws Throwable {
        DaoLocator.getDao(INorberioDao.class).insert(norberio);
    }

    public static void cacheNorberio(Norberio norberio) throws Throwable {
        DaoLocator.getDao(INorberioDao.class).insert(norberio);
    }

    /**
     * Groups completion signals. The shown code posts 0 to saveDone and uploadDone as a bare
     * signal, and the chosen gender value to genderLive.
     */
    public static final class StatusHolder {
        public final SingleLiveEvent<Integer> saveDone = new SingleLiveEvent<>();
        public final SingleLiveEvent<Integer> genderLive = new SingleLiveEvent<>();
        public final SingleLiveEvent<Integer> uploadDone = new SingleLiveEvent<>();
    }
}
