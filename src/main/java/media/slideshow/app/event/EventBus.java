/*
 * Process-wide singleton set of subscribers, held weakly so that an object nobody else references
 * drops out without unregister.
 */
package media.slideshow.app.event;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * App-wide register of screens that listen for events. Subscribers are held weakly, so a screen
 * that is gone drops out by itself.
 */
public final class EventBus {

    private static EventBus instance;

    /**
     * Membership follows equals and hashCode, so registering twice keeps one entry. The methods
     * are synchronized because WeakHashMap is not thread-safe.
     */
    private final Set<Object> subscribers = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public synchronized void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
