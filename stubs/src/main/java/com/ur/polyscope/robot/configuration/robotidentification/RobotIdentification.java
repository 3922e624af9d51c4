// Stand-in for the host application's robot identification.
package com.ur.polyscope.robot.configuration.robotidentification;

import javax.inject.Singleton;

/**
 * The serial number and its variant come from the system properties robot.serialNumber and
 * robot.variant, read at each call.
 */
@Singleton
public class RobotIdentification {

    public SerialNumber getSerialNumber() {
        return new SerialNumber(System.getProperty("robot.serialNumber", "0000000000"),
                Integer.getInteger("robot.variant", 0));
    }

    public static class SerialNumber {
        private final String serialNumber;
        private final int variant;

        private SerialNumber(String serialNumber, int variant) {
            this.serialNumber = serialNumber;
            this.variant = variant;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public int getVariant() {
            return variant;
        }
    }
}
