package com.welraria.data.resultBody;

import com.welraria.data.bean.CollectionItem;

import java.io.Serializable;
import java.util.List;

/**
 * One page of sports-core/norberioFavoriteCombination/list: the collected combinations of the
 * requested page.
 */
public class GetCollectionListResult implements Serializable {
    private List<CollectionItem> items;

    public List<CollectionItem> getItems() {
        return items;
    }

    public void setItems(List<CollectionItem> items) {
        this.items = items;
    }
}
