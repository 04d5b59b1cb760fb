/*
 * Plain holder of three int values and a tip string, all set by the constructor and changeable
 * through setters.
 */
package com.welraria.data.bean;

public class ListBean {
    private int totalBgRes;
    private int cardTitleRes;
    private int cardBgRes;
    private String tip;

    /**
     * Arguments arrive as total, title, card background; the assignments run in another order, but
     * each reaches its matching field, so new ListBean(1, 2, 3, "t") gives cardTitleRes 2 and
     * cardBgRes 3.
     */
    public ListBean(int totalBgRes, int cardTitleRes, int cardBgRes, String tip){
        this.totalBgRes=totalBgRes;
        this.cardBgRes=cardBgRes;
        this.cardTitleRes=cardTitleRes;
        this.tip=tip;
    }

    public int getCardBgRes() {
        return cardBgRes;
    }

    public int getCardTitleRes() {
        return cardTitleRes;
    }

    public String getTip() {
        return tip;
    }

    public int getTotalBgRes() {
        return totalBgRes;
    }

    public void setCardBgRes(int cardBgRes) {
        this.cardBgRes = cardBgRes;
    }

    public void setCardTitleRes(int cardTitleRes) {
        this.cardTitleRes = cardTitleRes;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTotalBgRes(int totalBgRes) {
        this.totalBgRes = totalBgRes;
    }

}
