// Stand-in for the host application's log.
package com.ur.util.logging;

/**
 * Writes one line per message to standard error, with the throwable when there is one.
 */
public final class Log {

    private Log() {
    }

    public static void debug(String message) {
        write("DEBUG", message, null);
    }

    public static void info(String message) {
        write("INFO", message, null);
    }

    public static void warning(String message) {
        write("WARNING", message, null);
    }

    public static void warning(String message, Throwable t) {
        write("WARNING", message, t);
    }

    public static void error(String message) {
        write("ERROR", message, null);
    }

    public static void error(String message, Throwable t) {
        write("ERROR", message, t);
    }

    private static void write(String level, String message, Throwable t) {
        System.err.println(level + ": " + message + (t == null ? "" : " " + t));
    }
}
