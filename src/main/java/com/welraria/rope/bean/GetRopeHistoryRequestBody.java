/*
 * Request body for one page of an exerciser's rope history. It carries the exerciser id, the page
 * number and the page size, which are filled through setters before the request is sent.
 */
package com.welraria.rope.bean;

import com.welraria.kernel.http.bean.BaseRequest;

/**
 * One page of the rope history of an exerciser; page counts from 1.
 */
public class GetRopeHistoryRequestBody extends BaseRequest {
    private String norberioId;
    /**
     * Until set, page and size stay 0.
     */
    private int page;
    private int size;

    public String getNorberioId() {
        return norberioId;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public void setNorberioId(String norberioId) {
        this.norberioId = norberioId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
