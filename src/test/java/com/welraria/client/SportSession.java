package com.welraria.client;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.gson.Gson;
import com.welraria.report.UploadingViewModel;
import com.welraria.sport.param.ExerciseRecord;
import com.welraria.train.db.ISportUploadCacheDao;
import com.welraria.train.db.SportUploadingCache;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import dao.DaoLocator;

/** A finished sport session as the sport SDK hands it to the uploading screen (ProcessController.onComplete). */
public final class SportSession {

    private SportSession() {
    }

    /** The record the session hands on: one AI-counted section per project code, each of the score (of 100). */
    public static ExerciseRecord record(double score, String... codes) {
        long end = System.currentTimeMillis();
        ExerciseRecord record = new ExerciseRecord();
        List<ExerciseRecord.ProjectRecord> sections = new ArrayList<>();
        for (String code : codes) {
            ExerciseRecord.ProjectRecord section = new ExerciseRecord.ProjectRecord();
            section.setCode(code);
            section.setName(code);
            section.setCount(20);
            section.setQualityScore(score);
            section.setFullScore(100.0);
            section.setTime(60);
            section.setStartTime(end - 60_000L);
            section.setEndTime(end);
            sections.add(section);
        }
        record.setSections(sections);
        record.setProjects(new ArrayList<>(List.of(codes)));
        record.setStartTime(end - 60_000L * codes.length);
        record.setEndTime(end);
        record.setExerciseTime(60 * codes.length);
        record.setCalorie(12);
        record.setQualityScore(score);
        record.setFullScore(100.0);
        record.setMode("AIMODE");
        return record;
    }

    /** The intent the session fires at its end, with the upload param the starting page built. */
    public static Intent end(ExerciseRecord record, Object uploadParam) {
        return new Intent("com.welraria.uploading")
                .putExtra("sport_result", record == null ? null : new Gson().toJson(record))
                .putExtra("sport_custom_data", new Gson().toJson(
                        Collections.singletonMap("key_upload_param", new Gson().toJson(uploadParam))));
    }

    /** The uploading screen's view model run on that intent. */
    public static UploadingViewModel upload(ExerciseRecord record, Object uploadParam) {
        UploadingViewModel model = new UploadingViewModel(RuntimeEnvironment.getApplication());
        model.parse(end(record, uploadParam));
        return model;
    }

    /** The upload cache's entries, read off the main thread as the uploaders do. */
    public static List<SportUploadingCache> uploadCaches() throws InterruptedException {
        AtomicReference<List<SportUploadingCache>> all = new AtomicReference<>();
        Thread query = new Thread(() -> all.set(DaoLocator.getDao(ISportUploadCacheDao.class).queryAllUploadingCache()));
        query.start();
        query.join();
        return all.get();
    }

    /** The result (JSON) the uploading screen got from the server. */
    public static String result(UploadingViewModel model) throws InterruptedException {
        String json = TestAccount.await(model.events.resultData);
        assertNotNull("upload failed: " + model.events.errorCode.getValue(), json);
        return json;
    }
}
