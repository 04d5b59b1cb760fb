/*
 * Receives SessionListener calls and forwards each unchanged to its own SessionEventDispatcher, so
 * observers must register on dispatcher to receive events.
 */
package app.session;

import app.registry.ObserverRegistry;

public class SessionEventRelay
    extends ObserverRegistry<SessionObserver>
    implements SessionListener {
    public final SessionEventDispatcher dispatcher = new SessionEventDispatcher();

    @Override
    public void onPrivacyChange(boolean agree) {
        dispatcher.onPrivacyChange(agree);
    }

    @Override
    public void onSignOut(int expireType) {
        dispatcher.onSignOut(expireType);
    }
}
