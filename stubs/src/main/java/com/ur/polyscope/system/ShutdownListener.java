// Stand-in for the host application's shutdown listener.
package com.ur.polyscope.system;

public interface ShutdownListener {
    void restartStarted();

    void shutdownStarted();
}
