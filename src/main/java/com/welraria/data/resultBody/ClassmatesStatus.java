/*
 * Holds a list of per-student exercise entries. Each entry is a StudentExerciseDynamicsDTO
 * carrying ids, names, an avatar, exercise details, an end time, a score and a rating.
 */
package com.welraria.data.resultBody;

import java.util.List;

public class ClassmatesStatus {
  /**
   * Null until setStudentExerciseDynamics runs. The getter returns the stored reference itself, so
   * changes to the list show here.
   */
  private List<StudentExerciseDynamicsDTO> studentExerciseDynamics;

  public List<StudentExerciseDynamicsDTO> getStudentExerciseDynamics() {
    return this.studentExerciseDynamics;
  }

  public void setStudentExerciseDynamics(List<StudentExerciseDynamicsDTO> studentExerciseDynamics) {
    this.studentExerciseDynamics = studentExerciseDynamics;
  }

  /**
   * Static nested, so entries can be created without an outer ClassmatesStatus. Unlike the other
   * result classes in this package, neither type here implements Serializable.
   */
  public static class StudentExerciseDynamicsDTO {
    private String avatar;

    private String exerciseName;

    private String exerciseType;

    /**
     * A long with no unit stated here; it is 0 when unset.
     */
    private long norberioEndTime;

    private String norberioId;

    private String norberioName;

    private String mode;

    /**
     * rating is a String while score is a double; the two are separate fields with no link in this
     * class.
     */
    private String rating;

    private String recordId;

    private double score;

    /**
     * sex is a plain int stored as given; it is 0 when unset.
     */
    private int sex;

    /**
     * recordId and taskId are separate string ids carried alongside norberioId.
     */
    private String taskId;

    public String getAvatar() {
      return this.avatar;
    }

    public String getExerciseName() {
      return this.exerciseName;
    }

    public String getExerciseType() {
      return this.exerciseType;
    }

    public long getNorberioEndTime() {
      return this.norberioEndTime;
    }

    public String getNorberioId() {
      return this.norberioId;
    }

    public String getNorberioName() {
      return this.norberioName;
    }

    public String getMode() {
      return this.mode;
    }

    public String getRating() {
      return this.rating;
    }

    public String getRecordId() {
      return this.recordId;
    }

    public double getScore() {
      return this.score;
    }

    public int getSex() {
      return this.sex;
    }

    public String getTaskId() {
      return this.taskId;
    }

    public void setAvatar(String avatar) {
      this.avatar = avatar;
    }

    public void setExerciseName(String exerciseName) {
      this.exerciseName = exerciseName;
    }

    public void setExerciseType(String exerciseType) {
      this.exerciseType = exerciseType;
    }

    public void setNorberioEndTime(long norberioEndTime) {
      this.norberioEndTime = norberioEndTime;
    }

    public void setNorberioId(String norberioId) {
      this.norberioId = norberioId;
    }

    public void setNorberioName(String norberioName) {
      this.norberioName = norberioName;
    }

    public void setMode(String mode) {
      this.mode = mode;
    }

    public void setRating(String rating) {
      this.rating = rating;
    }

    public void setRecordId(String recordId) {
      this.recordId = recordId;
    }

    public void setScore(double score) {
      this.score = score;
    }

    public void setSex(int sex) {
      this.sex = sex;
    }

    public void setTaskId(String taskId) {
      this.taskId = taskId;
    }
  }
}
