// Stand-in for the host application's shutdown service.
package com.ur.polyscope.system;

public interface ShutdownService {
    void requestShutdown();

    void requestRestartGui();
}
