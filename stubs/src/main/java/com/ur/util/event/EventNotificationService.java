// Stand-in for the host application's event notification service.
package com.ur.util.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Holds the listeners registered through EventManager, by listener type.
 */
public final class EventNotificationService {

    private static final Map<Class<?>, List<Object>> LISTENERS = new ConcurrentHashMap<>();

    private EventNotificationService() {
    }

    static void register(Class<?> type, Object listener) {
        LISTENERS.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /**
     * Calls event with every listener registered for type, in registration order.
     */
    public static <T> void notify(Class<T> type, Consumer<T> event) {
        for (Object listener : LISTENERS.getOrDefault(type, List.of())) {
            event.accept(type.cast(listener));
        }
    }
}
