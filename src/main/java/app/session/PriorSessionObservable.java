/*
 * Marker interface fixing IPriorObservable's observer type to SessionObserver, adding no members.
 */
package app.session;

import com.welraria.framework.IPriorObservable;

public interface PriorSessionObservable extends IPriorObservable<SessionObserver> {

}
