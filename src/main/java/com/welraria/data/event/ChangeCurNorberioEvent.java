package com.welraria.data.event;

import com.welraria.data.bean.Norberio;

/**
 * RxBus event: the given exerciser becomes the current one on the main screen.
 */
public class ChangeCurNorberioEvent {
    private final Norberio norberio;

    public ChangeCurNorberioEvent(Norberio norberio) {
        this.norberio = norberio;
    }

    public Norberio getNorberio() {
        return norberio;
    }
}
