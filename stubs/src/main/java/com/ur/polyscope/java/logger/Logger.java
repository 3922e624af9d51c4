// Stand-in for the host application's logger.
package com.ur.polyscope.java.logger;

/**
 * Writes its messages to standard error, with the logger's name.
 */
public class Logger {

    private final String name;

    Logger(String name) {
        this.name = name;
    }

    public void warn(String message) {
        System.err.println("WARN " + name + ": " + message);
    }
}
