package com.welraria.rope.bean;

import java.util.List;

/**
 * One page of rope records, in time order; an empty or missing items list means no more pages.
 */
public class GetRopeHistoryResponse {
    private List<RopeRecord> items;

    public List<RopeRecord> getItems() {
        return items;
    }

    public void setItems(List<RopeRecord> items) {
        this.items = items;
    }
}
