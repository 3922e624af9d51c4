/*
 * Ends the process with an exit code that tells what should follow: power off, reboot or GUI
 * restart. The code is stored in the public exitCode field before System.exit, so shutdown hooks
 * can see which one was chosen. exitCode stays -1 when the process exits any other way.
 * ForceShutdown wraps a power off as a Runnable.
 */
package com.ur.polyscope.system.impl.internal;

public class ShutdownManager {
    public static final int DEFAULT_EXIT_CODE = -1;
    public static final int SW5_POWER_OFF_ROBOT_CODE = 387;
    public static final int RESTART_POLYSCOPE_CODE = 0;
    public static final int REBOOT_ROBOT_CODE = 10;

    public static int exitCode = DEFAULT_EXIT_CODE;

    private ShutdownManager(){}

    private static void performShutdown(int performExitCode) {
        exitCode = performExitCode;
        System.exit(exitCode);
    }

    public static void shutdown() {
        performShutdown(SW5_POWER_OFF_ROBOT_CODE);
    }

    public static void restartGui() {
        performShutdown(RESTART_POLYSCOPE_CODE);
    }

    public static void reboot() {
        performShutdown(REBOOT_ROBOT_CODE);
    }

    public static class ForceShutdown implements Runnable {
        @Override
        public void run() {
            shutdown();
        }
    }

}
