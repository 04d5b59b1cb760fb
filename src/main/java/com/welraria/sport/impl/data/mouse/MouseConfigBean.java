/*
 * Holds a game's type code, a list of phase values and a list of RatDTO entries; each entry pairs
 * a rat type with its RatRuleDTO.
 */
package com.welraria.sport.impl.data.mouse;

import java.util.List;

public class MouseConfigBean {

  private int gameType;
  private List<Double> phases;
  private List<RatDTO> rat;

  public int getGameType() {
    return gameType;
  }

  public List<Double> getPhases() {
    return phases;
  }

  public List<RatDTO> getRat() {
    return rat;
  }

  public void setGameType(int gameType) {
    this.gameType = gameType;
  }

  public void setPhases(List<Double> phases) {
    this.phases = phases;
  }

  public void setRat(List<RatDTO> rat) {
    this.rat = rat;
  }
}
