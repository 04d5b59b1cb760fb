/*
 * Lazily creates one SharedInstance from AppState.current on first request; synchronization keeps
 * concurrent first calls from creating two.
 */
package app.guide.holder;

import app.state.AppState;

public class GuideBuilderHolder {
    public static SharedInstance instance;

    public synchronized static SharedInstance getInstance() {
        if(instance==null) {
            instance = new SharedInstance(AppState.current);
        }
        return instance;
    }
}
