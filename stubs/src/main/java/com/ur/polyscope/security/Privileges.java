// Stand-in for the host application's privileges.
package com.ur.polyscope.security;

import javax.inject.Singleton;

@Singleton
public class Privileges {

    public Privilege getPrivilege(LockableRestrictedPoint point) {
        return new Privilege(point);
    }
}
