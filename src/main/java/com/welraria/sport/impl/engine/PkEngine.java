/*
 * Replays a stored score curve for a PK comparison. init turns a data unit into ScoreChange units.
 * start selects the unit for a project index and runs a CountTimer over that unit's total time.
 * Each tick pushes the next point from the unit's comma-separated content to the export bus, and
 * completion pushes the unit's score. pause and resume are forwarded to the timer. reset clears
 * the selected unit and finishes the timer. Master also precomputes running totals of score times
 * met across the units.
 */
package com.welraria.sport.impl.engine;

import androidx.annotation.NonNull;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.impl.CountTimer;
import com.welraria.sport.impl.record.DataUnit;
import com.welraria.sport.impl.record.ScoreChange;
import com.welraria.sport.param.ExerciseProject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PkEngine implements IPkEngine {

    private InnerPkData pkData;
    private final CountTimer countTimer;
    /**
     * Held weakly so the engine does not keep the bus alive. Once the bus is collected, results
     * are silently dropped.
     */
    private final WeakReference<IExportBus> weakReference;

    public PkEngine(IExportBus exportBus) {
        this.weakReference = new WeakReference<>(exportBus);
        // Both callbacks read pkData. onNext also needs a unit selected by start, so init and
        // start must come before the timer runs.
        this.countTimer = new CountTimer(new CountTimer.SimpleCountTimer() {
            @Override
            public void onComplete() {
                super.onComplete();
                notifyResult((int) pkData.getCurrentScore());
            }

            @Override
            public void onNext(@NonNull Long tick) {
                super.onNext(tick);
                notifyResult((int) pkData.nextScorePoint());
            }
        }, false);
    }

    /**
     * Callers already truncate to int, so the final cast sends the same whole number.
     */
    private void notifyResult(double score) {
        IExportBus iPkExport = weakReference.get();
        if (iPkExport != null) {
            iPkExport.notifyPkHistoryScore((int) score);
        }
    }
    
    private List<ScoreChange> wrapper(DataUnit dataUnit) {
        List<ExerciseProject> projects = dataUnit.getOriginData().getProjects();
        List<ScoreChange> results = new ArrayList<>(projects.size());
        List<ScoreChange> scorePoints = dataUnit.getSportMaster().getScorePoints();
        // When XUtil.isCollectionNotEmpty(scorePoints) holds, the recorded points are used as they are. Otherwise
        // each project gets a default: 500 ms interval, keepTime seconds as ms (30 gives 30000),
        // and the project's met.
        if (XUtil.isCollectionNotEmpty(scorePoints)) {
            return scorePoints;
        }
        // Default units get only interval, total time and met. Their score and content come from
        // ScoreChange's defaults.
        for (int i = 0; i < projects.size(); i++) {
            ScoreChange change = new ScoreChange();
            change.setIntervalTimeInMils(500);
            change.setTotalTimeInMils(projects.get(i).getKeepTime() * 1000L);
            change.setMet(projects.get(i).getMet());
            results.add(change);
        }
        return results;
    }
    
    @Override
    public void init(DataUnit dataUnit) {
        // Finishes any running timer before swapping the data, so no tick reads units from the
        // previous session.
        this.countTimer.finish();
        this.pkData = new Master(wrapper(dataUnit));
    }

    @Override
    public void reset() {
        // pkData is null until init. Calling reset before init only finishes the timer.
        if (this.pkData != null) {
            this.pkData.reset();
        }
        this.countTimer.finish();
    }

    @Override
    public void start(int type) {
        // init must run first. create keeps the previously selected unit when type is out of
        // range, and returns null only if no unit was ever selected.
        ScoreChange change = this.pkData.create(type);
        if (change != null) {
            // Example: a unit with interval 0 and total 30000 ms is timed in 500 ms steps, while a
            // unit with interval 250 keeps 250.
            long interval = change.getIntervalTimeInMils() == 0 ? 500 : change.getIntervalTimeInMils();
            this.countTimer.start(change.getTotalTimeInMils(), interval);
        }
    }

    /**
     * Returns the stored score of the unit at this index, or 0 when there are no units or the
     * index is out of range.
     */
    @Override
    public double getOriginScore(int type) {
        return this.pkData.getScore(type);
    }

    /**
     * 获取某个项目的做的质量总分之和
     */
    @Override
    public double getSumQualityScore(int type) {
        return this.pkData.getSumQualityScore(type);
    }

    @Override
    public void pause() {
        this.countTimer.pause();
    }

    @Override
    public void resume() {
        this.countTimer.resume();
    }

    /**
     * create selects the unit that nextScorePoint and getCurrentScore then read, so it must be
     * called before either of them.
     */
    public interface InnerPkData {
        ScoreChange create(int projectType);

        double getScore(int projectType);

        double getSumQualityScore(int projectType);

        double getCurrentScore();

        /**
         * 得下一个点的得分.维护了一个缓存变量，尽量不要产生对象
         */
        double nextScorePoint();

        void reset();
    }

    public static class Master implements InnerPkData {

        private final List<ScoreChange> scoreChangeList;
        private ScoreChange currentScoreUnit;
        /**
         * Read position inside the current unit's content string.
         */
        private int index;

        /**
         * Running totals: sumScore[i] holds the sum of score × met for units 0 through i.
         */
        private final double[] sumScore;

        /**
         * Score of the unit last chosen by create. nextScorePoint does not change it.
         */
        private double currentScore;

        /**
         * Example: a unit with score 10 and met 2, followed by a unit with score 20 and met 3,
         * gives sumScore {20, 80}.
         */
        public Master(List<ScoreChange> scoreChangeList) {
            this.scoreChangeList = scoreChangeList;
            this.sumScore = new double[scoreChangeList.size()];
            double sum = 0.0D;
            for (int i = 0; i < scoreChangeList.size(); i++) {
                ScoreChange change = scoreChangeList.get(i);
                sum += (change.getScore() * change.getMet());
                this.sumScore[i] = sum;
            }
        }

        @Override
        public ScoreChange create(int type) {
            // An out-of-range type leaves the current unit, its score and the read index
            // unchanged.
            if (XUtil.isCollectionNotEmpty(this.scoreChangeList) && scoreChangeList.size() > type) {
                this.currentScoreUnit = this.scoreChangeList.get(type);
                this.currentScore = this.currentScoreUnit.getScore();
                this.index = 0;
            }
            return currentScoreUnit;
        }

        @Override
        public double getScore(int type) {
            if (XUtil.isCollectionNotEmpty(this.scoreChangeList) && scoreChangeList.size() > type) {
                return this.scoreChangeList.get(type)
                        .getScore();
            }
            return 0;
        }

        /**
         * Needs create first. content holds comma-separated numbers; each call parses the one at
         * index and moves index past its comma, e.g. "10,20," yields 10, then 20, then the unit's
         * score truncated to int. A value with no trailing comma is never parsed. index returns to
         * 0 when create selects a unit, and in reset.
         */
        @Override
        public double nextScorePoint() {
            // 分割最大值.迭代的查找
            double score = 0D;
            String content = this.currentScoreUnit.getContent();
            // For "10,20," (length 6), index reaches 6 after two reads. This check then fails, and
            // the unit's score is used instead.
            if (XUtil.isNotEmpty(content) && content.length() >= index + 1) {
                int nextIndex = content.indexOf(',',
                        this.index);
                if (nextIndex >= 0) {
                    // A parsed value is returned without int truncation. Only the fallback score
                    // is cast.
                    score = Double.parseDouble(content.substring(this.index,
                            nextIndex));
                    this.index = nextIndex + 1;
                    return score;
                } else {
                    // 兼容没按照固定格式来的情况
                    score = this.currentScoreUnit.getScore();
                }
            } else {
                // 设置最大值
                score = this.currentScoreUnit.getScore();
            }
            return (int) score;
        }

        @Override
        public void reset() {
            this.index = 0;
            this.currentScoreUnit = null;
        }

        @Override
        public double getCurrentScore() {
            return this.currentScore;
        }

        /**
         * type must be below the unit count, or the array access throws
         * ArrayIndexOutOfBoundsException.
         */
        @Override
        public double getSumQualityScore(int type) {
            return this.sumScore[type];
        }
    }
}
