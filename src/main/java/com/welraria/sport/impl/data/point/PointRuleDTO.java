/*
 * Holds the rule lists for one point type: duration and interval as Long values, and number, size
 * and touchScore as Integer values. RatRuleDTO keeps duration and interval as Integer instead.
 */
package com.welraria.sport.impl.data.point;

import java.util.List;

public class PointRuleDTO {

  /**
   * Any list stays null until its setter is called, and each getter returns the stored list rather
   * than a copy.
   */
  private List<Long> duration;
  private List<Long> interval;
  private List<Integer> number;
  private List<Integer> size;
  private List<Integer> touchScore;

  public List<Long> getDuration() {
    return duration;
  }

  public List<Long> getInterval() {
    return interval;
  }

  public List<Integer> getNumber() {
    return number;
  }

  public List<Integer> getSize() {
    return size;
  }

  public List<Integer> getTouchScore() {
    return touchScore;
  }

  public void setDuration(List<Long> duration) {
    this.duration = duration;
  }

  public void setInterval(List<Long> interval) {
    this.interval = interval;
  }

  public void setNumber(List<Integer> number) {
    this.number = number;
  }

  public void setSize(List<Integer> size) {
    this.size = size;
  }

  public void setTouchScore(List<Integer> touchScore) {
    this.touchScore = touchScore;
  }
}
