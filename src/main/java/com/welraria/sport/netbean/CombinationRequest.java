package com.welraria.sport.netbean;

import com.welraria.kernel.http.bean.BaseRequest;

/**
 * Body of listExerciseCombinations. page and size stay 0 until set; nothing here checks their
 * range.
 */
public class CombinationRequest extends BaseRequest {
    private int page;
    private int size;

    public int getPage() {
        return this.page;
    }

    public int getSize() {
        return this.size;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
