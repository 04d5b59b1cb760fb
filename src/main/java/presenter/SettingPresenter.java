/*
 * Handles two settings actions: a version check against VersionApi and clearing locally stored
 * data. The version check compares the server's version number with the client's versionMin and
 * chooses between an update dialog and a no-update toast. Clearing runs
 * NorberioRepository.clearAllData on an io thread and then asks the view to open the auth host.
 */
package presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.welraria.data.resultBody.CheckVersionUpdateResult;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.user.activity.SettingActivity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.base.presenter.BasePresenter;
import app.device.info.DeviceInfoProvider;
import app.norberio.repo.NorberioRepository;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import rx.RxTransformers;
import app.version.VersionApi;

public class SettingPresenter extends BasePresenter<SettingActivity> {
    public void requestVersionCheck(int deviceType, int appType) {
        RetrofitManager.getInstance().createService(VersionApi.class)
                .checkVersion(deviceType, appType)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ApiObserver<BaseResponse<CheckVersionUpdateResult>>() {
                    @Override
                    public void onSuccess(BaseResponse<CheckVersionUpdateResult> baseResponse) {
                        CheckVersionUpdateResult checkVersionUpdateResult = baseResponse.getData();
                        // The cast requires the view to be an Android Context. A null result, or a
                        // version not above versionMin (for example 5 against 5), shows the
                        // no-update toast.
                        if (checkVersionUpdateResult != null && checkVersionUpdateResult.getVersion() > DeviceInfoProvider.getClientInfo((Context) view).versionMin) {
                            view.showUpdateDialog(checkVersionUpdateResult);
                        } else {
                            view.showNotNeedUpdateToast();
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        view.showToast(e.message);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @SuppressWarnings("unchecked")
    public void clearCacheInBackground() {
        // The emitted true is only a trigger and its value is ignored. Without observeOn,
        // onClearCache, including its view call, runs on the io scheduler thread.
        Observable.just(true).subscribeOn(Schedulers.io())
                .subscribe(this::onClearCache);
    }

    private void onClearCache(Boolean aBoolean) throws Throwable {
        // Navigation happens only after clearAllData returns without throwing.
        NorberioRepository.clearAllData();
        view.openAuthHost();
    }
}
