package com.welraria.user.bean.resultBody;

import java.io.Serializable;

/**
 * One entry of sports-core/commonQuestion/getAllQuestion: the question id (its page is the base
 * URL followed by the id) and the title shown in the FAQ list.
 */
public class NormalQuestionResult implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
