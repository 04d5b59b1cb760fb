/*
 * Pairs a point type code with the PointRuleDTO that holds its timing, count, size and touch score
 * lists.
 */
package com.welraria.sport.impl.data.point;

public class PointDTO {

  private PointRuleDTO pointRule;
  private int pointType;

  public PointRuleDTO getPointRule() {
    return pointRule;
  }

  public int getPointType() {
    return pointType;
  }

  public void setPointRule(PointRuleDTO pointRule) {
    this.pointRule = pointRule;
  }

  public void setPointType(int pointType) {
    this.pointType = pointType;
  }
}
