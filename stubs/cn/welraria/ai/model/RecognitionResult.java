/*
 * Stand-in for the result type of the maker's AI SDK (cn.welraria.ai.model.RecognitionResult),
 * which no registry serves. Only the getters the sport code reads; the stand-in engine
 * (cn.welraria.ai.engine.ActionManager) makes one per replayed frame.
 */
package cn.welraria.ai.model;

public class RecognitionResult {

    private int count;
    private float score;
    private float avgScore;
    private int grade;
    private int status;

    public RecognitionResult(int count, float score, float avgScore, int grade, int status) {
        this.count = count;
        this.score = score;
        this.avgScore = avgScore;
        this.grade = grade;
        this.status = status;
    }

    /**
     * Repetitions counted so far.
     */
    public int getCount() {
        return count;
    }

    /**
     * Score of the last repetition, 0..100.
     */
    public float getScore() {
        return score;
    }

    public float getAvgScore() {
        return avgScore;
    }

    /**
     * 1 done, 2 good, 3 perfect.
     */
    public int getGrade() {
        return grade;
    }

    /**
     * 1 when the start pose has been recognised.
     */
    public int getStatus() {
        return status;
    }
}
