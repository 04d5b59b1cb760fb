/*
 * Holds the data a roll-binding screen works from: the id and name of the user arriving by
 * navigation, the roll id they typed, the matching roll entries and a visitor flag. After a bind
 * call the same type reports success and an optional action string. In the fragments below, an
 * empty user id selects the confirm-binding button text and skips the already-bound warning. When
 * targetAction is set, it is launched as an intent once binding succeeds.
 */
package com.welraria.auth.bean;

import java.io.Serializable;
import java.util.List;

public class NaviBean implements Serializable {

    //是否启用游客装
    private boolean allowVisitor;
    //通过导航的过来的用户id
    public String norberioId;
    //用户名称
    private String norberioName;
    //输入的花名册id
    private String inputRollId;
    //花名册集合
    private List<RollDetailBean> rollDetailBeans;
    //是否成功
    private boolean success;
    //目标行为
    private String targetAction;

    public String getNorberioId() {
        return norberioId;
    }

    public String getNorberioName() {
        return norberioName;
    }

    public String getInputRollId() {
        return inputRollId;
    }

    public List<RollDetailBean> getRollDetailBeans() {
        return rollDetailBeans;
    }

    public String getTargetAction() {
        return targetAction;
    }

    public boolean isAllowVisitor() {
        return allowVisitor;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAllowVisitor(boolean allowVisitor) {
        this.allowVisitor = allowVisitor;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setNorberioName(String norberioName) {
        this.norberioName = norberioName;
    }

    public void setInputRollId(String inputRollId) {
        this.inputRollId = inputRollId;
    }

    /**
     * Returns this so a result can be built in one chain, e.g. new
     * NaviBean().setRollDetailBeans(list).setSuccess(true).
     */
    public NaviBean setRollDetailBeans(List<RollDetailBean> rollDetailBeans) {
        this.rollDetailBeans = rollDetailBeans;
        return this;
    }

    public NaviBean setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public void setTargetAction(String targetAction) {
        this.targetAction = targetAction;
    }
}
