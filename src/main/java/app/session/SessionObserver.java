/*
 * Observer contract for the same two session events, invoked by SessionEventDispatcher through
 * dispatchToPriors.
 */
package app.session;

public interface SessionObserver {

    void onPrivacyChange(boolean agree);

    void onSignOut(int expireType);
}
