// Stand-in for the host application's lockable restricted points.
package com.ur.polyscope.security;

public enum LockableRestrictedPoint {
    SHUTDOWN
}
