// Stand-in for the host application's serial number listener.
package com.ur.polyscope.robot.configuration.robotidentification;

public interface SerialNumberListener {
    void serialNumberChanged(RobotIdentification identification);
}
