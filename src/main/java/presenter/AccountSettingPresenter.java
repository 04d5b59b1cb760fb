/*
 * Asks the server to close the current account through the logoff call of NorberioApi. When the
 * unwrapped result is true, it tells the account settings screen to show a logged-out toast and
 * then move to the auth host. Failures are shown as a toast with the exception message.
 */
package presenter;

import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.user.activity.AccountSettingActivity;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.base.presenter.BasePresenter;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import rx.RxTransformers;
import data.api.NorberioApi;

public class AccountSettingPresenter extends BasePresenter<AccountSettingActivity> {

    public void deleteAccount(){
        RetrofitManager.getInstance().createService(NorberioApi.class).logoff()
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // A false or null result does nothing visible: no toast and no navigation.
                        if (aBoolean){
                            view.showLoggedOutToast();
                            view.goToAuthHost();
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        XUtil.showToast(e.message);
                    }
                });
    }
}
