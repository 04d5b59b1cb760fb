/*
 * Holds at most one observer per int type in a SparseArray, whose keys stay in ascending order,
 * and dispatches to them in that order with caller-chosen types moved to the front; every access
 * to the array takes its lock.
 */
package app.registry;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.welraria.framework.IPriorObservable;

import java.util.ArrayList;
import java.util.List;

public class ObserverRegistry<T> implements IPriorObservable<T> {
    public final SparseArray<T> observers = new SparseArray<>();

    /**
     * The whole dispatch holds the observers lock, so registration waits until it ends; a null
     * inform does nothing, and an unknown prior throws before any observer is told.
     */
    public void dispatchToPriors(@Nullable int[] priors, @Nullable Consumer<T> inform) {
        synchronized (observers) {
            List<Integer> observersInPriorOrder = getObserversInPriorOrder(priors);
            for (Integer obs : observersInPriorOrder) {
                if (inform != null) {
                    T observer = observers.get(obs);
                    inform.accept(observer);
                }
            }
        }
    }

    // 按 key 排序，priors 中的 key 依次排在最前
    public final List<Integer> getObserversInPriorOrder(int[] priors) {
        List<Integer> register;
        synchronized (observers) {
            register = new ArrayList<>(observers.size());
            for (int i = 0; i < observers.size(); i++) {
                register.add(observers.keyAt(i));
            }
        }
        if (priors == null || priors.length <= 0)
            return register;

        // Going from the last prior to the first and inserting each at index 0 keeps priors in
        // their given order: keys 1,2,3,4 with priors {3,1} give 3,1,2,4.
        for (int i = priors.length - 1; i >= 0; i--) {
            Integer prior = new Integer(priors[i]);
            int index = register.indexOf(prior);
            if (index < 0) {
                throw new IllegalArgumentException("The '" + prior + "' from priors doesn't registered!");
            }
            register.remove(index);
            register.add(0, prior);
        }
        return register;
    }


    @Override
    public synchronized void registerObserver(int type, @Nullable T observer) {
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            if (observers.indexOfKey(type) < 0) {
                observers.put(type, observer);
            }
        }
    }

    @Override
    public synchronized void unregisterObserver(int type, @Nullable T observer) {
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            // Deletes whatever is under type, even if it differs from the passed observer.
            if (observers.indexOfKey(type) >= 0) {
                observers.delete(type);
            }
        }
    }


}
