// Stand-in for the host application's well-known directories.
package com.ur.disk;

import java.io.File;

public final class Directories {

    private Directories() {
    }

    /**
     * The controller folder: system property urcontrol.home, default .urcontrol in the user's home;
     * created when absent.
     */
    public static File urcontrol() {
        File folder = new File(System.getProperty("urcontrol.home", System.getProperty("user.home") + File.separator + ".urcontrol"));
        folder.mkdirs();
        return folder;
    }

    public static File home() {
        return new File(System.getProperty("user.home"));
    }
}
