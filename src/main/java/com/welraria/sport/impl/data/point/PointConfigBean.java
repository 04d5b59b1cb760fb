/*
 * Same shape as MouseConfigBean, but for points: a game type code, a list of phase values and a
 * list of PointDTO entries, each carrying its own rule.
 */
package com.welraria.sport.impl.data.point;

import java.util.List;

public class PointConfigBean {

  private int gameType;
  private List<Double> phases;
  private List<PointDTO> point;

  public int getGameType() {
    return gameType;
  }

  public List<Double> getPhases() {
    return phases;
  }

  public List<PointDTO> getPoint() {
    return point;
  }

  public void setGameType(int gameType) {
    this.gameType = gameType;
  }

  public void setPhases(List<Double> phases) {
    this.phases = phases;
  }

  public void setPoint(List<PointDTO> point) {
    this.point = point;
  }
}
