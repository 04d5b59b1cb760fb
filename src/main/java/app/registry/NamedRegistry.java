/*
 * Name-to-service container on a ConcurrentHashMap; register keeps the first service per name and
 * both methods ignore a null service.
 */
package app.registry;

import com.welraria.framework.IContainer;

import java.util.concurrent.ConcurrentHashMap;

public class NamedRegistry<T> implements IContainer<T> {
    public final ConcurrentHashMap<String, T> entries = new ConcurrentHashMap<>(8);

    @Override
    public void register(String name, T service) {
        if (service == null) {
            return;
        }
        entries.putIfAbsent(name, service);
    }

    @Override
    public void unRegister(String name, T service) {
        if (service == null) {
            return;
        }
        // Removes the entry under name whether or not it equals the given service.
        if (entries.get(name) != null) {
            entries.remove(name);
        }
    }
}
