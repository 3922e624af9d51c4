// Stand-in for the host application's admin lock.
package com.ur.polyscope.security.adminrootpasswordlinker.domain;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

/**
 * Starts unlocked; lock and unlock tell every listener.
 */
@Singleton
public class AdminLock {

    private final List<AdminLockListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean locked;

    public void addListener(AdminLockListener listener) {
        listeners.add(listener);
    }

    public boolean isLocked() {
        return locked;
    }

    public void lock() {
        locked = true;
        for (AdminLockListener listener : listeners) {
            listener.doLock();
        }
    }

    public void unlock() {
        locked = false;
        for (AdminLockListener listener : listeners) {
            listener.doUnlock();
        }
    }
}
