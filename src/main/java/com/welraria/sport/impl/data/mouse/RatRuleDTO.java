/*
 * Holds three Integer lists: duration, interval and number. Nothing here checks that they are
 * non-null or of equal length, and each getter returns the stored list itself.
 */
package com.welraria.sport.impl.data.mouse;

import java.util.List;

public class RatRuleDTO {

  private List<Integer> duration;
  private List<Integer> interval;
  private List<Integer> number;

  public List<Integer> getDuration() {
    return duration;
  }

  public List<Integer> getInterval() {
    return interval;
  }

  public List<Integer> getNumber() {
    return number;
  }

  public void setDuration(List<Integer> duration) {
    this.duration = duration;
  }

  public void setInterval(List<Integer> interval) {
    this.interval = interval;
  }

  public void setNumber(List<Integer> number) {
    this.number = number;
  }
}
