package com.welraria.user;

import com.welraria.sport.param.ExerciseRecord;
import com.welraria.train.request.UploadSportRecordBody;
import com.welraria.train.response.GetSportRecordInfoAIResult;
import com.welraria.train.response.GetSportRecordInfoResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network.RetrofitManager;
import recordapi.RecordUploadApi;
import rx.RxTransformers;

/** Exercise records put on the server through the app's RecordUploadApi, as UploadingSportProxy calls it. */
public final class RecordUploads {

    private RecordUploads() {
    }

    /** One single-project AI record of the exerciser that ended at endTime. */
    public static GetSportRecordInfoAIResult single(String norberioId, long endTime, int seconds, int calorie,
                                                    double score, String code, String name) {
        return RetrofitManager.getInstance().createService(RecordUploadApi.class)
                .uploadExerciseDataByAI(body(norberioId, endTime, seconds, calorie, score, code, name))
                .compose(RxTransformers.handleResult())
                .blockingFirst();
    }

    /** The same record done along a video (no AI counting); answers the concise result. */
    public static GetSportRecordInfoResult singleByVideo(String norberioId, long endTime, int seconds, int calorie,
                                                         double score, String code, String name) {
        return RetrofitManager.getInstance().createService(RecordUploadApi.class)
                .uploadExerciseDataByVideo(body(norberioId, endTime, seconds, calorie, score, code, name))
                .compose(RxTransformers.handleResult())
                .blockingFirst();
    }

    /** A record of two projects (the second after the first) done along a video; answers the concise result. */
    public static GetSportRecordInfoResult twoByVideo(String norberioId, long endTime, String first, String second) {
        UploadSportRecordBody body = body(norberioId, endTime, 60, 5, 0, first, first);
        ExerciseRecord.ProjectRecord next = body(norberioId, endTime, 30, 0, 0, second, second)
                .getExerciseRecord().getSections().get(0);
        List<ExerciseRecord.ProjectRecord> sections = new ArrayList<>(body.getExerciseRecord().getSections());
        sections.add(next);
        body.getExerciseRecord().setSections(sections);
        // The feeling the user picks after the session, which the video result shows.
        body.getExerciseRecord().setFeedBack("SO_SO");
        return RetrofitManager.getInstance().createService(RecordUploadApi.class)
                .uploadExerciseDataByVideo(body)
                .compose(RxTransformers.handleResult())
                .blockingFirst();
    }

    private static UploadSportRecordBody body(String norberioId, long endTime, int seconds, int calorie,
                                              double score, String code, String name) {
        ExerciseRecord.ProjectRecord section = new ExerciseRecord.ProjectRecord();
        section.setCode(code);
        section.setName(name);
        section.setQualityScore(score);
        section.setTime(seconds);
        section.setStartTime(endTime - seconds * 1000L);
        section.setEndTime(endTime);
        UploadSportRecordBody.ExerciseRecordDTO dto = new UploadSportRecordBody.ExerciseRecordDTO();
        dto.setExerciseTypeEnum("SINGLE");
        dto.setStartTime(endTime - seconds * 1000L);
        dto.setEndTime(endTime);
        dto.setExerciseTime(seconds);
        dto.setCalorie(calorie);
        dto.setQualityScore(score);
        dto.setSections(Collections.singletonList(section));
        UploadSportRecordBody body = new UploadSportRecordBody();
        body.setId(norberioId);
        body.setExerciseRecord(dto);
        return body;
    }
}
