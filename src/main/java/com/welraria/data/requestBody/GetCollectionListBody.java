/*
 * Request body holding a norberioId with page and size integers, all set through the constructor.
 */
package com.welraria.data.requestBody;

import com.welraria.kernel.http.bean.BaseRequest;

public class GetCollectionListBody extends BaseRequest {
    private String norberioId;
    /**
     * page and size are stored as passed; nothing here rejects zero or negative values.
     */
    private int page;
    private int size;

    public GetCollectionListBody(String norberioId, int page, int size) {
        this.norberioId = norberioId;
        this.page = page;
        this.size = size;
    }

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
