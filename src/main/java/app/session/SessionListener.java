/*
 * Callbacks for two session events: a privacy-agreement change and a sign-out carrying an int
 * expire type.
 */
package app.session;

public interface SessionListener {
    void onPrivacyChange(boolean agree);

    void onSignOut(int expireType);
}
