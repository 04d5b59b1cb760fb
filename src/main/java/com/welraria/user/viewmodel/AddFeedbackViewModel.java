/*
 * Submits user feedback with optional attachments. addFeedback reads the current user's id from
 * Services when the chain is subscribed and flatMaps it into uploadFeedback. uploadFeedback turns
 * the id and text into plain-text form parts through map2RequestBody and each file into a part
 * named files through file2Part, then sends them with NorberioApi.addFeedback. The outcome is
 * posted to submitResult and shown as a toast.
 */
package com.welraria.user.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import app.network.ApiObserver;
import app.network.RetrofitManager;
import app.core2.Services;
import data.api.NorberioApi;
import user.UserInfo2;
import rx.RxTransformers;

import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddFeedbackViewModel extends BaseViewModel<ClearableViewModel> {
    /**
     * Carries the Boolean result of a successful submit, or null when the request failed.
     */
    public SingleLiveEvent<Boolean> submitResult = new SingleLiveEvent<>();

    public AddFeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    public void addFeedback(String content, List<File> files) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    // The lookup runs inside create, so it happens at subscription time rather
                    // than when addFeedback is called.
                    final UserInfo2 userInfo = Services.getService(UserInfo2.class);
                    String norberioId = userInfo.getId();
                    emitter.onNext(norberioId);
                    emitter.onComplete();
                })
                .flatMap(norberioId -> uploadFeedback(content, files, norberioId))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        submitResult.postValue(result);
                        XUtil.showToast("提交成功");
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        // Posting null lets observers tell a failure apart from a true or false
                        // result.
                        submitResult.postValue(null);
                        XUtil.showToast(exception.message);
                    }
                });
    }

    public static ObservableSource<BaseResponse<Boolean>> uploadFeedback(String content, List<File> files, String norberioId) throws Throwable {
        Map<String, Object> params = new HashMap<>();
        params.put("norberioId", norberioId);
        params.put("content", content);
        // Only non-null String values become form fields, so a null norberioId or null content is
        // left out of the request.
        Map<String, RequestBody> requestBodyMap = map2RequestBody(params);
        List<MultipartBody.Part> fileParts = new ArrayList<>();
        // A list that XUtil.isNotEmpty rejects adds no parts, so the request then carries only the
        // text fields.
        if (XUtil.isNotEmpty(files)) {
            for (File file : files) {
                MultipartBody.Part part = file2Part(file);
                fileParts.add(part);
            }
        }
        return RetrofitManager.getInstance()
                .createService(NorberioApi.class)
                .addFeedback(requestBodyMap, fileParts);
    }

    public static RequestBody string2RequestBody(String text) {
        MediaType textMediaType = MediaType.parse("text/plain");
        return RequestBody.create(textMediaType, text);
    }

    public static MultipartBody.Part file2Part(File file) {
        return file2Part("files", file);
    }

    public static MultipartBody.Part file2Part(String parameter, File file) {
        // The body uses the multipart/form-data media type, and the part's filename is the file's
        // own name without its directory.
        RequestBody fileBody = RequestBody.create(MultipartBody.FORM, file);
        return MultipartBody.Part.createFormData(parameter, file.getName(), fileBody);
    }

    /**
     * Treats each map value as a file path and keys its part by the map key. Null or empty values
     * are skipped, and a null or empty map gives an empty list. A single path that does not exist
     * makes the whole result null and drops the parts already built.
     */
    public static List<MultipartBody.Part> map2Multipart(Map<String, String> params) {
        List<MultipartBody.Part> partList = new ArrayList<>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null || entry.getValue().length() == 0) {
                    continue;
                }
                File file = new File(entry.getValue());
                if (!file.exists()) {
                    return null;
                }
                partList.add(file2Part(entry.getKey(), file));
            }
        }
        return partList;
    }

    public static Map<String, RequestBody> map2RequestBody(Map<String, Object> params) {
        Map<String, RequestBody> bodyMap = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                // Only String values are kept. A value of another type, such as an Integer, is
                // dropped rather than converted.
                if (entry.getValue() instanceof String) {
                    bodyMap.put(entry.getKey(), string2RequestBody(String.valueOf(entry.getValue())));
                }
            }
        }
        return bodyMap;
    }

}
