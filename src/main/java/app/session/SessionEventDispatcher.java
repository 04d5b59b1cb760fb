/*
 * Fans session events out to registered SessionObserver instances: each callback wraps the call in
 * a Consumer and hands it to dispatchToPriors from ObserverRegistry, which decides which observers
 * receive it and in what order.
 */
package app.session;

import androidx.core.util.Consumer;

import app.registry.ObserverRegistry;

public class SessionEventDispatcher
    extends ObserverRegistry<SessionObserver>
    implements PriorSessionObservable, SessionObserver {

    @Override
    public void onPrivacyChange(boolean agree) {
        // agree is captured by the anonymous Consumer and forwarded unchanged to each observer the
        // Consumer is applied to.
        dispatchToPriors(null, new Consumer<SessionObserver>() {
            @Override
            public void accept(SessionObserver it) {
                it.onPrivacyChange(agree);
            }
        });
    }

    @Override
    public void onSignOut(int expireType) {
        // expireType is captured the same way and passed to onSignOut on every observer reached.
        dispatchToPriors(null, new Consumer<SessionObserver>() {
            @Override
            public void accept(SessionObserver it) {
                it.onSignOut(expireType);
            }
        });
    }
}
