// Stand-in for the host application's robot message types.
package com.ur.view.constants.comm;

public enum RobotMessageType {
    FIRMWARE_UPDATE_STATUS
}
