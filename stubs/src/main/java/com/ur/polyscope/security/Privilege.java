// Stand-in for the host application's privilege.
package com.ur.polyscope.security;

public class Privilege {

    private final LockableRestrictedPoint point;

    public Privilege(LockableRestrictedPoint point) {
        this.point = point;
    }

    public LockableRestrictedPoint getPoint() {
        return point;
    }
}
