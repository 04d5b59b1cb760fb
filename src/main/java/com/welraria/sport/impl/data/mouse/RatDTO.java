/*
 * Pairs a rat type code with the RatRuleDTO whose duration, interval and number lists apply to it.
 */
package com.welraria.sport.impl.data.mouse;

public class RatDTO {

  private RatRuleDTO ratRule;
  private int ratType;

  public RatRuleDTO getRatRule() {
    return ratRule;
  }

  public int getRatType() {
    return ratType;
  }

  public void setRatRule(RatRuleDTO ratRule) {
    this.ratRule = ratRule;
  }

  public void setRatType(int ratType) {
    this.ratType = ratType;
  }
}
