package util;

import com.welraria.user.bean.resultBody.HistogramData;

import java.util.List;

/**
 * 柱状图工具类: chart maxima and the bar nearest the centre.
 */
public final class HistogramUtil {

    private HistogramUtil() {
    }

    /** Largest exercise time over the non-null bars, 0 when there is none. */
    public static int maxTotalTimeMinutes(List<HistogramData> data) {
        int max = 0;
        if (data != null) {
            for (HistogramData item : data) {
                if (item != null && item.getExerciseTime() > max) {
                    max = item.getExerciseTime();
                }
            }
        }
        return max;
    }

    /** Largest calorie value over the non-null bars, 0 when there is none. */
    public static int maxTotalCalories(List<HistogramData> data) {
        int max = 0;
        if (data != null) {
            for (HistogramData item : data) {
                if (item != null && item.getCalorie() > max) {
                    max = item.getCalorie();
                }
            }
        }
        return max;
    }

    /** The candidate with the smallest distance; the first one wins a tie. */
    public static ScoredPosition findClosest(List<ScoredPosition> candidates) {
        ScoredPosition best = null;
        for (ScoredPosition candidate : candidates) {
            if (best == null || candidate.distance < best.distance) {
                best = candidate;
            }
        }
        return best;
    }

    /** An adapter position and its distance from the centre in px. */
    public static final class ScoredPosition {
        public final int position;
        public final int distance;

        public ScoredPosition(int position, int distance) {
            this.position = position;
            this.distance = distance;
        }
    }
}
