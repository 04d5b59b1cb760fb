/*
 * No-op SessionObserver for subclasses to override selectively; onSignIn and onVersionChange are
 * extra hooks outside SessionObserver, reachable only through this type.
 */
package app.session;

public class SessionObserverAdapter implements SessionObserver {

    public void onSignIn(String userId) {
    }

    @Override
    public void onSignOut(int expireType) {
    }

    @Override
    public void onPrivacyChange(boolean agree) {
    }

    public void onVersionChange(
        String oldVersionName, String newVersionName,
        int oldVersionCode, int newVersionCode
    ) {
    }
}
