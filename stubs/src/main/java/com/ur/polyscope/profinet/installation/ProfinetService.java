// Stand-in for the host application's Profinet service.
package com.ur.polyscope.profinet.installation;

import com.ur.polyscope.profinet.daemon.ProfinetDaemonState;

import javax.inject.Singleton;

@Singleton
public class ProfinetService {

    /**
     * Read from the system property profinet.state at each call; STOPPED when unset.
     */
    public ProfinetDaemonState getProfinetDaemonState() {
        return ProfinetDaemonState.valueOf(System.getProperty("profinet.state", ProfinetDaemonState.STOPPED.name()));
    }
}
