/*
 * Static read helpers fetch image and video recorder rows through the IRecordDao obtained from
 * DaoLocator and return them as the public ExerciseRecord image and video record types. Each
 * method copies data by a Gson round trip: the rows are serialized to JSON and parsed again as the
 * target type, so fields carry over only where the JSON names match. Every method returns null,
 * not an empty list, when the DAO yields no row.
 */
package com.welraria.sport.impl.record;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welraria.base.utils.XUtil;
import com.welraria.sport.param.ExerciseRecord;

import dao.DaoLocator;

import java.util.List;

@Keep
public class RecordUtil {

    public static List<ExerciseRecord.ImageRecord> queryExerciseImageRecord(long recordSummaryId) {
        IRecordDao dao = DaoLocator.getDao(IRecordDao.class);
        List<ImageRecorder> list = dao.getAllExerciseImage(recordSummaryId);
        if (XUtil.isNotEmpty(list)) {
            Gson gson = new Gson();
            // ImageRecorder fields with no same-named field in ExerciseRecord.ImageRecord are
            // dropped. Target fields absent from the JSON keep their defaults.
            String mJson = gson.toJson(list);
            return gson.fromJson(mJson, new TypeToken<List<ExerciseRecord.ImageRecord>>() {
            }.getType());
        }
        // Callers must null-check the result, because an empty query result comes back as null.
        return null;
    }

    public static List<ExerciseRecord.VideoRecord> queryExerciseVideoRecord(long recordSummaryId) {
        IRecordDao dao = DaoLocator.getDao(IRecordDao.class);
        List<VideoRecorder> list = dao.getAllExerciseVideo(recordSummaryId);
        if (XUtil.isNotEmpty(list)) {
            Gson gson = new Gson();
            String mJson = gson.toJson(list);
            return gson.fromJson(mJson, new TypeToken<List<ExerciseRecord.VideoRecord>>() {
            }.getType());
        }
        return null;
    }

    /**
     * Finds one project's video by the project's own id. The overload below finds it by record id
     * plus project code instead.
     */
    public static ExerciseRecord.VideoRecord queryProjectVideoRecord(long projectSummaryId) {
        IRecordDao dao = DaoLocator.getDao(IRecordDao.class);
        VideoRecorder videoRecorder = dao.getProjectVideoRecord(projectSummaryId);
        if (videoRecorder != null) {
            Gson gson = new Gson();
            String mJson = gson.toJson(videoRecorder);
            return gson.fromJson(mJson, ExerciseRecord.VideoRecord.class);
        }
        return null;
    }

    public static ExerciseRecord.VideoRecord queryProjectVideoRecord(long recordSummaryId, String projectCode) {
        IRecordDao dao = DaoLocator.getDao(IRecordDao.class);
        VideoRecorder videoRecorder = dao.getProjectVideoRecord(recordSummaryId, projectCode);
        if (videoRecorder != null) {
            Gson gson = new Gson();
            String mJson = gson.toJson(videoRecorder);
            return gson.fromJson(mJson, ExerciseRecord.VideoRecord.class);
        }
        return null;
    }

    public static ExerciseRecord.ImageRecord queryProjectImageRecord(long recordSummaryId, String projectCode) {
        IRecordDao dao = DaoLocator.getDao(IRecordDao.class);
        ImageRecorder imageRecorder = dao.getProjectImageRecord(recordSummaryId, projectCode);
        if (imageRecorder != null) {
            Gson gson = new Gson();
            String mJson = gson.toJson(imageRecorder);
            return gson.fromJson(mJson, ExerciseRecord.ImageRecord.class);
        }
        return null;
    }

    /**
     * Queries several projects at once. The result holds whatever rows the DAO returns for those
     * ids, in the DAO's order.
     */
    public static List<ExerciseRecord.ImageRecord> queryProjectImageRecord(List<Long> projectIds) {
        IRecordDao dao = DaoLocator.getDao(IRecordDao.class);
        List<ImageRecorder> imageRecorders = dao.getProjectImageRecord(projectIds);
        if (XUtil.isNotEmpty(imageRecorders)) {
            Gson gson = new Gson();
            String mJson = gson.toJson(imageRecorders);
            return gson.fromJson(mJson, new TypeToken<List<ExerciseRecord.ImageRecord>>() {
            }.getType());
        }
        return null;
    }
}
