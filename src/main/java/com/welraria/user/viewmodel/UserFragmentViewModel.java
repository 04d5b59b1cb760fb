/*
 * Backs the user page. It fetches exercise totals, roles, recent medals, school roll records and a
 * report url from the server, and it reads the operating state from the local database and the
 * user's settings. Data-binding fields hold display strings and flags that keep their defaults
 * until a request or a copy fills them. Single-shot events carry one-off results such as the admin
 * role, the organization id or the report url. The methods do not depend on each other's order.
 * showRollAuth copies from a record the caller supplies, and showSummary is fed by
 * updateExerciseDetail.
 */
package com.welraria.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import app.livedata.SingleLiveEvent;

import com.welraria.auth.bean.RollDetailBean;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.data.bean.Norberio;
import com.welraria.data.bean.NorberioSummery;
import com.welraria.data.db.INorberioDao;
import com.welraria.data.resultBody.GetNorberioMedalAbstractResult;
import com.welraria.framework.LZ;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.user.bean.resultBody.AuthRoles;

import app.util.LogUtils;

import user.UserInfo2;
import user.ExerciserSettingsProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.core2.Services;
import app.norberio.repo.NorberioRepository;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import rx.RxTransformers;
import data.api.NorberioApi;
import dao.DaoLocator;
import navigator.MainActivityNavigator;

public class UserFragmentViewModel extends BaseViewModel<NorberioRepository> {

    /**
     * The three count fields start at "0" and are replaced only by showSummary.
     */
    public ObservableField<String> dayCount = new ObservableField<>("0");
    public ObservableField<String> calorie = new ObservableField<>("0");
    public ObservableField<String> keepHours = new ObservableField<>("0");
    public ObservableField<Boolean> teacherFlag = new ObservableField<>(false);
    public ObservableField<Boolean> rollAuthVisible = new ObservableField<>(false);
    /**
     * Stays true until showRollAuth copies the record's graduation value.
     */
    public ObservableField<Boolean> graduation = new ObservableField<>(true);
    public ObservableField<String> className = new ObservableField<>("0");
    /**
     * Only ever set to true. A user without an admin role gets no event rather than a false one.
     */
    public SingleLiveEvent<Boolean> adminRole = new SingleLiveEvent<>();
    public SingleLiveEvent<String> organizationId = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> operatingState = new SingleLiveEvent<>();
    public SingleLiveEvent<GetNorberioMedalAbstractResult> medals = new SingleLiveEvent<>();
    /**
     * Gets the url on success and null on any failure.
     */
    public SingleLiveEvent<String> xmReportUrl = new SingleLiveEvent<>();

    public UserFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Takes the repository to use as the model. The single-argument constructor leaves that to the
     * base class.
     */
    public UserFragmentViewModel(@NonNull Application application, NorberioRepository repository) {
        super(application, repository);
    }

    /**
     * The database and settings lookup runs on an io thread and the result is delivered on the
     * main thread. On success the result is posted to operatingState, and on failure the error
     * message is shown as a toast.
     */
    public void checkUserOperatingState() {
        Observable.create((ObservableEmitter<Boolean> emitter) -> loadOperatingState(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isOperating) {
                        operatingState.postValue(isOperating);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        XUtil.showToast(e.message);
                    }
                });
    }

    /**
     * settingG here holds isAutoSyncEnabled() (the deleted-roll notice was confirmed), not a G setting.
     */
    public static void loadOperatingState(ObservableEmitter<Boolean> emitter) throws Throwable {
        String userId = Services.getService(UserInfo2.class).getId();
        // The record stored for the current user, whose operating state field is checked below.
        Norberio norberio = DaoLocator.getDao(INorberioDao.class).getNorberioById(userId);
        boolean settingG = Services.getNamedService(ExerciserSettingsProvider.class, userId).isAutoSyncEnabled();
        // Example: operating state 1 with auto-sync off gives true. State 1 with auto-sync on
        // gives false, and so does any other state.
        boolean operatingState = norberio.getOperatingState() == 1 && !settingG;
        emitter.onNext(operatingState);
        emitter.onComplete();
    }

    /**
     * 更新运动统计数据
     */
    public void updateExerciseDetail(String userId) {
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .getExerciseDaysAndTimes(userId)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<NorberioSummery>() {
                    @Override
                    public void onSuccess(NorberioSummery summery) {
                        // The totals go straight into the bound fields. A failure only logs, and
                        // the fields keep their previous values.
                        showSummary(summery);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        LogUtils.debug("TAG_NET", e.getMessage());
                    }
                });
    }

    /**
     * 显示运动统计数据
     */
    public final void showSummary(NorberioSummery summery) {
        // Worked rounding for keepHours: 150 seconds gives 150/60 = 2.5, plus 0.5 = 3.0, cast to
        // 3. 89 seconds gives 1.48 plus 0.5 = 1.98, cast to 1.
        calorie.set(String.valueOf(summery.getCalorie()));
        dayCount.set(String.valueOf(summery.getDayCount()));
        // keepTimes的单位是秒,需要换算成分钟
        keepHours.set(String.valueOf((int) ((summery.getKeepTimes() / 60f) + 0.5f)));
    }

    /**
     * 验证当前用户是否包含老师角色
     */
    public void getAuthRoles(String userId) {
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .getAuthInfo()
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<AuthRoles>() {
                    @Override
                    public void onSuccess(AuthRoles authRoles) {
                        // The teacher flag requires the returned user id to equal the caller's id
                        // and a role list holding the teacher, admin or super-admin role. For
                        // example, a list holding only the admin role, for the same user, sets
                        // both teacherFlag and adminRole.
                        boolean isTeacherFlag = authRoles.getUserId().equals(userId)
                                && XUtil.isNotEmpty(authRoles.getAuthRoles())
                                && (authRoles.getAuthRoles().contains("ROLE_ORGANIZATION_TEACHER")
                                || authRoles.getAuthRoles().contains("ROLE_ORGANIZATION_ADMIN")
                                || authRoles.getAuthRoles().contains("ROLE_ORGANIZATION_SUPER_ADMIN"));
                        setTeacherFlag(isTeacherFlag);
                        // Unlike the teacher flag, this check does not compare user ids. Any reply
                        // with an admin or super-admin role fires the event.
                        if (authRoles.getAuthRoles() != null
                                && (authRoles.getAuthRoles().contains("ROLE_ORGANIZATION_ADMIN")
                                || authRoles.getAuthRoles().contains("ROLE_ORGANIZATION_SUPER_ADMIN"))) {
                            adminRole.setValue(true);
                        }
                        // A null organization id posts nothing.
                        if (authRoles.getOrganizationId() != null) {
                            organizationId.setValue(authRoles.getOrganizationId());
                        }
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        LogUtils.debug("TAG_NET", e.getMessage());
                    }
                });
    }

    public void getRecentMedals(String userId) {
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .getMedalAbstract(userId, 3)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<GetNorberioMedalAbstractResult>() {
                    @Override
                    public void onSuccess(GetNorberioMedalAbstractResult result) {
                        // The medal summary is posted as received. Failures only log, so no event
                        // fires for them.
                        medals.postValue(result);
                    }

                    @Override
                    public void onFiled(BaseException e) {
                        LogUtils.debug("TAG_NET", e.getMessage());
                    }
                });
    }

    /**
     * 获取学校学籍信息，未绑定的交给导航显示
     */
    public void getSchoolRollInfo(Norberio norberio) {
        // 获取学校绑定信息
        RetrofitManager.getInstance().createService(NorberioApi.class)
                .getSchoolRoll(norberio.getRealName(), norberio.getStudentNumber())
                .doOnSubscribe(this)
                .compose(RxTransformers.handleResult())
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        new ApiObserver<List<RollDetailBean>>() {
                            @Override
                            public void onSuccess(List<RollDetailBean> all) {
                                // Only records not yet bound are collected. A null or empty reply,
                                // and a reply whose records are all bound, both end in the
                                // no-new-school-info toast with no dialog shown.
                                List<RollDetailBean> toBind = new ArrayList<>();
                                if (XUtil.isNotEmpty(all)) {
                                    for (RollDetailBean bean : all) {
                                        if (!bean.isBind()) {
                                            //未绑定的信息
                                            toBind.add(bean);
                                        }
                                    }
                                }

                                //没有新的可绑定信息
                                if (!XUtil.isNotEmpty(toBind)) {
                                    XUtil.showToast("暂无新学校信息");
                                    return;
                                }

                                // The dialog receives the original record together with only the
                                // unbound entries.
                                LZ.apiNonNull(MainActivityNavigator.class).showSchoolRollDialog(norberio, toBind);
                            }

                            @Override
                            public void onFiled(BaseException e) {
                                XUtil.showToast(e.message);
                            }
                        });
    }

    /**
     * 获取XM运动报告的url
     */
    public void getXMReportUrl(String userId) {
        RetrofitManager.getInstance().createService(NorberioApi.class).getReportUrl(userId)
                .doOnSubscribe(this)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onFiled(BaseException e) {
                        LogUtils.debug("TAG_NET", e.getMessage());
                        // Error code 1000 fails silently, and any other code shows its message.
                        // Both paths post null, so a failure still produces an event.
                        if (e.errorCode != 1000) {
                            XUtil.showToast(e.message);
                        }
                        xmReportUrl.postValue(null);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The url is posted unchanged, exactly as the server returned it.
                        xmReportUrl.postValue(s);
                    }
                });
    }

    /**
     * The student-auth entry shows only when both the school roll id and the organization name are
     * empty; either one hides it. Graduation and class name are copied from the norberio every
     * time.
     */
    public void showRollAuth(Norberio norberio) {
        //个人没有schoolRollId则显示学生认证
        if (XUtil.isEmpty(norberio.getSchoolRollId())
                && XUtil.isEmpty(norberio.getOrganizationName())) {
            // Example: an empty roll id with an organization name set takes the else branch and
            // hides the entry.
            rollAuthVisible.set(true);
        } else {
            rollAuthVisible.set(false);
        }
        graduation.set(norberio.getGraduation());
        className.set(norberio.wrapperClassName());
    }


    /**
     * Called from getAuthRoles. It can also be used by callers that decide the flag themselves.
     */
    public final void setTeacherFlag(boolean flag) {
        teacherFlag.set(flag);
    }

}
