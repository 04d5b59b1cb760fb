/*
 * Immutable event carrying one flag that tells subscribers to stop (true) or restart (false) their
 * looping.
 */
package com.welraria.ui.widget;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class EventMessage implements Serializable {

    public final boolean isStopLoop;

    public EventMessage(boolean isStopLoop) {
        this.isStopLoop = isStopLoop;
    }

    public static EventMessage getInstance(boolean isStopLoop) {
        return new EventMessage(isStopLoop);
    }
}
