/*
 * Wraps a list of HistogramData buckets and nothing else; the list is null until set and is
 * returned without copying.
 */
package com.welraria.user.bean.resultBody;

import java.io.Serializable;
import java.util.List;

public class PersonalStatisticAbstractResult implements Serializable {
    private List<HistogramData> list;

    public List<HistogramData> getList() {
        return list;
    }

    public void setList(List<HistogramData> list) {
        this.list = list;
    }
}
