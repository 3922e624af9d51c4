package com.ur.polyscope.system.impl.backuprestore;

import com.ur.disk.Directories;
import com.ur.polyscope.system.impl.internal.ShutdownManager;
import com.ur.util.commandline.BashScriptRunner;
import com.ur.util.logging.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Backs up and restores the urcontrol folder with tar, then reboots. A failing tar is logged and
 * nothing reboots.
 */
public final class RestoreBackupExecuter {

    private RestoreBackupExecuter() {
        // static
    }

    /**
     * Writes backup-<yyyyMMdd-HHmmss>.tar.gz of the urcontrol folder into dir.
     */
    public static void doBackup(File dir) {
        final File archive = new File(dir, "backup-" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + ".tar.gz");
        runTarAndReboot("tar -czf " + quote(archive.getPath()) + " -C " + quote(Directories.urcontrol().getPath()) + " .");
    }

    /**
     * Extracts archive into the urcontrol folder.
     */
    public static void doRestore(File archive) {
        runTarAndReboot("tar -xzf " + quote(archive.getPath()) + " -C " + quote(Directories.urcontrol().getPath()));
    }

    private static void runTarAndReboot(String command) {
        final BashScriptRunner runner = new BashScriptRunner(command);
        runner.execute();
        if (runner.getReturnVal() != 0) {
            Log.warning("Failed (exit code " + runner.getReturnVal() + "): " + command);
            return;
        }
        ShutdownManager.reboot();
    }

    private static String quote(String text) {
        return "'" + text.replace("'", "'\\''") + "'";
    }
}
