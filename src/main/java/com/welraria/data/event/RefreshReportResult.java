package com.welraria.data.event;

/**
 * Bus event posted after an exercise record upload: the record id, the status (1 = uploaded,
 * 0 = failed), the page that started the upload ({@link #getFrom()}) and, for a failure, the
 * upload parameters as JSON ({@link #getValue()}) so that the upload can be retried.
 */
public class RefreshReportResult {
    private final String id;
    private final int status;
    private int from;
    private String value;

    public RefreshReportResult(String id, int status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    public int getFrom() {
        return from;
    }

    public RefreshReportResult setFrom(int from) {
        this.from = from;
        return this;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
