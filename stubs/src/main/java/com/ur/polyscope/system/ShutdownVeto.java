// Stand-in for the host application's shutdown veto.
package com.ur.polyscope.system;

public interface ShutdownVeto {
    boolean canShutdown();
}
