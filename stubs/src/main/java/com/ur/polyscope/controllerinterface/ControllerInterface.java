// Stand-in for the host application's robot controller interface.
package com.ur.polyscope.controllerinterface;

import javax.inject.Singleton;

/**
 * Prints the scripts it is sent instead of sending them to a controller, and keeps the robot mode.
 */
@Singleton
public class ControllerInterface {

    public enum RobotMode {
        RUNNING,
        POWER_OFF
    }

    private volatile RobotMode robotMode = RobotMode.RUNNING;

    public void runScript(String script) {
        String trimmed = script.trim();
        System.out.println("controller: " + trimmed);
        System.out.flush();
        if ("power off".equals(trimmed)) {
            robotMode = RobotMode.POWER_OFF;
        }
    }

    public RobotMode getRobotMode() {
        return robotMode;
    }
}
