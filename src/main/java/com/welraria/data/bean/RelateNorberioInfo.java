/*
 * Serializable wrapper around a list of Norberio, which the setter stores and the getter returns
 * by reference.
 */
package com.welraria.data.bean;

import java.io.Serializable;
import java.util.List;

public final class RelateNorberioInfo implements Serializable {
    private List<Norberio> dataList;

    public List<Norberio> getDataList() {
        return dataList;
    }

    public void setDataList(List<Norberio> dataList) {
        this.dataList = dataList;
    }
}
