/*
 * Contract for an uploader that parses parameters, builds caches and exercise records, and sends a
 * cached record as an observable request whose JSON result goes to an observer.
 */
package app.train.upload;

import com.welraria.data.bean.Norberio;
import com.welraria.train.bean.UploadingParam;
import com.welraria.train.db.SportUploadingCache;
import com.welraria.train.request.UploadSportRecordBody;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public interface SportUploader<T extends UploadingParam, B extends UploadSportRecordBody> {

    Observer<String> createObserver(T uploadingParam);

    SportUploadingCache<T, B> createCache(Norberio norberio, T param);

    T parseParam(String paramJson, String sportResult);

    Observable<String> buildUploadRequest(SportUploadingCache<T, B> cache);

    /**
     * Takes an untyped cache; DefaultSportUploader types it with wrapCache before building the
     * request.
     */
    void upload(SportUploadingCache cache);

    UploadSportRecordBody.ExerciseRecordDTO toExerciseRecord(T param);

}
