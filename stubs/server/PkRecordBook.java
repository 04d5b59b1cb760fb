/*
 * Part of the stand-in for the app's REST server (see BackendServer): the pk outcomes stored by
 * createPkData (PkDataApiHandler), one book per Store, and the rating of a quality score. The
 * records a pk is computed from are those of ExerciseRecordBook.
 */
package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;


final class PkRecordBook {

    private static final Map<Store, PkRecordBook> BOOKS = new WeakHashMap<>();

    /** Pk id -> PkRecordResult JSON. */
    final Map<String, JsonObject> pks = new LinkedHashMap<>();

    private PkRecordBook() {
    }

    static PkRecordBook of(Store store) {
        synchronized (BOOKS) {
            return BOOKS.computeIfAbsent(store, s -> new PkRecordBook());
        }
    }

    /** The exerciser's best-scoring ExerciseRecordBook record (the latest on equal scores); null when none. */
    static JsonObject best(ExerciseRecordBook records, String norberioId) {
        JsonObject best = null;
        for (JsonObject r : records.recordsOf(norberioId)) {
            if (best == null || score(r) >= score(best)) {
                best = r;
            }
        }
        return best;
    }

    /** The quality score of an ExerciseRecordBook record. */
    static double score(JsonObject record) {
        return ExerciseRecordBook.num(record.getAsJsonObject("dto"), "qualityScore");
    }

    static String rating(double score) {
        return score >= 90 ? "S" : score >= 80 ? "A" : score >= 60 ? "B" : "C";
    }
}
