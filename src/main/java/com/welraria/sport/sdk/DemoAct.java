/*
 * Example calls to SportSdk gathered in one activity: SDK initialization, querying exercise data
 * through ExerciseDataManager, and checking media resources through ExerciseMediaResManager. No
 * lifecycle method is overridden here. Nothing in this class calls these methods; they show the
 * call order and callback shapes.
 */
package com.welraria.sport.sdk;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.ExerciseTag;
import com.welraria.sport.param.IDataCallback;
import com.welraria.sport.param.MediaResParam;
import com.welraria.sport.param.ResourceCollection;
import com.welraria.sport.param.SimpleResCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
public final class DemoAct extends FragmentActivity {

    /**
     * 【检测】素材资源是否已经下载完毕
     */
    private void howtoGetMediaResource() {
        // The activity itself is handed to the SDK when the manager is obtained.
        ExerciseMediaResManager exerciseMediaManager = SportSdk.getInstance().getExerciseMediaManager(this);

        // The parameter carries the list of projects to check. Here it holds one
        // default-constructed ExerciseProject.
        MediaResParam mediaResParam = new MediaResParam();
        List<ExerciseProject> list = new ArrayList<>();
        ExerciseProject exerciseProject = new ExerciseProject();
        list.add(exerciseProject);
        mediaResParam.setExerciseProjects(list);
        // Set to true before checking, so warnings are ignored for this request.
        mediaResParam.setIgnoreWarn(true);

        //素材类型
        mediaResParam.setMediaType(511);
        mediaResParam.setMediaType(1);
        mediaResParam.setMediaType(40);
        mediaResParam.setMediaType(40);
        // Each override only delegates to SimpleResCallback. onProcess receives the current and
        // total counts, and onFinish receives the resulting ResourceCollection.
        exerciseMediaManager.checkMediaRes(mediaResParam, new SimpleResCallback() {

            @Override
            public void onProcess(long now, long total) {
                super.onProcess(now, total);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onFinish(ResourceCollection collection) throws IOException {
                super.onFinish(collection);
            }

            @Override
            public void onWarning(long warning) {
                super.onWarning(warning);
            }
        });
        exerciseMediaManager.cancelDownload();
        // cleanCache is static and needs no manager instance, unlike cancelDownload.
        ExerciseMediaResManager.cleanCache();

    }

    /**
     * 【查询】健康运动数据接口
     */
    public void howtoGetExerciseData(){
        // Returns the data manager for this activity.
        ExerciseDataManager exerciseMediaManager = SportSdk.getInstance().getExerciseDataManager(this);
        // Results arrive on the Android main thread, because ExerciseDataManager posts both
        // callbacks there.
        exerciseMediaManager.listAllProjectToFreeExercise(new IDataCallback<List<ExerciseProject>>() {
            @Override
            public void onSuccess(List<ExerciseProject> data) {
                //TODO, do you want to update the view
            }

            // onFile is the failure path of IDataCallback.
            @Override
            public void onFile(Throwable error) {
                //TODO, do you want to update the view
            }
        });

        // Runs as a separate request from the one above. The two callbacks may arrive in either
        // order.
        exerciseMediaManager.listAllExerciseProjectTags(new IDataCallback<List<ExerciseTag>>() {
            @Override
            public void onSuccess(List<ExerciseTag> data) {
                //TODO, do you want to update the view
            }

            @Override
            public void onFile(Throwable error) {
                //TODO, do you want to update the view
            }
        });
    }

    /**
     * 【初始化】SDK 初始化示例
     */
    public void howtoInitialize(){
        // Extra settings are passed as a string-keyed map, here with a "baseUrl" entry.
        Map<String, Object> extraParams = new HashMap<>();
        extraParams.put("baseUrl","");
        SportSdk.initialize(null, extraParams);
    }

}
