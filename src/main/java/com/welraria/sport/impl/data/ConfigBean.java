package com.welraria.sport.impl.data;

/**
 * The common part of a game project's config JSON: gameType 1 is GamePoint, 2 GameCalculus and
 * 3 GameMouse. ProcessController reads only this field to pick the page.
 */
public class ConfigBean {

  private int gameType;

  public int getGameType() {
    return gameType;
  }

  public void setGameType(int gameType) {
    this.gameType = gameType;
  }
}
