// Stand-in for the host application's admin lock listener.
package com.ur.polyscope.security.adminrootpasswordlinker.domain;

public interface AdminLockListener {
    void doLock();

    void doUnlock();
}
