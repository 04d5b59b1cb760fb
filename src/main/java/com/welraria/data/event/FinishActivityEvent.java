package com.welraria.data.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Bus event that asks open screens to close: it names the routes of the screens to finish, and
 * each screen's model finishes its host only when its own route is among them.
 */
public class FinishActivityEvent {
    private final List<String> targets = new ArrayList<>();

    public FinishActivityEvent addTarget(String route) {
        targets.add(route);
        return this;
    }

    public boolean contains(String route) {
        return targets.contains(route);
    }
}
