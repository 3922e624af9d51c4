// Stand-in for the host application's Profinet daemon states.
package com.ur.polyscope.profinet.daemon;

public enum ProfinetDaemonState {
    STOPPED,
    STARTING,
    RUNNING,
    ERROR
}
