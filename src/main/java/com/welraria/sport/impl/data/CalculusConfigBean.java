package com.welraria.sport.impl.data;

import java.util.List;

/**
 * Config of the arithmetic game. phases are the shares of keepTime of each stage; the other lists
 * hold one value per stage: how many numbers a formula joins, their digits, how long one formula
 * stays, and the score a touch gives or takes. Getters return the stored lists themselves.
 */
public class CalculusConfigBean {

  private int gameType;
  private List<Double> phases;
  private List<Integer> joinNumber;
  private List<Integer> digits;
  private List<Float> duration;
  private List<Integer> touchScore;

  public int getGameType() {
    return gameType;
  }

  public List<Double> getPhases() {
    return phases;
  }

  public List<Integer> getJoinNumber() {
    return joinNumber;
  }

  public List<Integer> getDigits() {
    return digits;
  }

  public List<Float> getDuration() {
    return duration;
  }

  public List<Integer> getTouchScore() {
    return touchScore;
  }

  public void setGameType(int gameType) {
    this.gameType = gameType;
  }

  public void setPhases(List<Double> phases) {
    this.phases = phases;
  }

  public void setJoinNumber(List<Integer> joinNumber) {
    this.joinNumber = joinNumber;
  }

  public void setDigits(List<Integer> digits) {
    this.digits = digits;
  }

  public void setDuration(List<Float> duration) {
    this.duration = duration;
  }

  public void setTouchScore(List<Integer> touchScore) {
    this.touchScore = touchScore;
  }
}
