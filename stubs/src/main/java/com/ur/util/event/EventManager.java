// Stand-in for the host application's event manager.
package com.ur.util.event;

import javax.inject.Singleton;

@Singleton
public class EventManager {

    /**
     * The listener is held until the application ends and is told every event
     * EventNotificationService.notify sends for type.
     */
    public <T> void addStrongListener(Class<T> type, T listener) {
        EventNotificationService.register(type, listener);
    }
}
