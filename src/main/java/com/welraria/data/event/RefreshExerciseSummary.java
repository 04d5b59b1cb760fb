package com.welraria.data.event;

/**
 * RxBus event posted after a sport record was uploaded: the exercise summary of that exerciser
 * should be loaded again.
 */
public class RefreshExerciseSummary {
    private final String norberioId;

    public RefreshExerciseSummary(String norberioId) {
        this.norberioId = norberioId;
    }

    public String getNorberioId() {
        return norberioId;
    }
}
